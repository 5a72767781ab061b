/*
 * Signed-in Robolectric tests of the account screens: the three My account tabs, Settings rows,
 * the web page screen, sponsors, and the version admin screen. Prefs and the plan store are
 * app-wide singletons, so setUp clears payment data, signs in, and initialises PaymentService with
 * the inherited callback before each test. Tests that need server state first start a
 * PaymentService request and await its named reply, then idle the main looper until the views show
 * the result.
 */
package com.calrelor.photographer.activities;

import static com.calrelor.photographer.activities.BlogFeedTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.calrelor.photographer.R;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import api2.PaymentService;
import app.fragments.PlanTabsFragment;
import app.model2.PlanStore;
import app.ui.AppUtils;
import app.ui.PrefsHelper;
import support.SignedInTest;

/** J31-J35: My account, Settings, web pages, sponsors and the version admin screen. */
@RunWith(RobolectricTestRunner.class)
public class AccountPagesTest extends SignedInTest {
    /**
     * Both stores are singletons that live across tests, which is why setUp clears the payment
     * info and records.
     */
    private final PrefsHelper prefs = PrefsHelper.getInstance();
    private final PlanStore plans = PlanStore.getInstance();

    @Before
    public void setUp() throws Exception {
        prefs.init(context);
        plans.setPaymentInfo(new HashMap<>());
        plans.setPaymentRecords(new ArrayList<>());
        signIn();
        // Initialising with the inherited callback lets await observe the replies of calls made
        // directly on the service.
        PaymentService.getInstance().init(callback, context);
    }

    /** Shows each of My account's three tabs in turn, opened over Home as the drawer does. */
    private ActivitySubscriptionDetails openMyAccount() throws Exception {
        // The flag is set before Home starts so its start-up takes the path where a review was
        // already given.
        prefs.putBoolean(AppUtils.reviewGivenKey, true);
        Robolectric.buildActivity(HomeActivity.class).setup();
        // Home's own start-up replies come in before the user goes on.
        long settled = System.currentTimeMillis() + 2000;
        idleUntil(() -> System.currentTimeMillis() > settled);
        ActivitySubscriptionDetails account = Robolectric.buildActivity(ActivitySubscriptionDetails.class).setup().get();
        ViewPager pager = account.findViewById(R.id.viewpager_subscription_detail);
        // Tab index 2 must be History before the pager is moved to it.
        assertEquals("History", pager.getAdapter().getPageTitle(2).toString());
        pager.setCurrentItem(2);
        // Idling lets the page switch and the History page's views come up before the tests read
        // them.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return account;
    }

    @Test
    public void myAccountShowsProfilePlanAndHistory() throws Exception {
        // The basic plan is created and its update_basic_plan reply awaited before the screen
        // opens, so the plan tab has data to show.
        PaymentService.getInstance().updateBasicPlan();
        await("update_basic_plan");
        ActivitySubscriptionDetails account = openMyAccount();
        assertEquals("Ann Lee", text(account, R.id.text_name));
        // The plan name arrives asynchronously, so the test waits for it before reading the
        // amount.
        idleUntil(() -> text(account, R.id.text_plan_name).equals("Basic"));
        assertEquals("Free", text(account, R.id.text_plan_amount));
        idleUntil(() -> account.findViewById(R.id.text_no_history).getVisibility() == View.VISIBLE);
        assertEquals("No Payment Transactions!", text(account, R.id.text_no_history));
    }

    @Test
    public void historyHidesTheEmptyTextOncePaymentsArrive() throws Exception {
        ActivityController<ActivitySubscriptionDetails> controller = Robolectric.buildActivity(ActivitySubscriptionDetails.class).setup();
        ActivitySubscriptionDetails account = controller.get();
        ((ViewPager) account.findViewById(R.id.viewpager_subscription_detail)).setCurrentItem(2);
        // The empty text is seen as visible first, so its later GONE state can only come from the
        // payment added below.
        idleUntil(() -> account.findViewById(R.id.text_no_history).getVisibility() == View.VISIBLE);
        // An unpaid checkout leaves a failed payment in the history.
        PaymentService.getInstance().init(callback, context);
        PaymentService.getInstance().submitPaymentRequest(new org.json.JSONObject());
        await("payment_request");
        // The order id comes from the plan info saved by the payment request, so this check must
        // follow that request's reply.
        PaymentService.getInstance().checkPayment(PaymentService.getInstance().buildPaymentJson("", plans.getPlanInfo().get(PlanStore.orderIdKey)));
        await("check_payment");
        // The test relies on pause and resume making the screen read its history again.
        controller.pause().resume();
        RecyclerView history = account.findViewById(R.id.recycler_payment_history);
        idleUntil(() -> history.getAdapter().getItemCount() == 1);
        assertEquals(View.GONE, account.findViewById(R.id.text_no_history).getVisibility());
    }

