/*
 * Three request paths run through the shared PaymentService singleton: free-plan activation, a
 * payment order, and a payment check. Each ends in a user-plan fetch that closes the overlay and
 * reports activation. Before each request the singleton loader and service are re-bound to the
 * current host and this fragment, so replies reach onEvent or onUpdate here. The paid path leaves
 * the fragment mid-flow: Home's checkout runs, and the host must then call handlePaymentSuccess to
 * resume. Every failure reply dismisses progress and shows a toast, leaving the overlay open.
 */
package com.calrelor.photographer.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.calrelor.photographer.activities.HomeActivity;

import java.util.HashMap;

import api2.PaymentService;
import app.binding.PlansFragmentBinding;
import app.listeners.AssignmentCallbacks;
import app.listeners.PlanListener;
import app.model2.PlanStore;
import app.ui.AppUtils;
import app.ui.PlanDialogs;
import app.ui.PrefsHelper;
import app.ui2.PlanPagerAdapter;
import listeners.PlanCallback;
import network.EventCallback;

/**
 * The plan chooser laid over its host. Choosing the free plan activates it; choosing the paid plan
 * requests a payment order and opens the checkout. A verified payment refetches the user's plan
 * and tells the host (listeners.PlanCallback) that the plan is active.
 */
public class FragmentPlans extends Fragment implements PlanListener, EventCallback {

    PlansFragmentBinding binding;
    PaymentService paymentService = PaymentService.getInstance();
    PlanStore planStore = PlanStore.getInstance();
    PrefsHelper prefs = PrefsHelper.getInstance();
    PlanDialogs loader = PlanDialogs.getInstance();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = PlansFragmentBinding.inflate(inflater, container, false);
        prefs.init(requireActivity());
        binding.customText.setText("Choose Your Plan");
        // The adapter gets this fragment as its PlanListener, so a choice on any plan page arrives
        // at onPlanSelected.
        binding.planPager.setAdapter(new PlanPagerAdapter(requireActivity(), planStore.getPlans(), this));
        binding.planTabs.setupWithViewPager(binding.planPager);
        binding.closeImage.setOnClickListener(view -> close());
        // The overlay takes the touches meant for the screen below it.
        binding.getRoot().setClickable(true);
        return binding.getRoot();
    }

    @Override
    public void onPlanSelected(int position, HashMap<String, Object> plan) {
        FragmentActivity host = requireActivity();
        // Only a stored login status of "1" counts as logged in. Otherwise the host is asked to
        // sign in when it implements AssignmentCallbacks, and nothing else happens.
        if (!prefs.getString(AppUtils.loginStatusKey).equals("1")) {
            if (host instanceof AssignmentCallbacks) {
                ((AssignmentCallbacks) host).onLoginRequired();
            }
            return;
        }
        // Both ids are compared as text, so a numeric id in the plan map still matches the stored
        // string.
        boolean freePlan = String.valueOf(plan.get(PlanStore.idKey)).equals(prefs.getString(AppUtils.freePlanIdKey));
        if (!freePlan && !(host instanceof HomeActivity)) {
            // Other screens pay through Home, which opens its coupon sheet when this flag is set.
            HomeActivity.pendingCouponSheet = true;
            host.finish();
            return;
        }
        // Re-bound on every choice, because the loader and service are shared singletons and their
        // last binding decides where dialogs and replies go.
        loader.init(host);
        loader.showProgress("");
        paymentService.init(this, host);
        if (freePlan) {
            paymentService.updateBasicPlan();
        } else {
            paymentService.requestPayment();
        }
    }

    /** Called by the host when its checkout reports a payment that this fragment started. */
    public void handlePaymentSuccess(String paymentId) {
        loader.init(requireActivity());
        loader.showProgress("");
        paymentService.init(this, requireActivity());
        // The payment id is paired with the order id held in PlanStore's plan info before the
        // service checks it.
        paymentService.checkPayment(paymentService.buildPaymentJson(paymentId,
                planStore.getPlanInfo().get(PlanStore.orderIdKey)));
    }

    /** Removes the overlay and tells the host. */
    void close() {
        FragmentActivity host = requireActivity();
        getParentFragmentManager().beginTransaction().remove(this).commit();
        if (host instanceof PlanCallback) {
            ((PlanCallback) host).onPlansClosed();
        }
    }

    @Override
    public void onEvent(String response, String tag) {
        switch (tag) {
            case "payment_request":
                loader.dismissProgress();
                // Home's checkout reports to its onPaymentSuccess, which hands the payment back
                // to handlePaymentSuccess.
                ((HomeActivity) requireActivity()).startCheckout();
                break;
            case "update_basic_plan":
            case "check_payment":
                // Both activation and a verified payment end in a plan refetch, and progress stays
                // up until user_plan arrives.
                paymentService.fetchUserPlan();
                break;
            case "user_plan":
                loader.dismissProgress();
                FragmentActivity host = requireActivity();
                // Unlike close, this path reports onPlanActivated rather than onPlansClosed.
                getParentFragmentManager().beginTransaction().remove(this).commit();
                if (host instanceof PlanCallback) {
                    ((PlanCallback) host).onPlanActivated();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onUpdate(String message, String tag) {
        loader.dismissProgress();
        Toast.makeText(requireActivity(), message, Toast.LENGTH_SHORT).show();
    }
}
