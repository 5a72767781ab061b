/*
 * Holds typed references to all 27 required child views of the activity_assignment_note layout, so
 * callers read fields instead of calling findViewById repeatedly. Both inflate methods build the
 * view tree from that layout and pass its root to bind. bind looks up each child id in a fixed
 * order, casts each view to its declared type and passes them all to the private constructor. If
 * any id is absent, bind throws a NullPointerException naming that id, so an instance exists only
 * when every child was found, and its final references never change afterwards.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calrelor.photographer.R;
import com.calrelor.photographer.utility.customfonts.CustomTextQuestrial;

import jp.wasabeef.richeditor.RichEditor;

import androidx.viewbinding.ViewBindings;

/**
 * The constructor is private, so an instance can only come from bind, either directly or through
 * inflate.
 */
public final class AssignmentNoteBinding {
    /**
     * The root that bind received, cast to ConstraintLayout; it stays private and is exposed
     * through getRoot, while the child views are public fields.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The RichEditor comes from the richeditor library and is bound to edit_assignment_note, the
     * first id bind checks.
     */
    @NonNull
    public final RichEditor editAssignmentNote;

    @NonNull
    public final HorizontalScrollView horizontalScrollView;

    /**
     * Each ic_image_* ImageView is a separate required lookup; icImageItalic is read from the id
     * ic_image_ittalic, so renaming that id in the layout also means changing bind.
     */
    @NonNull
    public final ImageView icImageBold;

    @NonNull
    public final ImageView icImageBullets;

    @NonNull
    public final ImageView icImageColor;

    @NonNull
    public final ImageView icImageItalic;

    @NonNull
    public final ImageView icImageNumeric;

    @NonNull
    public final ImageView icImageStrikethrough;

    @NonNull
    public final ImageView icImageTextsize;

    @NonNull
    public final ImageView icImageUnderline;

    /**
     * The seven image_font_* ImageViews each have their own field, constructor parameter and
     * lookup, so adding or removing one in the layout means editing all three places together.
     */
    @NonNull
    public final ImageView imageFontBlack;

    @NonNull
    public final ImageView imageFontBlue;

    @NonNull
    public final ImageView imageFontGreen;

    @NonNull
    public final ImageView imageFontOrange;

    @NonNull
    public final ImageView imageFontPink;

    @NonNull
    public final ImageView imageFontRed;

    @NonNull
    public final ImageView imageFontYellow;

    @NonNull
    public final ImageView imageSubmitNote;

    @NonNull
    public final ImageView imageTextMinus;

    @NonNull
    public final ImageView imageTextPlus;

    @NonNull
    public final LinearLayout layoutColors;

    @NonNull
    public final RelativeLayout layoutProgress;

    @NonNull
    public final LinearLayout layoutSeekbar;

    /**
     * The view with id seekbar_text_size must be an AppCompatSeekBar or a subclass, or the cast in
     * bind throws ClassCastException.
     */
    @NonNull
    public final AppCompatSeekBar seekbarTextSize;

    @NonNull
    public final CustomTextQuestrial textLimitExceeded;

    @NonNull
    public final CustomTextQuestrial textToolbarTitle;

    @NonNull
    public final Toolbar toolbarAssignmentNote;

