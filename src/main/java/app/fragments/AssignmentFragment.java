/*
 * Shows the assignments of one month as a list, with a payment summary, a plan-renewal banner and
 * reports for each payment status. onCreateView inflates the binding, wires views and shared
 * singletons in initViews, then loads the current month. Later loads go through loadAssignments,
 * loadMonth or loadRange, which hand this fragment to the API client before requesting a millis
 * range. onEvent and onUpdate react to results keyed by a type string. An assignment result
 * replaces assignmentItems, redraws the list and totals and may fetch the plan, whose "user_plan"
 * result drives the banner and tells the host to continue or show plans.
 */
package app.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.PaymentSummaryBinding;
import app.binding.RenewMessageBinding;
import app.binding.AssignmentBinding;
import app.model.Event;
import app.model2.AssignmentStore;
import app.model2.PlanStore;
import app.model2.UserProfile;
import app.listeners.AssignmentCallbacks;
import callbacks.HomeListener;
import callbacks.NotificationCallback;
import callbacks.SyncListener;
import app.ui.AppHelper;
import app.ui.AppUtils;
import app.ui.CountryPickerDialog;
import app.ui.PlanDialogs;
import app.ui.PrefsHelper;
import app.ui2.EventListAdapter;
import app.ui2.PaymentReportAdapter;
import api2.ApiClient;
import api2.PaymentService;
import api2.ReminderStore;
import network.EventCallback;

import com.calrelor.photographer.R;
import com.calrelor.photographer.activities.HomeActivity;
import com.calrelor.photographer.utility.customfonts.CustomTextQuestrial;
import com.google.firebase.auth.FirebaseAuth;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

import org.json.JSONObject;

/**
 * The hosting activity must implement AssignmentCallbacks, because onCreateView casts
 * requireActivity() to it. It must also implement HomeListener for the renew buttons, which cast
 * it at click time.
 */
public class AssignmentFragment extends Fragment implements NotificationCallback, SyncListener, EventCallback, View.OnClickListener {

    /**
     * Root view binding set in onCreateView; every method that touches views needs it, so none of
     * them may run before onCreateView.
     */
    AssignmentBinding binding;
    /**
     * Bound in initViews to the included renew banner; the "user_plan" result shows or hides its
     * root.
     */
    RenewMessageBinding planBinding;
    /**
     * Bound in initViews to the included payment summary; updateSummary fills its amounts and
     * updateCurrencyLabels its symbols.
     */
    PaymentSummaryBinding paymentBinding;
    /**
     * One report dialog built in initViews and reused by showReport, which gives it a fresh
     * adapter each time.
     */
    Dialog reportDialog;
    TextView reportTitle;
    RecyclerView reportList;
    ImageView reportCloseImage;
    PlanDialogs planDialogs = PlanDialogs.getInstance();
    CountryPickerDialog countryPicker = CountryPickerDialog.getInstance();
    Dialog planExpiredDialog;
    ApiClient assignmentRepo = ApiClient.getInstance();
    AssignmentStore assignmentStore = AssignmentStore.getInstance();
    PaymentService planService = PaymentService.getInstance();
    ReminderStore reminderStore = ReminderStore.getInstance();
    PlanStore subscriptionStore = PlanStore.getInstance();
    /**
     * Zero-based month as returned by Calendar.MONTH, so January is 0; paired with selectedYear to
     * build the start and end millis of the loaded month.
     */
    public int selectedMonth = 0;
    public int selectedYear = 0;
    /**
     * Days until the plan's end date, computed in the "user_plan" branch: 1 to 10 shows a
     * countdown, 0 or less an expiry notice, more than 10 hides the banner.
     */
    long daysLeft;
    /**
     * Empty until a logged-in setup or load, or a country choice, sets it; shown beside all three
     * summary amounts.
     */
    String currencySymbol = "";
    List<Event> upcomingList = new ArrayList<>();
    List<Event> completedList = new ArrayList<>();
    /**
     * Rows of the loaded range; replaced by the assignment store's list on each "Get_Assingment"
     * event and read by the summary report clicks.
     */
    List<HashMap<String, Object>> assignmentItems = new ArrayList<>();
    /**
     * Starts empty and becomes "Upcoming" in onCreateView; refreshUpcoming redraws only in that
     * mode, and every list adapter receives it.
     */
    String filterType = "";
    AppHelper connectivity = AppHelper.getInstance();
    PrefsHelper keyValueStore = PrefsHelper.getInstance();
    UserProfile userSession = UserProfile.getInstance();
    FirebaseAuth auth;
    String userId;
    /**
     * Database references resolved in initViews from table names held in AppUtils.
     */
    com.google.firebase.database.DatabaseReference eventsRef, handlesRef, usersRef, historyRef, feedbackRef;
    /**
     * Reset to 0 when a networked load starts in loadAssignments and incremented by
     * refreshUpcoming.
     */
    int refreshCount = 0;
    AssignmentCallbacks callbacks;
    int pendingCount = 0;
    /**
     * True after filterByDate finds no rows for the chosen day; the add text passes it to
     * onAddEvent, while the add button clears it first.
     */
    boolean showingAvailability = false;
    /**
     * Display date of the last empty day found by filterByDate, handed to onAddEvent by both add
     * paths.
     */
    String availabilityDate;
    HomeListener homeListener;

