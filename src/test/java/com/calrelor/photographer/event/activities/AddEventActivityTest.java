/*
 * Fills in the three-step add-assignment form (customer, event, then assignment with functions) as
 * a user would, and checks what reaches the backend. fillWizard fills each step's fragment view
 * from activity.steps and moves the pager with each step's next button. It ends by pressing next
 * on the last step and returns without waiting, so each test waits for its own outcome. One test
 * reads the saved assignment back through api.getAssignments over the chosen day. The other first
 * adds ten assignments, so that the same form hits the plan limit and shows its dialog.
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
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.calrelor.photographer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import app.forms.EventFragment;
import app.model2.AssignmentStore;
import app.ui.AppUtils;
import app.ui.PrefsHelper;

/** J18: the three form steps → Add_Assignment + Add_Function; the plan's limit → its message. */
@RunWith(RobolectricTestRunner.class)
public class AddEventActivityTest extends SignedInTest {

    private static void set(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    /** Fills the three steps as a user would, for 5 Jan 2030 (the extra from an empty day) at 06:30 PM. */
    private AddEventActivity fillWizard() throws Exception {
        // SplashActivity seeds the assignment types on the first start.
        PrefsHelper.getInstance().putStringSet(AppUtils.eventTypeListKey, Arrays.asList("Wedding"));
        Intent intent = new Intent(context, AddEventActivity.class).putExtra("currentOption", "Upcoming").putExtra("Date", "5 Jan 2030");
        AddEventActivity activity = Robolectric.buildActivity(AddEventActivity.class, intent).setup().get();
        // The steps are fragments in a ViewPager; waiting for the third step's view ensures all
        // three can be filled and clicked.
        idleUntil(() -> activity.steps.get(2).getView() != null);

        View customer = activity.steps.get(0).requireView();
        set(customer, R.id.text_customername, "Ravi");
        set(customer, R.id.edit_email_address, "ravi@example.com");
        set(customer, R.id.edit_mobile, "9000000002");
        set(customer, R.id.edit_address, "Pune");
        customer.findViewById(R.id.layout_customer_next).performClick();
        // With the customer fields filled, next moves the pager to the event step.
        assertEquals(1, activity.binding.viewPager.getCurrentItem());

        // On the event step the spinner entry at position 1 is picked, which the saved record must
        // show as Wedding. onTimeSet is called directly with 18:30, so no time picker is involved.
        View event = activity.steps.get(1).requireView();
        ((Spinner) event.findViewById(R.id.spinner_event_type)).setSelection(1);
        set(event, R.id.autocomplete_textview, "Hall");
        ((EventFragment) activity.steps.get(1)).onTimeSet(null, 18, 30, 0);
        event.findViewById(R.id.layout_event_next).performClick();
        assertEquals(2, activity.binding.viewPager.getCurrentItem());

        View assign = activity.steps.get(2).requireView();
        // Back to the assignment step and on again: the same type is still picked.
        assign.findViewById(R.id.layout_assign_prev).performClick();
        event.findViewById(R.id.layout_event_next).performClick();
        assertEquals(2, activity.binding.viewPager.getCurrentItem());
        // Adds one function through its dialog, dated the day after the assignment at 10:00 AM.
        assign.findViewById(R.id.image_add_functions).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        set(dialog.getWindow().getDecorView(), R.id.edit_sub_event, "Haldi");
        set(dialog.getWindow().getDecorView(), R.id.text_date, "6 January 2030");
        set(dialog.getWindow().getDecorView(), R.id.text_time, "10:00 AM");
        dialog.findViewById(R.id.button_add_sub_event).performClick();
        // Next on the last step submits the form; the result arrives asynchronously.
        assign.findViewById(R.id.layout_assign_next).performClick();
        return activity;
    }

    private static long millis(String text) throws Exception {
        // Parses d-M-yyyy HH:mm text into epoch millis in the default zone, for comparison with
        // the stored times.
        return new SimpleDateFormat("d-M-yyyy HH:mm", Locale.ENGLISH).parse(text).getTime();
    }

    @Test
    public void wizardAddsAssignmentWithItsFunction() throws Exception {
        signIn();
        AddEventActivity activity = fillWizard();
        // The activity finishes only once the assignment and its function have been saved.
        idleUntil(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("Upcoming", shadowOf(activity).getResultIntent().getStringExtra("currentOption"));
        // Still a single entry: saving did not add a second Wedding to the stored type list.
        assertEquals(Collections.singleton("Wedding"), PrefsHelper.getInstance().getStringSet(AppUtils.eventTypeListKey));

        api.init(callback, context);
        // The window runs from midnight of the assignment's day to midnight of the next day, so it
        // returns the assignment set at 18:30.
        api.getAssignments(millis("5-1-2030 00:00"), millis("6-1-2030 00:00"));
        assertTrue(await("Get_Assingment").startsWith("event:"));
        HashMap<String, Object> listed = AssignmentStore.getInstance().getAssignments().get(0);
        assertEquals("Ravi", listed.get(AssignmentStore.customerNameKey));
        assertEquals("Wedding", listed.get(AssignmentStore.assignmentNameKey));
        assertEquals("Hall", listed.get(AssignmentStore.assignmentAddressKey));
        assertEquals("" + millis("5-1-2030 18:30"), listed.get(AssignmentStore.assignmentDateTimeKey));
        // No amount was entered in the form, so the total is 0.
        assertEquals("0", listed.get(AssignmentStore.totalAmountKey));
        List<HashMap<String, String>> functions = (List<HashMap<String, String>>) listed.get(AssignmentStore.functionsKey);
        assertEquals(1, functions.size());
        assertEquals("Haldi", functions.get(0).get(AssignmentStore.functionNameKey));
        // The function keeps its own date and time: 10:00 on the following day.
        assertEquals("" + millis("6-1-2030 10:00"), functions.get(0).get(AssignmentStore.functionDateTimeKey));
    }

    @Test
    public void planLimitShowsItsMessage() throws Exception {
        signIn();
        // Ten assignments use up the plan's allowance, as the message asserted below states.
        for (int i = 0; i < 10; i++) {
            api.addAssignment(api.createAssignmentJson("C" + i, "9000000002", "", "Pune", "Hall", "Wedding", "" + millis("1-1-2030 10:00"), "",
                    "", "", "", "", "", "", "", "0", "3", "", false));
            assertTrue(await("Add_Assignment").startsWith("event:"));
        }
        AddEventActivity activity = fillWizard();
        idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("You have used all 10 assignments of your plan. Upgrade to add more.",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // Hitting the limit leaves the form open.
        assertFalse(activity.isFinishing());
    }
}
