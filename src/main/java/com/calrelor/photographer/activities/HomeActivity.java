/*
 * Runs the app's main screen: a five-page view pager switched by the bottom navigation bar, a
 * drawer whose items follow the login and plan flags in shared preferences, and a collapsible
 * month calendar plus horizontal year list that choose which assignments the dashboard page loads.
 * onCreate binds the shared singletons and Firebase references, then setupViews wires every view
 * and listener. Service replies come back through onEvent or onUpdate, keyed by a tag string. An
 * upgrade runs upgradePlan, the "user_plan" reply, the coupon sheet or plans list, Razorpay
 * checkout, onPaymentSuccess, verifyPayment, the "check_payment" reply, a second plan fetch and
 * finally onPlanActivated. Static fields here and UserProfile's static view mode, month and year
 * carry state between screens.
 */
package com.calrelor.photographer.activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.GravityCompat;
import androidx.core.view.MenuItemCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.calrelor.photographer.R;
import com.calrelor.photographer.event.activities.ActivityAddPayment;
import com.calrelor.photographer.event.activities.ActivityAssignmentNote;
import com.calrelor.photographer.event.activities.ActivityEventDetail;
import com.calrelor.photographer.event.activities.AddEventActivity;
import com.calrelor.photographer.fragments.FragmentPlans;
import com.calrelor.photographer.leadmanager.activities.ActivityLeads;
import com.calrelor.photographer.utility.customfonts.CustomTextQuestrial;
import com.github.sundeepk.compactcalendarview.CompactCalendarView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.messaging.FirebaseMessaging;
import com.razorpay.Checkout;
import com.razorpay.PaymentResultListener;

import de.hdodenhof.circleimageview.CircleImageView;

import com.google.android.gms.tasks.Task;

import app.updater.AppUpdater;
import app.updater.NotifyMode;
import app.updater.UpdateSource;
import review.ReviewInfo;
import review.ReviewManager;
import review.ReviewManagerFactory;
import app.ui2.CouponAdapter;
import app.ui2.FragmentListAdapter;
import app.ui2.YearPickerAdapter;

import api2.ApiClient;
import api2.PaymentService;
import api2.ReminderStore;
import api2.SignInDialog;

import callbacks.HomeListener;
import app.callbacks.EventActionListener;
import app.lead.LeadsHost;
import app.listeners.YearSelectedListener;

import core.ContextHolder;

import app.binding.HomeBinding;

import network.EventCallback;

import fragments.AppInfoFragment;
import app.fragments.AssignmentFragment;
import app.fragments.ClientFilterFragment;
import app.fragments.EventFragment;
import app.fragments.FeedFragment;
import app.fragments.LeadsFragment;
import app.fragments.PlanTabsFragment;

import app.listeners.AssignmentCallbacks;
import app.listeners.CouponSelectionListener;
import app.main.FeedCallback;
import callbacks.NotificationCallback;
import listeners.PlanCallback;
import app.listeners.PlanRenewListener;

import app.model2.AssignmentStore;
import app.model2.OrderItem;
import app.model2.PlanStore;
import app.model2.UserProfile;

