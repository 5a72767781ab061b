/*
 * Exercises the assignment detail screen against the backend reached through api. Each test first
 * creates an assignment with functions or payments through api calls, awaiting each event in turn.
 * It then opens the screen the way a reminder does (by eventId) or the way the dashboard does
 * (with the whole event map and currentOption). Changes made in the dialogs are checked on screen,
 * and the function changes are also read back from the backend. The result set on back press tells
 * the caller to refresh. planExpiryDate is a static on HomeActivity; one test sets it and relies
 * on noExpiry to clear it for the tests after it.
 */
package com.calrelor.photographer.event.activities;

import support.SignedInTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrelor.photographer.R;
import com.calrelor.photographer.activities.HomeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;

import app.model2.AssignmentStore;

/**
 * J20: opened by id from a reminder, the rows are shown; a deleted function is gone at the backend;
 * functions and payments are added and the customer edited from the screen's own icons.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityEventDetailTest extends SignedInTest {

    @After
    public void noExpiry() {
        // Cleared after every test, because with an expiry set the add-payment icon shows the
        // expiry message instead of the payment dialog.
        HomeActivity.planExpiryDate = "";
    }

    private static void pay(ActivityEventDetail activity, String amount) {
        // The add-payment dialog's view is a single EditText. The positive button submits it, and
        // the looper is idled so the outcome lands before the caller asserts.
        activity.binding.imageAddTransactions.performClick();
        ((EditText) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).setText(amount);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void reminderOpensAssignmentAndFunctionIsDeleted() throws Exception {
        signIn();
        long when = System.currentTimeMillis();
        // The total cost is 5000, and the 2000 payment added below leaves 3000 due.
        api.addAssignment(api.createAssignmentJson("Ravi", "9000000002", "ravi@example.com", "Pune", "Hall", "Wedding", "" + when, "",
                "Asha", "9000000005", "", "", "Self", "", "", "5000", "3", "", false));
        assertTrue(await("Add_Assignment").startsWith("event:"));
        String id = AssignmentStore.getInstance().getAddedAssignmentId();
        api.addFunction(api.createFunctionJson("Haldi", "" + when, "Self", ""), id);
        assertTrue(await("Add_Function").startsWith("event:"));
        api.addTransaction(api.createTransactionJson("2000", "" + when, "advance"), id);
        assertTrue(await("Add_Transaction").startsWith("event:"));

        // Opened as a reminder opens it: only the id and a request id are passed, so the screen
        // has to fetch the assignment itself.
        Intent intent = new Intent(context, ActivityEventDetail.class).putExtra("eventId", id).putExtra("requestId", 7);
        ActivityEventDetail activity = Robolectric.buildActivity(ActivityEventDetail.class, intent).setup().get();
        // The single payment row appearing shows that the fetch has finished.
        idleUntil(() -> activity.binding.transactionsRecycler.getChildCount() == 1);
        assertEquals("Ravi", activity.binding.textCustomerName.getText().toString());
        assertEquals("Asha", activity.binding.textContactPerson1Name.getText().toString());
        // No second contact was given, so its card is hidden.
        assertEquals(View.GONE, activity.binding.cardContactPerson2.getVisibility());
        assertEquals("2000", activity.binding.textPaidAmount.getText().toString());
        // Due is total minus paid: 5000 − 2000 = 3000.
        assertEquals("3000", activity.binding.textDueAmount.getText().toString());
        assertEquals("2000", text(activity.binding.transactionsRecycler.getChildAt(0), R.id.text_received_payment));
        View function = activity.binding.subEventsRecycler.getChildAt(0);
        assertEquals("Haldi", text(function, R.id.text_sub_event));

        function.findViewById(R.id.image_close_subevent).performClick();
        // Confirms the delete; the empty-functions text appears once the backend has removed the
        // function.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(() -> activity.binding.textNoSubevents.getVisibility() == View.VISIBLE);

        activity.binding.imageAddSubevents.performClick();
        Dialog added = ShadowDialog.getLatestDialog();
        ((EditText) added.findViewById(R.id.edit_sub_event)).setText("Sangeet");
        added.findViewById(R.id.button_add_sub_event).performClick();
        idleUntil(() -> activity.binding.subEventsRecycler.getChildCount() == 1);
        assertEquals("Sangeet", text(activity.binding.subEventsRecycler.getChildAt(0), R.id.text_sub_event));

        activity.binding.imageUpdateCustomer.performClick();
        ((EditText) ((LinearLayout) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).getChildAt(0)).setText("Ravi Kumar");
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(() -> activity.binding.textCustomerName.getText().toString().equals("Ravi Kumar"));
        assertEquals("9000000002", activity.binding.textCustomerMobile.getText().toString());
        assertEquals("Asha", activity.binding.textContactPerson1Name.getText().toString());
        activity.onBackPressed();
        // Going back reports RESULT_OK to whatever opened the screen.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());

        api.init(callback, context);
        api.getAssignmentById(id);
        assertTrue(await("Get_Assingment_By_Id").startsWith("event:"));
        List<HashMap<String, String>> functions = (List<HashMap<String, String>>) AssignmentStore.getInstance().getAssignment().get(AssignmentStore.functionsKey);
        // Fetched again from the backend: Haldi is gone and only Sangeet remains.
        assertEquals(1, functions.size());
        assertEquals("Sangeet", functions.get(0).get(AssignmentStore.functionNameKey));

        // A reminder of an assignment deleted since then is answered, not waited for.
        intent.putExtra("eventId", "deleted");
        ActivityEventDetail deleted = Robolectric.buildActivity(ActivityEventDetail.class, intent).setup().get();
        idleUntil(() -> deleted.binding.transactionsProgressLayout.getVisibility() == View.GONE);
        // For the unknown id the spinner ends hidden and a toast names the JSONException.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("JSONException"));
    }

    @Test
    public void dashboardAssignmentPaymentIsEditedAndAnotherAdded() throws Exception {
        signIn();
        long when = System.currentTimeMillis();
        api.addAssignment(api.createAssignmentJson("Ravi", "9000000002", "", "Pune", "Hall", "Wedding", "" + when, "",
                "", "", "", "", "Self", "", "", "5000", "3", "", false));
        assertTrue(await("Add_Assignment").startsWith("event:"));
        String id = AssignmentStore.getInstance().getAddedAssignmentId();
        api.addTransaction(api.createTransactionJson("2000", "" + when, ""), id);
        assertTrue(await("Add_Transaction").startsWith("event:"));
        api.getAssignmentById(id);
        assertTrue(await("Get_Assingment_By_Id").startsWith("event:"));
        HashMap<String, Object> event = AssignmentStore.getInstance().getAssignment();

        // Opened as the dashboard opens it: the fetched map itself, plus the list option to return
        // to.
        Intent intent = new Intent(context, ActivityEventDetail.class).putExtra("event", event).putExtra("currentOption", "Upcoming");
        ActivityEventDetail activity = Robolectric.buildActivity(ActivityEventDetail.class, intent).setup().get();
        idleUntil(() -> activity.binding.transactionsRecycler.getChildCount() == 1);
        // Only a payment was added, so the no-functions text shows.
        assertEquals(View.VISIBLE, activity.binding.textNoSubevents.getVisibility());
        activity.binding.transactionsRecycler.getChildAt(0).findViewById(R.id.image_edit_transaction).performClick();
        ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        ((EditText) dialog.getView()).setText("2500");
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Editing the 2000 payment to 2500 leaves 5000 − 2500 = 2500 due.
        idleUntil(() -> activity.binding.textDueAmount.getText().toString().equals("2500"));
        assertEquals("2500", text(activity.binding.transactionsRecycler.getChildAt(0), R.id.text_received_payment));

        pay(activity, "3000");
        // 3000 is more than the 2500 still due, so it is refused with this toast.
        assertEquals("Received amount cannot be more that total cost", ShadowToast.getTextOfLatestToast());
        pay(activity, "1500");
        // 1500 is accepted: 2500 + 1500 paid leaves 1000 due, shown in two payment rows.
        idleUntil(() -> activity.binding.textDueAmount.getText().toString().equals("1000"));
        assertEquals(2, activity.binding.transactionsRecycler.getChildCount());

        HomeActivity.planExpiryDate = "01 Jan 2020";
        activity.binding.imageAddTransactions.performClick();
        // With an expiry set, the add-payment icon opens a message dialog that quotes the expiry
        // date.
        assertTrue(text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.txt_msg).contains("01 Jan 2020"));
        activity.onBackPressed();
        // The option passed in comes back in the result intent, so the caller can return to the
        // same list.
        assertEquals("Upcoming", shadowOf(activity).getResultIntent().getStringExtra("currentOption"));
    }
}
