/*
 * Gives typed access to a ConstraintLayout root that holds a button and a message text under the
 * IDs btn_renew and txt_renew_msg. It has only bind, so the view tree must already exist. bind
 * checks the button first and then the text, and throws naming whichever is absent first.
 */
package app.binding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.calrelor.photographer.R;
import com.calrelor.photographer.utility.customfonts.CustomTextQuestrial;

public final class RenewMessageBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Field names differ from the IDs: renewButton comes from btn_renew and renewMessage from
   * txt_renew_msg, so trace the layout by ID, not by field name.
   */
  @NonNull
  public final Button renewButton;

  @NonNull
  public final CustomTextQuestrial renewMessage;

  private RenewMessageBinding(@NonNull ConstraintLayout rootView, @NonNull Button renewButton,
      @NonNull CustomTextQuestrial renewMessage) {
    this.rootView = rootView;
    this.renewButton = renewButton;
    this.renewMessage = renewMessage;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RenewMessageBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.btn_renew;
      Button renewButton = ViewBindings.findChildViewById(rootView, id);
      if (renewButton == null) {
        break missingId;
      }

      id = R.id.txt_renew_msg;
      CustomTextQuestrial renewMessage = ViewBindings.findChildViewById(rootView, id);
      if (renewMessage == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed, so a non-ConstraintLayout root fails
      // here with ClassCastException.
      return new RenewMessageBinding((ConstraintLayout) rootView, renewButton, renewMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
