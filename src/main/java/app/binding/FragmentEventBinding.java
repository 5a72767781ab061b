/*
 * Gives typed access to the twenty-six required child views of the fragment_event layout. inflate
 * builds the tree from that layout and forwards it to bind. bind looks up each ID in a fixed
 * order, stops at the first one it cannot find and throws a NullPointerException with that ID's
 * name. Only when every lookup succeeds does it call the private constructor; all child references
 * are public and final, and the root is returned through getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calrelor.photographer.R;
import com.calrelor.photographer.utility.customfonts.CustomAutoCompleteQuestral;
import com.calrelor.photographer.utility.customfonts.CustomEditQuestral;
import com.calrelor.photographer.utility.customfonts.CustomTextQuestrial;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBindings;

public final class FragmentEventBinding {
  /**
   * The same object bind searched, narrowed to ConstraintLayout; it is private and reached only
   * through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The ID autocomplete_textview is also used by the assign-to binding; each lookup is scoped to
   * the root passed to bind, so sharing the ID across layouts causes no collision.
   */
  @NonNull
  public final CustomAutoCompleteQuestral autocompleteTextview;

  @NonNull
  public final CustomEditQuestral editEventType;

  @NonNull
  public final ImageView imageChooseOptionalContact;

  /**
   * Six ImageView fields named only by number; each is required like every other field, so
   * removing one from the layout makes bind throw.
   */
  @NonNull
  public final ImageView imageView54;

  @NonNull
  public final ImageView imageView55;

  @NonNull
  public final ImageView imageView56;

  @NonNull
  public final ImageView imageView57;

  @NonNull
  public final ImageView imageView58;

  @NonNull
  public final ImageView imageView59;

  @NonNull
  public final RelativeLayout layoutEventNext;

  @NonNull
  public final RelativeLayout layoutEventPrev;

  @NonNull
  public final ConstraintLayout layoutEventType;

  @NonNull
  public final Spinner spinnerEventType;

  @NonNull
  public final CustomTextQuestrial textContactPerson1;

  @NonNull
  public final CustomTextQuestrial textContactPerson1No;

  @NonNull
  public final CustomTextQuestrial textDate;

  @NonNull
  public final TextInputLayout textInputLayout45;

  @NonNull
  public final TextInputLayout textInputLayout46;

  @NonNull
  public final TextInputLayout textInputLayout47;

  @NonNull
  public final TextInputLayout textInputLayout48;

  @NonNull
  public final CustomTextQuestrial textTime;

  @NonNull
  public final View view59;

  @NonNull
  public final View view61;

  @NonNull
  public final View view62;

  @NonNull
  public final View view64;

  @NonNull
  public final View view65;

  /**
   * Only bind calls this, after every argument has passed its null check; the constructor performs
   * no checks of its own.
   */
  private FragmentEventBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomAutoCompleteQuestral autocompleteTextview,
      @NonNull CustomEditQuestral editEventType, @NonNull ImageView imageChooseOptionalContact,
      @NonNull ImageView imageView54, @NonNull ImageView imageView55,
      @NonNull ImageView imageView56, @NonNull ImageView imageView57,
      @NonNull ImageView imageView58, @NonNull ImageView imageView59,
      @NonNull RelativeLayout layoutEventNext, @NonNull RelativeLayout layoutEventPrev,
      @NonNull ConstraintLayout layoutEventType, @NonNull Spinner spinnerEventType,
      @NonNull CustomTextQuestrial textContactPerson1,
      @NonNull CustomTextQuestrial textContactPerson1No, @NonNull CustomTextQuestrial textDate,
      @NonNull TextInputLayout textInputLayout45, @NonNull TextInputLayout textInputLayout46,
      @NonNull TextInputLayout textInputLayout47, @NonNull TextInputLayout textInputLayout48,
      @NonNull CustomTextQuestrial textTime, @NonNull View view59, @NonNull View view61,
      @NonNull View view62, @NonNull View view64, @NonNull View view65) {
    this.rootView = rootView;
    this.autocompleteTextview = autocompleteTextview;
    this.editEventType = editEventType;
    this.imageChooseOptionalContact = imageChooseOptionalContact;
    this.imageView54 = imageView54;
    this.imageView55 = imageView55;
    this.imageView56 = imageView56;
    this.imageView57 = imageView57;
    this.imageView58 = imageView58;
    this.imageView59 = imageView59;
    this.layoutEventNext = layoutEventNext;
    this.layoutEventPrev = layoutEventPrev;
    this.layoutEventType = layoutEventType;
    this.spinnerEventType = spinnerEventType;
    this.textContactPerson1 = textContactPerson1;
    this.textContactPerson1No = textContactPerson1No;
    this.textDate = textDate;
    this.textInputLayout45 = textInputLayout45;
    this.textInputLayout46 = textInputLayout46;
    this.textInputLayout47 = textInputLayout47;
    this.textInputLayout48 = textInputLayout48;
    this.textTime = textTime;
    this.view59 = view59;
    this.view61 = view61;
    this.view62 = view62;
    this.view64 = view64;
    this.view65 = view65;
  }

  /**
   * Returns the root bind received, already typed as ConstraintLayout.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's root rather than the parent and leaves the
    // parent unchanged; the addView below attaches it on request, which requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both entry points end in bind, so a tree from inflate is checked exactly like one a caller
    // passes in.
    return bind(root);
  }

  @NonNull
  public static FragmentEventBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup; it keeps that value when a break leaves the block, which
    // is how the exception learns which view was missing.
    int id;
    // Twenty-six lookups run in source order; each null result breaks out to the exception after
    // the block, and a later lookup never runs once an earlier one failed.
    missingId: {
      id = R.id.autocomplete_textview;
      CustomAutoCompleteQuestral autocompleteTextview =
          (CustomAutoCompleteQuestral) ViewBindings.findChildViewById(rootView, id);
      if (autocompleteTextview == null) {
        break missingId;
      }

      id = R.id.edit_event_type;
      CustomEditQuestral editEventType =
          (CustomEditQuestral) ViewBindings.findChildViewById(rootView, id);
      if (editEventType == null) {
        break missingId;
      }

      // Each result is cast to the expected widget class; a view that has the right ID but another
      // class throws ClassCastException here, which bypasses the missing-ID message.
      id = R.id.image_choose_optional_contact;
      ImageView imageChooseOptionalContact =
          (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageChooseOptionalContact == null) {
        break missingId;
      }

      id = R.id.imageView54;
      ImageView imageView54 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView54 == null) {
        break missingId;
      }

      id = R.id.imageView55;
      ImageView imageView55 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView55 == null) {
        break missingId;
      }

      id = R.id.imageView56;
      ImageView imageView56 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView56 == null) {
        break missingId;
      }

      id = R.id.imageView57;
      ImageView imageView57 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView57 == null) {
        break missingId;
      }

      id = R.id.imageView58;
      ImageView imageView58 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView58 == null) {
        break missingId;
      }

      id = R.id.imageView59;
      ImageView imageView59 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView59 == null) {
        break missingId;
      }

      id = R.id.layout_event_next;
      RelativeLayout layoutEventNext =
          (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutEventNext == null) {
        break missingId;
      }

      id = R.id.layout_event_prev;
      RelativeLayout layoutEventPrev =
          (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutEventPrev == null) {
        break missingId;
      }

      id = R.id.layout_event_type;
      ConstraintLayout layoutEventType =
          (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutEventType == null) {
        break missingId;
      }

      id = R.id.spinner_event_type;
      Spinner spinnerEventType = (Spinner) ViewBindings.findChildViewById(rootView, id);
      if (spinnerEventType == null) {
        break missingId;
      }

      // text_contact_person_1 and text_contact_person_1_no are separate IDs, so each needs its own
      // view; a layout with only one of them fails at the other.
      id = R.id.text_contact_person_1;
      CustomTextQuestrial textContactPerson1 =
          (CustomTextQuestrial) ViewBindings.findChildViewById(rootView, id);
      if (textContactPerson1 == null) {
        break missingId;
      }

      id = R.id.text_contact_person_1_no;
      CustomTextQuestrial textContactPerson1No =
          (CustomTextQuestrial) ViewBindings.findChildViewById(rootView, id);
      if (textContactPerson1No == null) {
        break missingId;
      }

      id = R.id.text_date;
      CustomTextQuestrial textDate =
          (CustomTextQuestrial) ViewBindings.findChildViewById(rootView, id);
      if (textDate == null) {
        break missingId;
      }

      // textInputLayout45 to textInputLayout48 are matched by exact ID; nothing here ties them to
      // the edit or text fields bound above, so each must be present in the layout on its own.
      id = R.id.textInputLayout45;
      TextInputLayout textInputLayout45 =
          (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout45 == null) {
        break missingId;
      }

      id = R.id.textInputLayout46;
      TextInputLayout textInputLayout46 =
          (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout46 == null) {
        break missingId;
      }

      id = R.id.textInputLayout47;
      TextInputLayout textInputLayout47 =
          (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout47 == null) {
        break missingId;
      }

      id = R.id.textInputLayout48;
      TextInputLayout textInputLayout48 =
          (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout48 == null) {
        break missingId;
      }

      id = R.id.text_time;
      CustomTextQuestrial textTime =
          (CustomTextQuestrial) ViewBindings.findChildViewById(rootView, id);
      if (textTime == null) {
        break missingId;
      }

      // Plain View lookups carry no cast, so any widget class under these IDs is accepted; only a
      // missing ID can fail.
      id = R.id.view59;
      View view59 = ViewBindings.findChildViewById(rootView, id);
      if (view59 == null) {
        break missingId;
      }

      id = R.id.view61;
      View view61 = ViewBindings.findChildViewById(rootView, id);
      if (view61 == null) {
        break missingId;
      }

      id = R.id.view62;
      View view62 = ViewBindings.findChildViewById(rootView, id);
      if (view62 == null) {
        break missingId;
      }

      id = R.id.view64;
      View view64 = ViewBindings.findChildViewById(rootView, id);
      if (view64 == null) {
        break missingId;
      }

      id = R.id.view65;
      View view65 = ViewBindings.findChildViewById(rootView, id);
      if (view65 == null) {
        break missingId;
      }

      // Argument order must match the constructor exactly, since several neighbours share a type:
      // the six numbered ImageViews, the four TextInputLayouts and the five plain Views. Swapping
      // two of them compiles and silently binds the wrong view to a field. The root cast also
      // throws ClassCastException when the root is not a ConstraintLayout.
      return new FragmentEventBinding((ConstraintLayout) rootView, autocompleteTextview,
          editEventType, imageChooseOptionalContact, imageView54, imageView55, imageView56,
          imageView57, imageView58, imageView59, layoutEventNext, layoutEventPrev, layoutEventType,
          spinnerEventType, textContactPerson1, textContactPerson1No, textDate, textInputLayout45,
          textInputLayout46, textInputLayout47, textInputLayout48, textTime, view59, view61, view62,
          view64, view65);
    }
    // getResourceName turns the int in id into its full resource name; for example, a tree lacking
    // only view65 passes the twenty-five earlier checks and reports view65.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
