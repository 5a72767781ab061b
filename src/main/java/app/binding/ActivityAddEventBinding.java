/*
 * Holds typed references to the views of the add-event activity layout, whose root is a
 * CoordinatorLayout. inflate loads the layout and delegates to bind. bind looks up the app bar,
 * tab layout, toolbar and pager in that order and throws on the first one it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.calrelor.photographer.R;
import com.calrelor.photographer.utility.CustomViewPager;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBindings;

public final class ActivityAddEventBinding {
    public final AppBarLayout appbar;
    /**
     * Refers to the same object as rootView, because bind passes the cast root for both arguments.
     */
    public final CoordinatorLayout coordinatorLayout;
    private final CoordinatorLayout rootView;
    public final TabLayout tabLayout;
    public final Toolbar toolbar;
    public final CustomViewPager viewPager;

    private ActivityAddEventBinding(CoordinatorLayout rootView, AppBarLayout appbar, CoordinatorLayout coordinatorLayout, TabLayout tabLayout, Toolbar toolbar, CustomViewPager viewPager) {
        this.rootView = rootView;
        this.appbar = appbar;
        this.coordinatorLayout = coordinatorLayout;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
    }

    public static ActivityAddEventBinding bind(View rootView) {
        // Each id assignment comes before its lookup, so the message after a failed chain names
        // the missing view. For example, a layout that lacks the pager reports R.id.viewpager.
        int id = R.id.appbar;
        AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, R.id.appbar);
        if (appBarLayout != null) {
            // The root is cast only after the app bar is found. A root of any other type throws
            // ClassCastException here rather than the missing-view exception.
            CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;
            id = R.id.tablayout_add_event;
            TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, R.id.tablayout_add_event);
            if (tabLayout != null) {
                id = R.id.toolbar_add_event;
                Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, R.id.toolbar_add_event);
                if (toolbar != null) {
                    id = R.id.viewpager;
                    CustomViewPager customViewPager = (CustomViewPager) ViewBindings.findChildViewById(rootView, R.id.viewpager);
                    if (customViewPager != null) {
                        return new ActivityAddEventBinding(coordinatorLayout, appBarLayout, coordinatorLayout, tabLayout, toolbar, customViewPager);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static ActivityAddEventBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches by itself. The root is added to parent only when attachToParent
        // is true, and that case needs a non-null parent.
        View inflate = inflater.inflate(R.layout.activity_add_event, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        return bind(inflate);
    }

    public CoordinatorLayout getRoot() {
        return this.rootView;
    }

    /**
     * Convenience overload that inflates detached, with no parent.
     */
    public static ActivityAddEventBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