    /**
     * The parameter order must match the argument order in bind exactly: most parameters share the
     * ImageView type, so a swap would still compile but bind the wrong views.
     */
    private AssignmentNoteBinding(@NonNull ConstraintLayout rootView,
            @NonNull RichEditor editAssignmentNote,
            @NonNull HorizontalScrollView horizontalScrollView, @NonNull ImageView icImageBold,
            @NonNull ImageView icImageBullets, @NonNull ImageView icImageColor,
            @NonNull ImageView icImageItalic, @NonNull ImageView icImageNumeric,
            @NonNull ImageView icImageStrikethrough, @NonNull ImageView icImageTextsize,
            @NonNull ImageView icImageUnderline, @NonNull ImageView imageFontBlack,
            @NonNull ImageView imageFontBlue, @NonNull ImageView imageFontGreen,
            @NonNull ImageView imageFontOrange, @NonNull ImageView imageFontPink,
            @NonNull ImageView imageFontRed, @NonNull ImageView imageFontYellow,
            @NonNull ImageView imageSubmitNote, @NonNull ImageView imageTextMinus,
            @NonNull ImageView imageTextPlus, @NonNull LinearLayout layoutColors,
            @NonNull RelativeLayout layoutProgress, @NonNull LinearLayout layoutSeekbar,
            @NonNull AppCompatSeekBar seekbarTextSize,
            @NonNull CustomTextQuestrial textLimitExceeded,
            @NonNull CustomTextQuestrial textToolbarTitle,
            @NonNull Toolbar toolbarAssignmentNote) {
        this.rootView = rootView;
        this.editAssignmentNote = editAssignmentNote;
        this.horizontalScrollView = horizontalScrollView;
        this.icImageBold = icImageBold;
        this.icImageBullets = icImageBullets;
        this.icImageColor = icImageColor;
        this.icImageItalic = icImageItalic;
        this.icImageNumeric = icImageNumeric;
        this.icImageStrikethrough = icImageStrikethrough;
        this.icImageTextsize = icImageTextsize;
        this.icImageUnderline = icImageUnderline;
        this.imageFontBlack = imageFontBlack;
        this.imageFontBlue = imageFontBlue;
        this.imageFontGreen = imageFontGreen;
        this.imageFontOrange = imageFontOrange;
        this.imageFontPink = imageFontPink;
        this.imageFontRed = imageFontRed;
        this.imageFontYellow = imageFontYellow;
        this.imageSubmitNote = imageSubmitNote;
        this.imageTextMinus = imageTextMinus;
        this.imageTextPlus = imageTextPlus;
        this.layoutColors = layoutColors;
        this.layoutProgress = layoutProgress;
        this.layoutSeekbar = layoutSeekbar;
        this.seekbarTextSize = seekbarTextSize;
        this.textLimitExceeded = textLimitExceeded;
        this.textToolbarTitle = textToolbarTitle;
        this.toolbarAssignmentNote = toolbarAssignmentNote;
    }

    /**
     * Returns the ConstraintLayout that bind received; every public field is a view found under
     * it.
     */
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and false, so the inflated root gets no LayoutParams from a container
     * and is not attached anywhere.
     */
    @NonNull
    public static AssignmentNoteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because this method calls
     * parent.addView itself and a null parent throws NullPointerException there.
     */
    @NonNull
    public static AssignmentNoteBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here so that LayoutInflater returns the layout's own root
        // rather than parent. A non-null parent is still used to build the root's LayoutParams,
        // and attaching is done separately below.
        View root = inflater.inflate(R.layout.activity_assignment_note, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after addView, so a missing child id throws only after the root has already
        // been added to parent.
        return bind(root);
    }

    /**
     * Accepts any tree built from this layout, including one inflated elsewhere. rootView itself
     * must be a ConstraintLayout, or the cast at the constructor call throws ClassCastException
     * even when every child is present.
     */
    @NonNull
    public static AssignmentNoteBinding bind(@NonNull View rootView) {
        // Every required child is looked up in turn; the first missing one is reported by id.
        int id;
        // id always holds the id of the latest lookup. A break skips the return and reaches the
        // lines after the block with id set to the id that was not found: if edit_assignment_note
        // is present but horizontalScrollView is absent, id is R.id.horizontalScrollView there and
        // no later id is checked.
        missingId: {
            id = R.id.edit_assignment_note;
            RichEditor editAssignmentNote = (RichEditor) ViewBindings.findChildViewById(rootView, id);
            if (editAssignmentNote == null) {
                break missingId;
            }

            id = R.id.horizontalScrollView;
            HorizontalScrollView horizontalScrollView = (HorizontalScrollView) ViewBindings.findChildViewById(rootView, id);
            if (horizontalScrollView == null) {
                break missingId;
            }

            id = R.id.ic_image_bold;
            ImageView icImageBold = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (icImageBold == null) {
                break missingId;
            }

            id = R.id.ic_image_bullets;
            ImageView icImageBullets = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (icImageBullets == null) {
                break missingId;
            }

            id = R.id.ic_image_color;
            ImageView icImageColor = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (icImageColor == null) {
                break missingId;
            }

            // The field is named icImageItalic, but the lookup uses the id exactly as spelled in
            // the layout.
            id = R.id.ic_image_ittalic;
            ImageView icImageItalic = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (icImageItalic == null) {
                break missingId;
            }

            id = R.id.ic_image_numeric;
            ImageView icImageNumeric = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (icImageNumeric == null) {
                break missingId;
            }

            id = R.id.ic_image_strikethrough;
            ImageView icImageStrikethrough = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (icImageStrikethrough == null) {
                break missingId;
            }

            id = R.id.ic_image_textsize;
            ImageView icImageTextsize = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (icImageTextsize == null) {
                break missingId;
            }

            id = R.id.ic_image_underline;
            ImageView icImageUnderline = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (icImageUnderline == null) {
                break missingId;
            }

            id = R.id.image_font_black;
            ImageView imageFontBlack = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageFontBlack == null) {
                break missingId;
            }

            id = R.id.image_font_blue;
            ImageView imageFontBlue = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageFontBlue == null) {
                break missingId;
            }

