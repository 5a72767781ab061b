/*
 * Lists a fixed contacts book through ActivityContacts, opened from the first step of
 * AddEventActivity, and checks that the picked contact's number reaches that step's mobile field.
 * A ContentProvider registered under the contacts authority answers every query with the same
 * three rows, so the screen reads no real device data. The form's pick intent is taken from the
 * started activities and used to build the contacts screen directly. The form shows the result
 * only after a pause and resume.
 */
package com.calrelor.photographer.event.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrelor.photographer.R;
import com.calrelor.photographer.activities.ActivityContacts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

import app.ui.AppUtils;
import app.ui.PrefsHelper;
import support.SignedInTest;

/** J19: the device's contacts are listed; the one picked fills the form's mobile. */
@RunWith(RobolectricTestRunner.class)
public class ContactPickTest {

    /** The device's contacts book: two numbers for Asha, one for Ravi. */
    public static class Contacts extends ContentProvider {
        /**
         * Returns the same rows whatever the URI, selection or sort. The cursor takes its columns
         * from the caller's projection, so that projection must have exactly two columns, which
         * are filled in order with a name and a number.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{"Asha", "+91 90000 00005"});
            cursor.addRow(new Object[]{"Asha", "9000000006"});
            cursor.addRow(new Object[]{"Ravi", "9000000002"});
            return cursor;
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void pickedContactFillsTheCustomerMobile() throws Exception {
        // READ_CONTACTS is granted before any screen asks for it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        // The form is built with Wedding as its only saved event type.
        PrefsHelper.getInstance().init(RuntimeEnvironment.getApplication());
        PrefsHelper.getInstance().putStringSet(AppUtils.eventTypeListKey, Arrays.asList("Wedding"));
        ActivityController<AddEventActivity> form = Robolectric.buildActivity(AddEventActivity.class,
                new Intent().putExtra("currentOption", "Upcoming")).setup();
        // The step fragment's view comes up after setup, so the test waits for it before clicking
        // the contact button.
        SignedInTest.idleUntil(() -> form.get().steps.get(0).getView() != null);
        form.get().steps.get(0).requireView().findViewById(R.id.image_choose_contact).performClick();

        // The contact button starts ActivityContacts; its intent is reused to build that screen,
        // so the screen gets exactly what the form sent.
        Intent pick = shadowOf(form.get()).getNextStartedActivity();
        ActivityContacts contacts = Robolectric.buildActivity(ActivityContacts.class, pick).setup().get();
        RecyclerView list = contacts.findViewById(R.id.recycler_add_contacts);
        // Waits until at least the first two rows, Asha's two numbers, are attached.
        SignedInTest.idleUntil(() -> list.getChildCount() >= 2);
        // Row 1 repeats Asha's name, and the list hides it there because row 0 already shows it.
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.contact_name).getVisibility());
        // Ravi's row at position 2 may not be attached yet, so a holder is created and bound to
        // position 2 by hand in order to click it.
        RecyclerView.ViewHolder ravi = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(ravi, 2);
        ravi.itemView.findViewById(R.id.layout_contact).performClick();
        list.getChildAt(0).findViewById(R.id.layout_contact).performClick();
        // Ravi, picked first, stays checked beside Asha; the last pick fills the form.
        list.getAdapter().bindViewHolder(ravi, 2);
        // After rebinding, Ravi's check shows the selected drawable.
        ImageView check = ravi.itemView.findViewById(R.id.image_contact_select);
        assertEquals(R.drawable.ic_check_selected, shadowOf(check.getDrawable()).getCreatedFromResId());
        View done = contacts.findViewById(R.id.fab);
        // The done button is visible once picks are made.
        assertEquals(View.VISIBLE, done.getVisibility());
        done.performClick();
        assertTrue(contacts.isFinishing());

        // The form shows the returned number only after going through pause and resume.
        form.pause().resume();
        // The picked number "+91 90000 00005" arrives with its spaces removed.
        assertEquals("+919000000005", ((TextView) form.get().steps.get(0).requireView().findViewById(R.id.edit_mobile)).getText().toString());
    }
}