    @Test
    public void planTabsKeepThreePagesWhenTheirViewIsMadeAgain() throws Exception {
        ActivitySubscriptionDetails host = Robolectric.buildActivity(ActivitySubscriptionDetails.class).setup().get();
        PlanTabsFragment tabs = new PlanTabsFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tabs).commitNow();
        // Detaching and reattaching destroys and rebuilds the fragment's view, so the pager
        // checked below is the rebuilt one.
        host.getSupportFragmentManager().beginTransaction().detach(tabs).commitNow();
        host.getSupportFragmentManager().beginTransaction().attach(tabs).commitNow();
        ViewPager pager = tabs.requireView().findViewById(R.id.viewpager_subscription_detail);
        assertEquals(3, pager.getAdapter().getCount());
    }

    @Test
    public void settingsKeepsTheReminderAndOpensEachRow() throws Exception {
        // With activity checking on, starting an activity missing from the manifest throws, so
        // every row must open a declared screen.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ActivitySettings settings = Robolectric.buildActivity(ActivitySettings.class).setup().get();
        SwitchMaterial reminder = settings.findViewById(R.id.switch_reminder);
        // Flipping the switch must store its new state under reminderDateAltKey.
        reminder.setChecked(!reminder.isChecked());
        assertEquals(reminder.isChecked(), prefs.getBoolean(AppUtils.reminderDateAltKey));
        int[] rows = {R.id.layout_reset_password, R.id.layout_my_account, R.id.layout_contact_us, R.id.layout_privacy_policy,
                R.id.layout_visit_website, R.id.layout_facebook, R.id.layout_instagram};
        // Contact-us rows are told apart by their Title extra; null marks the row that sends none.
        String[] opened = {"ActivityResetPassword", "ActivitySubscriptionDetails", "ActivityContactUs null", "ActivityContactUs Privacy Policy",
                "ActivityContactUs Lumora", "ActivityContactUs Lumora", "ActivityContactUs Lumora"};
        for (int i = 0; i < rows.length; i++) {
            settings.findViewById(rows[i]).performClick();
            Intent intent = shadowOf(settings).getNextStartedActivity();
            // The package prefix is stripped from the short class name so the expected names stay
            // short.
            String screen = intent.getComponent().getShortClassName().replace(".activities.", "");
            assertEquals(opened[i], screen.equals("ActivityContactUs") ? screen + " " + intent.getStringExtra("Title") : screen);
        }
    }

    @Test
    public void contactUsLoadsItsPageOrTheOneGiven() {
        ActivityContactUs contact = Robolectric.buildActivity(ActivityContactUs.class).setup().get();
        // Without extras the screen loads contactUrl; with a Url extra it loads that page instead.
        assertEquals(AppUtils.contactUrl, shadowOf((WebView) contact.findViewById(R.id.webview)).getLastLoadedUrl());
        Intent page = new Intent(context, ActivityContactUs.class).putExtra("Url", "http://127.0.0.1/privacy").putExtra("Title", "Privacy");
        ActivityContactUs privacy = Robolectric.buildActivity(ActivityContactUs.class, page).setup().get();
        assertEquals("http://127.0.0.1/privacy", shadowOf((WebView) privacy.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void sponsorsShowsItsPage() {
        ActivitySponsors sponsors = Robolectric.buildActivity(ActivitySponsors.class).setup().get();
        assertFalse(sponsors.isFinishing());
        assertTrue(StartTest.texts(sponsors.getWindow().getDecorView(), new java.util.ArrayList<>()).contains("Sponsors"));
    }

    @Test
    public void updateVersionComparesWritesAndCountsUsers() throws Exception {
        FirebaseDatabase database = FirebaseDatabase.getInstance();
        // The stored version is set below the app's own, and the user table is replaced by two
        // users with 3 and 4 events. The screen should offer an update, count 2 users and total 7
        // events.
        database.getReference(AppUtils.aboutAppTable).child(AppUtils.appVersionKey).setValue("0.9");
        database.getReference(AppUtils.usersTable).setValue(null);
        database.getReference(AppUtils.usersTable).child("u1").setValue(Collections.singletonMap("eventNum", 3));
        database.getReference(AppUtils.usersTable).child("u2").setValue(Collections.singletonMap("eventNum", 4));
        ActivityUpdateVersion admin = Robolectric.buildActivity(ActivityUpdateVersion.class).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("Update Now", text(admin, R.id.text_update));
        assertEquals("Users : 2", text(admin, R.id.text_users));
        assertEquals("7", text(admin, R.id.text_events));
        // The click writes the new version and disables the row, so a fresh screen then reports
        // the version as already updated.
        admin.findViewById(R.id.layout_update_version).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(admin.findViewById(R.id.layout_update_version).isEnabled());
        ActivityUpdateVersion again = Robolectric.buildActivity(ActivityUpdateVersion.class).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("Already updated", text(again, R.id.text_update));
    }
}