    /**
     * Needs the dialog, title and list that initViews creates; the status string goes to the
     * adapter along with the rows.
     */
    private void showReport(String title, String status, List<HashMap<String, Object>> data) {
        reportTitle.setText(title);
        reportList.setAdapter(new PaymentReportAdapter(requireActivity(), data, status));
        reportDialog.show();
    }

    /**
     * Builds the report dialog, binds the included layouts, points the shared singletons at the
     * current activity and wires all click listeners. It is called once from onCreateView, before
     * the first load.
     */
    public void initViews() {
        reportDialog = new Dialog(requireActivity());
        reportDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        reportDialog.setContentView(R.layout.dialog_payment_report);
        // The window layout is set after setContentView so the dialog spans the full width and
        // wraps its height.
        reportDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        reportTitle = reportDialog.findViewById(R.id.text_payment_report_title);
        reportList = reportDialog.findViewById(R.id.recycler_payment_report);
        reportCloseImage = reportDialog.findViewById(R.id.image_close_report);
        LinearLayoutManager reportLayoutManager = new LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false);
        reportList.setLayoutManager(reportLayoutManager);
        planBinding = RenewMessageBinding.bind(binding.renewBanner);
        paymentBinding = PaymentSummaryBinding.bind(binding.paymentSummary);
        // The plan service and API client are handed this fragment, which implements the callback
        // interfaces they report through.
        planService.init(this, requireActivity());
        assignmentRepo.init(this, requireActivity());
        countryPicker.setup(requireActivity(), this);
        planDialogs.setContext(requireActivity());
        connectivity.setContext(requireActivity());
        keyValueStore.init(requireActivity());
        // A login status of "1" loads the currency symbol and user id; otherwise both keep their
        // previous values.
        if (keyValueStore.getString(AppUtils.loginStatusKey).equals("1")) {
            currencySymbol = keyValueStore.getString(AppUtils.currencyKey);
            userId = (String) userSession.getProfile().get(UserProfile.idKey);
        } else {
            pendingCount = 0;
        }
        // References are created whether or not the user is logged in; only writes under a user id
        // need userId.
        auth = FirebaseAuth.getInstance();
        eventsRef = com.google.firebase.database.FirebaseDatabase.getInstance().getReference(AppUtils.eventsTable);
        handlesRef = com.google.firebase.database.FirebaseDatabase.getInstance().getReference(AppUtils.handlesTable);
        usersRef = com.google.firebase.database.FirebaseDatabase.getInstance().getReference(AppUtils.usersTable);
        historyRef = com.google.firebase.database.FirebaseDatabase.getInstance().getReference(AppUtils.historyTable);
        feedbackRef = com.google.firebase.database.FirebaseDatabase.getInstance().getReference(AppUtils.feedbackTable);
        binding.assignmentRecycler.setHasFixedSize(false);
        LinearLayoutManager recyclerLayoutManager = new LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false);
        binding.assignmentRecycler.setLayoutManager(recyclerLayoutManager);
        reportCloseImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reportDialog.dismiss();
            }
        });
        planBinding.renewButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast happens at click time, so a host that is not a HomeListener throws a
                // ClassCastException only when the button is pressed.
                homeListener = (HomeListener) requireActivity();
                homeListener.showPlans();
            }
        });
        // The add button, add text, retry button and the three summary amounts all go to onClick,
        // which switches on the view id.
        binding.addFab.setOnClickListener(this);
        binding.addAssignmentText.setOnClickListener(this);
        binding.tryAgainButton.setOnClickListener(this);
        paymentBinding.textTotalCost.setOnClickListener(this);
        paymentBinding.textPaymentReceived.setOnClickListener(this);
        paymentBinding.textDuePayment.setOnClickListener(this);
    }

    /**
     * Loads the selected month when logged in and online. Offline shows the no-internet view;
     * logged out shows the empty state. Both of those cases hide the loader.
     */
    public void loadAssignments() {
        // Both singletons are set again before each load, so their context and callback belong to
        // this fragment's current activity.
        connectivity.setContext(requireActivity());
        assignmentRepo.init(this, requireActivity());
        if (keyValueStore.getString(AppUtils.loginStatusKey).equals("1")) {
            currencySymbol = keyValueStore.getString(AppUtils.currencyKey);
            userId = (String) userSession.getProfile().get(UserProfile.idKey);
            if (connectivity.isNetworkAvailable()) {
                refreshCount = 0;
                // The loader appears only in Upcoming mode; refreshUpcoming or the plan result
                // hides it again.
                if (filterType.equals("Upcoming")) {
                    binding.loadingView.setVisibility(View.VISIBLE);
                }
                // The range runs from the start to the end of the selected month in millis, both
                // computed by AppUtils from the zero-based month and the year.
                assignmentRepo.getAssignments(AppUtils.startOfMonthMillis(selectedMonth, selectedYear), AppUtils.endOfMonthMillis(selectedMonth, selectedYear));
            } else {
                binding.loadingView.setVisibility(View.GONE);
                binding.noInternetView.setVisibility(View.VISIBLE);
                binding.emptyStateView.setVisibility(View.GONE);
            }
        } else {
            binding.loadingView.setVisibility(View.GONE);
            binding.noInternetView.setVisibility(View.GONE);
            binding.emptyStateView.setVisibility(View.VISIBLE);
        }
    }

    public void hidePlanBanner() {
        planBinding.getRoot().setVisibility(View.GONE);
    }

    /**
     * Refreshes the currency labels, resets the selection to the device's current month and year,
     * then loads it.
     */
    public void loadCurrentMonth() {
        updateCurrencyLabels();
        selectedMonth = Calendar.getInstance().get(Calendar.MONTH);
        selectedYear = Calendar.getInstance().get(Calendar.YEAR);
        loadAssignments();
    }

    /**
     * Called by the country picker that initViews set up with this fragment; keeps prefs, the user
     * record and the labels in step.
     */
    @Override
    public void onCountrySelected(String country, String countryCode, String currency) {
        // A country in the symbol table stores its symbol as the currency; any other country
        // stores the currency code as given.
        if (AppUtils.getCurrencySymbols().containsKey(country)) {
            currencySymbol = (String) AppUtils.getCurrencySymbols().get(country);
            keyValueStore.putString(AppUtils.countryKey, country);
            keyValueStore.putString(AppUtils.currencyKey, (String) AppUtils.getCurrencySymbols().get(country));
        } else {
            keyValueStore.putString(AppUtils.countryKey, country);
            keyValueStore.putString(AppUtils.currencyKey, currency);
            currencySymbol = currency;
        }
        // Both writes use userId, which is set only after login. The remote currency is always the
        // currency code, even when a local symbol was found.
        usersRef.child(userId).child(UserProfile.countryKey).setValue(country);
        usersRef.child(userId).child(UserProfile.currencyKey).setValue(currency);
        // Labels are redrawn last so they show the symbol just chosen.
        updateCurrencyLabels();
    }

    /**
     * Dispatches results by type string; any type not listed falls through to default and does
     * nothing.
     */
    @Override
    public void onEvent(String message, String type) {
        switch (type) {
            case "user_plan": {
                // The banner applies only to an active plan that is not the free plan. Example: 5
                // days left gives the renew text ending in "5 days." plus the renew prompt. 0 or
                // fewer shows the expiry notice with the end date, and 11 or more hides the
                // banner.
                if (keyValueStore.getBoolean(AppUtils.hasActivePlanKey) && !keyValueStore.getString(AppUtils.planIdKey).equals(keyValueStore.getString(AppUtils.freePlanIdKey))) {
                    planBinding.getRoot().setVisibility(View.VISIBLE);
                    // The end date is stored as a millis string in the plan store's payment info;
                    // it is read for both the day count and the display date.
                    daysLeft = AppUtils.daysUntil((String) subscriptionStore.getPaymentInfo().get(PlanStore.endDateKey));
                    String expiryDate = AppUtils.formatDateFromMillis(Long.parseLong((String) subscriptionStore.getPaymentInfo().get(PlanStore.endDateKey)));
                    // Saved on HomeActivity so showRenewDialog can quote the expiry date later.
                    HomeActivity.planExpiryDate = expiryDate;
                    if (daysLeft <= 10 && daysLeft > 0) {
                        planBinding.renewMessage.setText(requireActivity().getResources().getString(R.string.renew_plan_msg) + " " + daysLeft + " days. " + requireActivity().getResources().getString(R.string.renew_it));
                        // Set only inside the 1-to-10-day window.
                        HomeActivity.pendingUpgradeCheck = true;
                    } else if (daysLeft <= 10) {
                        planBinding.renewMessage.setText(requireActivity().getResources().getString(R.string.expire_plan_msg) + " " + expiryDate + ".");
                    } else {
                        planBinding.getRoot().setVisibility(View.GONE);
                    }
                } else {
                    planBinding.getRoot().setVisibility(View.GONE);
                }
                binding.loadingView.setVisibility(View.GONE);
                // An empty plan id counts as no plan and opens the plans (showPlans).
                if (!keyValueStore.getString(AppUtils.planIdKey).equals("")) {
                    // isPaid is consumed once: it is reset here, and showPlans follows only
                    // if the plan is the free one. With isPaid false, onLoginComplete is called.
                    if (subscriptionStore.isPaid) {
                        subscriptionStore.isPaid = false;
                        if (keyValueStore.getString(AppUtils.planIdKey).equals(keyValueStore.getString(AppUtils.freePlanIdKey))) {
                            callbacks.showPlans();
                        }
                    } else {
                        callbacks.onLoginComplete();
                    }
                } else {
                    callbacks.showPlans();
                }
                break;
            }
            case "Get_Assingment": {
                // The fragment now holds whatever list the store returns; the redraw that follows
                // happens only in Upcoming mode.
                assignmentItems = assignmentStore.getAssignments();
                refreshUpcoming();
                // Push the device token or time zone when they differ from the stored profile
                try {
                    JSONObject userProfile = new JSONObject(keyValueStore.getString(AppUtils.userKey));
                    // Only a profile that already holds a device token is checked. A changed token
                    // is sent with the profile's stored time zone. A changed time zone is sent
                    // only when the token matches, so each event makes at most one call. A JSON
                    // failure skips both silently.
                    if (userProfile.has(UserProfile.deviceTokenKey)) {
                        String currentTimeZone = TimeZone.getDefault().getID();
                        if (!keyValueStore.getString(AppUtils.deviceTokenKey).equals(userProfile.getString(UserProfile.deviceTokenKey))) {
                            assignmentRepo.updateDeviceToken(assignmentRepo.createDeviceTokenJson(keyValueStore.getString(AppUtils.deviceTokenKey), userProfile.getString(UserProfile.userTimeZoneKey)));
                        } else if (!currentTimeZone.equals(userProfile.getString(UserProfile.userTimeZoneKey))) {
                            assignmentRepo.updateTimeZone(assignmentRepo.createDeviceTokenJson(keyValueStore.getString(AppUtils.deviceTokenKey), currentTimeZone));
                        }
                    }
                } catch (Exception e) {
                }
                // Without an active plan, the plan is fetched on every assignment load. With an
                // active plan, the fetch runs only while the store's isSaved is false, and isSaved
                // is set to true before the fetch.
                if (!keyValueStore.getBoolean(AppUtils.hasActivePlanKey)) {
                    planService.init(this, requireActivity());
                    planService.fetchUserPlan();
                } else {
                    if (keyValueStore.getBoolean(AppUtils.hasActivePlanKey) && keyValueStore.getString(AppUtils.planIdKey).equals(keyValueStore.getString(AppUtils.freePlanIdKey))) {
                        planService.init(this, requireActivity());
                        if (!assignmentStore.isSaved) {
                            assignmentStore.isSaved = true;
                            planService.fetchUserPlan();
                        }
                    } else {
                        // For an active plan that is not the free plan, the loader is hidden here
                        // at once. Once isSaved is true, no plan fetch follows that could hide it
                        // through "user_plan".
                        binding.loadingView.setVisibility(View.GONE);
                        planService.init(this, requireActivity());
                        if (!assignmentStore.isSaved) {
                            assignmentStore.isSaved = true;
                            planService.fetchUserPlan();
                        }
                    }
                }
                break;
            }
            // On a completed token update, the stored profile JSON takes the current token, so the
            // next "Get_Assingment" comparison matches.
            case "updateDeviceToken": {
                try {
                    JSONObject userProfile = new JSONObject(keyValueStore.getString(AppUtils.userKey));
                    userProfile.put(UserProfile.deviceTokenKey, keyValueStore.getString(AppUtils.deviceTokenKey));
                    keyValueStore.putString(AppUtils.userKey, userProfile.toString());
                } catch (Exception e) {
                }
                break;
            }
            // On a completed time-zone update, the device's current zone ID is written into the
            // stored profile JSON.
            case "updateTimeZone": {
                String currentTimeZone = TimeZone.getDefault().getID();
                try {
                    JSONObject userProfile = new JSONObject(keyValueStore.getString(AppUtils.userKey));
                    userProfile.put(UserProfile.userTimeZoneKey, currentTimeZone);
                    keyValueStore.putString(AppUtils.userKey, userProfile.toString());
                } catch (Exception e) {
                }
                break;
            }
            default:
        }
    }

    /**
     * Handles the other outcome of the same requests, also keyed by type.
     */
    @Override
    public void onUpdate(String message, String type) {
        switch (type) {
            case "Get_Assingment": {
                // The list is emptied in place and the adapter and totals redrawn, so the summary
                // shows a count of 0 and hides its indicators.
                assignmentItems.clear();
                updateAdapter(assignmentItems, "");
                updateSummary(assignmentItems);
                if (binding.loadingView == null) {
                    Handler handler = new Handler();
                    Runnable runnable = new Runnable() {
                        @Override
                        public void run() {
                            binding.loadingView.setVisibility(View.GONE);
                            binding.emptyStateView.setVisibility(View.VISIBLE);
                            binding.addFab.setVisibility(View.GONE);
                        }
                    };
                    handler.postDelayed(runnable, 1000);
                } else {
                    binding.loadingView.setVisibility(View.GONE);
                    binding.emptyStateView.setVisibility(View.VISIBLE);
                    binding.addFab.setVisibility(View.GONE);
                }
                // Even with no rows, a user without an active plan still triggers a plan fetch;
                // the break skips the line below.
                if (!keyValueStore.getBoolean(AppUtils.hasActivePlanKey)) {
                    planService.init(this, requireActivity());
                    planService.fetchUserPlan();
                    break;
                }
                binding.loadingView.setVisibility(View.GONE);
                break;
            }
            // A plan outcome here only stops the loader; the banner and host callbacks are not
            // touched.
            case "user_plan": {
                binding.loadingView.setVisibility(View.GONE);
                break;
            }
        }
    }

    /**
     * Builds a new dialog on each call, quoting the expiry date saved by the "user_plan" branch.
     */
    private void showRenewDialog() {
        planExpiredDialog = new Dialog(requireActivity());
        planExpiredDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        planExpiredDialog.setContentView(R.layout.dialog_plan_expire);
        Button renewButton = planExpiredDialog.findViewById(R.id.btn_renew);
        CustomTextQuestrial messageText = planExpiredDialog.findViewById(R.id.txt_msg);
        messageText.setText("Your Lumora Professional plan has expired on " + HomeActivity.planExpiryDate + ". Please renew to continue enjoying Professional Plan benefits");
        renewButton.setOnClickListener(v -> onRenewClick(v));
        planExpiredDialog.show();
    }

    /**
     * Redraws from assignmentItems only in Upcoming mode and then reports the list to the host
     * through onAssignmentsLoaded.
     */
    private void refreshUpcoming() {
        if (filterType.equals("Upcoming")) {
            upcomingList.clear();
            binding.loadingView.setVisibility(View.GONE);
            refreshCount++;
            // The add button shows only when rows exist. updateEmptyState, updateAdapter and
            // updateSummary each set the empty view from the same size, so they agree, and the
            // first also hides the no-internet view.
            binding.addFab.setVisibility(assignmentItems.size() > 0 ? View.VISIBLE : View.GONE);
            updateEmptyState(assignmentItems);
            updateAdapter(assignmentItems, "");
            updateSummary(assignmentItems);
            callbacks.onAssignmentsLoaded(assignmentItems);
        }
    }

    /**
     * Opens the host's plan screen, then closes the expiry dialog built by showRenewDialog.
     */
    private void onRenewClick(View v) {
        homeListener = (HomeListener) requireActivity();
        homeListener.showPlans();
        planExpiredDialog.dismiss();
    }

    /**
     * The same symbol goes on all three amount labels; an empty symbol leaves them blank.
     */
    public void updateCurrencyLabels() {
        paymentBinding.textCurrencyDue.setText(currencySymbol);
        paymentBinding.textCurrencyReceived.setText(currencySymbol);
        paymentBinding.textCurrencyTotal.setText(currencySymbol);
    }

    /**
     * The adapter gets the fragment's filterType and the caller's filter: "" from the result
     * paths, "All" from showAllAssignments.
     */
    public void updateAdapter(List<HashMap<String, Object>> events, String filter) {
        binding.emptyStateView.setVisibility(events.size() > 0 ? View.GONE : View.VISIBLE);
        binding.assignmentRecycler.setAdapter(new EventListAdapter(requireActivity(), events, filterType, filter, false));
    }

    private void updateEmptyState(List<HashMap<String, Object>> events) {
        if (events.size() > 0) {
            binding.addFab.setVisibility(View.VISIBLE);
            binding.emptyStateView.setVisibility(View.GONE);
        } else {
            binding.emptyStateView.setVisibility(View.VISIBLE);
            binding.addFab.setVisibility(View.GONE);
        }
        binding.noInternetView.setVisibility(View.GONE);
    }

    /**
     * Indicators and the empty view follow the row count. The four texts are the count and
     * AppUtils' sums of total, paid and due amounts, so an empty list shows a count of 0.
     */
    public void updateSummary(List<HashMap<String, Object>> events) {
        if (events.size() > 0) {
            paymentBinding.imageTotalIndicator.setVisibility(View.VISIBLE);
            paymentBinding.imageDueIndicator.setVisibility(View.VISIBLE);
            paymentBinding.imageReceivedIndicator.setVisibility(View.VISIBLE);
            binding.emptyStateView.setVisibility(View.GONE);
        } else {
            paymentBinding.imageTotalIndicator.setVisibility(View.GONE);
            paymentBinding.imageDueIndicator.setVisibility(View.GONE);
            paymentBinding.imageReceivedIndicator.setVisibility(View.GONE);
            binding.emptyStateView.setVisibility(View.VISIBLE);
        }
        paymentBinding.textTotalOrder.setText("" + events.size());
        paymentBinding.textTotalCost.setText("" + AppUtils.sumTotalAmounts(events));
        paymentBinding.textPaymentReceived.setText("" + AppUtils.sumPaidAmounts(events));
        paymentBinding.textDuePayment.setText("" + AppUtils.sumDueAmounts(events));
    }

    /**
     * Redraws the full list with the "All" filter, whatever filterType is, and notifies the host.
     */
    public void showAllAssignments() {
        updateEmptyState(assignmentItems);
        updateAdapter(assignmentItems, "All");
        updateSummary(assignmentItems);
        callbacks.onAssignmentsLoaded(assignmentItems);
    }

    /**
     * Returns the field itself; a later "Get_Assingment" result assigns a new reference, so a
     * caller keeps the list it already got.
     */
    public List<HashMap<String, Object>> getAssignments() {
        return assignmentItems;
    }

    /**
     * Shows only the rows that AppUtils.filterEventsOnDate keeps for the given day. An empty day
     * switches to the availability prompt and records the day for adding an event.
     */
    public void filterByDate(long timestamp) {
        List<HashMap<String, Object>> filtered = new ArrayList<>();
        filtered.addAll(AppUtils.filterEventsOnDate(timestamp, assignmentItems));
        updateSummary(filtered);
        // The adapter is built here directly with its last flag set to true, so the empty-view
        // handling comes from updateSummary and the branch below.
        binding.assignmentRecycler.setAdapter(new EventListAdapter(requireActivity(), filtered, filterType, "", true));
        binding.noInternetView.setVisibility(View.GONE);
        if (filtered.size() > 0) {
            showingAvailability = false;
            binding.emptyStateView.setVisibility(View.GONE);
            binding.addFab.setVisibility(View.VISIBLE);
        } else {
            binding.emptyStateView.setVisibility(View.VISIBLE);
            Calendar today = Calendar.getInstance();
            today.get(Calendar.YEAR);
            today.get(Calendar.MONTH);
            today.get(Calendar.DAY_OF_MONTH);
            Calendar selected = new GregorianCalendar();
            selected.setTimeInMillis(timestamp);
            // These locals shadow the fields of the same names, so the loaded month and year stay
            // unchanged.
            int selectedYear = selected.get(Calendar.YEAR);
            int selectedMonth = selected.get(Calendar.MONTH);
            int selectedDay = selected.get(Calendar.DAY_OF_MONTH);
            // Indexed by the zero-based Calendar month. Example: day 5 of month index 2 gives "5
            // ", then shortMonthNames[2], then a space and the year.
            availabilityDate = selectedDay + " " + AppUtils.shortMonthNames[selectedMonth] + " " + selectedYear;
            showingAvailability = true;
            binding.availabilityText.setText("You are available to Work !");
            binding.tryAgainButton.setVisibility(View.VISIBLE);
            binding.addFab.setVisibility(View.GONE);
        }
    }

    /**
     * Loads any month without the login and network checks of loadAssignments and loadRange, and
     * does not update selectedMonth or selectedYear.
     */
    public void loadMonth(int month, int year) {
        showingAvailability = false;
        if (binding.loadingView != null) {
            binding.loadingView.setVisibility(View.VISIBLE);
        }
        assignmentRepo.init(this, requireActivity());
        assignmentRepo.getAssignments(AppUtils.startOfMonthMillis(month, year), AppUtils.endOfMonthMillis(month, year));
    }

    /**
     * Makes the same login and network checks as loadAssignments, but for any millis range, and
     * shows the loader in every mode.
     */
    public void loadRange(long from, long to) {
        connectivity.setContext(requireActivity());
        if (keyValueStore.getString(AppUtils.loginStatusKey).equals("1")) {
            if (connectivity.isNetworkAvailable()) {
                if (binding.loadingView != null) {
                    binding.loadingView.setVisibility(View.VISIBLE);
                }
                assignmentRepo.init(this, requireActivity());
                assignmentRepo.getAssignments(from, to);
            } else {
                binding.loadingView.setVisibility(View.GONE);
                binding.noInternetView.setVisibility(View.VISIBLE);
                binding.emptyStateView.setVisibility(View.GONE);
            }
        } else {
            binding.loadingView.setVisibility(View.GONE);
            binding.noInternetView.setVisibility(View.GONE);
            binding.emptyStateView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Switches on the view id. The summary clicks open a report only when rows exist and the shown
     * amount is not exactly "0".
     */
    @Override
    public void onClick(View view) {
        String status;
        switch (view.getId()) {
            case R.id.text_try_again:
                loadAssignments();
                break;
            case R.id.fab: {
                // When the stored plan is the paid plan and HomeActivity reports it expired, the
                // renew dialog replaces the add flow.
                if (keyValueStore.getBoolean(AppUtils.hasActivePlanKey) && keyValueStore.getString(AppUtils.planIdKey).equals(keyValueStore.getString(AppUtils.paidPlanIdKey)) && HomeActivity.isPlanExpired()) {
                    showRenewDialog();
                } else {
                    // The add button always starts a plain add: it clears availability mode and
                    // passes false.
                    showingAvailability = false;
                    callbacks.onAddEvent(false, availabilityDate);
                }
                break;
            }
            case R.id.text_add_assignment: {
                // The add text first requires login, then applies the same expiry check, and
                // passes the current availability flag.
                if (keyValueStore.getString(AppUtils.loginStatusKey).equals("1")) {
                    if (keyValueStore.getBoolean(AppUtils.hasActivePlanKey) && keyValueStore.getString(AppUtils.planIdKey).equals(keyValueStore.getString(AppUtils.paidPlanIdKey)) && HomeActivity.isPlanExpired()) {
                        showRenewDialog();
                    } else {
                        callbacks.onAddEvent(showingAvailability, availabilityDate);
                    }
                } else {
                    callbacks.onLoginRequired();
                }
                break;
            }
            case R.id.text_total_cost: {
                String selected = paymentBinding.textTotalCost.getText().toString();
                // Report rows come from AppUtils filters over the whole loaded list, not from the
                // day chosen in filterByDate.
                if (assignmentItems.size() > 0 && !selected.equals("0")) {
                    List<HashMap<String, Object>> filtered = AppUtils.filterTotal(assignmentItems);
                    status = "Total";
                    showReport("Total Cost", status, filtered);
                }
                break;
            }
            case R.id.text_payment_received: {
                String selected = paymentBinding.textPaymentReceived.getText().toString();
                if (assignmentItems.size() > 0 && !selected.equals("0")) {
                    List<HashMap<String, Object>> filtered = AppUtils.filterPaid(assignmentItems);
                    status = "Received";
                    showReport("Received Payments", status, filtered);
                }
                break;
            }
            case R.id.text_due_payment: {
                String selected = paymentBinding.textDuePayment.getText().toString();
                if (assignmentItems.size() > 0 && !selected.equals("0")) {
                    List<HashMap<String, Object>> filtered = AppUtils.filterDue(assignmentItems);
                    status = "Due";
                    showReport("Due Payments", status, filtered);
                }
                break;
            }
        }
    }

    /**
     * Order matters. The binding comes first. filterType and callbacks are set before any result
     * can arrive. initViews runs before loadCurrentMonth, because the load writes to the summary
     * bindings that initViews creates.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = AssignmentBinding.inflate(getLayoutInflater(), container, false);
        filterType = "Upcoming";
        callbacks = (AssignmentCallbacks) requireActivity();
        initViews();
        loadCurrentMonth();
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
