/*
 * Pages through a list of fragments and gives the first three positions the fixed tab titles
 * "Personal", "My Plan" and "History". The titles depend only on position, so the caller's list
 * must be ordered to match them.
 */
package app.ui2;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;

public class TitledFragmentAdapter extends androidx.fragment.app.FragmentPagerAdapter {

    ArrayList<Fragment> fragments = new ArrayList<>();

    public TitledFragmentAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        // The one-argument constructor uses the older behaviour, in which off-screen neighbour
        // fragments also reach resumed and receive setUserVisibleHint calls.
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return "Personal";
            case 1:
                return "My Plan";
            case 2:
                return "History";
            default:
                // Positions past 2 fall back to the base PagerAdapter, which returns null.
                return super.getPageTitle(position);
        }
    }
}