import app.ui.AppHelper;
import app.ui.AppUtils;
import app.ui.PlanDialogs;
import app.ui.PrefsHelper;
import app.ui.ViewAnimator;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class HomeActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, NotificationCallback, HomeListener,
        PlanCallback, FeedCallback, LeadsHost, PlanRenewListener, EventCallback, PaymentResultListener, AssignmentCallbacks, EventActionListener, YearSelectedListener, CouponSelectionListener, View.OnClickListener {
    /**
     * View binding inflated first in onCreate; every view reference in this class goes through it
     * or through views found from it, so methods that touch views depend on onCreate having run.
     */
    HomeBinding binding;
    /**
     * Created in onCreate from paths in AppUtils. handlesRef is keyed by encoded handle and holds
     * the owning user's id, written by saveHandle and read by checkHandleAvailability.
     */
    com.google.firebase.database.DatabaseReference plansRef, handlesRef, usersRef, feedbackRef, couponsRef;
    /**
     * Assigned only in the logged-in branch of refreshNavigationMenu; the delayed runnables in
     * refreshNavigationMenu and refreshPlanViews read it to toggle the upgrade item.
     */
    Menu navMenu;
    FirebaseAnalytics analytics;
    FirebaseAuth firebaseAuth;
    /**
     * Static request another screen can raise; onResume clears it before opening the coupon sheet,
     * so each request opens the sheet once.
     */
    public static boolean pendingCouponSheet = false;
    /**
     * Static flag set by the proceed button when isPlanExpired reports the current plan expired at
     * payment time; nothing in this class clears it.
     */
    public static boolean expiredPlanFlag = false;
    /**
     * Undiscounted price of the plan at index 1, parsed in showCouponSheet. The proceed button
     * compares its string form with priceText to tell whether a discount is showing, and removing
     * a coupon writes it back into priceText.
     */
    double planPrice = 0;

    /**
     * Null until a coupon list is shown; both coupon-change paths check it before asking for a
     * redraw, and a new adapter replaces it each time the list is filled.
     */
    CouponAdapter couponAdapter = null;

    ReviewManager reviewManager;
    /**
     * True after a calendar day is tapped. While set, the toolbar navigation button shows a back
     * arrow and clears the filter instead of opening the drawer; results from request codes 1 and
     * 2 in Monthly view also clear it.
     */
    boolean dateFilterActive = false;

    RelativeLayout progressLayout;
    Dialog feedbackDialog;
    EditText feedbackEdit;
    TextView submitFeedbackText;
    ImageView closeFeedbackImage;
    /**
     * Set by the proceed button. onPaymentSuccess uses it to route the payment to verifyPayment
     * here; when it is false the success is handed to plansFragment instead. Payment errors clear
     * it.
     */
    boolean paymentInProgress = false;
    /**
     * Raised by the "check_payment" reply and read by the "user_plan" reply, so the plan fetch
     * that follows a verified payment activates the plan instead of opening the plans list;
     * failure replies for either tag clear it.
     */
    boolean paymentPending = false;
    /** Set when the coupon sheet waits for the plans to load. */
    boolean couponSheetWanted = false;
    public static boolean pendingUpgradeCheck = false;
    UserProfile userPrefs = UserProfile.getInstance();
    PrefsHelper appPrefs = PrefsHelper.getInstance();
    Dialog setHandleDialog;
    TextView submitHandleText;
    TextView handleEditText;
    /**
     * Stored user record parsed by cacheUserData; saveHandle reads its id. Stays null until a
     * parse succeeds, and keeps its old value when a later parse throws.
     */
    JSONObject userJson;
    /**
     * Encoded handle this user owns, or empty for none. saveHandle frees the previous entry only
     * when this is non-empty, then replaces it.
     */
    String handle = "";
    /**
     * Static expiry text in "dd MMM yyyy" form, set outside this class. Empty makes isPlanExpired
     * report false.
     */
    public static String planExpiryDate = "";
    ContextHolder contextHolder = ContextHolder.getInstance();
    AppHelper networkMonitor = AppHelper.getInstance();
    /**
     * Tab option handed to the add, detail, note and payment screens and read back from their
     * result intents; onCreate starts it as "Upcoming".
     */
    String currentOption = "";
    int selectedIndex = 0;
    CircleImageView profileImage;
    ConstraintLayout upgradeLayout, userNameLayout;
    CustomTextQuestrial emailText, handleText, planNameText;
    View navHeaderView = null;

    PlanDialogs loader = PlanDialogs.getInstance();
    ReminderStore reminderStore = ReminderStore.getInstance();

    int pendingRequestCode = 0;
    String pendingMessage = "";
    /**
     * Symbol for the plan's currency from AppUtils.getCurrencySymbols; when the lookup misses, the
     * symbol from an earlier sheet, or the initial empty value, stays.
     */
    String currencyCode = "";
    /**
     * Set only by showPlans; onPaymentSuccess passes a payment to it when the coupon sheet did not
     * start that payment.
     */
    FragmentPlans plansFragment;
    /**
     * Rebuilt on each showCouponSheet call; the text, button, recycler and layout fields below are
     * looked up from the newest sheet, so the coupon replies in onEvent act on that sheet.
     */
    BottomSheetDialog couponDialog;
    TextView currencyText, priceText, haveCouponText, planValidityText, appliedCouponText;
    EditText couponCodeEdit;
    Button proceedButton, applyButton;
    RecyclerView couponsRecycler;
    LinearLayout appliedCouponLayout, applyCouponLayout;
    ConstraintLayout availableCouponsLayout;

    // true while the calendar is collapsed
    boolean calendarCollapsed;
    /**
     * Horizontal year list; a pick calls onYearSelected through the YearSelectedListener this
     * activity implements.
     */
    YearPickerAdapter yearAdapter;
    AppUpdater appUpdater;

    /**
     * Page fragments created with the activity and reused; setupViews puts five of them into
     * pageFragments, and the activity calls dashboardFragment directly to reload, filter and read
     * assignments.
     */
    AssignmentFragment dashboardFragment = new AssignmentFragment();
    FeedFragment blogsFragment = new FeedFragment();
    LeadsFragment leadsFragment = new LeadsFragment();
    EventFragment eventsFragment = new EventFragment();
    ClientFilterFragment videosFragment = new ClientFilterFragment();
    PlanTabsFragment planTabsFragment = new PlanTabsFragment();
    ArrayList<Fragment> pageFragments = new ArrayList<>();
    SignInDialog loginHelper = SignInDialog.getInstance();

    /**
     * Badge dots over bottom-navigation items; null until showBadge first builds one, after which
     * the same view is shown or hidden.
     */
    View blogBadgeView = null;
    View eventBadgeView = null;
    View videoBadgeView = null;

    ViewAnimator slideAnimator = ViewAnimator.getInstance();
    /**
     * Animation heights read from dimensions in onResume: collapsedHeight is passed with the year
     * list and expandedHeight with the calendar. setupViews runs from onCreate before the first
     * onResume, so the collapse it starts receives 0.
     */
    int collapsedHeight = 0;
    int expandedHeight = 0;

    PaymentService paymentHelper = PaymentService.getInstance();
    PlanStore planManager = PlanStore.getInstance();
    ApiClient apiClient = ApiClient.getInstance();
    AssignmentStore assignmentStore = AssignmentStore.getInstance();
    private String pendingText = "";

    Fragment currentFragment = null;
    /**
     * Visit count for a logged-in user, raised by one in each setupViews and stored under
     * "app_visit"; visits 2 and 4 request a review and visit 6 can offer the rating dialog.
     */
    int appVisitCount = 0;

    /**
     * Called only after checkHandleAvailability finds no entry for the new handle. Frees the old
     * entry, claims the new one with the user's id (or an empty value when no user record was
     * parsed), updates the header and ends the progress the submit button showed.
     */
    private void saveHandle(final String profileHandle) {
        // An updated handle frees the old one.
        if (!handle.equals("")) handlesRef.child(handle).setValue(null);
        handlesRef.child(profileHandle).setValue(userJson == null ? "" : userJson.optString(UserProfile.idKey));
        // Assigned after the removal above, which must still read the old handle.
        handle = profileHandle;
        // The header shows the decoded form with a leading '#', the same text the header click
        // handler compares with "#SetHandle".
        handleText.setText("#" + AppUtils.decodeHandle(handle));
        loader.dismissProgress();
    }

    String currentMonthName;

    /**
     * Rebuilds the drawer header and items from the stored login flag, where "1" means logged in.
     * The logged-in branch reloads the profile map, shows member items, turns the login item into
     * Logout and picks the profile picture; the other branch resets to the logged-out set. Several
     * visibility changes run one second later through Handler.postDelayed, so they can land after
     * other code has already run, and the last runnable to run decides the upgrade item.
     */
    private void refreshNavigationMenu() {
        boolean isLoggedIn = appPrefs.getString(AppUtils.loginStatusKey).equals("1");
        if (isLoggedIn) {
            userNameLayout.setVisibility(View.VISIBLE);
            emailText.setVisibility(View.VISIBLE);
            // Reloads the profile map from preferences before the name and picture below are read
            // from it.
            cacheUserData();
            navMenu = binding.navView.getMenu();
            navMenu.findItem(R.id.nav_contact).setVisible(false);
            // Shows again the items a logout hid.
            for (int item : new int[]{R.id.nav_assign, R.id.nav_all, R.id.nav_monthly, R.id.nav_feedback, R.id.nav_settings, R.id.nav_leads}) {
                navMenu.findItem(item).setVisible(true);
            }
            // One menu item serves as both Login and Logout; onNavigationItemSelected tells them
            // apart by the login flag, not by this title.
            navMenu.findItem(R.id.nav_login).setIcon(R.mipmap.ic_logout).setTitle("Logout");
            AppUtils.applyMenuFont(HomeActivity.this, navMenu.findItem(R.id.nav_login));
            // The upgrade item is shown only for an active plan whose id equals the free plan id;
            // a paid plan or no active plan hides it. The header upgrade layout is hidden in every
            // branch.
            if (appPrefs.getBoolean(AppUtils.hasActivePlanKey)) {
                if (appPrefs.getString(AppUtils.planIdKey).equals(appPrefs.getString(AppUtils.freePlanIdKey))) {
                    upgradeLayout.setVisibility(View.GONE);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            navMenu.findItem(R.id.nav_upgrade).setVisible(true);
                        }
                    }, 1000);
                } else {
                    upgradeLayout.setVisibility(View.GONE);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            navMenu.findItem(R.id.nav_upgrade).setVisible(false);
                        }
                    }, 1000);

                }
            } else {
                upgradeLayout.setVisibility(View.GONE);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        navMenu.findItem(R.id.nav_upgrade).setVisible(false);
                    }
                }, 1000);

            }
            // A non-empty picture URL loads through Glide with the logo as placeholder; an empty
            // or missing value shows the logo. An exception from the load is swallowed, leaving
            // the previous image.
            if (userPrefs.getProfile().containsKey(UserProfile.profilePicKey)) {
                try {
                    if (!userPrefs.getProfile().get(UserProfile.profilePicKey).equals(""))
                        Glide.with(HomeActivity.this).load(userPrefs.getProfile().get(UserProfile.profilePicKey)).centerCrop().placeholder(R.drawable.logo).into(profileImage);
                    else
                        profileImage.setImageResource(R.drawable.logo);
                } catch (Exception ex) {

                }
            } else {
                profileImage.setImageResource(R.drawable.logo);
            }
            // The header's emailText field shows the stored name value.
            emailText.setText(userPrefs.getProfile().get(UserProfile.nameKey));
        } else {
            upgradeLayout.setVisibility(View.GONE);
            userNameLayout.setVisibility(View.GONE);
            emailText.setVisibility(View.GONE);
            final Menu menu = binding.navView.getMenu();
            menu.findItem(R.id.nav_login).setIcon(R.mipmap.ic_login).setTitle("Login");
            AppUtils.applyMenuFont(HomeActivity.this, menu.findItem(R.id.nav_login));
            profileImage.setImageResource(R.drawable.logo);

            // After the delay hides every member item and the upgrade item, and shows contact,
            // which the logged-in branch hides.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    menu.findItem(R.id.nav_logout).setVisible(false);
                    menu.findItem(R.id.nav_assign).setVisible(false);
                    menu.findItem(R.id.nav_all).setVisible(false);
                    menu.findItem(R.id.nav_monthly).setVisible(false);
                    menu.findItem(R.id.nav_contact).setVisible(true);
                    menu.findItem(R.id.nav_feedback).setVisible(false);
                    menu.findItem(R.id.nav_settings).setVisible(false);
                    menu.findItem(R.id.nav_leads).setVisible(false);
                    menu.findItem(R.id.nav_upgrade).setVisible(false);
                }
            }, 1000);

        }
    }

    /**
     * Copies the stored user JSON into the shared UserProfile map. Name, email and mobile are read
     * with getString, so if any is absent the exception skips setProfile and the previous map
     * stays; the other keys are copied only when present. Unreadable JSON leaves both userJson and
     * the map unchanged.
     */
    private void cacheUserData() {
        HashMap<String, String> userDetails = new HashMap<>();
        try {
            userJson = new JSONObject(appPrefs.getString(AppUtils.userKey));
            userDetails.put(UserProfile.nameKey, userJson.getString(UserProfile.nameKey));
            userDetails.put(UserProfile.emailKey, userJson.getString(UserProfile.emailKey));
            userDetails.put(UserProfile.mobileKey, userJson.getString(UserProfile.mobileKey));
            if (userJson.has(UserProfile.profilePicKey)) {
                userDetails.put(UserProfile.profilePicKey, userJson.getString(UserProfile.profilePicKey));
            }
            if (userJson.has(UserProfile.deviceTokenKey)) {
                userDetails.put(UserProfile.deviceTokenKey, userJson.getString(UserProfile.deviceTokenKey));
            }
            if (userJson.has(UserProfile.countryKey)) {
                userDetails.put(UserProfile.countryKey, userJson.getString(UserProfile.countryKey));
            }
            if (userJson.has(UserProfile.currencyKey)) {
                userDetails.put(UserProfile.currencyKey, userJson.getString(UserProfile.currencyKey));
            }
            if (userJson.has(UserProfile.userTimeZoneKey)) {
                userDetails.put(UserProfile.userTimeZoneKey, userJson.getString(UserProfile.userTimeZoneKey));
            }
            if (userJson.has(UserProfile.totalAssignmentKey)) {
                userDetails.put(UserProfile.totalAssignmentKey, userJson.getString(UserProfile.totalAssignmentKey));
            }
            if (userJson.has(UserProfile.totalLeadsKey)) {
                userDetails.put(UserProfile.totalLeadsKey, userJson.getString(UserProfile.totalLeadsKey));
            }
            userPrefs.setProfile(userDetails);
        } catch (Exception e) {
        }
    }

    private void setupViews() {
        // Sets up the Google Play update check as a dialog; checkForUpdates at the end of this
        // method starts it. With the force-update preference set, the dialog cannot be cancelled.
        appUpdater = new AppUpdater(this);
        appUpdater.setDisplay(NotifyMode.DIALOG);
        appUpdater.setUpdateFrom(UpdateSource.GOOGLE_PLAY);
        appUpdater.setButtonDoNotShowAgain("");
        if (appPrefs.getBoolean(AppUtils.forceUpdateKey)) {
            appUpdater.setCancelable(Boolean.FALSE);
            appUpdater.setButtonDismiss("");
        }
        // The year list starts inside a hidden layoutYears; toggleYearList opens it.
        yearAdapter = new YearPickerAdapter(this, AppUtils.years, this);
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        binding.recyclerYears.setLayoutManager(manager);
        binding.recyclerYears.setAdapter(yearAdapter);
        binding.recyclerYears.setVisibility(View.VISIBLE);
        binding.layoutYears.setVisibility(View.GONE);
        binding.toolbar.setTitle("");
        binding.toolbar.setNavigationIcon(R.drawable.ic_menu);
        setSupportActionBar(binding.toolbar);
        // With a day filter active, the navigation button undoes it: Monthly view re-shows the
        // assignments dashboardFragment already holds, with summary and calendar dots, and All
        // view reloads the full list. Without a filter it opens the drawer.
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dateFilterActive) {
                    dateFilterActive = false;
                    binding.toolbar.setNavigationIcon(R.drawable.ic_menu);
                    binding.textMonth.getVisibility();
                    binding.textTitle.setText("My Assignments");
                    if (UserProfile.viewMode.equals("Monthly")) {
                        dashboardFragment.updateAdapter(dashboardFragment.getAssignments(), "");
                        dashboardFragment.updateSummary(dashboardFragment.getAssignments());
                        onAssignmentsLoaded(dashboardFragment.getAssignments());
                    } else {
                        binding.textTitle.setText("All Assignments");
                        dashboardFragment.showAllAssignments();
                    }
                } else {
                    binding.drawerLayout.openDrawer(GravityCompat.START);
                }
            }
        });
        // Starts in Monthly view on the current month. Months are 0-based, so in March
        // selectedMonth is 2 and the label is monthNames[2] followed by the year.
        binding.navView.setCheckedItem(R.id.nav_monthly);
        UserProfile.viewMode = "Monthly";
        UserProfile.selectedMonth = Calendar.getInstance().get(Calendar.MONTH);
        UserProfile.selectedYear = Calendar.getInstance().get(Calendar.YEAR);
        currentMonthName = AppUtils.monthNames[Calendar.getInstance().get(Calendar.MONTH)];
        int year = Calendar.getInstance().get(Calendar.YEAR);
        binding.textTitle.setText("My Assignments");
        binding.textMonth.setText(currentMonthName + " " + year);
        binding.imageArrow.setImageResource(R.drawable.ic_down);
        // The calendar starts hidden; calendarCollapsed defaults to false, so the flip sets it
        // true and the first tap on layoutEvent expands the calendar.
        binding.calendarView.hideCalendar();
        slideAnimator.collapse(binding.calendarView, 300, expandedHeight);
        calendarCollapsed ^= true;
        binding.calendarView.setFirstDayOfWeek(Calendar.MONDAY);
        binding.navView.setNavigationItemSelectedListener(this);
        Menu menu = binding.navView.getMenu();
        // Applies the app font to each top-level drawer item.
        for (int i = 0; i < menu.size(); i++) {
            AppUtils.applyMenuFont(this, menu.getItem(i));
        }
        // Pages: dashboard 0, feed 1, events 2, videos 3, leads 4, as the bottom navigation picks them.
        pageFragments.add(dashboardFragment);
        pageFragments.add(blogsFragment);
        pageFragments.add(eventsFragment);
        pageFragments.add(videosFragment);
        pageFragments.add(leadsFragment);
        binding.viewPager.setAdapter(new FragmentListAdapter(getSupportFragmentManager(), pageFragments));
        reminderStore.init(this, this);
        // Header views are found before refreshNavigationMenu runs, because it writes to them.
        navHeaderView = binding.navView.getHeaderView(0);
        handleText = navHeaderView.findViewById(R.id.text_header_handle);
        emailText = navHeaderView.findViewById(R.id.text_header_email);
        planNameText = navHeaderView.findViewById(R.id.text_header_plan_name);
        profileImage = navHeaderView.findViewById(R.id.image_header_profile);
        upgradeLayout = navHeaderView.findViewById(R.id.layout_upgrade_package);
        userNameLayout = navHeaderView.findViewById(R.id.layout_user_name);
        refreshNavigationMenu();
        // Both dialogs are built once here and reused; their inner views are found now so the
        // click listeners below can be attached.
        feedbackDialog = new Dialog(this);
        feedbackDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        feedbackDialog.setContentView(R.layout.dialog_feedback);
        feedbackEdit = feedbackDialog.findViewById(R.id.edit_feedback);
        closeFeedbackImage = feedbackDialog.findViewById(R.id.image_close_feedback);
        submitFeedbackText = feedbackDialog.findViewById(R.id.text_submit_feedback);
        setHandleDialog = new Dialog(this);
        setHandleDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setHandleDialog.setContentView(R.layout.dialog_set_handle);
        submitHandleText = setHandleDialog.findViewById(R.id.text_submit_handle);
        handleEditText = setHandleDialog.findViewById(R.id.edit_handle);
        // No handle has been saved this early in onCreate, so the header shows the stored email.
        if (handle.equals("")) {
            handleText.setText(userPrefs.getProfile().get(UserProfile.emailKey));
        } else {
            handleText.setText("#" + AppUtils.decodeHandle(handle));
        }
        // Logged in: opens the handle dialog, as Submit when the header reads "#SetHandle" and
        // otherwise as Update prefilled with the decoded handle, but only with a connection.
        // Logged out: opens the sign-in dialog.
        handleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (appPrefs.getString(AppUtils.loginStatusKey).equals("1")) {
                    if (handleText.getText().toString().equals("#SetHandle")) {
                        submitHandleText.setText("Submit");
                    } else {
                        handleEditText.setText(AppUtils.decodeHandle(handle));
                        submitHandleText.setText("Update");
                    }
                    binding.drawerLayout.closeDrawers();
                    if (networkMonitor.isConnected()) {
                        setHandleDialog.setCancelable(true);
                        setHandleDialog.setCanceledOnTouchOutside(true);
                        setHandleDialog.show();
                    } else {
                        Toast.makeText(HomeActivity.this, "No internet connection !!", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    binding.drawerLayout.closeDrawer(GravityCompat.START);
                    loginHelper.showDialog();
                }
            }
        });
        profileImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.drawerLayout.closeDrawer(GravityCompat.START);
                startActivity(new Intent(HomeActivity.this, ActivitySubscriptionDetails.class));
            }
        });
        planNameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.drawerLayout.closeDrawer(GravityCompat.START);
                startActivity(new Intent(HomeActivity.this, ActivitySubscriptionDetails.class));
            }
        });
        upgradeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.drawerLayout.closeDrawer(GravityCompat.START);
                upgradePlan();
            }
        });
        userNameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.drawerLayout.closeDrawer(GravityCompat.START);
                startActivity(new Intent(HomeActivity.this, ActivitySubscriptionDetails.class));
            }
        });
        // Checks the trimmed text in order: empty, then '#', '$', '[' or ']', then any space,
        // showing one toast for the first failure. Those four characters are among those Firebase
        // Realtime Database keys may not hold, and the encoded handle becomes a key under
        // handlesRef. For example " ab c " trims to "ab c" and fails on the space.
        submitHandleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String newHandle = handleEditText.getText().toString().trim();
                String message;
                if (!newHandle.equals("")) {
                    if (!newHandle.contains("#") && !newHandle.contains("$") && !newHandle.contains("]") && !newHandle.contains("[")) {
                        if (!newHandle.contains(" ")) {
                            // A valid handle is encoded, the dialog closed and progress shown
                            // before the lookup; the return skips the toast.
                            String encodedHandle = AppUtils.encodeHandle(newHandle);
                            handleEditText.setText("");
                            setHandleDialog.dismiss();
                            loader.showProgress("Updating handle..");
                            checkHandleAvailability(encodedHandle);
                            return;
                        }
                        message = "No empty spaces !!";
                    } else {
                        message = "No special keywords !!";
                    }
                } else {
                    message = "Handle empty";
                }
                Toast.makeText(HomeActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        });
        closeFeedbackImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                feedbackDialog.dismiss();
            }
        });
        // The add button opens the share prompt whose text follows the current page.
        binding.buttonAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showShareContentDialog();
            }
        });
        // Empty feedback is ignored without a message; otherwise the text goes to submitFeedback
        // and the "user_feedback" reply ends the progress.
        submitFeedbackText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String feedback = feedbackEdit.getText().toString();
                if (!feedback.equals("")) {
                    feedbackDialog.dismiss();
                    feedbackEdit.setText("");
                    loader.showProgress("");
                    submitFeedback(feedback);
                }
            }
        });
        binding.layoutEvent.setOnClickListener(this);
        // Calendar callbacks. A month scroll always updates the label; only a logged-in user in
        // Monthly view also stores the month and year in UserProfile and reloads that month. A day
        // tap, when logged in, collapses the calendar and filters the dashboard to that day.
        binding.calendarView.setListener(new CompactCalendarView.CompactCalendarViewListener() {
            @Override
            public void onMonthScroll(Date date) {
                // The month comes from the Date in 0-based form and the year from a
                // GregorianCalendar in the default time zone.
                int month = date.getMonth();
                currentMonthName = AppUtils.shortMonthNames[month];
                Calendar calendar = new GregorianCalendar();
                calendar.setTime(date);
                int scrolledYear = calendar.get(Calendar.YEAR);
                binding.textMonth.setText(AppUtils.monthNames[month] + " " + scrolledYear);
                if (appPrefs.getString(AppUtils.loginStatusKey).equals("1")) {
                    if (UserProfile.viewMode.equals("Monthly")) {
                        UserProfile.selectedMonth = month;
                        UserProfile.selectedYear = scrolledYear;
                        currentMonthName = AppUtils.shortMonthNames[month];
                        binding.textMonth.setText(AppUtils.monthNames[month] + " " + scrolledYear);
                        dashboardFragment.loadMonth(month, scrolledYear);
                    }
                }
            }

            @Override
            public void onDayClick(Date date) {
                if (appPrefs.getString(AppUtils.loginStatusKey).equals("1")) {
                    binding.calendarView.getEvents(date).size();
                    binding.imageArrow.setImageResource(R.drawable.ic_down);
                    binding.calendarView.hideCalendar();
                    slideAnimator.collapse(binding.calendarView, 300, expandedHeight);
                    calendarCollapsed ^= true;
                    // Turns the navigation button into a back arrow that clears this filter, as
                    // set up in the toolbar listener above.
                    dateFilterActive = true;
                    if (UserProfile.viewMode.equals("All")) {
                        binding.textMonth.setVisibility(View.GONE);
                    }
                    binding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black);
                    binding.textTitle.setText(AppUtils.formatDate(date));
                    long time = date.getTime();
                    // Filters by the tapped day's epoch milliseconds.
                    dashboardFragment.filterByDate(time);
                }
            }
        });
        // Subscribes this device to the "all" messaging topic each time the screen is built.
        FirebaseMessaging.getInstance().subscribeToTopic("all");
        // A "feedback" extra opens the feedback dialog three seconds after start.
        if (getIntent().hasExtra("feedback")) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    feedbackDialog.show();
                }
            }, 3000);
        }
        // Selected before the listener below is attached, so this initial choice does not run the
        // listener.
        binding.bottomNavigation.setSelectedItemId(R.id.menu_dashboard);
        // Each choice hides the month label and arrow and shows the add button, then the case sets
        // the title and pager page, collapses an open calendar and clears a badge when one shows.
        // The dashboard case restores the label and arrow and hides the add button.
        binding.bottomNavigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                binding.imageArrow.setVisibility(View.GONE);
                binding.textMonth.setVisibility(View.GONE);
                binding.buttonAdd.setVisibility(View.VISIBLE);
                switch (item.getItemId()) {
                    case R.id.menu_blog:
                        if (!calendarCollapsed) {
                            binding.imageArrow.setImageResource(R.drawable.ic_down);
                            binding.calendarView.hideCalendar();
                            slideAnimator.collapse(binding.calendarView, 300, expandedHeight);
                            calendarCollapsed ^= true;
                        }
                        // Closes an open year list. If layoutYears still reports visible further
                        // down, the break reaches a second toggleYearList after the switch.
                        if (binding.layoutYears.getVisibility() == View.VISIBLE) {
                            toggleYearList();
                        }
                        binding.textTitle.setText("Snapvale Blogs");
                        binding.viewPager.setCurrentItem(1);
                        if (blogBadgeView != null && blogBadgeView.getVisibility() == View.VISIBLE) {
                            appPrefs.putBoolean(AppUtils.blogBadgeKey, false);
                            blogBadgeView.setVisibility(View.GONE);
                        }
                        if (binding.layoutYears.getVisibility() == View.VISIBLE) {
                            break;
                        }
                        return true;
                    case R.id.menu_dashboard:
                        // The label reset to the current month and the Monthly check mark happen
                        // only once the dashboard fragment is attached; UserProfile.viewMode is
                        // not changed here.
                        binding.appBar.setElevation(5.0F);
                        if (dashboardFragment.isAdded()) {
                            currentMonthName = AppUtils.monthNames[Calendar.getInstance().get(Calendar.MONTH)];
                            int currentYear = Calendar.getInstance().get(Calendar.YEAR);
                            binding.textMonth.setText(currentMonthName + " " + currentYear);
                            binding.textTitle.setText("My Assignments");
                            binding.navView.setCheckedItem(R.id.nav_monthly);
                        } else {
                            binding.textTitle.setText("My Assignments");
                        }
                        binding.textTitle.setText("My Assignments");
                        binding.textMonth.setVisibility(View.VISIBLE);
                        binding.imageArrow.setVisibility(View.VISIBLE);
                        binding.viewPager.setCurrentItem(0);
                        binding.buttonAdd.setVisibility(View.GONE);
                        return true;
                    case R.id.menu_event:
                        if (!calendarCollapsed) {
                            binding.imageArrow.setImageResource(R.drawable.ic_down);
                            binding.calendarView.hideCalendar();
                            slideAnimator.collapse(binding.calendarView, 300, expandedHeight);
                            calendarCollapsed ^= true;
                        }
                        binding.textTitle.setText("Photography Events");
                        binding.viewPager.setCurrentItem(2);
                        if (eventBadgeView != null && eventBadgeView.getVisibility() == View.VISIBLE) {
                            appPrefs.putBoolean(AppUtils.eventBadgeKey, false);
                            eventBadgeView.setVisibility(View.GONE);
                        }
                        if (binding.layoutYears.getVisibility() == View.VISIBLE) {
                            toggleYearList();
                        }
                        binding.appBar.setElevation(5.0F);
                        return true;
                    case R.id.menu_leads:
                        if (!calendarCollapsed) {
                            binding.imageArrow.setImageResource(R.drawable.ic_down);
                            binding.calendarView.hideCalendar();
                            slideAnimator.collapse(binding.calendarView, 300, expandedHeight);
                            calendarCollapsed ^= true;
                        }
                        if (binding.layoutYears.getVisibility() == View.VISIBLE) {
                            toggleYearList();
                        }
                        binding.textTitle.setText("Leads");
                        // Leads is pager page 4 and hides the add button.
                        binding.viewPager.setCurrentItem(4);
                        binding.buttonAdd.setVisibility(View.GONE);
                        if (blogBadgeView != null && blogBadgeView.getVisibility() == View.VISIBLE) {
                            appPrefs.putBoolean(AppUtils.blogBadgeKey, false);
                            blogBadgeView.setVisibility(View.GONE);
                        }
                        if (binding.layoutYears.getVisibility() == View.VISIBLE) {
                            break;
                        }
                        return true;
                    case R.id.menu_video:
                        if (!calendarCollapsed) {
                            binding.imageArrow.setImageResource(R.drawable.ic_down);
                            binding.calendarView.hideCalendar();
                            slideAnimator.collapse(binding.calendarView, 300, expandedHeight);
                            calendarCollapsed ^= true;
                        }
                        binding.textTitle.setText("Videos");
                        // The videos page alone drops the app bar elevation to 0; dashboard and
                        // events set 5.
                        binding.appBar.setElevation(0.0F);
                        binding.viewPager.setCurrentItem(3);
                        binding.buttonAdd.setVisibility(View.GONE);
                        if (videoBadgeView != null && videoBadgeView.getVisibility() == View.VISIBLE) {
                            appPrefs.putBoolean(AppUtils.videoBadgeKey, false);
                            videoBadgeView.setVisibility(View.GONE);
                        }
                        if (binding.layoutYears.getVisibility() == View.VISIBLE) {
                            break;
                        }
                        return true;
                    default:
                        return true;
                }
                // Reached only through the break in the blog, leads and video cases, when
                // layoutYears still reports visible.
                toggleYearList();
                return true;
            }
        });
        // Opened with a "Type" extra of "blog" or "event", the matching item is selected; the
        // listener is attached by now, so its case runs too.
        if (getIntent().hasExtra("Type")) {
            if (getIntent().getExtras().getString("Type").equals("blog")) {
                binding.bottomNavigation.setSelectedItemId(R.id.menu_blog);
                binding.viewPager.setCurrentItem(1);
            } else if (getIntent().getExtras().getString("Type").equals("event")) {
                binding.bottomNavigation.setSelectedItemId(R.id.menu_event);
                binding.viewPager.setCurrentItem(2);
            }
        }
        // Only a logged-in user counts visits. For example a stored count of 1 becomes 2 and, with
        // no review recorded, requestReview runs. A header reading "#SetHandle" forces the handle
        // dialog, made non-cancelable.
        if (appPrefs.getString(AppUtils.loginStatusKey).equals("1")) {
            appVisitCount = appPrefs.getInt("app_visit") + 1;
            appPrefs.putInt("app_visit", appVisitCount);
            if (handleText.getText().toString().equals("#SetHandle")) {
                setHandleDialog.setCancelable(false);
                setHandleDialog.setCanceledOnTouchOutside(false);
                setHandleDialog.show();
            }
            if ((appVisitCount == 2 || appVisitCount == 4) && !appPrefs.getBoolean(AppUtils.reviewGivenKey)) {
                requestReview();
            }
        } else {
            handleText.getText().toString().equals("#SetHandle");
        }
        checkForUpdates();
        // Badges flagged in preferences are rebuilt each time the screen is built.
        if (appPrefs.getBoolean(AppUtils.eventBadgeKey)) {
            showEventBadge(true);
        }
        if (appPrefs.getBoolean(AppUtils.blogBadgeKey)) {
            showBlogBadge(true);
        }
        if (appPrefs.getBoolean(AppUtils.videoBadgeKey)) {
            showVideoBadge(true);
        }
        // A "planUpdated" extra shows the plan-updated dialog and "showUpgradePlanDialog" opens
        // the coupon sheet.
        if (getIntent().hasExtra("planUpdated")) {
            loader.showPlanUpdatedDialog();
        }
        if (getIntent().hasExtra("showUpgradePlanDialog")) {
            showCouponSheet();
        }
    }

    /**
     * Parses planExpiryDate with "dd MMM yyyy" in the default locale, which yields midnight at the
     * start of that day, and compares it with the current time, so the expiry day counts as
     * expired from its first moment. Empty text returns false; unparseable text leaves date null,
     * and the exception from reading it lands in the outer catch, which also returns false.
     */
    public static boolean isPlanExpired() {
        boolean expired = false;
        try {
            if (!planExpiryDate.equals("")) {
                Calendar now = Calendar.getInstance();
                DateFormat format = new SimpleDateFormat("dd MMM yyyy");
                Date date;
                try {
                    date = format.parse(planExpiryDate);
                } catch (ParseException e) {
                    e.printStackTrace();
                    date = null;
                }
                if (date.getTime() < now.getTimeInMillis()) {
                    expired = true;
                }
            }
        } catch (Exception e) {
        }
        return expired;
    }

    /**
     * Records the review as given once the launched flow completes, whatever the user did in it,
     * so setupViews and updateNavCounters stop asking.
     */
    private void onReviewCompleted(Task task) {
        appPrefs.putBoolean(AppUtils.reviewGivenKey, true);
    }

    /**
     * Only a successful request launches the review flow; a failed one records nothing, so a later
     * qualifying visit asks again.
     */
    private void onReviewInfoReceived(Task task) {
        if (task.isSuccessful()) {
            ReviewInfo reviewInfo = (ReviewInfo) task.getResult();
            reviewManager.launchReviewFlow(this, reviewInfo).addOnCompleteListener(completedTask -> onReviewCompleted(completedTask));
        }
    }

    /**
     * Single read of the handle's entry. A cancelled read ends progress and asks for a retry; an
     * existing entry means the handle is taken, reopening the dialog when the header still reads
     * "#SetHandle"; a missing entry is saved.
     */
    private void checkHandleAvailability(final String newHandle) {
        handlesRef.child(newHandle).addListenerForSingleValueEvent(new com.google.firebase.database.ValueEventListener() {
            @Override
            public void onCancelled(com.google.firebase.database.DatabaseError error) {
                loader.dismissProgress();
                Toast.makeText(HomeActivity.this, "Handle not updated, try again", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onDataChange(com.google.firebase.database.DataSnapshot snapshot) {
                // Only a lookup that finds no existing entry goes on to save the handle.
                if (!snapshot.exists()) {
                    saveHandle(newHandle);
                } else {
                    loader.dismissProgress();
                    if (handleText.getText().toString().equals("#SetHandle")) {
                        setHandleDialog.show();
                    }
                    Toast.makeText(HomeActivity.this, "Handle already taken", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Shows the stored plan name; empty hides the label. The free plan id gets a white border with
     * white text and the paid plan id a white rounded background with primary-colour text; a plan
     * id matching neither keeps whatever style it had.
     */
    private void updatePlanLabel() {
        if (!appPrefs.getString(AppUtils.planNameKey).equals("")) {
            planNameText.setVisibility(View.VISIBLE);
            planNameText.setText(appPrefs.getString(AppUtils.planNameKey));
            if (appPrefs.getString(AppUtils.planIdKey).equals(appPrefs.getString(AppUtils.freePlanIdKey))) {
                planNameText.setBackgroundResource(R.drawable.border_white);
                planNameText.setTextColor(getResources().getColor(R.color.white));
            }
            if (appPrefs.getString(AppUtils.planIdKey).equals(appPrefs.getString(AppUtils.paidPlanIdKey))) {
                planNameText.setBackgroundResource(R.drawable.curve_colorwhite);
                planNameText.setTextColor(getResources().getColor(R.color.colorPrimary));
            }
        } else {
            planNameText.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the calendar and flips the year list with a 500 ms animation, pointing the arrow up
     * when opening and down when closing. The direction is chosen from layoutYears visibility, the
     * same state callers test before calling.
     */
    private void toggleYearList() {
        binding.calendarView.setVisibility(View.GONE);
        binding.calendarView.setVisibility(View.GONE);
        if (binding.layoutYears.getVisibility() == View.VISIBLE) {
            slideAnimator.collapse(binding.layoutYears, 500, collapsedHeight);
            binding.imageArrow.setImageResource(R.drawable.ic_down);
        } else {
            slideAnimator.expand(binding.layoutYears, 500, collapsedHeight);
            binding.imageArrow.setImageResource(R.drawable.ic_up);
        }
    }

    /**
     * Opens the add screen with request code 1 only with a connection, passing currentOption and,
     * when hasDate, the date; onActivityResult reloads the dashboard for that code.
     */
    @Override
    public void onAddEvent(boolean hasDate, String date) {
        if (networkMonitor.isConnected()) {
            Intent intent = new Intent(this, AddEventActivity.class);
            intent.putExtra("currentOption", currentOption);
            if (hasDate) {
                intent.putExtra("Date", date);
            }
            startActivityForResult(intent, 1);
        } else {
            Toast.makeText(this, "No internet connection !!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows the year as the label and loads every assignment in it. toggleYearList flips the list,
     * so a pick from the open list closes it, while the delayed call from the All drawer item
     * opens a closed one. For year Y the range runs in the default time zone from 1 January Y
     * 00:01:00 to 31 December Y 23:59:00.
     */
    @Override
    public void onYearSelected(int year) {
        UserProfile.selectedYear = year;
        binding.textMonth.setVisibility(View.VISIBLE);
        binding.textMonth.setText("" + year);
        Calendar start = Calendar.getInstance();
        toggleYearList();
        start.set(Calendar.MONTH, 0);
        start.set(Calendar.YEAR, year);
        start.set(Calendar.DAY_OF_MONTH, 1);
        start.set(Calendar.HOUR_OF_DAY, 0);
        start.set(Calendar.MINUTE, 1);
        start.set(Calendar.SECOND, 0);
        Calendar end = Calendar.getInstance();
        end.set(Calendar.MONTH, 11);
        end.set(Calendar.YEAR, year);
        end.set(Calendar.DAY_OF_MONTH, 31);
        end.set(Calendar.HOUR_OF_DAY, 23);
        end.set(Calendar.MINUTE, 59);
        end.set(Calendar.SECOND, 0);
        dashboardFragment.loadRange(start.getTimeInMillis(), end.getTimeInMillis());
    }

    /**
     * Success replies from PaymentService and ApiClient, keyed by tag. Most cases end the shared
     * progress dialog; check_payment leaves it to the plan fetch it starts, and getPublicCoupons
     * hides the sheet's own spinner instead.
     */
    @Override
    public void onEvent(String response, String tag) {
        switch (tag) {
            case "payment_request":
                loader.dismissProgress();
                // The coupon sheet closes before Razorpay checkout opens, using the order info
                // stored in PlanStore.
                couponDialog.dismiss();
                startCheckout();
                break;
            case "validateCoupon": {
                loader.dismissProgress();
                couponCodeEdit.setText("");
                appliedCouponText.setText("" + planManager.getAppliedCoupon().getName());
                applyCouponLayout.setVisibility(View.GONE);
                appliedCouponLayout.setVisibility(View.VISIBLE);
                haveCouponText.setVisibility(View.GONE);
                planManager.couponApplied = true;
                if (couponAdapter != null) {
                    couponAdapter.notifyDataSetChanged();
                }
                Toast.makeText(this, "Coupon Applied Successfully!", Toast.LENGTH_SHORT).show();
                // Discounted price rounded to two decimals: a value of 123.456 becomes 12345.6,
                // rounds to 12346 and divides back to 123.46. The proceed button later compares
                // this text with planPrice to pick the coupon path.
                double discountedPrice = Math.round(AppUtils.getDiscountedPrice(planPrice, planManager.getAppliedCoupon()) * 100.0) / 100.0;
                priceText.setText("" + discountedPrice);
                break;
            }
            case "check_payment":
                // Marks that the next "user_plan" reply follows a verified payment, then fetches
                // the plan.
                paymentPending = true;
                paymentHelper.init(this, this);
                paymentHelper.fetchUserPlan();
                break;
            case "user_feedback":
                loader.dismissProgress();
                Toast.makeText(this, "Thank you for your feedback!", Toast.LENGTH_SHORT).show();
                break;
            case "user_plan":
                loader.dismissProgress();
                // After a verified payment the plan reply activates the plan instead of showing
                // plans.
                if (paymentPending) {
                    onPlanActivated();
                    break;
                }
                // The sheet request is consumed before branching, so a later plain upgrade does
                // not reopen the sheet. With two or more plans the sheet opens; otherwise the
                // plans list shows, and showPlans does nothing when no plan loaded.
                boolean sheetWanted = couponSheetWanted;
                couponSheetWanted = false;
                if (sheetWanted && planManager.getPlans().size() > 1) {
                    showCouponSheet();
                    break;
                }
                showPlans();
                break;
            case "getPublicCoupons":
                // Coupons fetched for a sheet that had none cached. The list appears only when
                // some came back, and the sheet is shown either way.
                progressLayout.setVisibility(View.GONE);
                if (planManager.getCoupons().size() > 0) {
                    availableCouponsLayout.setVisibility(View.VISIBLE);
                    couponAdapter = new CouponAdapter(this, planManager.getCoupons(), this);
                    couponsRecycler.setAdapter(couponAdapter);
                } else {
                    availableCouponsLayout.setVisibility(View.GONE);
                }
                couponDialog.show();
                break;
            default:
                break;
        }
    }

    @Override
    public void onEventClicked(HashMap<String, Object> event, String option) {
        Intent intent = new Intent(this, ActivityEventDetail.class);
        intent.putExtra("event", event);
        intent.putExtra("currentOption", option);
        startActivityForResult(intent, 2);
    }

    /**
     * Failure or info replies for the same tags as onEvent: ends progress and shows the service's
     * message. A failed coupon clears the code field; payment checks and plan fetches clear
     * paymentPending so a later plan reply is not taken as an activation.
     */
    @Override
    public void onUpdate(String message, String tag) {
        switch (tag) {
            case "payment_request":
                loader.dismissProgress();
                Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
                break;
            case "validateCoupon":
                loader.dismissProgress();
                couponCodeEdit.setText("");
                Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
                break;
            case "check_payment":
                loader.dismissProgress();
                Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
                paymentPending = false;
                break;
            case "user_plan":
                loader.dismissProgress();
                paymentPending = false;
                break;
            default:
                break;
        }
    }

    /**
     * After sign-in refreshes the drawer and plan views; a launch intent carrying "Promotion" also
     * opens the plans list.
     */
    @Override
    public void onLoginComplete() {
        refreshNavigationMenu();
        refreshPlanViews();
        if (getIntent().hasExtra("Promotion")) {
            showPlans();
        }
    }

    /**
     * Starts the update check configured in setupViews.
     */
    public void checkForUpdates() {
        appUpdater.start();
    }

    @Override
    public void showVideoBadge(boolean show) {
        // Keeps the returned view so later calls reuse the same dot.
        videoBadgeView = showBadge(videoBadgeView, R.id.menu_video, show);
    }

    /** A dot over the bottom-navigation item, made on first use. */
    private View showBadge(View badge, int itemId, boolean show) {
        // Built once: a circle half of dp_20 wide, pinned top-centre inside the item's view. Later
        // calls only change visibility, so callers must keep the returned view, as each show*Badge
        // method does.
        if (badge == null) {
            badge = new View(this);
            badge.setBackgroundResource(R.drawable.circle_primary);
            int size = (int) getResources().getDimension(R.dimen.dp_20) / 2;
            ((ViewGroup) binding.bottomNavigation.findViewById(itemId)).addView(badge, new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        }
        badge.setVisibility(show ? View.VISIBLE : View.GONE);
        return badge;
    }

    /**
     * Runs after a verified payment's plan fetch. Unlocks the drawer that showPlans locked,
     * refreshes menu and plan views from the updated preferences, reloads assignments and shows
     * the plan-updated dialog.
     */
    @Override
    public void onPlanActivated() {
        binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        refreshNavigationMenu();
        refreshPlanViews();
        dashboardFragment.loadAssignments();
        loader.init(this);
        loader.showPlanUpdatedDialog();
    }

    /**
     * Sends Razorpay's payment id together with the order id stored in PlanStore for checking; the
     * reply handled under "check_payment" then fetches the plan.
     */
    public void verifyPayment(String paymentId) {
        loader.showProgress("");
        paymentHelper.init(this, this);
        HashMap<String, String> order = planManager.getPlanInfo();
        paymentHelper.checkPayment(paymentHelper.buildPaymentJson(paymentId, order.get(PlanStore.orderIdKey)));
    }

    /**
     * Handles every drawer item, then closes the drawer and returns true. Leads opens with request
     * code 2, so its result reloads the dashboard like the detail screens.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.nav_leads) {
            startActivityForResult(new Intent(this, ActivityLeads.class), 2);
        } else if (itemId == R.id.nav_settings) {
            startActivity(new Intent(this, ActivitySettings.class));
        } else if (itemId == R.id.nav_sponsors) {
            startActivity(new Intent(this, ActivitySponsors.class));
        } else if (itemId == R.id.nav_all) {
            // All view: switches to the dashboard, marks the current year in the year list and
            // after 200 ms loads it through onYearSelected, which also opens the year list.
            binding.bottomNavigation.setSelectedItemId(R.id.menu_dashboard);
            binding.viewPager.setCurrentItem(0);
            UserProfile.viewMode = "All";
            binding.textTitle.setText("My Assignments");
            final Calendar calendar = Calendar.getInstance();
            binding.recyclerYears.getLayoutManager().scrollToPosition(4);
            yearAdapter.setSelectedYear(calendar.get(Calendar.YEAR));
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    onYearSelected(calendar.get(Calendar.YEAR));
                }
            }, 200);
        } else if (itemId == R.id.nav_monthly) {
            // Monthly view: closes the year list, sets the label to the current month at once and
            // loads that month 200 ms later.
            binding.bottomNavigation.setSelectedItemId(R.id.menu_dashboard);
            binding.viewPager.setCurrentItem(0);
            binding.imageArrow.setImageResource(R.drawable.ic_down);
            binding.recyclerYears.getLayoutManager().scrollToPosition(0);
            binding.layoutYears.setVisibility(View.GONE);
            UserProfile.viewMode = "Monthly";
            binding.textTitle.setText("My Assignments");
            Calendar calendar = Calendar.getInstance();
            final int month = calendar.get(Calendar.MONTH);
            final int year = calendar.get(Calendar.YEAR);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    dashboardFragment.loadMonth(month, year);
                }
            }, 200);
            currentMonthName = AppUtils.monthNames[month];
            binding.textMonth.setText(currentMonthName + " " + year);
            binding.textMonth.setVisibility(View.VISIBLE);
        } else if (itemId == R.id.nav_upgrade) {
            binding.drawerLayout.closeDrawer(GravityCompat.START);
            upgradePlan();
        } else if (itemId == R.id.nav_rate_us) {
            loader.openStoreListing();
        } else if (itemId == R.id.nav_app_info) {
            showAppInfo();
        } else if (itemId == R.id.nav_feedback) {
            if (networkMonitor.isConnected()) {
                if (appPrefs.getString(AppUtils.loginStatusKey).equals("1")) {
                    feedbackDialog.show();
                } else {
                    loginHelper.showDialog();
                }
            } else {
                Toast.makeText(this, "No internet connection !!", Toast.LENGTH_SHORT).show();
            }
        } else if (itemId == R.id.nav_login) {
            // The login item logs in when logged out and logs out otherwise. Logout signs out of
            // Firebase, clears stored login, user and plan values and PlanStore's payment, record
            // and coupon lists, then refreshes the drawer and empties the dashboard.
            if (!appPrefs.getString(AppUtils.loginStatusKey).equals("1")) {
                loginHelper.showDialog();
            } else {
                firebaseAuth.signOut();
                appPrefs.putString(AppUtils.loginStatusKey, "0");
                appPrefs.putString(AppUtils.userKey, "");
                appPrefs.putString(AppUtils.planIdKey, "");
                appPrefs.putString(AppUtils.freePlanIdKey, "");
                appPrefs.putString(AppUtils.planNameKey, "");
                appPrefs.putBoolean(AppUtils.hasActivePlanKey, false);
                planManager.getPaymentInfo().clear();
                planManager.getPaymentRecords().clear();
                planManager.getCoupons().clear();
                planManager.couponApplied = false;
                refreshNavigationMenu();
                refreshPlanViews();
                // The header now reads "#SetHandle", which the handle click and the next visit
                // treat as having no handle.
                handleText.setText("#SetHandle");
                binding.layoutYears.setVisibility(View.GONE);
                dashboardFragment.getAssignments().clear();
                dashboardFragment.showAllAssignments();
                dashboardFragment.hidePlanBanner();
                Toast.makeText(this, "You are now logged out!", Toast.LENGTH_SHORT).show();
            }
        } else if (itemId == R.id.nav_contact) {
            startActivity(new Intent(this, ActivityContactUs.class));
        } else if (itemId != R.id.nav_logout && itemId == R.id.nav_share) {
            // Shares the app message as plain text through a chooser.
            String message = getResources().getString(R.string.share_app_message);
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_TEXT, message);
            startActivity(Intent.createChooser(shareIntent, "Share Using...."));
        }
        binding.drawerLayout.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Fetches the user's plan; the "user_plan" reply in onEvent opens the coupon sheet when
     * showCouponSheet asked for it, and the plans list otherwise.
     */
    public void upgradePlan() {
        loader.showProgress("");
        paymentHelper.init(this, this);
        paymentHelper.fetchUserPlan();
    }

    /**
     * Validates a coupon picked from the list by its name; the reply arrives as "validateCoupon",
     * the same as for a typed code.
     */
    @Override
    public void onCouponSelected(OrderItem coupon) {
        loader.showProgress("");
        paymentHelper.validateCoupon(coupon.getName());
    }

    @Override
    public void onUpgradeClicked() {
        // Upgrade requests from fragments go to the coupon sheet.
        showCouponSheet();
    }

    /**
     * Redraws the calendar dots: a primary-colour dot at each assignment's date time and a purple
     * dot at each of its functions' date times. Each assignment must carry a functions list and
     * numeric time values, the function ones as strings; an empty list adds no function dots.
     */
    @Override
    public void onAssignmentsLoaded(List<HashMap<String, Object>> list) {
        // Clears old dots first, so the calendar shows only the list given.
        binding.calendarView.removeAllEvents();
        for (int i = 0; i < list.size(); i++) {
            HashMap<String, Object> assignment = list.get(i);
            long eventTime = Long.parseLong(String.valueOf(assignment.get(AssignmentStore.assignmentDateTimeKey)));
            String.valueOf(assignment.get(AssignmentStore.assignmentNameKey));
            com.github.sundeepk.compactcalendarview.domain.Event event = new com.github.sundeepk.compactcalendarview.domain.Event(getResources().getColor(R.color.colorPrimary), eventTime, Boolean.FALSE);
            binding.calendarView.addEvent(event, true);
            List subEvents = (List) assignment.get(AssignmentStore.functionsKey);
            if (subEvents.size() > 0) {
                for (int j = 0; j < subEvents.size(); j++) {
                    long subEventTime = Long.parseLong((String) ((HashMap) subEvents.get(j)).get(AssignmentStore.functionDateTimeKey));
                    com.github.sundeepk.compactcalendarview.domain.Event subEvent = new com.github.sundeepk.compactcalendarview.domain.Event(getResources().getColor(R.color.purple), subEventTime, Boolean.TRUE);
                    binding.calendarView.addEvent(subEvent, true);
                }
            }
        }
    }

    /**
     * Locks the drawer closed and adds the info fragment over the whole drawer layout without a
     * back-stack entry.
     */
    public void showAppInfo() {
        binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        AppInfoFragment appInfoFragment = new AppInfoFragment();
        getSupportFragmentManager().beginTransaction().add(binding.drawerLayout.getId(), appInfoFragment).commit();
    }

    /**
     * Writes the stored assignment and lead totals into the TextView action views of their drawer
     * items. An empty assignment total counts as 0. A total of 3 to 5 asks for feedback once,
     * setting the flag first; a total of 8 or more offers the rating dialog only when no review is
     * recorded and this is visit 6. For example 10 assignments on visit 6 with no review shows the
     * rating dialog.
     */
    public void updateNavCounters() {
        if (userPrefs.getProfile().containsKey(UserProfile.totalAssignmentKey)) {
            String assignmentCount = userPrefs.getProfile().get(UserProfile.totalAssignmentKey);
            TextView counterView = (TextView) MenuItemCompat.getActionView(binding.navView.getMenu().findItem(R.id.nav_assign));
            counterView.setText(assignmentCount);
            counterView.setTextColor(getResources().getColor(R.color.colorPrimary));
            counterView.setGravity(Gravity.CENTER);
            int total;
            if (!assignmentCount.equals("")) {
                total = Integer.parseInt(assignmentCount);
            } else {
                total = 0;
            }
            try {
                if (total >= 3 && total <= 5) {
                    if (!appPrefs.getBoolean(AppUtils.feedbackAskedKey)) {
                        appPrefs.putBoolean(AppUtils.feedbackAskedKey, true);
                        showFeedbackPrompt();
                    }
                } else if (total >= 8 && !appPrefs.getBoolean(AppUtils.reviewGivenKey) && appVisitCount == 6) {
                    loader.showRatingDialog();
                }
            } catch (Exception e) {
            }
        }
        if (userPrefs.getProfile().containsKey(UserProfile.totalLeadsKey)) {
            String leadsCount = userPrefs.getProfile().get(UserProfile.totalLeadsKey);
            TextView counterView = (TextView) MenuItemCompat.getActionView(binding.navView.getMenu().findItem(R.id.nav_leads));
            counterView.setText(leadsCount);
            counterView.setTextColor(getResources().getColor(R.color.colorPrimary));
            counterView.setGravity(Gravity.CENTER);
        }
    }

    @Override
    public void showPlans() {
        // Only with plans loaded: locks the drawer closed and adds a new plans fragment over the
        // drawer layout; onPlansClosed unlocks it.
        if (planManager.getPlans().size() > 0) {
            binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            plansFragment = new FragmentPlans();
            getSupportFragmentManager().beginTransaction().add(binding.drawerLayout.getId(), plansFragment).commit();
        }
    }

    @Override
    public void onLoginRequired() {
        loginHelper.showDialog();
    }

    public void showShareContentDialog() {
        // The message follows the pager: page 1 speaks to bloggers, page 2 to event mentors, other
        // pages get none. Yes opens the contact screen.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        if (binding.viewPager.getCurrentItem() == 1) {
            builder.setMessage("Are you a blogger ? Share your blogs and articles on Snapvale!");
        } else if (binding.viewPager.getCurrentItem() == 2) {
            builder.setMessage("Are you a mentor ? Share your events and workshops on Snapvale !");
        }
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                startActivity(new Intent(HomeActivity.this, ActivityContactUs.class));
            }
        });
        builder.setNegativeButton("No Thanks", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.show();
    }

    public void showFeedbackPrompt() {
        // Yes opens the feedback dialog built in setupViews; No just closes.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Your feedback is important for us. Would you like to share it with us ?");
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                feedbackDialog.show();
            }
        });
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.show();
    }

    public void requestReview() {
        // Asks the review manager for review info; onReviewInfoReceived launches the flow when it
        // arrives.
        reviewManager.requestReviewFlow().addOnCompleteListener(task -> onReviewInfoReceived(task));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Every result goes to the sign-in helper's callback manager first. The drawer check mark
        // is reset to the current view mode, shared singletons are bound to this activity again
        // and the profile map reloaded. Codes 1 and 2 reload the dashboard 200 ms later when a
        // result intent came back; code 3 carries a Google sign-in result.
        super.onActivityResult(requestCode, resultCode, intent);
        AssignmentStore store = AssignmentStore.getInstance();
        loginHelper.callbackManager.onActivityResult(requestCode, resultCode, intent);
        if (UserProfile.viewMode.equals("Monthly")) {
            binding.navView.setCheckedItem(R.id.nav_monthly);
        } else {
            binding.navView.setCheckedItem(R.id.nav_all);
        }
        loader.init(this);
        appPrefs.init(this);
        contextHolder.init(this);
        cacheUserData();
        if (requestCode == 1 && intent != null) {
            binding.textTitle.setText("My Assignments");
            // The returned intent must hold extras with "currentOption"; a result without any
            // intent skips the reload.
            currentOption = intent.getExtras().getString("currentOption");
            if (UserProfile.viewMode.equals("Monthly")) {
                dateFilterActive = false;
                binding.toolbar.setNavigationIcon(R.drawable.ic_menu);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Month 0 together with year 0 triggers a full load; any other pair
                        // reloads that month.
                        if (UserProfile.selectedMonth == 0 && UserProfile.selectedYear == 0) {
                            dashboardFragment.loadAssignments();
                        } else {
                            dashboardFragment.loadMonth(UserProfile.selectedMonth, UserProfile.selectedYear);
                        }
                    }
                }, 200);
            } else {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        onYearSelected(UserProfile.selectedYear);
                    }
                }, 200);
            }
        }
        // Code 2 covers the detail, note, payment and leads screens. It always reloads the stored
        // month in Monthly view, and a pending receipt in AssignmentStore brings up the prompt
        // afterwards.
        if (requestCode == 2 && intent != null) {
            binding.textTitle.setText("My Assignments");
            currentOption = intent.getExtras().getString("currentOption");
            if (UserProfile.viewMode.equals("Monthly")) {
                dateFilterActive = false;
                binding.toolbar.setNavigationIcon(R.drawable.ic_menu);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dashboardFragment.loadMonth(UserProfile.selectedMonth, UserProfile.selectedYear);
                    }
                }, 200);
            } else {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        onYearSelected(UserProfile.selectedYear);
                    }
                }, 200);
            }
            if (store.receiptPending) {
                loader.showPendingPrompt();
            }
        }
        if (requestCode == 3) {
            loginHelper.handleGoogleSignInResult(intent);
        }
    }

    @Override
    public void onClick(View view) {
        // Clicks from the coupon sheet and the calendar header. Paths that break out of the switch
        // end with a toast; the others return.
        String message;
        switch (view.getId()) {
            case R.id.button_apply: {
                String couponCode = couponCodeEdit.getText().toString();
                // A code needs at least three characters; "AB" gets the toast.
                if (!couponCode.equals("") && couponCode.length() >= 3) {
                    loader.showProgress("");
                    paymentHelper.validateCoupon(couponCodeEdit.getText().toString());
                    return;
                }
                message = "Enter Valid Coupon Code!";
                break;
            }
            // Starts payment. When the shown price equals the undiscounted price in the same
            // string form, as with "499.0" for planPrice 499, a plain request goes out; otherwise
            // the applied coupon's id is sent. A coupon that leaves the price unchanged therefore
            // takes the plain path.
            case R.id.button_proceed: {
                loader.showProgress("");
                paymentInProgress = true;
                if (isPlanExpired()) {
                    HomeActivity.expiredPlanFlag = true;
                }
                if (priceText.getText().toString().equals("" + planPrice)) {
                    paymentHelper.init(this, this);
                    paymentHelper.requestPayment();
                    return;
                }
                paymentHelper.init(this, this);
                paymentHelper.submitPaymentRequest(paymentHelper.buildIdJson(planManager.getAppliedCoupon().getId()));
                return;
            }
            // Removing a coupon restores the full price and the have-coupon link, hiding both
            // coupon layouts.
            case R.id.layout_applied_coupon: {
                planManager.couponApplied = false;
                if (couponAdapter != null) {
                    couponAdapter.notifyDataSetChanged();
                }
                appliedCouponLayout.setVisibility(View.GONE);
                applyCouponLayout.setVisibility(View.GONE);
                haveCouponText.setVisibility(View.VISIBLE);
                priceText.setText("" + planPrice);
                message = "Coupon Removed!";
                break;
            }
            // Acts only on the dashboard page. Monthly view shows or hides the calendar with its
            // arrow and flips calendarCollapsed; All view flips the year list instead.
            case R.id.layout_event:
                if (binding.viewPager.getCurrentItem() == 0) {
                    if (UserProfile.viewMode.equals("Monthly")) {
                        binding.calendarView.setVisibility(View.VISIBLE);
                        binding.layoutYears.setVisibility(View.GONE);
                        if (calendarCollapsed) {
                            binding.textMonth.setVisibility(View.VISIBLE);
                            binding.imageArrow.setImageResource(R.drawable.ic_up);
                            binding.calendarView.showCalendar();
                            slideAnimator.expand(binding.calendarView, 500, expandedHeight);
                            binding.textTitle.setText("My Assignments");
                            if (UserProfile.viewMode.equals("All")) {
                                binding.textTitle.setText("All Assignments");
                            }
                            binding.calendarView.setVisibility(View.VISIBLE);
                        } else {
                            binding.imageArrow.setImageResource(R.drawable.ic_down);
                            binding.calendarView.hideCalendar();
                            slideAnimator.collapse(binding.calendarView, 300, expandedHeight);
                            binding.textTitle.setText("My Assignments");
                            if (UserProfile.viewMode.equals("All")) {
                                binding.textMonth.setVisibility(View.GONE);
                                binding.textTitle.setText("All Assignments");
                            } else {
                                binding.textMonth.setVisibility(View.VISIBLE);
                            }
                        }
                        calendarCollapsed ^= true;
                        binding.layoutYears.setVisibility(View.GONE);
                        return;
                    }
                    toggleYearList();
                }
                return;
            // Reveals the code entry in place of the link.
            case R.id.text_have_coupon:
                haveCouponText.setVisibility(View.GONE);
                applyCouponLayout.setVisibility(View.VISIBLE);
                return;
            default:
                return;
        }
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Inflates the binding first, binds the shared singletons to this activity and creates the
        // Firebase references before setupViews, which uses all of them.
        super.onCreate(savedInstanceState);
        binding = HomeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRootLayout());
        analytics = FirebaseAnalytics.getInstance(this);
        loader.init(this);
        loginHelper.init(this);
        paymentHelper.init(this, this);
        networkMonitor.init(this);
        appPrefs.init(this);
        contextHolder.init(this);
        reviewManager = ReviewManagerFactory.create(this);
        firebaseAuth = FirebaseAuth.getInstance();
        plansRef = com.google.firebase.database.FirebaseDatabase.getInstance().getReference(AppUtils.plansPath);
        handlesRef = com.google.firebase.database.FirebaseDatabase.getInstance().getReference(AppUtils.handlesPath);
        usersRef = com.google.firebase.database.FirebaseDatabase.getInstance().getReference(AppUtils.usersPath);
        feedbackRef = com.google.firebase.database.FirebaseDatabase.getInstance().getReference(AppUtils.feedbackPath);
        couponsRef = com.google.firebase.database.FirebaseDatabase.getInstance().getReference(AppUtils.couponsPath);
        currentOption = "Upcoming";
        setupViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes an open drawer, otherwise AppHelper handles it. Every key returns false,
        // reporting it as not consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
                binding.drawerLayout.closeDrawer(GravityCompat.START);
            } else {
                AppHelper.getInstance().handleBack(this);
            }
        }
        return false;
    }

    @Override
    public void onPaymentError(int code, String response) {
        // Clears the proceed flag and logs Razorpay's response; no message is shown.
        paymentInProgress = false;
        Log.e("Error", response);
    }

    @Override
    public void onPaymentSuccess(String paymentId) {
        // Payments started from the coupon sheet are verified here; any other success goes to
        // plansFragment, set by showPlans.
        if (paymentInProgress) {
            paymentInProgress = false;
            verifyPayment(paymentId);
        } else {
            plansFragment.handlePaymentSuccess(paymentId);
        }
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only code 1 acts: when granted and a receipt is pending in AssignmentStore, the pending
        // action resumes.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An interrupted request returns no results and is ignored.
        if (grantResults.length == 0) return;
        if (requestCode != 1) {
            if (requestCode != 2) {
                if (requestCode == 3) {
                    int result = grantResults[0];
                }
            } else {
                int result = grantResults[0];
            }
        } else if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            AssignmentStore store = this.assignmentStore;
            if (store.receiptPending) {
                loader.resumePendingAction();
            } else {
                store.receiptPending = false;
            }
        }
    }

    @Override
    protected void onResume() {
        // Reads the animation heights, opens a coupon sheet another screen requested, and
        // refreshes plan views on every resume.
        super.onResume();
        collapsedHeight = (int) getResources().getDimension(R.dimen.dp_40);
        expandedHeight = (int) getResources().getDimension(R.dimen.dp_20);
        if (pendingCouponSheet) {
            pendingCouponSheet = false;
            showCouponSheet();
        }
        refreshPlanViews();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    public void showCouponSheet() {
        // Always offers the plan at index 1. With fewer plans loaded, they are fetched first and
        // the "user_plan" reply opens the sheet.
        if (planManager.getPlans().size() < 2) {
            couponSheetWanted = true;
            upgradePlan();
            return;
        }
        // Uses the plan at index 1 and builds a fresh bottom sheet; the fields found below are
        // replaced on each call.
        HashMap<String, Object> plan = planManager.getPlans().get(1);
        couponDialog = new BottomSheetDialog(this);
        couponDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        couponDialog.setContentView(R.layout.dialog_apply_coupon);
        planValidityText = couponDialog.findViewById(R.id.text_plan_validity);
        currencyText = couponDialog.findViewById(R.id.text_currency);
        priceText = couponDialog.findViewById(R.id.text_price);
        couponCodeEdit = couponDialog.findViewById(R.id.edit_coupon_code);
        applyButton = couponDialog.findViewById(R.id.button_apply);
        couponsRecycler = couponDialog.findViewById(R.id.recycler_coupons);
        progressLayout = couponDialog.findViewById(R.id.layout_progress);
        proceedButton = couponDialog.findViewById(R.id.button_proceed);
        appliedCouponText = couponDialog.findViewById(R.id.text_applied_coupon);
        appliedCouponLayout = couponDialog.findViewById(R.id.layout_applied_coupon);
        applyCouponLayout = couponDialog.findViewById(R.id.layout_apply_coupon);
        availableCouponsLayout = couponDialog.findViewById(R.id.layout_available_coupons);
        haveCouponText = couponDialog.findViewById(R.id.text_have_coupon);
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        couponsRecycler.setLayoutManager(manager);
        proceedButton.setOnClickListener(this);
        applyButton.setOnClickListener(this);
        appliedCouponLayout.setOnClickListener(this);
        haveCouponText.setOnClickListener(this);
        String.valueOf(plan.get(PlanStore.planNameKey));
        String currency = String.valueOf(plan.get(PlanStore.currencyKey));
        // finalAmount must be numeric text; its double form is the price shown before any coupon.
        planPrice = Double.parseDouble(String.valueOf(plan.get(PlanStore.finalAmountKey)));
        if (AppUtils.getCurrencySymbols().containsKey(currency)) {
            currencyCode = AppUtils.getCurrencySymbols().get(currency);
        }
        priceText.setText("" + planPrice);
        currencyText.setText(currencyCode);
        // The sheet opens with only the have-coupon link; entry, applied and list layouts stay
        // hidden until used.
        applyCouponLayout.setVisibility(View.GONE);
        availableCouponsLayout.setVisibility(View.GONE);
        appliedCouponLayout.setVisibility(View.GONE);
        haveCouponText.setVisibility(View.VISIBLE);
        // An expired plan shows the default validity; otherwise validity is derived from
        // planExpiryDate.
        if (isPlanExpired()) {
            planValidityText.setText(AppUtils.getDefaultValidity());
        } else {
            planValidityText.setText(AppUtils.getValidityText(planExpiryDate));
        }
        // Cached coupons show at once; with none, the spinner shows and the sheet opens from the
        // "getPublicCoupons" reply.
        if (planManager.getCoupons().size() > 0) {
            availableCouponsLayout.setVisibility(View.VISIBLE);
            progressLayout.setVisibility(View.GONE);
            couponAdapter = new CouponAdapter(this, planManager.getCoupons(), this);
            couponsRecycler.setAdapter(couponAdapter);
            couponDialog.show();
        } else {
            progressLayout.setVisibility(View.VISIBLE);
            paymentHelper.init(this, this);
            paymentHelper.fetchPublicCoupons();
        }
    }

    @Override
    public void onNoteClicked(HashMap<String, Object> event, String option) {
        // The note screen uses request code 2, like detail and payment, so its result reloads the
        // dashboard.
        Intent intent = new Intent(this, ActivityAssignmentNote.class);
        intent.putExtra("event", event);
        intent.putExtra("currentOption", option);
        startActivityForResult(intent, 2);
    }

    public void startCheckout() {
        // Opens Razorpay checkout for the order PlanStore holds: key, name, description, order id,
        // currency and amount, with email and phone prefilled. Razorpay reads the amount in the
        // currency's smallest unit, and the stored value is passed as is. The result arrives in
        // onPaymentSuccess or onPaymentError; a failure building the options is logged and
        // checkout does not open.
        HashMap<String, String> order = planManager.getPlanInfo();
        Checkout checkout = new Checkout();
        checkout.setKeyID(order.get(PlanStore.razorPayKey));
        checkout.setImage(R.mipmap.ic_launcher);
        try {
            JSONObject options = new JSONObject();
            options.put("name", "Snapvale " + order.get(PlanStore.paymentPlanNameKey));
            options.put("description", order.get(PlanStore.paymentPlanDescriptionKey));
            options.put("order_id", order.get(PlanStore.orderIdKey));
            options.put("currency", order.get(PlanStore.orderCurrencyKey));
            options.put("amount", order.get(PlanStore.amountKey));
            JSONObject prefill = new JSONObject();
            prefill.put("email", order.get(PlanStore.emailKey));
            prefill.put("contact", order.get(PlanStore.mobileKey));
            options.put("prefill", prefill);
            checkout.open(this, options);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("TAG", "Error in starting Razorpay Checkout", e);
        }
    }

    @Override
    public void onPlansClosed() {
        // Called when the plans fragment closes: unlocks the drawer and refreshes the menu and
        // plan label.
        loader.init(this);
        binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        refreshNavigationMenu();
        updatePlanLabel();
    }

    public void submitFeedback(String feedback) {
        // The "user_feedback" reply in onEvent ends the progress and thanks the user.
        apiClient.init(this, this);
        apiClient.sendUserFeedback(apiClient.createFeedbackJson(feedback));
    }

    public void refreshPlanViews() {
        // Shows the plan label only when logged in, and shows the drawer upgrade item after one
        // second for an active free plan; it never hides that item, leaving hiding to
        // refreshNavigationMenu. The delayed step reads navMenu, which only the logged-in branch
        // of refreshNavigationMenu assigns. Counters update last.
        if (appPrefs.getString(AppUtils.loginStatusKey).equals("1")) {
            updatePlanLabel();
        } else {
            planNameText.setVisibility(View.GONE);
        }
        if (appPrefs.getBoolean(AppUtils.hasActivePlanKey) && appPrefs.getString(AppUtils.planIdKey).equals(appPrefs.getString(AppUtils.freePlanIdKey))) {
            upgradeLayout.setVisibility(View.GONE);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    navMenu.findItem(R.id.nav_upgrade).setVisible(true);
                }
            }, 1000);
        } else {
            upgradeLayout.setVisibility(View.GONE);
        }
        updateNavCounters();
    }

    @Override
    public void onAddPaymentClicked(HashMap<String, Object> event, String option) {
        // The payment screen uses request code 2.
        Intent intent = new Intent(this, ActivityAddPayment.class);
        intent.putExtra("event", event);
        intent.putExtra("currentOption", option);
        startActivityForResult(intent, 2);
    }

    @Override
    public void showEventBadge(boolean show) {
        // Stores the dot so the events case can hide it.
        eventBadgeView = showBadge(eventBadgeView, R.id.menu_event, show);
    }

    @Override
    public void showBlogBadge(boolean show) {
        // Stores the dot so the blog case can hide it.
        blogBadgeView = showBadge(blogBadgeView, R.id.menu_blog, show);
    }
}
