/*
 * Feeds a ViewPager from a fixed list of fragments: page i is fragments.get(i), and the page count
 * is the list size.
 */
package app.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;

public class FragmentListPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {
    ArrayList<Fragment> fragments = new ArrayList<>();

    public FragmentListPagerAdapter(FragmentManager fragmentManager, ArrayList<Fragment> fragments) {
        super(fragmentManager);
        // Held by reference; an index outside the list throws IndexOutOfBoundsException from
        // getItem.
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int i) {
        return fragments.get(i);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
