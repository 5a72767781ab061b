/*
 * Shows the account screen as three swipeable tabs: profile, current plan and payment history.
 * setupViews builds the toolbar with a back arrow that finishes the activity, fills the fragment
 * list, links the pager and tab strip, and then attaches the adapter.
 */
package com.calrelor.photographer.activities;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import app.binding.SubscriptionDetailBinding;
import app.fragments.CurrentPlanFragment;
import app.fragments.PaymentHistoryFragment;
import app.fragments.ProfileFragment;
import app.ui2.TitledFragmentAdapter;

import com.calrelor.photographer.R;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

public class ActivitySubscriptionDetails extends AppCompatActivity {

    SubscriptionDetailBinding binding;
    /**
     * List order is tab order, and the adapter receives this same list instance.
     */
    ArrayList<Fragment> fragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SubscriptionDetailBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);


        setupViews();
    }

    private void setupViews() {

        binding.toolbar.setTitleTextColor(Color.WHITE);
        binding.toolbar.setTitle("My Account");
        binding.toolbar.setNavigationIcon(R.drawable.ic_back);

        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        fragments.add(new ProfileFragment());
        fragments.add(new CurrentPlanFragment());
        fragments.add(new PaymentHistoryFragment());


        // Page swipes move the selected tab, and setupWithViewPager makes tab taps move the pager.
        // The tabs are rebuilt from the adapter's titles once setAdapter runs below.
        binding.viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(binding.tabLayout));
        binding.tabLayout.setupWithViewPager(binding.viewPager);


        TitledFragmentAdapter adapter = new TitledFragmentAdapter(getSupportFragmentManager(), fragments);
        binding.viewPager.setAdapter(adapter);


    }
}
