/*
 * Runs a three-page form whose fragments write into the static AppState.EventMap and
 * AppState.subEventList, which onCreate empties first so no earlier form leaks in.
 * NavigationListener calls move between the pages, and next on the last page builds one assignment
 * request from EventMap. The ApiClient answers through onEvent or onUpdate by tag. A saved
 * assignment triggers one function request per sub-event, and a counter of outstanding replies
 * decides when the form closes. The progress dialog shown on save is dismissed on every path that
 * ends or aborts the save.
 */
package com.calrelor.photographer.event.activities;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.calrelor.photographer.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import api2.ApiClient;
import app.adapter.FragmentListPagerAdapter;
import app.binding.ActivityAddEventBinding;
import app.forms.CustomerFragment;
import app.forms.EventFragment;
import app.forms.SubEventFragment;
import app.listeners.NavigationListener;
import app.model.AppState;
import app.model2.AssignmentStore;
import app.ui.AppUtils;
import app.ui.PlanDialogs;
import network.EventCallback;

/**
 * The add-assignment wizard: customer, assignment and assign-to steps fill AppState.EventMap and
 * AppState.subEventList; the last step's next sends Add_Assignment and then one Add_Function per
 * sub-event, and returns "currentOption" with RESULT_OK.
 */
public class AddEventActivity extends AppCompatActivity implements NavigationListener, EventCallback {

    ActivityAddEventBinding binding;
    ApiClient repository = ApiClient.getInstance();
    AssignmentStore eventCache = AssignmentStore.getInstance();
    PlanDialogs loader = PlanDialogs.getInstance();
    ArrayList<Fragment> steps = new ArrayList<>();
    String currentOption;
    /**
     * Function replies still outstanding. It is set from the sub-event count once the assignment
     * is saved, and both success and failure replies count it down.
     */
    int pendingFunctions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityAddEventBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        loader.setup(this);
        // Binds the shared client's callbacks to this activity, so the onEvent and onUpdate below
        // receive its replies.
        repository.init(this, this);
        // Kept only to be handed back unchanged in the result intent.
        currentOption = getIntent().getStringExtra("currentOption");

        // A new form starts empty; date and time are "" until the assignment step sets them.
        AppState.EventMap.clear();
        AppState.subEventList.clear();
        AppState.EventMap.put(AppState.EVENT_DATE, "");
        AppState.EventMap.put(AppState.EVENT_TIME, "");

