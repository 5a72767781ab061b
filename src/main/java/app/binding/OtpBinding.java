/*
 * Holds typed references to the views of the activity_otp layout, whose root is a
 * ConstraintLayout. inflate builds the layout and passes its root to bind. bind resolves each
 * required child by id in a fixed order and feeds them to the private constructor. Most field
 * names differ from the resource ids they come from, so bind is the place to read that mapping. If
 * any required child is absent, bind throws instead of returning a binding.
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

public final class OtpBinding {
  private final ConstraintLayout rootView;

  /**
   * Bound to id customTextQuestrial32.
   */
  public final CustomTextQuestrial textTitle;

  /**
   * Bound to id customTextQuestrial34.
   */
  public final CustomTextQuestrial textSubtitle;

  /**
   * Bound to id customTextRoboto.
   */
  public final CustomTextRoboto labelOtp;

  public final CustomEditQuestral editOtpMobile;

  /**
   * Bound to id imageView9.
   */
  public final ImageView imageIcon;

  /**
   * Bound to id layout_progess_otp, spelled as in the layout resources.
   */
  public final RelativeLayout layoutProgress;

  public final RelativeLayout layoutSendOtp;

  /**
   * Bound to id textInputLayout8.
   */
  public final TextInputLayout inputLayoutOtp;

  public final CustomTextQuestrial textOtpResend;

  /**
   * Plain View bound to id view20; only its presence is checked, not its class.
   */
  public final View divider;

  private OtpBinding(@NonNull ConstraintLayout rootView, @NonNull CustomTextQuestrial textTitle,
      @NonNull CustomTextQuestrial textSubtitle, @NonNull CustomTextRoboto labelOtp,
      @NonNull CustomEditQuestral editOtpMobile, @NonNull ImageView imageIcon,
      @NonNull RelativeLayout layoutProgress, @NonNull RelativeLayout layoutSendOtp,
      @NonNull TextInputLayout inputLayoutOtp, @NonNull CustomTextQuestrial textOtpResend,
      @NonNull View divider) {
    this.rootView = rootView;
    this.textTitle = textTitle;
    this.textSubtitle = textSubtitle;
    this.labelOtp = labelOtp;
    this.editOtpMobile = editOtpMobile;
    this.imageIcon = imageIcon;
    this.layoutProgress = layoutProgress;
    this.layoutSendOtp = layoutSendOtp;
    this.inputLayoutOtp = inputLayoutOtp;
    this.textOtpResend = textOtpResend;
    this.divider = divider;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static OtpBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is unattached and gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OtpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passes false so the inflater never attaches the root; the parent, if given, only supplies
    // layout parameters.
    View root = inflater.inflate(R.layout.activity_otp, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OtpBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // Each null lookup breaks out with id still holding the id just tried; only complete success
    // returns from inside.
    missingId: {
      id = R.id.customTextQuestrial32;
      CustomTextQuestrial textTitle =
          (CustomTextQuestrial) ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.customTextQuestrial34;
      CustomTextQuestrial textSubtitle =
          (CustomTextQuestrial) ViewBindings.findChildViewById(rootView, id);
      if (textSubtitle == null) {
        break missingId;
      }

      id = R.id.customTextRoboto;
      CustomTextRoboto labelOtp = (CustomTextRoboto) ViewBindings.findChildViewById(rootView, id);
      if (labelOtp == null) {
        break missingId;
      }

      id = R.id.edit_otp_mobile;
      CustomEditQuestral editOtpMobile =
          (CustomEditQuestral) ViewBindings.findChildViewById(rootView, id);
      if (editOtpMobile == null) {
        break missingId;
      }

      id = R.id.imageView9;
      ImageView imageIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageIcon == null) {
        break missingId;
      }

      // The id string here must match the resource name exactly, including its spelling; a
      // mismatch would not compile against R.id.
      id = R.id.layout_progess_otp;
      RelativeLayout layoutProgress =
          (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutProgress == null) {
        break missingId;
      }

      id = R.id.layout_send_otp;
      RelativeLayout layoutSendOtp =
          (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutSendOtp == null) {
        break missingId;
      }

      id = R.id.textInputLayout8;
      TextInputLayout inputLayoutOtp =
          (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutOtp == null) {
        break missingId;
      }

      id = R.id.text_otp_resend;
      CustomTextQuestrial textOtpResend =
          (CustomTextQuestrial) ViewBindings.findChildViewById(rootView, id);
      if (textOtpResend == null) {
        break missingId;
      }

      id = R.id.view20;
      // No cast, so a view of any class under view20 is accepted.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with ClassCastException, not with
      // the missing-view error.
      return new OtpBinding((ConstraintLayout) rootView, textTitle, textSubtitle, labelOtp,
          editOtpMobile, imageIcon, layoutProgress, layoutSendOtp, inputLayoutOtp, textOtpResend,
          divider);
    }
    // Only reachable by break, so id is the first missing view in lookup order. For example, with
    // edit_otp_mobile and text_otp_resend both absent, edit_otp_mobile is the one named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
