/*
 * Binds the activity_signup layout to typed fields, covering five text-entry views, six image
 * views, a label, a RelativeLayout, two text views, five TextInputLayouts and six plain views. A
 * layout reaches bind through one of the inflate overloads, or directly when the view tree already
 * exists. bind searches for each of its twenty-six children by resource id in a fixed order and
 * builds an instance only if all of them are present. The resulting object is immutable, and its
 * root is exposed through getRoot.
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

import androidx.viewbinding.ViewBindings;

import com.calrelor.photographer.R;
import com.calrelor.photographer.utility.customfonts.CustomEditQuestral;
import com.calrelor.photographer.utility.customfonts.CustomTextQuestrial;
import com.calrelor.photographer.utility.customfonts.CustomTextRoboto;
import com.google.android.material.textfield.TextInputLayout;

/**
 * No public constructor exists; every instance comes from bind, so the fields are never null.
 */
public final class SignupBinding {
  /**
   * Stays private; getRoot returns it. It is the view passed to bind after a cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * These five fields are typed CustomEditQuestral, the class each matching view is cast to in
   * bind, and they are found under the edit_email_address, edit_firstname, edit_lastname,
   * edit_mobile and edit_signup_password ids.
   */
  @NonNull
  public final CustomEditQuestral emailAddressEdit;

  @NonNull
  public final CustomEditQuestral firstNameEdit;

  @NonNull
  public final CustomEditQuestral lastNameEdit;

  @NonNull
  public final CustomEditQuestral mobileEdit;

  @NonNull
  public final CustomEditQuestral signupPasswordEdit;

  @NonNull
  public final ImageView icon16;

  @NonNull
  public final ImageView icon17;

  @NonNull
  public final ImageView icon18;

  @NonNull
  public final ImageView icon19;

  @NonNull
  public final ImageView icon20;

  @NonNull
  public final ImageView icon21;

  @NonNull
  public final CustomTextRoboto labelSignup;

  /**
   * Typed RelativeLayout, not a text class; bind casts the view under layout_sign_up to that type.
   */
  @NonNull
  public final RelativeLayout signUpLayout;

  @NonNull
  public final CustomTextQuestrial countryText;

  @NonNull
  public final CustomTextQuestrial dialCodeText;

  @NonNull
  public final TextInputLayout inputLayout12;

  @NonNull
  public final TextInputLayout inputLayout13;

  @NonNull
  public final TextInputLayout inputLayout14;

  @NonNull
  public final TextInputLayout inputLayout15;

  @NonNull
  public final TextInputLayout inputLayout16;

  /**
   * This field and the five after it are kept as plain View with no cast, so any view class under
   * ids view24 through view30 is accepted. view29 is not among them.
   */
  @NonNull
  public final View divider24;

  @NonNull
  public final View divider25;

  @NonNull
  public final View divider26;

  @NonNull
  public final View divider27;

  @NonNull
  public final View divider28;

  @NonNull
  public final View divider30;

