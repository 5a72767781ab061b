/*
 * Hosts three tabs in a view pager linked to a TabLayout: profile, current plan and payment
 * history, in that order. setupTabs builds the pages and hands them to TitledFragmentAdapter
 * through the child fragment manager, so the pages belong to this fragment.
 */
package app.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.binding.SubscriptionDetailBinding;
import app.ui2.TitledFragmentAdapter;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

public class PlanTabsFragment extends Fragment
{
    SubscriptionDetailBinding binding;
    ArrayList<Fragment> tabPages = new ArrayList<>();

    public void setupTabs()
    {
        // The fragment can outlive its view, so the pages of an earlier view are dropped first.
        tabPages.clear();
        tabPages.add(new ProfileFragment());
        tabPages.add(new CurrentPlanFragment());
        tabPages.add(new PaymentHistoryFragment());

        // This listener moves the tab indicator as the user swipes, and setupWithViewPager makes
        // tab taps switch pages.
        binding.viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(binding.tabLayout));
        binding.tabLayout.setupWithViewPager(binding.viewPager);

        // Using the child manager keeps the pages tied to this fragment rather than to the
        // activity.
        binding.viewPager.setAdapter(new TitledFragmentAdapter(getChildFragmentManager(), tabPages));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        binding = SubscriptionDetailBinding.inflate(getLayoutInflater(), container, false);
        setupTabs();
        return binding.getRoot();
    }
}
