/*
 * Adds one assignment at the backend for each test, fetches it back and passes that map as the
 * "event" extra to the note or payment screen. The test then drives the screen and reads the
 * assignment again to see what was saved. The id and email fields tie the steps together:
 * assignment() sets them and saved() reads id, so saved() only works after assignment(). The
 * expired-plan case writes static HomeActivity fields, which noExpiry clears after every test so
 * the next one starts with no expiry pending.
 */
package com.calrelor.photographer.event.activities;

import support.SignedInTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.calrelor.photographer.R;
import com.calrelor.photographer.activities.HomeActivity;
import com.calrelor.photographer.activities.HomeDashboardTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;
import java.util.HashMap;

import app.model2.AssignmentStore;

/** J21 note and J22 payment, each saved to the backend from the assignment map the list hands over. */
@RunWith(RobolectricTestRunner.class)
public class AssignmentNotePaymentTest extends SignedInTest {

    /**
     * Id of the assignment this test added; saved() fetches by it, so assignment() must have set
     * it first.
     */
    private String id;
    /**
     * The signed-in user's email, which the expired-plan test needs to give that same user a plan
     * that has already ended.
     */
    private String email;

    /** A signed-in user's new assignment (total 5000), as the list passes it on. */
    private Intent assignment(Class<?> screen) throws Exception {
        email = signIn();
        api.addAssignment(api.createAssignmentJson("Ravi", "9000000002", "", "Pune", "Hall", "Wedding", "" + System.currentTimeMillis(), "",
                "", "", "", "", "Self", "", "", "5000", "3", "", false));
        // The added id is read from the store only once the Add_Assignment reply has come back
        // starting with event:.
        assertTrue(await("Add_Assignment").startsWith("event:"));
        id = AssignmentStore.getInstance().getAddedAssignmentId();
        // The screen gets the map as the backend returned it, plus the list tab it came from,
        // which the payment screen hands back in its result.
        return new Intent(context, screen).putExtra("event", saved()).putExtra("currentOption", "Upcoming");
    }

    /** The assignment as the backend now holds it. */
    private HashMap<String, Object> saved() throws Exception {
        // saved() is also called after a screen has run, so the api is pointed back at this test's
        // callback and context before each fetch.
        api.init(callback, context);
        api.getAssignmentById(id);
        assertTrue(await("Get_Assingment_By_Id").startsWith("event:"));
        return AssignmentStore.getInstance().getAssignment();
    }

    private static void type(ActivityAssignmentNote note, String html) throws Exception {
        shadowOf(note.binding.editAssignmentNote).getWebViewClient()
                .shouldOverrideUrlLoading(note.binding.editAssignmentNote, "re-callback://" + URLEncoder.encode(html, "UTF-8").replace("+", "%20"));
    }

    /**
     * Both fields are static and set by the expired-plan test, so without this reset they would
     * carry over into later tests in the same process.
     */
    @After
    public void noExpiry() {
        HomeActivity.planExpiryDate = "";
        HomeActivity.pendingCouponSheet = false;
    }

    @Test
    public void noteIsSavedAtTheBackend() throws Exception {
        ActivityAssignmentNote note = Robolectric.buildActivity(ActivityAssignmentNote.class, assignment(ActivityAssignmentNote.class)).setup().get();
        type(note, "<b>Bring drone</b>");
        // The submit button is expected to be enabled once the editor has reported text.
        assertTrue(note.binding.imageSubmitNote.isEnabled());
        note.binding.imageSubmitNote.performClick();
        // The save goes to the backend, so the test idles until the screen finishes rather than
        // checking straight after the click.
        idleUntil(note::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(note).getResultCode());
        // Read back from the backend rather than from the screen, so this proves the HTML was
        // stored exactly as typed, tags included.
        assertEquals("<b>Bring drone</b>", saved().get(AssignmentStore.assignmentNoteKey));
    }

    @Test
    public void expiredPlanAsksToRenewInsteadOfSaving() throws Exception {
        Intent intent = assignment(ActivityAssignmentNote.class);
        // Order matters: the assignment is added while the plan is still valid, then the user's
        // plan is made to end 86400000 ms (one day) ago before the note screen opens.
        HomeDashboardTest.paidPlanEndingAt(this, email, System.currentTimeMillis() - 86400000L);
        ActivityAssignmentNote note = Robolectric.buildActivity(ActivityAssignmentNote.class, intent).setup().get();
        type(note, "late");
        note.binding.imageSubmitNote.performClick();
        Dialog renew = ShadowDialog.getLatestDialog();
        // The dialog quotes the expiry date that the screen recorded in
        // HomeActivity.planExpiryDate.
        assertTrue(((TextView) renew.findViewById(R.id.txt_msg)).getText().toString().contains("expired on " + HomeActivity.planExpiryDate + "."));
        renew.findViewById(R.id.btn_renew).performClick();
        // Renewing marks the coupon sheet as pending and closes the note screen.
        assertTrue(HomeActivity.pendingCouponSheet);
        assertTrue(note.isFinishing());
        // The note at the backend is still empty, so the refused submit sent nothing.
        assertEquals("", saved().get(AssignmentStore.assignmentNoteKey));
    }

    @Test
    public void paymentUpdatesReceivedAndDue() throws Exception {
        ActivityAddPayment payment = Robolectric.buildActivity(ActivityAddPayment.class, assignment(ActivityAddPayment.class)).setup().get();
        // A total of 5000 with 1200 received must leave 5000 - 1200 = 3800 due.
        payment.binding.totalAmountInput.setText("5000");
        payment.binding.amountPaidInput.setText("1200");
        payment.binding.paymentNoteInput.setText("advance");
        payment.binding.paymentSaveLayout.performClick();
        idleUntil(payment::isFinishing);
        assertEquals("Upcoming", shadowOf(payment).getResultIntent().getStringExtra("currentOption"));
        HashMap<String, Object> saved = saved();
        // The backend values come back as Integers, so they are compared with int literals rather
        // than strings.
        assertEquals(1200, saved.get(AssignmentStore.receivedAmountKey));
        assertEquals(3800, saved.get(AssignmentStore.dueAmountKey));
    }

    @Test
    public void paymentChecksRefuseBadAmounts() throws Exception {
        // Each click below is refused with its own toast, in the order the screen checks them: a
        // missing total, a total of 0, a non-integer total (500.50), then a received amount above
        // the total (900 against 500).
        ActivityAddPayment payment = Robolectric.buildActivity(ActivityAddPayment.class, assignment(ActivityAddPayment.class)).setup().get();
        payment.binding.paymentSaveLayout.performClick();
        assertEquals("Enter total cost.", ShadowToast.getTextOfLatestToast());
        payment.binding.totalAmountInput.setText("0");
        payment.binding.paymentSaveLayout.performClick();
        assertEquals("Total amount should not be 0 .", ShadowToast.getTextOfLatestToast());
        payment.binding.totalAmountInput.setText("500.50");
        payment.binding.paymentSaveLayout.performClick();
        assertEquals("Enter a valid amount.", ShadowToast.getTextOfLatestToast());
        payment.binding.totalAmountInput.setText("500");
        payment.binding.amountPaidInput.setText("900");
        payment.binding.paymentSaveLayout.performClick();
        assertEquals("Received amount cannot be more that total cost", ShadowToast.getTextOfLatestToast());
        // None of the refusals closes the screen.
        assertFalse(payment.isFinishing());
    }
}
