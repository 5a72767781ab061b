/*
 * Wraps the view tree of the fragment_assignto layout and exposes its sixteen required child views
 * as final fields typed to their widget classes. Callers reach it through inflate, which builds
 * the tree and hands it to bind, or they call bind directly on a tree they already have. bind
 * resolves every child by ID before the private constructor runs, so an instance exists only when
 * all of them were found. The first missing ID stops construction with a NullPointerException that
 * names it, and nothing in the class reassigns a stored reference afterwards.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.calrelor.photographer.R;
import com.calrelor.photographer.utility.customfonts.CustomAutoCompleteQuestral;
import com.calrelor.photographer.utility.customfonts.CustomTextQuestrial;

import androidx.viewbinding.ViewBindings;

public final class FragmentAssignToBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomAutoCompleteQuestral autocompleteTextview;

  @NonNull
  public final CustomTextQuestrial customText29;

  @NonNull
  public final CustomTextQuestrial customText30;

  @NonNull
  public final CustomTextQuestrial customText31;

  @NonNull
  public final ImageView imageAddFunctions;

  @NonNull
  public final RelativeLayout layoutAssignNext;

  @NonNull
  public final RelativeLayout layoutAssignPrev;

  @NonNull
  public final ConstraintLayout layoutOther;

  @NonNull
  public final RadioButton radio1DayBefore;

  @NonNull
  public final RadioButton radio3DayBefore;

  @NonNull
  public final RadioButton radioOther;

  @NonNull
  public final RadioButton radioSelf;

  @NonNull
  public final RadioGroup radioGroupAssign;

  @NonNull
  public final RadioGroup radioGroupReminder;

  @NonNull
  public final RecyclerView recyclerSubEvent;

  @NonNull
  public final CustomTextQuestrial textNoFunctions;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument; the
   * constructor itself only stores references.
   */
  private FragmentAssignToBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomAutoCompleteQuestral autocompleteTextview,
      @NonNull CustomTextQuestrial customText29, @NonNull CustomTextQuestrial customText30,
      @NonNull CustomTextQuestrial customText31, @NonNull ImageView imageAddFunctions,
      @NonNull RelativeLayout layoutAssignNext, @NonNull RelativeLayout layoutAssignPrev,
      @NonNull ConstraintLayout layoutOther, @NonNull RadioButton radio1DayBefore,
      @NonNull RadioButton radio3DayBefore, @NonNull RadioButton radioOther,
      @NonNull RadioButton radioSelf, @NonNull RadioGroup radioGroupAssign,
      @NonNull RadioGroup radioGroupReminder, @NonNull RecyclerView recyclerSubEvent,
      @NonNull CustomTextQuestrial textNoFunctions) {
    this.rootView = rootView;
    this.autocompleteTextview = autocompleteTextview;
    this.customText29 = customText29;
    this.customText30 = customText30;
    this.customText31 = customText31;
    this.imageAddFunctions = imageAddFunctions;
    this.layoutAssignNext = layoutAssignNext;
    this.layoutAssignPrev = layoutAssignPrev;
    this.layoutOther = layoutOther;
    this.radio1DayBefore = radio1DayBefore;
    this.radio3DayBefore = radio3DayBefore;
    this.radioOther = radioOther;
    this.radioSelf = radioSelf;
    this.radioGroupAssign = radioGroupAssign;
    this.radioGroupReminder = radioGroupReminder;
    this.recyclerSubEvent = recyclerSubEvent;
    this.textNoFunctions = textNoFunctions;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAssignToBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the call return the layout's own root rather than the parent, while a
    // non-null parent still supplies layout params; attaching is then done by hand below.
    View root = inflater.inflate(R.layout.fragment_assignto, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly; with false, a null parent is accepted.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAssignToBinding bind(@NonNull View rootView) {
    // Holds the ID of the view being looked up; it is set before each lookup, so after a break it
    // still names the view that was not found.
    int id;
    // Every failed lookup breaks out of this labelled block to the exception below; only the
    // return at its end leaves the method normally.
    missingId: {
      id = R.id.autocomplete_textview;
      // findChildViewById searches the views below rootView and yields null when nothing has this
      // ID; if a view with the ID exists but is another class, the cast throws ClassCastException
      // before the null check is reached.
      CustomAutoCompleteQuestral autocompleteTextview =
          (CustomAutoCompleteQuestral) ViewBindings.findChildViewById(rootView, id);
      if (autocompleteTextview == null) {
        break missingId;
      }

      id = R.id.customTextQuestrial29;
      CustomTextQuestrial customText29 =
          (CustomTextQuestrial) ViewBindings.findChildViewById(rootView, id);
      if (customText29 == null) {
        break missingId;
      }

      id = R.id.customTextQuestrial30;
      CustomTextQuestrial customText30 =
          (CustomTextQuestrial) ViewBindings.findChildViewById(rootView, id);
      if (customText30 == null) {
        break missingId;
      }

      id = R.id.customTextQuestrial31;
      CustomTextQuestrial customText31 =
          (CustomTextQuestrial) ViewBindings.findChildViewById(rootView, id);
      if (customText31 == null) {
        break missingId;
      }

      id = R.id.image_add_functions;
      ImageView imageAddFunctions = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageAddFunctions == null) {
        break missingId;
      }

      id = R.id.layout_assign_next;
      RelativeLayout layoutAssignNext =
          (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutAssignNext == null) {
        break missingId;
      }

      id = R.id.layout_assign_prev;
      RelativeLayout layoutAssignPrev =
          (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutAssignPrev == null) {
        break missingId;
      }

      id = R.id.layout_other;
      ConstraintLayout layoutOther =
          (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutOther == null) {
        break missingId;
      }

      // The radio buttons are looked up by ID straight from rootView rather than through
      // radioGroupAssign or radioGroupReminder, so each is found at whatever depth it sits.
      id = R.id.radio_1day_before;
      RadioButton radio1DayBefore = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (radio1DayBefore == null) {
        break missingId;
      }

      id = R.id.radio_3day_before;
      RadioButton radio3DayBefore = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (radio3DayBefore == null) {
        break missingId;
      }

      id = R.id.radio_other;
      RadioButton radioOther = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (radioOther == null) {
        break missingId;
      }

      id = R.id.radio_self;
      RadioButton radioSelf = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (radioSelf == null) {
        break missingId;
      }

      id = R.id.radiogroup_assign;
      RadioGroup radioGroupAssign = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (radioGroupAssign == null) {
        break missingId;
      }

      id = R.id.radiogroup_reminder;
      RadioGroup radioGroupReminder = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (radioGroupReminder == null) {
        break missingId;
      }

      id = R.id.recycler_sub_event;
      RecyclerView recyclerSubEvent = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerSubEvent == null) {
        break missingId;
      }

      id = R.id.text_no_functions;
      CustomTextQuestrial textNoFunctions =
          (CustomTextQuestrial) ViewBindings.findChildViewById(rootView, id);
      if (textNoFunctions == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned a view; the root cast still throws
      // ClassCastException if the tree's root is not a ConstraintLayout.
      return new FragmentAssignToBinding((ConstraintLayout) rootView, autocompleteTextview,
          customText29, customText30, customText31, imageAddFunctions, layoutAssignNext,
          layoutAssignPrev, layoutOther, radio1DayBefore, radio3DayBefore, radioOther, radioSelf,
          radioGroupAssign, radioGroupReminder, recyclerSubEvent, textNoFunctions);
    }
    // getResourceName turns the stored int into its full resource name for the message; for
    // example, a tree lacking radio_self but holding every view checked before it reports
    // radio_self, and the views after it are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
