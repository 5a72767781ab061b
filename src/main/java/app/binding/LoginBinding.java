/*
 * Holds typed references to the views of the activity_login layout, whose root is a
 * ConstraintLayout. inflate builds the layout from R.layout.activity_login and passes its root to
 * bind. bind resolves each required child by id and feeds them to the private constructor, and it
 * can also wrap a root inflated elsewhere. Several fields carry names that differ from their
 * resource ids, and bind is where that mapping is fixed. A missing child makes bind throw instead
 * of returning a binding with null fields.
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
import com.calrelor.photographer.utility.customfonts.CustomEditQuestral;
import com.calrelor.photographer.utility.customfonts.CustomTextQuestrial;
import com.calrelor.photographer.utility.customfonts.CustomTextRoboto;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBindings;

public final class LoginBinding {
  private final ConstraintLayout rootView;

  public final CustomEditQuestral editEmail;

  public final CustomEditQuestral editPassword;

  /**
   * Bound to id imageView7.
   */
  public final ImageView firstImage;

  /**
   * Bound to id imageView8.
   */
  public final ImageView secondImage;

  public final CustomTextRoboto labelLogin;

  public final RelativeLayout layoutSignIn;

  public final CustomTextQuestrial textForgotPassword;

  /**
   * Bound to id textInputLayout6.
   */
  public final TextInputLayout inputLayoutEmail;

  /**
   * Bound to id textInputLayout7.
   */
  public final TextInputLayout inputLayoutPassword;

  /**
   * Plain View bound to id view18; its class is never checked.
   */
  public final View dividerTop;

  /**
   * Plain View bound to id view19.
   */
  public final View dividerBottom;

  /**
   * Only bind calls this, once every lookup has returned non-null.
   */
  private LoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomEditQuestral editEmail, @NonNull CustomEditQuestral editPassword,
      @NonNull ImageView firstImage, @NonNull ImageView secondImage,
      @NonNull CustomTextRoboto labelLogin, @NonNull RelativeLayout layoutSignIn,
      @NonNull CustomTextQuestrial textForgotPassword, @NonNull TextInputLayout inputLayoutEmail,
      @NonNull TextInputLayout inputLayoutPassword, @NonNull View dividerTop,
      @NonNull View dividerBottom) {
    this.rootView = rootView;
    this.editEmail = editEmail;
    this.editPassword = editPassword;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.labelLogin = labelLogin;
    this.layoutSignIn = layoutSignIn;
    this.textForgotPassword = textForgotPassword;
    this.inputLayoutEmail = inputLayoutEmail;
    this.inputLayoutPassword = inputLayoutPassword;
    this.dividerTop = dividerTop;
    this.dividerBottom = dividerBottom;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is unattached and gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passes false so the inflater never attaches; the parent, if any, only supplies layout
    // parameters for the root.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // A null lookup breaks out with id left at the id just tried; only the full success path
    // returns from inside the block.
    missingId: {
      id = R.id.edit_email;
      CustomEditQuestral editEmail =
          (CustomEditQuestral) ViewBindings.findChildViewById(rootView, id);
      if (editEmail == null) {
        break missingId;
      }

      id = R.id.edit_password;
      CustomEditQuestral editPassword =
          (CustomEditQuestral) ViewBindings.findChildViewById(rootView, id);
      if (editPassword == null) {
        break missingId;
      }

      // From here on, field names and ids differ: imageView7 and imageView8 feed firstImage and
      // secondImage, and textInputLayout6 and textInputLayout7 feed inputLayoutEmail and
      // inputLayoutPassword. Searching the layout for a field therefore means going through this
      // mapping.
      id = R.id.imageView7;
      ImageView firstImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.imageView8;
      ImageView secondImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = R.id.label_login;
      CustomTextRoboto labelLogin =
          (CustomTextRoboto) ViewBindings.findChildViewById(rootView, id);
      if (labelLogin == null) {
        break missingId;
      }

      id = R.id.layout_sign_in;
      RelativeLayout layoutSignIn = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutSignIn == null) {
        break missingId;
      }

      id = R.id.text_forgot_password;
      CustomTextQuestrial textForgotPassword =
          (CustomTextQuestrial) ViewBindings.findChildViewById(rootView, id);
      if (textForgotPassword == null) {
        break missingId;
      }

      id = R.id.textInputLayout6;
      TextInputLayout inputLayoutEmail =
          (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutEmail == null) {
        break missingId;
      }

      id = R.id.textInputLayout7;
      TextInputLayout inputLayoutPassword =
          (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutPassword == null) {
        break missingId;
      }

      id = R.id.view18;
      // No cast, so a view of any class under view18 is accepted.
      View dividerTop = ViewBindings.findChildViewById(rootView, id);
      if (dividerTop == null) {
        break missingId;
      }

      id = R.id.view19;
      View dividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (dividerBottom == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with ClassCastException rather than
      // the missing-view error.
      return new LoginBinding((ConstraintLayout) rootView, editEmail, editPassword, firstImage,
          secondImage, labelLogin, layoutSignIn, textForgotPassword, inputLayoutEmail,
          inputLayoutPassword, dividerTop, dividerBottom);
    }
    // Reached only by break, so id is the first absent view in lookup order. For example, if
    // label_login and view19 are both absent, label_login is reported, because it is checked
    // earlier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
