/*
 * Holds typed references to the views of the activity_reset_password layout, whose root is a
 * ConstraintLayout. inflate builds the layout and passes its root to bind. bind resolves each
 * required child by id, in an order that follows the id names rather than the field order, and
 * passes them to the private constructor. Numbered ids are mapped onto descriptive field names
 * there. A missing child makes bind throw, so no binding is returned with a null field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calrelor.photographer.R;
import com.calrelor.photographer.utility.customfonts.CustomEditQuestral;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBindings;

public final class ResetPasswordBinding {
  private final ConstraintLayout rootView;

  /**
   * Bound to id edit_confirm_new_password.
   */
  public final CustomEditQuestral editConfirmPassword;

  public final CustomEditQuestral editEmail;

  public final CustomEditQuestral editNewPassword;

  public final CustomEditQuestral editOldPassword;

  /**
   * Bound to id imageView10.
   */
  public final ImageView imageIconOne;

  /**
   * Bound to id imageView11.
   */
  public final ImageView imageIconTwo;

  /**
   * Bound to id imageView12.
   */
  public final ImageView imageIconThree;

  public final RelativeLayout layoutResetPassword;

  /**
   * Bound to id textInputLayout10.
   */
  public final TextInputLayout inputLayoutNewPassword;

  /**
   * Bound to id textInputLayout11.
   */
  public final TextInputLayout inputLayoutConfirmPassword;

  /**
   * Bound to id textInputLayout9, which bind looks up after textInputLayout10 and
   * textInputLayout11.
   */
  public final TextInputLayout inputLayoutOldPassword;

  public final Toolbar toolbarResetPassword;

  /**
   * Plain View bound to id view21; its class is never checked.
   */
  public final View dividerOne;

  /**
   * Plain View bound to id view22.
   */
  public final View dividerTwo;

  /**
   * Plain View bound to id view23.
   */
  public final View dividerThree;

  /**
   * Only bind calls this, after every lookup has returned non-null.
   */
  private ResetPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomEditQuestral editConfirmPassword, @NonNull CustomEditQuestral editEmail,
      @NonNull CustomEditQuestral editNewPassword, @NonNull CustomEditQuestral editOldPassword,
      @NonNull ImageView imageIconOne, @NonNull ImageView imageIconTwo,
      @NonNull ImageView imageIconThree, @NonNull RelativeLayout layoutResetPassword,
      @NonNull TextInputLayout inputLayoutNewPassword,
      @NonNull TextInputLayout inputLayoutConfirmPassword,
      @NonNull TextInputLayout inputLayoutOldPassword, @NonNull Toolbar toolbarResetPassword,
      @NonNull View dividerOne, @NonNull View dividerTwo, @NonNull View dividerThree) {
    this.rootView = rootView;
    this.editConfirmPassword = editConfirmPassword;
    this.editEmail = editEmail;
    this.editNewPassword = editNewPassword;
    this.editOldPassword = editOldPassword;
    this.imageIconOne = imageIconOne;
    this.imageIconTwo = imageIconTwo;
    this.imageIconThree = imageIconThree;
    this.layoutResetPassword = layoutResetPassword;
    this.inputLayoutNewPassword = inputLayoutNewPassword;
    this.inputLayoutConfirmPassword = inputLayoutConfirmPassword;
    this.inputLayoutOldPassword = inputLayoutOldPassword;
    this.toolbarResetPassword = toolbarResetPassword;
    this.dividerOne = dividerOne;
    this.dividerTwo = dividerTwo;
    this.dividerThree = dividerThree;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static ResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is unattached and gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater never attaches; the parent only supplies layout parameters, and
    // the next step attaches the root when asked.
    View root = inflater.inflate(R.layout.activity_reset_password, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResetPasswordBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // A null lookup breaks out with id left at the id just tried; only the full success path
    // returns from inside the block.
    missingId: {
      id = R.id.edit_confirm_new_password;
      CustomEditQuestral editConfirmPassword =
          (CustomEditQuestral) ViewBindings.findChildViewById(rootView, id);
      if (editConfirmPassword == null) {
        break missingId;
      }

      id = R.id.edit_email;
      CustomEditQuestral editEmail =
          (CustomEditQuestral) ViewBindings.findChildViewById(rootView, id);
      if (editEmail == null) {
        break missingId;
      }

      id = R.id.edit_new_password;
      CustomEditQuestral editNewPassword =
          (CustomEditQuestral) ViewBindings.findChildViewById(rootView, id);
      if (editNewPassword == null) {
        break missingId;
      }

      id = R.id.edit_old_password;
      CustomEditQuestral editOldPassword =
          (CustomEditQuestral) ViewBindings.findChildViewById(rootView, id);
      if (editOldPassword == null) {
        break missingId;
      }

      id = R.id.imageView10;
      ImageView imageIconOne = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageIconOne == null) {
        break missingId;
      }

      id = R.id.imageView11;
      ImageView imageIconTwo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageIconTwo == null) {
        break missingId;
      }

      id = R.id.imageView12;
      ImageView imageIconThree = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageIconThree == null) {
        break missingId;
      }

      id = R.id.layout_reset_password;
      RelativeLayout layoutResetPassword =
          (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutResetPassword == null) {
        break missingId;
      }

      // Checked before textInputLayout9 even though that one fills inputLayoutOldPassword. So if
      // textInputLayout9, 10 and 11 are all absent, textInputLayout10 is the one reported.
      id = R.id.textInputLayout10;
      TextInputLayout inputLayoutNewPassword =
          (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutNewPassword == null) {
        break missingId;
      }

      id = R.id.textInputLayout11;
      TextInputLayout inputLayoutConfirmPassword =
          (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutConfirmPassword == null) {
        break missingId;
      }

      // The old-password input layout is found last among the three, which only affects which id a
      // failure reports.
      id = R.id.textInputLayout9;
      TextInputLayout inputLayoutOldPassword =
          (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutOldPassword == null) {
        break missingId;
      }

      id = R.id.toolbar_reset_password;
      Toolbar toolbarResetPassword = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbarResetPassword == null) {
        break missingId;
      }

      // The three dividers are plain Views taken without a cast, so any view class under view21,
      // view22 or view23 is accepted.
      id = R.id.view21;
      View dividerOne = ViewBindings.findChildViewById(rootView, id);
      if (dividerOne == null) {
        break missingId;
      }

      id = R.id.view22;
      View dividerTwo = ViewBindings.findChildViewById(rootView, id);
      if (dividerTwo == null) {
        break missingId;
      }

      id = R.id.view23;
      View dividerThree = ViewBindings.findChildViewById(rootView, id);
      if (dividerThree == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with ClassCastException rather than
      // the missing-view error.
      return new ResetPasswordBinding((ConstraintLayout) rootView, editConfirmPassword, editEmail,
          editNewPassword, editOldPassword, imageIconOne, imageIconTwo, imageIconThree,
          layoutResetPassword, inputLayoutNewPassword, inputLayoutConfirmPassword,
          inputLayoutOldPassword, toolbarResetPassword, dividerOne, dividerTwo, dividerThree);
    }
    // Reached only by break, so id is the first missing view in lookup order. For example, if
    // edit_email and toolbar_reset_password are both absent, edit_email is reported, because it is
    // checked earlier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