        binding.toolbar.setTitle("Add assignment");
        binding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black);
        binding.toolbar.setTitleTextColor(getResources().getColor(R.color.text_color_dark));
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        steps.add(new CustomerFragment());
        steps.add(new EventFragment());
        steps.add(new SubEventFragment());
        // With three pages, a limit of two keeps every step's fragment alive while paging, so
        // fields typed on one step are not torn down when another step is shown.
        binding.viewPager.setOffscreenPageLimit(steps.size() - 1);
        binding.viewPager.setAdapter(new FragmentListPagerAdapter(getSupportFragmentManager(), steps));
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        String[] titles = {"Customer", "Assignment", "Assign to"};
        // getTabAt(i) finds a tab for each title because setupWithViewPager made one tab per
        // adapter page, three here.
        for (int i = 0; i < titles.length; i++) {
            binding.tabLayout.getTabAt(i).setText(titles[i]);
        }
    }

    @Override
    public void goToNextStep() {
        int step = binding.viewPager.getCurrentItem();
        // Pages 0 and 1 advance; on page 2, the last, next means save.
        if (step < steps.size() - 1) {
            binding.viewPager.setCurrentItem(step + 1);
        } else {
            saveAssignment();
        }
    }

    @Override
    public void goToPreviousStep() {
        int step = binding.viewPager.getCurrentItem();
        // Back on the first page does nothing; leaving the form is the toolbar's job.
        if (step > 0) {
            binding.viewPager.setCurrentItem(step - 1);
        }
    }

    /**
     * Missing keys become empty strings, so the request never carries a null field.
     */
    private static String value(String key) {
        String value = AppState.EventMap.get(key);
        return value == null ? "" : value;
    }

    /**
     * Millis of a "d-M-yyyy" date and a "hh:mm AM" time in the device's zone, as the lists show
     * them; the date alone (midnight UTC) when the time does not parse.
     */
    static long toMillis(String dashedDate, String time) {
        // Locale.ENGLISH makes the AM/PM marker parse the same in any device language. The time
        // part is required: an empty time, which onCreate seeds, leaves only a trailing space, so
        // the parse throws and the date-only branch below is used instead.
        try {
            return new SimpleDateFormat("d-M-yyyy hh:mm a", Locale.ENGLISH).parse(dashedDate.trim() + " " + time.trim()).getTime();
        } catch (ParseException e) {
            return AppUtils.dateTimeToUtcMillis(dashedDate);
        }
    }

    private void saveAssignment() {
        // Dismissed by finishWithResult on success, or by onUpdate when the save fails.
        loader.showProgress("");
        // The date and time are sent as one millisecond count written as decimal text.
        String dateTime = String.valueOf(toMillis(value(AppState.EVENT_DATE), value(AppState.EVENT_TIME)));
        // A new assignment has no payment yet: the dashboard offers "Add payment" while the total is "0".
        repository.addAssignment(repository.createAssignmentJson(
                value(AppState.CUSTOMER_NAME),
                value(AppState.CUSTOMER_MOBILE),
                value(AppState.CUSTOMER_EMAIL),
                value(AppState.CUSTOMER_ADDRESS),
                value(AppState.EVENT_ADDRESS),
                value(AppState.EVENT_NAME),
                dateTime,
                value(AppState.EVENT_STATUS),
                value(AppState.CONTACT_PERSON1_NAME),
                value(AppState.CONTACT_PERSON1_MOBILE),
                value(AppState.CONTACT_PERSON2_NAME),
                value(AppState.CONTACT_PERSON2_MOBILE),
                value(AppState.ASSIGN_TO_NAME),
                value(AppState.ASSIGN_TO_HANDLE),
                "",
                "0",
                value(AppState.EVENT_REMINDER_BEFORE_DAYS),
                value(AppState.EVENT_REMINDER_DATE),
                false));
    }

    private void finishWithResult() {
        loader.dismissProgress();
        Toast.makeText(this, "Assignment added", Toast.LENGTH_SHORT).show();
        Intent intent = new Intent();
        intent.putExtra("currentOption", currentOption);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onEvent(String data, String tag) {
        switch (tag) {
            case "Add_Assignment":
                // The handler leaves the new assignment's id in addedAssignmentId.
                String assignmentId = eventCache.getAddedAssignmentId();
                // Set before any function request goes out, so every reply that counts down starts
                // from the full total.
                pendingFunctions = AppState.subEventList.size();
                if (pendingFunctions == 0) {
                    finishWithResult();
                    break;
                }
                for (HashMap<String, String> subEvent : AppState.subEventList) {
                    // Each sub-event date goes through spacedToDashedDate before toMillis parses
                    // it. All requests are sent at once, and completion order does not matter
                    // because only the count is checked.
                    long millis = toMillis(AppUtils.spacedToDashedDate(subEvent.get(AppState.SUBEVENT_DATE)), subEvent.get(AppState.SUBEVENT_TIME));
                    repository.addFunction(repository.createFunctionJson(
                            subEvent.get(AppState.SUBEVENT_NAME),
                            String.valueOf(millis),
                            subEvent.get(AppState.SUBEVENT_ASSIGN_TO_NAME),
                            subEvent.get(AppState.SUBEVENT_ASSIGN_TO_HANDLE)), assignmentId);
                }
                break;
            case "Add_Function":
                // Example: three sub-events with two successes and one failure count 3, 2, 1, 0
                // across onEvent and onUpdate, and the form closes on the last reply, whichever
                // kind it is.
                if (--pendingFunctions == 0) {
                    finishWithResult();
                }
                break;
        }
    }

    @Override
    public void onUpdate(String data, String tag) {
        switch (tag) {
            // The form stays open with its entries intact after the dialog.
            case "assignment_limit_reached":
                loader.dismissProgress();
                new AlertDialog.Builder(this)
                        .setMessage(data)
                        .setPositiveButton("OK", null)
                        .show();
                break;
            // A failed assignment save leaves the form open, so next on the last page calls
            // saveAssignment again.
            case "Add_Assignment":
                loader.dismissProgress();
                Toast.makeText(this, data, Toast.LENGTH_SHORT).show();
                break;
            case "Add_Function":
                // The assignment is saved: report the failed function and still return.
                Toast.makeText(this, data, Toast.LENGTH_SHORT).show();
                if (--pendingFunctions == 0) {
                    finishWithResult();
                }
                break;
        }
    }
}
