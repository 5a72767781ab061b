/*
 * Gives an AppCompatTextView the Poppins font from assets for every constructor path. Because init
 * runs after super, the asset typeface takes precedence over any fontFamily or typeface set in
 * XML.
 */
package com.calrelor.photographer.utility.customfonts;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** A TextView with its font, Poppins-Regular.ttf, read from assets. */
public class CustomTextPoppins extends AppCompatTextView {
    public CustomTextPoppins(Context context) {
        super(context);
        init(context);
    }

    public CustomTextPoppins(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CustomTextPoppins(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // This is skipped in the layout editor preview. Every view built outside the preview calls
        // createFromAsset again and gets its own new Typeface.
        if (!isInEditMode()) {
            setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/Poppins-Regular.ttf"));
        }
    }
}
