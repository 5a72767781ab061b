/*
 * Pages through a fixed list of fragments in order: position n returns the nth fragment, and the
 * count is the list size.
 */
package app.ui2;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;

public class FragmentListAdapter extends androidx.fragment.app.FragmentPagerAdapter {

    ArrayList<Fragment> fragments = new ArrayList<>();

    public FragmentListAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        // With this behaviour, only the fragment on screen reaches the resumed state; neighbouring
        // pages stop at started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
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

}
