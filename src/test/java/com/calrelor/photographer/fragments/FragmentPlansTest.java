package com.calrelor.photographer.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.calrelor.photographer.R;
import com.calrelor.photographer.activities.HomeActivity;
import com.razorpay.Checkout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.function.BooleanSupplier;

import api2.ApiClient;
import api2.PaymentService;
import app.model2.PlanStore;
import app.ui.AppUtils;
import app.ui.PrefsHelper;
import backend.Backend;
import network.EventCallback;

/** J14: the plan chooser shows the backend's plans; the paid plan goes through the billing stand-in. */
@RunWith(RobolectricTestRunner.class)
public class FragmentPlansTest {
    static {
        Backend.start();
    }

    private static int users;
    private int replies;
    private final PrefsHelper prefs = PrefsHelper.getInstance();
    private final EventCallback callback = new EventCallback() {
        @Override
        public void onEvent(String response, String tag) {
            replies++;
        }

        @Override
        public void onUpdate(String response, String tag) {
            replies++;
        }
    };

    private static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Before
    public void signInAndLoadPlans() throws Exception {
        prefs.init(RuntimeEnvironment.getApplication());
        // No in-app review prompt over these screens.
        prefs.putBoolean(AppUtils.reviewGivenKey, true);
        ApiClient api = ApiClient.getInstance();
        api.init(callback, RuntimeEnvironment.getApplication());
        String email = "plans" + (++users) + "@example.com";
        api.registerUser(api.createRegisterJson("Ann", "Lee", email, "9000000001", "Pune", "IN", "true", "", "", "", "plans" + users, "", "secret", "INR", "Asia/Kolkata", ""));
        await(() -> replies == 1);
        api.loginUser(api.createLoginJson(email, "secret"));
        await(() -> replies == 2);
        PaymentService.getInstance().init(callback, RuntimeEnvironment.getApplication());
        PaymentService.getInstance().fetchUserPlan();
        await(() -> replies == 3);
        PlanStore.getInstance().setPlanInfo(new HashMap<>());
    }

    @After
    public void unpaid() {
        Checkout.setPayForTest(false);
    }

    /** Opens the chooser over Home and taps the paid plan's button. */
    private FragmentPlans choosePaidPlan(HomeActivity home) {
        home.showPlans();
        shadowOf(Looper.getMainLooper()).idle();
        FragmentPlans plans = null;
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof FragmentPlans) plans = (FragmentPlans) fragment;
        }
        ViewPager pager = plans.requireView().findViewById(R.id.viewpager_plans);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("Premium", pager.getAdapter().getPageTitle(1).toString());
        pager.setCurrentItem(1);
        pager.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 1080, 1920);
        for (int i = 0; i < pager.getChildCount(); i++) {
            TextView choose = pager.getChildAt(i).findViewById(R.id.text_choose_plan);
            if (choose.getText().toString().equals("Go Premium!")) choose.performClick();
        }
        return plans;
    }

    @Test
    public void unpaidCheckoutActivatesNoPlan() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        FragmentPlans plans = choosePaidPlan(home);
        await(() -> !String.valueOf(PlanStore.getInstance().getPlanInfo().get(PlanStore.orderIdKey)).equals("null"));
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(plans.isAdded());
        assertFalse(prefs.getBoolean(AppUtils.hasActivePlanKey));
        assertNotEquals("2", prefs.getString(AppUtils.planIdKey));
    }

    @Test
    public void paidCheckoutIsVerifiedAndActivatesThePlan() throws Exception {
        Checkout.setPayForTest(true);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        FragmentPlans plans = choosePaidPlan(home);
        await(() -> !plans.isAdded());
        assertTrue(prefs.getBoolean(AppUtils.hasActivePlanKey));
        assertEquals("2", prefs.getString(AppUtils.planIdKey));
    }
}
