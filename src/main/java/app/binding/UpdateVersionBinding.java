/*
 * Binds the activity_update_version layout to one RelativeLayout and four CustomTextQuestrial text
 * views. The inflate overloads end in bind, and bind may also be called directly on an inflated
 * root. bind finds the five children by id in a fixed order, and it returns an instance only if
 * none is missing. The fields stay fixed for the life of the object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import com.calrelor.photographer.R;
import com.calrelor.photographer.utility.customfonts.CustomTextQuestrial;

/**
 * Has a private constructor, so instances come only from bind, with all fields non-null.
 */
public final class UpdateVersionBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found under layout_update_version and cast to RelativeLayout; a different view class there
   * makes bind throw ClassCastException.
   */
  @NonNull
  public final RelativeLayout updateVersionLayout;

  @NonNull
  public final CustomTextQuestrial eventsText;

  @NonNull
  public final CustomTextQuestrial updateText;

  @NonNull
  public final CustomTextQuestrial usersText;

  @NonNull
  public final CustomTextQuestrial versionText;

  /**
   * Called only after bind has found all five views.
   */
  private UpdateVersionBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout updateVersionLayout, @NonNull CustomTextQuestrial eventsText,
      @NonNull CustomTextQuestrial updateText, @NonNull CustomTextQuestrial usersText,
      @NonNull CustomTextQuestrial versionText) {
    this.rootView = rootView;
    this.updateVersionLayout = updateVersionLayout;
    this.eventsText = eventsText;
    this.updateText = updateText;
    this.usersText = usersText;
    this.versionText = versionText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpdateVersionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching and adds the view to parent only if attachToParent is true; parent
   * must be non-null in that case.
   */
  @NonNull
  public static UpdateVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_update_version, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A failed search leaves the labeled block with id still set to the id being searched; if
   * text_users is missing, the message reports that id, and text_version is not looked up.
   */
  @NonNull
  public static UpdateVersionBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.layout_update_version;
      RelativeLayout updateVersionLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (updateVersionLayout == null) {
        break missingId;
      }

      id = R.id.text_events;
      CustomTextQuestrial eventsText = (CustomTextQuestrial) ViewBindings.findChildViewById(rootView, id);
      if (eventsText == null) {
        break missingId;
      }

      id = R.id.text_update;
      CustomTextQuestrial updateText = (CustomTextQuestrial) ViewBindings.findChildViewById(rootView, id);
      if (updateText == null) {
        break missingId;
      }

      id = R.id.text_users;
      CustomTextQuestrial usersText = (CustomTextQuestrial) ViewBindings.findChildViewById(rootView, id);
      if (usersText == null) {
        break missingId;
      }

      id = R.id.text_version;
      CustomTextQuestrial versionText = (CustomTextQuestrial) ViewBindings.findChildViewById(rootView, id);
      if (versionText == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; the cast needs the layout root to be a
      // ConstraintLayout.
      return new UpdateVersionBinding((ConstraintLayout) rootView, updateVersionLayout, eventsText,
          updateText, usersText, versionText);
    }
    // The id becomes a package:type/entry name, so the exception text names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
