/*
 * Adds no behaviour to ViewPager; its two constructors only pass the context and XML attributes
 * through, so layouts can name the class.
 */
package com.calrelor.photographer.utility;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/** The ViewPager that the home screen and the add-event wizard lay out. */
public class CustomViewPager extends ViewPager {
    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
