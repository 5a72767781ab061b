/*
 * Drives the Home screen's upgrade paths under Robolectric. The drawer's upgrade item must bring
 * up the plans fragment. The renew action must open a coupon sheet priced at 399.0, whose proceed
 * button hands the price to checkout. Whether checkout pays is a static test switch on Checkout:
 * one test turns it on and unpaid() resets it after every test. Each test signs in through the
 * base class and polls with idleUntil, because the sheet, the coupon checks and activation all
 * finish after the click returns.
 */
package com.calrelor.photographer.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.calrelor.photographer.R;
import com.calrelor.photographer.fragments.FragmentPlans;
import com.razorpay.Checkout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.model2.PlanStore;
import app.ui.AppUtils;
import app.ui.PrefsHelper;
import support.SignedInTest;

/** J14: upgrade from Home through the plans or the coupon sheet to the billing stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HomeUpgradeTest extends SignedInTest {
    private final PrefsHelper prefs = PrefsHelper.getInstance();

    @After
    public void unpaid() {
        // The pay switch is static state shared by every test, so it is reset to unpaid here; only
        // the test that turns it on sees a successful payment.
        Checkout.setPayForTest(false);
    }

    /** Opens the coupon sheet as the renew buttons do, after the public coupons arrive. */
    private HomeActivity couponSheet(boolean plansLoaded) throws Exception {
        signIn();
        HomeActivity home = HomeDashboardTest.startHome(this, true);
        // With the plan list emptied, the sheet must still open at the same price, so the price
        // shown does not depend on plans already being loaded.
        if (!plansLoaded) PlanStore.getInstance().getPlans().clear();
        home.onUpgradeClicked();
        idleUntil(() -> home.couponDialog != null && home.couponDialog.isShowing());
        assertEquals("399.0", home.priceText.getText().toString());
        return home;
    }

    @Test
    public void drawerUpgradeShowsPlans() throws Exception {
        signIn();
        HomeActivity home = HomeDashboardTest.startHome(this, true);
        home.onNavigationItemSelected(home.binding.navView.getMenu().findItem(R.id.nav_upgrade));
        idleUntil(() -> home.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof FragmentPlans));
    }

    @Test
    public void couponLowersThePriceAndUnpaidCheckoutActivatesNothing() throws Exception {
        HomeActivity home = couponSheet(false);
        assertTrue(home.couponsRecycler.getAdapter().getItemCount() > 0);
        home.haveCouponText.performClick();
        home.couponCodeEdit.setText("NOSUCH");
        home.applyButton.performClick();
        // An unknown code only raises this toast; the next assertion checks that the price is
        // untouched.
        idleUntil(() -> "This coupon code is not valid".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("399.0", home.priceText.getText().toString());
        home.couponCodeEdit.setText("WELCOME20");
        home.applyButton.performClick();
        // WELCOME20 takes 20% off: 399.0 × 0.8 = 319.2.
        idleUntil(() -> home.priceText.getText().toString().equals("319.2"));
        home.proceedButton.performClick();
        idleUntil(() -> !home.couponDialog.isShowing() && !home.paymentInProgress);
        // The amount handed to checkout is kept in hundredths of the price, so 319.2 becomes
        // 31920.
        assertEquals("31920", PlanStore.getInstance().getPlanInfo().get(PlanStore.amountKey));
        // Without a payment the current plan id still equals the free plan's id, so nothing was
        // activated.
        assertEquals(prefs.getString(AppUtils.freePlanIdKey), prefs.getString(AppUtils.planIdKey));
    }

    @Test
    public void paidCheckoutIsVerifiedAndActivatesThePlan() throws Exception {
        HomeActivity home = couponSheet(true);
        Checkout.setPayForTest(true);
        home.proceedButton.performClick();
        // Polled because verification and activation complete after the click; success switches
        // the plan id to 2.
        idleUntil(() -> prefs.getString(AppUtils.planIdKey).equals("2"));
        assertTrue(prefs.getBoolean(AppUtils.hasActivePlanKey));
    }
}
