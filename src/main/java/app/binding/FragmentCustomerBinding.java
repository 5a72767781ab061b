/*
 * Holds typed references to the eighteen required child views of the fragment_customer layout, so
 * code working with that screen reads fields instead of searching the tree. inflate creates the
 * tree and delegates to bind. bind looks up every ID in a fixed order and calls the private
 * constructor only when all were found. Otherwise it throws a NullPointerException carrying the
 * first missing ID's name, and the root is exposed only through getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calrelor.photographer.R;
import com.calrelor.photographer.utility.customfonts.CustomAutoCompleteQuestral;
import com.calrelor.photographer.utility.customfonts.CustomEditQuestral;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBindings;

public final class FragmentCustomerBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomEditQuestral editAddress;

  @NonNull
  public final CustomEditQuestral editEmailAddress;

  @NonNull
  public final CustomEditQuestral editMobile;

  @NonNull
  public final ImageView imageChooseContact;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final RelativeLayout layoutCustomerNext;

  @NonNull
  public final CustomAutoCompleteQuestral textCustomerName;

  @NonNull
  public final TextInputLayout textInputLayout;

  @NonNull
  public final TextInputLayout textInputLayout2;

  @NonNull
  public final TextInputLayout textInputLayout3;

  @NonNull
  public final TextInputLayout textInputLayout4;

  /**
   * Declared as plain View, so bind accepts any widget class under these IDs without a cast.
   */
  @NonNull
  public final View view13;

  @NonNull
  public final View view14;

  @NonNull
  public final View view15;

  @NonNull
  public final View view16;

  /**
   * Only stores references; bind, its only caller, has null-checked every argument before the
   * call.
   */
  private FragmentCustomerBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomEditQuestral editAddress, @NonNull CustomEditQuestral editEmailAddress,
      @NonNull CustomEditQuestral editMobile, @NonNull ImageView imageChooseContact,
      @NonNull ImageView imageView2, @NonNull ImageView imageView3, @NonNull ImageView imageView4,
      @NonNull ImageView imageView5, @NonNull RelativeLayout layoutCustomerNext,
      @NonNull CustomAutoCompleteQuestral textCustomerName,
      @NonNull TextInputLayout textInputLayout, @NonNull TextInputLayout textInputLayout2,
      @NonNull TextInputLayout textInputLayout3, @NonNull TextInputLayout textInputLayout4,
      @NonNull View view13, @NonNull View view14, @NonNull View view15, @NonNull View view16) {
    this.rootView = rootView;
    this.editAddress = editAddress;
    this.editEmailAddress = editEmailAddress;
    this.editMobile = editMobile;
    this.imageChooseContact = imageChooseContact;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.imageView4 = imageView4;
    this.imageView5 = imageView5;
    this.layoutCustomerNext = layoutCustomerNext;
    this.textCustomerName = textCustomerName;
    this.textInputLayout = textInputLayout;
    this.textInputLayout2 = textInputLayout2;
    this.textInputLayout3 = textInputLayout3;
    this.textInputLayout4 = textInputLayout4;
    this.view13 = view13;
    this.view14 = view14;
    this.view15 = view15;
    this.view16 = view16;
  }

  /**
   * Returns the root that bind received, already typed as ConstraintLayout, for callers that need
   * the whole tree rather than one child.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCustomerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from adding the view itself and makes it return the layout
    // root; the addView below attaches only on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_customer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind searches the freshly inflated root, so both entry points share the same checks and the
    // same failure message.
    return bind(root);
  }

  @NonNull
  public static FragmentCustomerBinding bind(@NonNull View rootView) {
    // Set before every lookup so the exception after the block can name the lookup that failed.
    int id;
    missingId: {
      // Lookups run in a fixed order and stop at the first null; with edit_address and edit_mobile
      // both absent, only edit_address is reported.
      id = R.id.edit_address;
      CustomEditQuestral editAddress =
          (CustomEditQuestral) ViewBindings.findChildViewById(rootView, id);
      if (editAddress == null) {
        break missingId;
      }

      id = R.id.edit_email_address;
      CustomEditQuestral editEmailAddress =
          (CustomEditQuestral) ViewBindings.findChildViewById(rootView, id);
      if (editEmailAddress == null) {
        break missingId;
      }

      id = R.id.edit_mobile;
      CustomEditQuestral editMobile =
          (CustomEditQuestral) ViewBindings.findChildViewById(rootView, id);
      if (editMobile == null) {
        break missingId;
      }

      id = R.id.image_choose_contact;
      ImageView imageChooseContact = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageChooseContact == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.imageView5;
      ImageView imageView5 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.layout_customer_next;
      RelativeLayout layoutCustomerNext =
          (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutCustomerNext == null) {
        break missingId;
      }

      // The resource ID is text_customername while the field is textCustomerName; the lookup
      // follows the ID, so the layout must keep that exact spelling.
      id = R.id.text_customername;
      CustomAutoCompleteQuestral textCustomerName =
          (CustomAutoCompleteQuestral) ViewBindings.findChildViewById(rootView, id);
      if (textCustomerName == null) {
        break missingId;
      }

      // A view carrying one of these IDs that is not a TextInputLayout makes the cast throw
      // ClassCastException, which is not caught here and escapes bind in place of the missing-ID
      // message.
      id = R.id.textInputLayout;
      TextInputLayout textInputLayout =
          (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout == null) {
        break missingId;
      }

      id = R.id.textInputLayout2;
      TextInputLayout textInputLayout2 =
          (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout2 == null) {
        break missingId;
      }

      id = R.id.textInputLayout3;
      TextInputLayout textInputLayout3 =
          (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout3 == null) {
        break missingId;
      }

      id = R.id.textInputLayout4;
      TextInputLayout textInputLayout4 =
          (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout4 == null) {
        break missingId;
      }

      id = R.id.view13;
      // No cast is applied, so the only failure possible here is a missing ID.
      View view13 = ViewBindings.findChildViewById(rootView, id);
      if (view13 == null) {
        break missingId;
      }

      id = R.id.view14;
      View view14 = ViewBindings.findChildViewById(rootView, id);
      if (view14 == null) {
        break missingId;
      }

      id = R.id.view15;
      View view15 = ViewBindings.findChildViewById(rootView, id);
      if (view15 == null) {
        break missingId;
      }

      id = R.id.view16;
      View view16 = ViewBindings.findChildViewById(rootView, id);
      if (view16 == null) {
        break missingId;
      }

      // Arguments must stay in the constructor's parameter order; many share a type (four Views,
      // four TextInputLayouts, five ImageViews), so a swap would still compile and bind the wrong
      // widget to a field.
      return new FragmentCustomerBinding((ConstraintLayout) rootView, editAddress, editEmailAddress,
          editMobile, imageChooseContact, imageView2, imageView3, imageView4, imageView5,
          layoutCustomerNext, textCustomerName, textInputLayout, textInputLayout2, textInputLayout3,
          textInputLayout4, view13, view14, view15, view16);
    }
    // getResourceName gives the full name of the missing ID for the message; if the layout lacked
    // view16 alone, all seventeen earlier lookups succeed and the message names view16.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
