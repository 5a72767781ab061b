/*
 * Robolectric tests of Home's dashboard: the month's assignments and their totals, the calendar's
 * month, day and all-years views, and the renew banner for a paid plan with days left or already
 * ended. startHome and paidPlanEndingAt are static, so other test classes can reach a Home in a
 * known plan state; HomeDrawerTest uses startHome. home() signs in, adds one assignment dated now
 * through the api and then starts Home. Plan state is kept in static or singleton fields on
 * HomeActivity, PlanStore and AssignmentStore, so noExpiry clears the expiry date after each test.
 */
package com.calrelor.photographer.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrelor.photographer.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import com.github.sundeepk.compactcalendarview.CompactCalendarView;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import api2.PaymentService;
import backend.Backend;
import com.razorpay.Checkout;
import app.filter.FilterKeys;
import app.lead.LeadManager;
import app.model2.AssignmentStore;
import app.model2.PlanStore;
import app.ui.AppUtils;
import app.ui.PrefsHelper;
import support.SignedInTest;

/** J9, J10: Home's dashboard after a log-in. */
@RunWith(RobolectricTestRunner.class)
public class HomeDashboardTest extends SignedInTest {
    private final PrefsHelper prefs = PrefsHelper.getInstance();

    /** Starts Home for a signed-in user on the free plan, once the dashboard has its plan. */
    static HomeActivity startHome(SignedInTest test, boolean reviewGiven) throws Exception {
        PrefsHelper prefs = PrefsHelper.getInstance();
        prefs.putBoolean(AppUtils.reviewGivenKey, reviewGiven);
        // The payment service needs the test's callback and context before updateBasicPlan,
        // because await reads the named event from that callback.
        PaymentService.getInstance().init(test.callback, test.context);
        PaymentService.getInstance().updateBasicPlan();
        String basic = test.await("update_basic_plan");
        // The returned text is also the failure message, so a failed plan update shows what came
        // back.
        assertTrue(basic, basic.startsWith("event:"));
        // Forces the free plan in the shared PlanStore before Home reads it.
        PlanStore.getInstance().isPaid = false;
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Home is returned only after the dashboard has stored an active plan, so callers never
        // see it half loaded.
        idleUntil(() -> prefs.getBoolean(AppUtils.hasActivePlanKey));
        return home;
    }

    private HomeActivity home() throws Exception {
        signIn();
        // Dated now, so the assignment falls in the current month and in today's day view; the
        // later calendar steps depend on this.
        long when = System.currentTimeMillis();
        api.addAssignment(api.createAssignmentJson("Ravi", "9000000002", "", "Pune", "Hall", "Wedding", "" + when, "",
                "", "", "", "", "Self", "", "", "5000", "3", "", false));
        // await returns text starting with "event:" when the add succeeded.
        assertTrue(await("Add_Assignment").startsWith("event:"));
        return startHome(this, true);
    }