            id = R.id.image_font_green;
            ImageView imageFontGreen = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageFontGreen == null) {
                break missingId;
            }

            id = R.id.image_font_orange;
            ImageView imageFontOrange = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageFontOrange == null) {
                break missingId;
            }

            id = R.id.image_font_pink;
            ImageView imageFontPink = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageFontPink == null) {
                break missingId;
            }

            id = R.id.image_font_red;
            ImageView imageFontRed = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageFontRed == null) {
                break missingId;
            }

            id = R.id.image_font_yellow;
            ImageView imageFontYellow = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageFontYellow == null) {
                break missingId;
            }

            id = R.id.image_submit_note;
            ImageView imageSubmitNote = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageSubmitNote == null) {
                break missingId;
            }

            id = R.id.image_text_minus;
            ImageView imageTextMinus = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageTextMinus == null) {
                break missingId;
            }

            id = R.id.image_text_plus;
            ImageView imageTextPlus = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageTextPlus == null) {
                break missingId;
            }

            id = R.id.layout_colors;
            LinearLayout layoutColors = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutColors == null) {
                break missingId;
            }

            id = R.id.layout_progress;
            RelativeLayout layoutProgress = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutProgress == null) {
                break missingId;
            }

            id = R.id.layout_seekbar;
            LinearLayout layoutSeekbar = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutSeekbar == null) {
                break missingId;
            }

            id = R.id.seekbar_text_size;
            AppCompatSeekBar seekbarTextSize = (AppCompatSeekBar) ViewBindings.findChildViewById(rootView, id);
            if (seekbarTextSize == null) {
                break missingId;
            }

            id = R.id.text_limit_exceeded;
            CustomTextQuestrial textLimitExceeded = (CustomTextQuestrial) ViewBindings.findChildViewById(rootView, id);
            if (textLimitExceeded == null) {
                break missingId;
            }

            id = R.id.text_toolbar_title;
            CustomTextQuestrial textToolbarTitle = (CustomTextQuestrial) ViewBindings.findChildViewById(rootView, id);
            if (textToolbarTitle == null) {
                break missingId;
            }

            // Last lookup: reaching the return below means all 27 ids resolved to non-null views.
            id = R.id.toolbar_assignment_note;
            Toolbar toolbarAssignmentNote = (Toolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbarAssignmentNote == null) {
                break missingId;
            }

            // rootView is cast only here, after every child lookup, so a missing child is reported
            // before a wrong root type would be.
            return new AssignmentNoteBinding((ConstraintLayout) rootView, editAssignmentNote,
                    horizontalScrollView, icImageBold, icImageBullets, icImageColor, icImageItalic,
                    icImageNumeric, icImageStrikethrough, icImageTextsize, icImageUnderline,
                    imageFontBlack, imageFontBlue, imageFontGreen, imageFontOrange, imageFontPink,
                    imageFontRed, imageFontYellow, imageSubmitNote, imageTextMinus, imageTextPlus,
                    layoutColors, layoutProgress, layoutSeekbar, seekbarTextSize, textLimitExceeded,
                    textToolbarTitle, toolbarAssignmentNote);
        }
        // getResourceName turns the integer id into a full name of the form package:id/entry, for
        // example one ending in id/horizontalScrollView for the case above.
        String missingId = rootView.getResources().getResourceName(id);
        // The method throws instead of returning null, so neither bind nor inflate ever returns a
        // partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
