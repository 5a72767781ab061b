/*
 * Opens the plan chooser over HomeActivity for a signed-in user, taps the paid plan and checks in
 * prefs whether that plan became active. Setup loads the user's plan through PaymentService and
 * then empties PlanStore's plan info, so any order id found there later can only come from this
 * checkout. Checkout.setPayForTest decides whether the checkout pays, and because it is static it
 * is reset after every test.
 */
package com.calrelor.photographer.fragments;

import support.SignedInTest;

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

import api2.PaymentService;
import app.model2.PlanStore;
import app.ui.AppUtils;
import app.ui.PrefsHelper;

/** J14: the plan chooser shows the backend's plans; the paid plan goes through the billing stand-in. */
@RunWith(RobolectricTestRunner.class)
public class FragmentPlansTest extends SignedInTest {
    private final PrefsHelper prefs = PrefsHelper.getInstance();
    @Before
    public void signInAndLoadPlans() throws Exception {
        prefs.init(RuntimeEnvironment.getApplication());
        // No in-app review prompt over these screens.
        prefs.putBoolean(AppUtils.reviewGivenKey, true);
        signIn();
        PaymentService.getInstance().init(callback, RuntimeEnvironment.getApplication());
        PaymentService.getInstance().fetchUserPlan();
        await("user_plan");
        // Clears the plan info so the unpaid test can tell a fresh order id from an old one.
        PlanStore.getInstance().setPlanInfo(new HashMap<>());
    }

    @After
    public void unpaid() {
        Checkout.setPayForTest(false);
    }

    /** Opens the chooser over Home and taps the paid plan's button. */
    private FragmentPlans choosePaidPlan(HomeActivity home) throws InterruptedException {
        // Lets Home's startup work settle before the chooser is opened over it.
        settle();
        home.showPlans();
        shadowOf(Looper.getMainLooper()).idle();
        FragmentPlans plans = null;
        // The chooser is found among Home's fragments; if several match, the last one wins.
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof FragmentPlans) plans = (FragmentPlans) fragment;
        }
        ViewPager pager = plans.requireView().findViewById(R.id.viewpager_plans);
        // The chooser must offer two pages, the second titled Premium.
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("Premium", pager.getAdapter().getPageTitle(1).toString());
        pager.setCurrentItem(1);
        // Without a measure and layout the pager creates no page views, so there would be no
        // button to click; 1080 by 1920 gives it a fixed size.
        pager.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 1080, 1920);
        for (int i = 0; i < pager.getChildCount(); i++) {
            TextView choose = pager.getChildAt(i).findViewById(R.id.text_choose_plan);
            // Only the page whose button reads "Go Premium!" is clicked, whatever order the pager
            // keeps its children in.
            if (choose.getText().toString().equals("Go Premium!")) choose.performClick();
        }
        return plans;
    }

    @Test
    public void unpaidCheckoutActivatesNoPlan() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        FragmentPlans plans = choosePaidPlan(home);
        // String.valueOf turns a missing order id into "null", so this waits until the checkout
        // has created an order.
        idleUntil(() -> !String.valueOf(PlanStore.getInstance().getPlanInfo().get(PlanStore.orderIdKey)).equals("null"));
        settle();
        // With no payment the chooser stays open, no plan is active and the plan id is not the
        // paid plan's "2".
        assertTrue(plans.isAdded());
        assertFalse(prefs.getBoolean(AppUtils.hasActivePlanKey));
        assertNotEquals("2", prefs.getString(AppUtils.planIdKey));
    }

    @Test
    public void paidCheckoutIsVerifiedAndActivatesThePlan() throws Exception {
        Checkout.setPayForTest(true);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        FragmentPlans plans = choosePaidPlan(home);
        // A paid checkout closes the chooser, and only after that are the plan prefs checked.
        idleUntil(() -> !plans.isAdded());
        assertTrue(prefs.getBoolean(AppUtils.hasActivePlanKey));
        assertEquals("2", prefs.getString(AppUtils.planIdKey));
    }
}