    /**
     * Reads one field from the user JSON kept in prefs. Any failure to read or parse it gives an
     * empty string, so polling it inside idleUntil never throws.
     */
    private String user(String key) {
        try {
            return new JSONObject(prefs.getString(AppUtils.userKey)).optString(key);
        } catch (Exception e) {
            return "";
        }
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void dashboardShowsMonthTotalsAndSendsDeviceToken() throws Exception {
        prefs.init(context);
        // Token stored before Home starts, so the dashboard's load can send it along with the
        // user.
        prefs.putString(AppUtils.deviceTokenKey, "token-1");
        HomeActivity home = home();
        View page = home.dashboardFragment.requireView();
        RecyclerView list = page.findViewById(R.id.recycler_assignments);
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        assertEquals("5000", text(page, R.id.text_total_cost));
        RecyclerView.Adapter adapter = list.getAdapter();
        // Row 0 is bound into a new holder instead of laying the list out, which is enough to read
        // its views.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(0));
        adapter.bindViewHolder(holder, 0);
        View row = holder.itemView;
        // With no payment recorded, the payment area shows and the full 5000 is still due.
        assertEquals(View.VISIBLE, row.findViewById(R.id.layout_payment).getVisibility());
        assertEquals("5000", text(row, R.id.text_due));
        // The saved user JSON contains the token only after the backend update has returned.
        idleUntil(() -> prefs.getString(AppUtils.userKey).contains("token-1"));
        page.findViewById(R.id.text_total_cost).performClick();
        Dialog report = ShadowDialog.getLatestDialog();
        assertTrue(report.isShowing());
        assertEquals("Total Cost", ((TextView) report.findViewById(R.id.text_payment_report_title)).getText().toString());
        // One update per load: the changed time zone goes with the next load.
        report.dismiss();
        home.dashboardFragment.loadAssignments();
        idleUntil(() -> user("userTimeZone").equals(TimeZone.getDefault().getID()));
    }

    @Test
    public void calendarMonthDayAndYearList() throws Exception {
        HomeActivity home = home();
        View page = home.dashboardFragment.requireView();
        RecyclerView list = page.findViewById(R.id.recycler_assignments);
        // Exactly one row, the assignment dated now, is expected for the current month.
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        // Moving to next month reloads the list, and the only assignment is dated now, so the list
        // empties.
        home.binding.calendarView.scrollRight();
        idleUntil(() -> list.getAdapter().getItemCount() == 0);
        Calendar next = Calendar.getInstance();
        next.add(Calendar.MONTH, 1);
        // Calendar.add rolls the year over, so in December the header is expected to read January
        // of the next year.
        assertEquals(AppUtils.monthNames[next.get(Calendar.MONTH)] + " " + next.get(Calendar.YEAR), home.binding.textMonth.getText().toString());
        home.binding.calendarView.scrollLeft();
        idleUntil(() -> list.getAdapter().getItemCount() == 1);

        // The day-click listener is reached by reflection through the calendar's controller, so
        // days can be chosen without touch events.
        CompactCalendarView.CompactCalendarViewListener calendar = ReflectionHelpers.getField(ReflectionHelpers.getField(home.binding.calendarView, "compactCalendarController"), "listener");
        // Day clicks filter the list at once. Today keeps its one row, while two days ahead (2 ×
        // 86400000 ms) has none and shows the availability text.
        calendar.onDayClick(new Date());
        assertEquals(1, list.getAdapter().getItemCount());
        calendar.onDayClick(new Date(System.currentTimeMillis() + 2 * 86400000L));
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals("You are available to Work !", text(page, R.id.text_availability));

        // Choosing nav_all switches Home to the all-years list.
        home.onNavigationItemSelected(home.binding.navView.getMenu().findItem(R.id.nav_all));
        // Runs main-looper work posted up to 300 ms ahead before the year layout is checked.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertEquals(View.VISIBLE, home.binding.layoutYears.getVisibility());
        idleUntil(() -> list.getAdapter().getItemCount() == 1);
        // In the all-years view the header shows only the year.
        assertEquals("" + Calendar.getInstance().get(Calendar.YEAR), home.binding.textMonth.getText().toString());
        // Back from a day to all assignments, with month headers; a row bound again, as after
        // scrolling off and back, keeps its header.
        calendar.onDayClick(new Date());
        ((View) ReflectionHelpers.getField(home.binding.toolbar, "mNavButtonView")).performClick();
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(row, 0);
        list.getAdapter().bindViewHolder(row, 0);
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.layout_month_name).getVisibility());
    }

    /**
     * Buys the paid plan from Home's coupon sheet through the billing stand-in, has the backend
     * move the plan's end, and starts Home again, once its renew banner shows.
     */
    public static HomeActivity paidPlanEndingAt(SignedInTest test, String email, long endDate) throws Exception {
        PrefsHelper prefs = PrefsHelper.getInstance();
        HomeActivity home = startHome(test, true);
        // The coupon dialog opens asynchronously, so the next line waits for it to show.
        home.onUpgradeClicked();
        idleUntil(() -> home.couponDialog != null && home.couponDialog.isShowing());
        // The Checkout test switch is on only inside the try, and finally clears it even when the
        // wait below fails.
        Checkout.setPayForTest(true);
        try {
            home.proceedButton.performClick();
            // Waits until prefs hold the plan id that the purchase stores.
            idleUntil(() -> prefs.getString(AppUtils.planIdKey).equals("2"));
            settle();
        } finally {
            Checkout.setPayForTest(false);
        }
        // The plan end is changed on the backend after the purchase, so the next Home fetches the
        // new date.
        Backend.setPlanEnd(email, endDate);
        // As on the app's next start, the dashboard fetches the plan once.
        AssignmentStore.getInstance().isSaved = false;
        // A second Home is built so that it fetches the plan again.
        HomeActivity again = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View banner = again.dashboardFragment.requireView().findViewById(R.id.layout_plan_renew);
        // Returns once the renew banner is visible, which means the moved end date has been
        // applied.
        idleUntil(() -> banner.getVisibility() == View.VISIBLE);
        return again;
    }

    @After
    public void noExpiry() {
        // planExpiryDate is static, so it is cleared after every test to keep one test's expiry
        // out of the next.
        HomeActivity.planExpiryDate = "";
    }

    @Test
    public void paidPlanWithDaysLeftShowsCountdown() throws Exception {
        // An end 5 days minus one hour (3600000 ms) ahead is still expected to read as 5 days.
        HomeActivity home = paidPlanEndingAt(this, signIn(), System.currentTimeMillis() + 5 * 86400000L - 3600000);
        assertTrue(text(home.dashboardFragment.requireView(), R.id.txt_renew_msg).contains(" 5 days. "));
        assertFalse(HomeActivity.isPlanExpired());
    }

    @Test
    public void endedPaidPlanShowsExpiryGatesAddingAndRenewsThroughCoupons() throws Exception {
        // signIn returns the email that paidPlanEndingAt uses to move the plan end.
        String email = signIn();
        api.addAssignment(api.createAssignmentJson("Ravi", "9000000002", "", "Pune", "Hall", "Wedding", "" + System.currentTimeMillis(), "",
                "", "", "", "", "Self", "", "", "0", "3", "", false));
        assertTrue(await("Add_Assignment").startsWith("event:"));
        LeadManager leadManager = LeadManager.getInstance();
        leadManager.init(callback, context);
        // One new lead, so the leads page used below has exactly one row.
        leadManager.addLead(leadManager.buildLeadJson("Asha", "", "9000000003", "Pune", "1000", "Wedding", "1", "2", FilterKeys.statusNew));
        assertTrue(await("Add_Lead").startsWith("event:"));
        // An end one day (86400000 ms) in the past makes the plan expired.
        HomeActivity home = paidPlanEndingAt(this, email, System.currentTimeMillis() - 86400000L);
        View page = home.dashboardFragment.requireView();
        assertTrue(text(page, R.id.txt_renew_msg).startsWith(home.getString(R.string.expire_plan_msg)));
        assertTrue(HomeActivity.isPlanExpired());
        // On an expired plan the add button shows a dialog with the expiry date instead of
        // starting any screen.
        page.findViewById(R.id.fab).performClick();
        assertTrue(text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.txt_msg).contains("has expired on " + HomeActivity.planExpiryDate));
        assertNull(shadowOf(home).getNextStartedActivity());

        RecyclerView list = page.findViewById(R.id.recycler_assignments);
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(0));
        list.getAdapter().bindViewHolder(holder, 0);
        // Adding a payment on an expired plan brings up the renew dialog, and its button leads to
        // the coupon sheet.
        holder.itemView.findViewById(R.id.text_add_payment).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_renew).performClick();
        idleUntil(() -> home.couponDialog != null && home.couponDialog.isShowing() && home.couponsRecycler.getAdapter() != null);
        // The coupon sheet is expected to list one coupon.
        assertEquals(1, home.couponsRecycler.getAdapter().getItemCount());

        // Renewing from a lead on Home's leads page keeps Home and opens its coupon sheet again.
        home.couponDialog.dismiss();
        // Switching the page through the bottom navigation, as a user would.
        home.binding.bottomNavigation.setSelectedItemId(R.id.menu_leads);
        RecyclerView leads = home.leadsFragment.requireView().findViewById(R.id.recycler_leads);
        idleUntil(() -> leads.getAdapter() != null && leads.getAdapter().getItemCount() == 1);
        RecyclerView.ViewHolder lead = leads.getAdapter().createViewHolder(leads, 0);
        leads.getAdapter().bindViewHolder(lead, 0);
        // Calling the lead on an expired plan shows the same renew dialog.
        lead.itemView.findViewById(R.id.image_call).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_renew).performClick();
        // Checked right after the click, before the sheet shows, so Home has not been finished to
        // get there.
        assertFalse(home.isFinishing());
        idleUntil(() -> home.couponDialog.isShowing());
    }
}