  /**
   * Called only from bind, once every one of the twenty-six lookups has returned a view.
   */
  private SignupBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomEditQuestral emailAddressEdit, @NonNull CustomEditQuestral firstNameEdit,
      @NonNull CustomEditQuestral lastNameEdit, @NonNull CustomEditQuestral mobileEdit,
      @NonNull CustomEditQuestral signupPasswordEdit, @NonNull ImageView icon16,
      @NonNull ImageView icon17, @NonNull ImageView icon18, @NonNull ImageView icon19,
      @NonNull ImageView icon20, @NonNull ImageView icon21, @NonNull CustomTextRoboto labelSignup,
      @NonNull RelativeLayout signUpLayout, @NonNull CustomTextQuestrial countryText,
      @NonNull CustomTextQuestrial dialCodeText, @NonNull TextInputLayout inputLayout12,
      @NonNull TextInputLayout inputLayout13, @NonNull TextInputLayout inputLayout14,
      @NonNull TextInputLayout inputLayout15, @NonNull TextInputLayout inputLayout16,
      @NonNull View divider24, @NonNull View divider25, @NonNull View divider26,
      @NonNull View divider27, @NonNull View divider28, @NonNull View divider30) {
    this.rootView = rootView;
    this.emailAddressEdit = emailAddressEdit;
    this.firstNameEdit = firstNameEdit;
    this.lastNameEdit = lastNameEdit;
    this.mobileEdit = mobileEdit;
    this.signupPasswordEdit = signupPasswordEdit;
    this.icon16 = icon16;
    this.icon17 = icon17;
    this.icon18 = icon18;
    this.icon19 = icon19;
    this.icon20 = icon20;
    this.icon21 = icon21;
    this.labelSignup = labelSignup;
    this.signUpLayout = signUpLayout;
    this.countryText = countryText;
    this.dialCodeText = dialCodeText;
    this.inputLayout12 = inputLayout12;
    this.inputLayout13 = inputLayout13;
    this.inputLayout14 = inputLayout14;
    this.inputLayout15 = inputLayout15;
    this.inputLayout16 = inputLayout16;
    this.divider24 = divider24;
    this.divider25 = divider25;
    this.divider26 = divider26;
    this.divider27 = divider27;
    this.divider28 = divider28;
    this.divider30 = divider30;
  }

  /**
   * Hands back the root ConstraintLayout, the top of the view tree that all the fields belong to.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent and no attachment, so the root has no layout params from a container until it
   * is added somewhere.
   */
  @NonNull
  public static SignupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is never asked to attach; when attachToParent is true, the code adds the view
   * itself, so parent must then be non-null. A non-null parent also lets the inflater build
   * matching layout params.
   */
  @NonNull
  public static SignupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_signup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Before each search, id is set to the id being looked for; a null result breaks out of the
   * labeled block with id still set. For instance, if textInputLayout14 is absent, the block exits
   * while id equals R.id.textInputLayout14, and the later lookups are never run.
   */
  @NonNull
  public static SignupBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.edit_email_address;
      // findChildViewById looks among the children of rootView; a view of the wrong class under
      // this id makes the cast throw ClassCastException.
      CustomEditQuestral emailAddressEdit = (CustomEditQuestral) ViewBindings.findChildViewById(rootView, id);
      if (emailAddressEdit == null) {
        break missingId;
      }

      id = R.id.edit_firstname;
      CustomEditQuestral firstNameEdit = (CustomEditQuestral) ViewBindings.findChildViewById(rootView, id);
      if (firstNameEdit == null) {
        break missingId;
      }

      id = R.id.edit_lastname;
      CustomEditQuestral lastNameEdit = (CustomEditQuestral) ViewBindings.findChildViewById(rootView, id);
      if (lastNameEdit == null) {
        break missingId;
      }

      id = R.id.edit_mobile;
      CustomEditQuestral mobileEdit = (CustomEditQuestral) ViewBindings.findChildViewById(rootView, id);
      if (mobileEdit == null) {
        break missingId;
      }

      id = R.id.edit_signup_password;
      CustomEditQuestral signupPasswordEdit = (CustomEditQuestral) ViewBindings.findChildViewById(rootView, id);
      if (signupPasswordEdit == null) {
        break missingId;
      }

      id = R.id.imageView16;
      ImageView icon16 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon16 == null) {
        break missingId;
      }

      id = R.id.imageView17;
      ImageView icon17 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon17 == null) {
        break missingId;
      }

      id = R.id.imageView18;
      ImageView icon18 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon18 == null) {
        break missingId;
      }

      id = R.id.imageView19;
      ImageView icon19 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon19 == null) {
        break missingId;
      }

      id = R.id.imageView20;
      ImageView icon20 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon20 == null) {
        break missingId;
      }

      id = R.id.imageView21;
      ImageView icon21 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon21 == null) {
        break missingId;
      }

      id = R.id.label_signup;
      CustomTextRoboto labelSignup = (CustomTextRoboto) ViewBindings.findChildViewById(rootView, id);
      if (labelSignup == null) {
        break missingId;
      }

      id = R.id.layout_sign_up;
      RelativeLayout signUpLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (signUpLayout == null) {
        break missingId;
      }

      id = R.id.text_country;
      CustomTextQuestrial countryText = (CustomTextQuestrial) ViewBindings.findChildViewById(rootView, id);
      if (countryText == null) {
        break missingId;
      }

      id = R.id.text_dial_code;
      CustomTextQuestrial dialCodeText = (CustomTextQuestrial) ViewBindings.findChildViewById(rootView, id);
      if (dialCodeText == null) {
        break missingId;
      }

      id = R.id.textInputLayout12;
      TextInputLayout inputLayout12 = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (inputLayout12 == null) {
        break missingId;
      }

      id = R.id.textInputLayout13;
      TextInputLayout inputLayout13 = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (inputLayout13 == null) {
        break missingId;
      }

      id = R.id.textInputLayout14;
      TextInputLayout inputLayout14 = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (inputLayout14 == null) {
        break missingId;
      }

      id = R.id.textInputLayout15;
      TextInputLayout inputLayout15 = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (inputLayout15 == null) {
        break missingId;
      }

      id = R.id.textInputLayout16;
      TextInputLayout inputLayout16 = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (inputLayout16 == null) {
        break missingId;
      }

      id = R.id.view24;
      // No cast is applied, so this lookup and the next five fail only when the id is absent,
      // never because of the view's class.
      View divider24 = ViewBindings.findChildViewById(rootView, id);
      if (divider24 == null) {
        break missingId;
      }

      id = R.id.view25;
      View divider25 = ViewBindings.findChildViewById(rootView, id);
      if (divider25 == null) {
        break missingId;
      }

      id = R.id.view26;
      View divider26 = ViewBindings.findChildViewById(rootView, id);
      if (divider26 == null) {
        break missingId;
      }

      id = R.id.view27;
      View divider27 = ViewBindings.findChildViewById(rootView, id);
      if (divider27 == null) {
        break missingId;
      }

      id = R.id.view28;
      View divider28 = ViewBindings.findChildViewById(rootView, id);
      if (divider28 == null) {
        break missingId;
      }

      id = R.id.view30;
      View divider30 = ViewBindings.findChildViewById(rootView, id);
      if (divider30 == null) {
        break missingId;
      }

      // Reached only after all twenty-six lookups; the cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new SignupBinding((ConstraintLayout) rootView, emailAddressEdit, firstNameEdit,
          lastNameEdit, mobileEdit, signupPasswordEdit, icon16, icon17, icon18, icon19, icon20,
          icon21, labelSignup, signUpLayout, countryText, dialCodeText, inputLayout12, inputLayout13,
          inputLayout14, inputLayout15, inputLayout16, divider24, divider25, divider26, divider27,
          divider28, divider30);
    }
    // Converts the id to package:type/entry form, so a missing textInputLayout14 ends the message
    // with id/textInputLayout14.
    String missingId = rootView.getResources().getResourceName(id);
    // The throw keeps bind from returning an instance with an unset field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
