/*
 * Shows the user's current subscription plan from PlanStore's cached payment info and asks
 * PaymentService for it again on every resume. With an empty cache only the progress layout shows
 * until a "user_plan" event draws the details; with a cached plan the old details show at once and
 * are drawn again when the event arrives. showPlanDetails picks the free or paid layout by
 * comparing the stored plan id with the stored free plan id, so prefs.init in onCreateView has to
 * run before onResume.
 */
package app.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import api2.PaymentService;

import app.binding.FragmentMyPlanBinding;
import app.model2.PlanStore;
import app.ui.AppUtils;
import app.ui.PrefsHelper;
import network.EventCallback;

import java.util.HashMap;

public class CurrentPlanFragment extends Fragment implements EventCallback
{
    FragmentMyPlanBinding binding;

    /**
     * Filled by PaymentService's fetch; getPaymentInfo maps PlanStore's key constants to string
     * values.
     */
    PlanStore planCache = PlanStore.getInstance();
    PaymentService planService = PaymentService.getInstance();
    PrefsHelper prefs = PrefsHelper.getInstance();

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser)
    {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // An empty map means nothing can be drawn yet, so the spinner stays until onEvent.
        if (planCache.getPaymentInfo().size() == 0)
        {
            binding.layoutProgress.setVisibility(View.VISIBLE);
            planService.init(this, requireActivity());
            planService.fetchUserPlan();
        }
        else
        {
            // The cached details show immediately while the new fetch runs.
            planService.init(this, requireActivity());
            planService.fetchUserPlan();
            showPlanDetails();
        }
    }

    @Override
    public void onEvent(String title, String result)
    {
        switch (result)
        {
            case "user_plan":
                binding.layoutProgress.setVisibility(View.GONE);
                showPlanDetails();
                break;
        }
    }

    @Override
    public void onUpdate(String title, String result)
    {
        switch (result)
        {
            case "user_plan":
                binding.layoutProgress.setVisibility(View.GONE);
                // A "user_plan" update only hides the spinner; any details already shown stay as
                // they were.
                break;
        }
    }

    public void showPlanDetails()
    {
        HashMap<String, String> plan = planCache.getPaymentInfo();
        // Matching ids select the free layout: "Free", "Lifetime" and only the start date. Dates
        // are epoch millisecond strings parsed to long and formatted by AppUtils.
        if (prefs.getString(AppUtils.planIdKey).equals(prefs.getString(AppUtils.freePlanIdKey)))
        {
            long planStartDate = Long.parseLong(plan.get(planCache.startDateKey));

            binding.textPlanName.setText(plan.get(planCache.planNameKey));
            binding.textPlanAmount.setText("Free");
            binding.textPlanDuration.setText("Lifetime");
            binding.textPlanCountry.setText(plan.get(planCache.countryKey));
            binding.textPlanActivationDate.setText(AppUtils.formatDateFromMillis(planStartDate));
        }
        else
        {
            long startDate = Long.parseLong(plan.get(planCache.startDateKey));
            long expireDate = Long.parseLong(plan.get(planCache.endDateKey));

            binding.textPlanName.setText(plan.get(planCache.planNameKey));
            binding.textPlanAmount.setText("-");
            binding.textPlanDuration.setText(AppUtils.formatDateFromMillis(startDate) +
                    "  To  " + AppUtils.formatDateFromMillis(expireDate));
            binding.textPlanCountry.setText(plan.get(planCache.countryKey));
            binding.textPlanActivationDate.setText(AppUtils.formatDateFromMillis(startDate));
            // Paid plans show a start-to-end range as the duration and hide the amount row.
            binding.layoutAmount.setVisibility(View.GONE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        binding = FragmentMyPlanBinding.inflate(getLayoutInflater(), container, false);
        prefs.init(requireActivity());
        return binding.getRoot();
    }
}
