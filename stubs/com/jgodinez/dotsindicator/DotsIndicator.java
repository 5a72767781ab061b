// Stand-in for the DotsIndicator library view: a row of round dots, one per ViewPager page, the current one marked.
package com.jgodinez.dotsindicator;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

/**
 * Builds one 8 dp oval dot per adapter page in a centered horizontal row, dark for the current
 * page and light grey otherwise, and repaints every dot whenever the pager reports a newly
 * selected page.
 */
public class DotsIndicator extends LinearLayout {

    private static final int SELECTED_COLOR = Color.rgb(0x21, 0x21, 0x21);
    private static final int UNSELECTED_COLOR = Color.rgb(0xBD, 0xBD, 0xBD);

    public DotsIndicator(Context context) {
        super(context);
        init();
    }

    public DotsIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    /** One dot per page of the pager's adapter; the dot of the current page follows page changes. */
    public void setViewPager(final ViewPager viewPager) {
        removeAllViews();
        int count = viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
        int size = (int) (8 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(size / 2, 0, size / 2, 0);
            addView(dot, params);
        }
        select(viewPager.getCurrentItem());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
    }

    private void select(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setColor(i == position ? SELECTED_COLOR : UNSELECTED_COLOR);
            getChildAt(i).setBackground(shape);
            getChildAt(i).setSelected(i == position);
        }
    }
}
