/*
 * Gives an AppCompatEditText the Questrial font from the app's assets, whichever constructor
 * inflates it. Every constructor runs super before init, so the asset typeface replaces any font
 * that the XML attributes applied.
 */
package com.calrelor.photographer.utility.customfonts;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/** An EditText with its font, Questrial-Regular.ttf, read from assets. */
public class CustomEditQuestral extends AppCompatEditText {
    public CustomEditQuestral(Context context) {
        super(context);
        init(context);
    }

    public CustomEditQuestral(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CustomEditQuestral(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // The layout editor's preview reports isInEditMode as true and does not load the asset
        // there, so the preview keeps the default font.
        if (!isInEditMode()) {
            setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/Questrial-Regular.ttf"));
        }
    }
}
