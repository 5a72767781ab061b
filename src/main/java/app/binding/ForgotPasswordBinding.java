/*
 * Binds the activity_forgot_password layout, holding typed references to its ConstraintLayout root
 * and six named children. A binding comes either from inflating that layout or from calling bind
 * on an existing tree. bind checks the children in a fixed order and throws on the first one that
 * is absent. inflate only adds the layout step and optional attaching before delegating to bind.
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
import com.google.android.material.textfield.TextInputLayout;

public final class ForgotPasswordBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextQuestrial customTextQuestrial33;

  @NonNull
  public final CustomEditQuestral editEmailForgotpassword;

  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final RelativeLayout layoutSendEmail;

  @NonNull
  public final TextInputLayout textInputLayout5;

  /**
   * Declared as a plain View, so any view class under this ID satisfies the lookup.
   */
  @NonNull
  public final View view17;

  private ForgotPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextQuestrial customTextQuestrial33,
      @NonNull CustomEditQuestral editEmailForgotpassword, @NonNull ImageView imageView6,
      @NonNull RelativeLayout layoutSendEmail, @NonNull TextInputLayout textInputLayout5,
      @NonNull View view17) {
    this.rootView = rootView;
    this.customTextQuestrial33 = customTextQuestrial33;
    this.editEmailForgotpassword = editEmailForgotpassword;
    this.imageView6 = imageView6;
    this.layoutSendEmail = layoutSendEmail;
    this.textInputLayout5 = textInputLayout5;
    this.view17 = view17;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches, so parent only shapes layout parameters. parent must be non-null
   * when attachToParent is true, because addView is called on it directly.
   */
  @NonNull
  public static ForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_forgot_password, parent, false);
    // Attaching comes before bind, so a bind failure leaves the inflated tree already in the
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A missing child throws a NullPointerException naming its ID. A root that is not a
   * ConstraintLayout fails only at the final cast, after every child was found.
   */
  @NonNull
  public static ForgotPasswordBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.customTextQuestrial33;
      CustomTextQuestrial customTextQuestrial33 = ViewBindings.findChildViewById(rootView, id);
      if (customTextQuestrial33 == null) {
        break missingId;
      }

      id = R.id.edit_email_forgotpassword;
      CustomEditQuestral editEmailForgotpassword = ViewBindings.findChildViewById(rootView, id);
      if (editEmailForgotpassword == null) {
        break missingId;
      }

      id = R.id.imageView6;
      ImageView imageView6 = ViewBindings.findChildViewById(rootView, id);
      if (imageView6 == null) {
        break missingId;
      }

      id = R.id.layout_send_email;
      RelativeLayout layoutSendEmail = ViewBindings.findChildViewById(rootView, id);
      if (layoutSendEmail == null) {
        break missingId;
      }

      id = R.id.textInputLayout5;
      TextInputLayout textInputLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout5 == null) {
        break missingId;
      }

      // Typed as View, this check fails only when the ID is absent, never because of the child's
      // class.
      id = R.id.view17;
      View view17 = ViewBindings.findChildViewById(rootView, id);
      if (view17 == null) {
        break missingId;
      }

      return new ForgotPasswordBinding((ConstraintLayout) rootView, customTextQuestrial33,
          editEmailForgotpassword, imageView6, layoutSendEmail, textInputLayout5, view17);
    }
    // id still holds the ID whose lookup failed, since every break comes right after its own
    // assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
