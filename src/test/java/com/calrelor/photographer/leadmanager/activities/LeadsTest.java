/*
 * Drives the lead screens against the backend: ActivityAddLead submits a form, ActivityLeads lists
 * the leads, and a status dialog changes one. FilterKeys holds the list as it was last loaded.
 * LeadManager is also called directly to add or delete leads, so the screens meet server state set
 * up outside the UI, such as a lead deleted after it was listed. Every test starts signed in with
 * Wedding as the only event type.
 */
package com.calrelor.photographer.leadmanager.activities;

import support.SignedInTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrelor.photographer.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.HashMap;

import app.filter.FilterKeys;
import app.fragments.LeadsFragment;
import app.lead.LeadManager;
import app.ui.AppUtils;
import app.ui.PrefsHelper;

/** J24/J25: adding a lead, listing it and changing its status, against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class LeadsTest extends SignedInTest {
    @Before
    public void setUp() throws Exception {
        PrefsHelper prefs = PrefsHelper.getInstance();
        prefs.init(RuntimeEnvironment.getApplication());
        prefs.putStringSet(AppUtils.eventTypeListKey, Collections.singletonList("Wedding"));
        signIn();
        // Signing in must leave the login status at "1", which the leads list depends on below.
        assertEquals("1", prefs.getString(AppUtils.loginStatusKey));
    }

    /**
     * Fills every field the form asks for and returns the form unsubmitted, so each test chooses
     * how to submit it.
     */
    private ActivityAddLead fillLead(String name) {
        ActivityAddLead form = Robolectric.buildActivity(ActivityAddLead.class).setup().get();
        form.binding.customerNameInput.setText(name);
        form.binding.mobileInput.setText("9000000002");
        form.binding.emailAddInput.setText("ravi@example.com");
        form.binding.assignmentBudgetInput.setText("5000");
        // Position 1 is the entry the list later shows as Wedding.
        form.binding.assignmentTypeSpinner.setSelection(1);
        // Months are zero-based in a date-set callback, so 5 is June; the list shows only the
        // year, 2025.
        form.onDateSet(null, 2025, 5, 14);
        return form;
    }

    @Test
    public void addedLeadIsListedAndItsStatusChanged() throws Exception {
        ActivityAddLead form = fillLead("Ravi");
        form.binding.submitLeadLayout.performClick();
        // The submit goes to the backend, so the test waits for the form to close and then expects
        // RESULT_OK.
        idleUntil(form::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());

        ActivityLeads leads = Robolectric.buildActivity(ActivityLeads.class).setup().get();
        RecyclerView list = leads.findViewById(R.id.recycler_leads);
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        // Measuring and laying out the list makes the RecyclerView create its row views, which the
        // asserts below read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View row = list.getChildAt(0);
        assertEquals("Ravi", ((TextView) row.findViewById(R.id.text_customer_name)).getText().toString());
        assertEquals("Wedding", ((TextView) row.findViewById(R.id.text_assignment_type)).getText().toString());
        assertEquals("2025", ((TextView) row.findViewById(R.id.text_assignment_year)).getText().toString());
        // The status label is padded with two spaces on each side.
        assertEquals("  NEW  ", ((TextView) row.findViewById(R.id.text_lead_status)).getText().toString());

        row.findViewById(R.id.text_lead_status).performClick();
        Dialog status = ShadowDialog.getLatestDialog();
        status.findViewById(R.id.radiobutton_inprogress).performClick();
        status.findViewById(R.id.layout_update_lead_status).performClick();
        // The change is confirmed from FilterKeys' leads: still exactly one lead, now with the
        // in-progress status.
        idleUntil(() -> FilterKeys.getInstance().getLeads().size() == 1
                && FilterKeys.statusInProgress.equals(FilterKeys.getInstance().getLeads().get(0).get(FilterKeys.statusKey)));
        assertEquals("Ravi", FilterKeys.getInstance().getLeads().get(0).get(FilterKeys.customerNameKey));
    }

    @Test
    public void listComesBackAfterLoggingInAndAFailedUpdateEndsItsProgress() throws Exception {
        LeadManager manager = LeadManager.getInstance();
        manager.init(callback, context);
        // Added straight through LeadManager, bypassing the form, so the list has one lead to
        // load.
        manager.addLead(manager.buildLeadJson("Ravi", "", "9000000002", "Pune", "1000", "Wedding", "1", "2", FilterKeys.statusNew));
        await("Add_Lead");
        // The list is built while logged out ("0") and is expected to load only once the status is
        // back at "1" and the screen resumes.
        PrefsHelper.getInstance().putString(AppUtils.loginStatusKey, "0");
        ActivityController<ActivityLeads> leads = Robolectric.buildActivity(ActivityLeads.class).setup();
        PrefsHelper.getInstance().putString(AppUtils.loginStatusKey, "1");
        leads.pause().resume();
        RecyclerView list = leads.get().findViewById(R.id.recycler_leads);
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        assertEquals(View.VISIBLE, list.getVisibility());

        // The lead is gone at the server when its status is changed: the progress ends with the reason.
        HashMap<String, Object> lead = FilterKeys.getInstance().getLeads().get(0);
        manager.init(callback, context);
        // Deletes the listed lead at the server while the screen still holds it.
        manager.deleteLead(String.valueOf(lead.get(FilterKeys.leadIdKey)));
        await("Delete_Lead");
        ((LeadsFragment) leads.get().getSupportFragmentManager().getFragments().get(0)).onStatusClicked(lead);
        // The status dialog was opened for the stale lead through the activity's first fragment;
        // its update button is clicked here.
        ShadowDialog.getLatestDialog().findViewById(R.id.layout_update_lead_status).performClick();
        // The update fails with the server's "Lead not found" toast, and the dialog is dismissed.
        idleUntil(() -> "Lead not found".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void leadBeyondThePlanLimitShowsItsMessage() throws Exception {
        LeadManager manager = LeadManager.getInstance();
        manager.init(callback, RuntimeEnvironment.getApplication());
        // Five leads are added directly, so the sixth, made through the form, goes over the limit
        // of 5 that the dialog quotes.
        for (int i = 0; i < 5; i++) {
            manager.addLead(manager.buildLeadJson("Client " + i, "", "9000000003", "Pune", "1000", "Wedding", "1", "2", FilterKeys.statusNew));
            await("Add_Lead");
        }
        ActivityAddLead form = fillLead("One too many");
        // Clicking the submit text, not its layout, also submits.
        form.binding.submitLeadText.performClick();
        idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(dialog).getMessage().toString().startsWith("You have used all 5 leads"));
        // The form stays open after the refusal.
        assertFalse(form.isFinishing());
    }
}
