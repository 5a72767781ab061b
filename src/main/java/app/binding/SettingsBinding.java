/*
 * Holds typed references to the views of the activity_settings layout, so code that uses the
 * screen reads fields instead of repeating id lookups. Both inflate methods end in bind, and bind
 * can also be given a root that was inflated elsewhere. bind looks up seventeen children by
 * resource id in a fixed order and calls the private constructor only after every lookup has
 * succeeded. As a result, every public field of a returned instance is non-null, and no field
 * changes after construction.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import com.calrelor.photographer.R;
import com.calrelor.photographer.utility.customfonts.CustomTextQuestrial;
import com.google.android.material.switchmaterial.SwitchMaterial;

/**
 * Final, with a private constructor, so bind is the only way to get an instance, and it checks
 * every view first.
 */
public final class SettingsBinding {
  /**
   * Kept private and reached only through getRoot; this is the same object that was passed to
   * bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextQuestrial settingsText35;

  @NonNull
  public final CustomTextQuestrial settingsText36;

  @NonNull
  public final CustomTextQuestrial settingsText37;

  @NonNull
  public final CustomTextQuestrial settingsText38;

  @NonNull
  public final CustomTextQuestrial settingsText39;

  @NonNull
  public final ImageView settingsIcon13;

  @NonNull
  public final ImageView settingsIcon14;

  @NonNull
  public final ImageView settingsIcon15;

  /**
   * Despite the layout-style names, this field and the six after it are typed CustomTextQuestrial,
   * because bind casts each found view to that class.
   */
  @NonNull
  public final CustomTextQuestrial contactUsLayout;

  @NonNull
  public final CustomTextQuestrial facebookLayout;

  @NonNull
  public final CustomTextQuestrial instagramLayout;

  @NonNull
  public final CustomTextQuestrial myAccountLayout;

  @NonNull
  public final CustomTextQuestrial privacyPolicyLayout;

  @NonNull
  public final CustomTextQuestrial resetPasswordLayout;

  @NonNull
  public final CustomTextQuestrial visitWebsiteLayout;

  /**
   * Found under the id switch_reminder; if the layout has no view with that id, bind throws
   * instead of returning.
   */
  @NonNull
  public final SwitchMaterial reminderSwitch;

  @NonNull
  public final Toolbar settingsToolbar;

  private SettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextQuestrial settingsText35, @NonNull CustomTextQuestrial settingsText36,
      @NonNull CustomTextQuestrial settingsText37, @NonNull CustomTextQuestrial settingsText38,
      @NonNull CustomTextQuestrial settingsText39, @NonNull ImageView settingsIcon13,
      @NonNull ImageView settingsIcon14, @NonNull ImageView settingsIcon15,
      @NonNull CustomTextQuestrial contactUsLayout, @NonNull CustomTextQuestrial facebookLayout,
      @NonNull CustomTextQuestrial instagramLayout, @NonNull CustomTextQuestrial myAccountLayout,
      @NonNull CustomTextQuestrial privacyPolicyLayout,
      @NonNull CustomTextQuestrial resetPasswordLayout,
      @NonNull CustomTextQuestrial visitWebsiteLayout, @NonNull SwitchMaterial reminderSwitch,
      @NonNull Toolbar settingsToolbar) {
    this.rootView = rootView;
    this.settingsText35 = settingsText35;
    this.settingsText36 = settingsText36;
    this.settingsText37 = settingsText37;
    this.settingsText38 = settingsText38;
    this.settingsText39 = settingsText39;
    this.settingsIcon13 = settingsIcon13;
    this.settingsIcon14 = settingsIcon14;
    this.settingsIcon15 = settingsIcon15;
    this.contactUsLayout = contactUsLayout;
    this.facebookLayout = facebookLayout;
    this.instagramLayout = instagramLayout;
    this.myAccountLayout = myAccountLayout;
    this.privacyPolicyLayout = privacyPolicyLayout;
    this.resetPasswordLayout = resetPasswordLayout;
    this.visitWebsiteLayout = visitWebsiteLayout;
    this.reminderSwitch = reminderSwitch;
    this.settingsToolbar = settingsToolbar;
  }

  /**
   * Returns the top view of the inflated hierarchy, typed as ConstraintLayout because bind cast it
   * that way.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root is inflated without a container and gets no layout
   * params from one.
   */
  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach; the view is added afterwards only when
   * attachToParent is true. Passing parent still lets the inflater build layout params from it. A
   * true attachToParent needs a non-null parent, because addView is called on it directly.
   */
  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each step stores its id before searching, and a failed search breaks out of the labeled block,
   * so the code after the block sees the id that was not found. For example, if every view up to
   * layout_visit_website exists but switch_reminder does not, id holds R.id.switch_reminder when
   * the block is left.
   */
  @NonNull
  public static SettingsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.customTextQuestrial35;
      // findChildViewById searches the children of rootView; if the view found under this id is of
      // another class, the cast throws ClassCastException.
      CustomTextQuestrial settingsText35 = (CustomTextQuestrial) ViewBindings.findChildViewById(rootView, id);
      if (settingsText35 == null) {
        break missingId;
      }

      id = R.id.customTextQuestrial36;
      CustomTextQuestrial settingsText36 = (CustomTextQuestrial) ViewBindings.findChildViewById(rootView, id);
      if (settingsText36 == null) {
        break missingId;
      }

      id = R.id.customTextQuestrial37;
      CustomTextQuestrial settingsText37 = (CustomTextQuestrial) ViewBindings.findChildViewById(rootView, id);
      if (settingsText37 == null) {
        break missingId;
      }

      id = R.id.customTextQuestrial38;
      CustomTextQuestrial settingsText38 = (CustomTextQuestrial) ViewBindings.findChildViewById(rootView, id);
      if (settingsText38 == null) {
        break missingId;
      }

      id = R.id.customTextQuestrial39;
      CustomTextQuestrial settingsText39 = (CustomTextQuestrial) ViewBindings.findChildViewById(rootView, id);
      if (settingsText39 == null) {
        break missingId;
      }

      id = R.id.imageView13;
      ImageView settingsIcon13 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (settingsIcon13 == null) {
        break missingId;
      }

      id = R.id.imageView14;
      ImageView settingsIcon14 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (settingsIcon14 == null) {
        break missingId;
      }

      id = R.id.imageView15;
      ImageView settingsIcon15 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (settingsIcon15 == null) {
        break missingId;
      }

      id = R.id.layout_contact_us;
      CustomTextQuestrial contactUsLayout = (CustomTextQuestrial) ViewBindings.findChildViewById(rootView, id);
      if (contactUsLayout == null) {
        break missingId;
      }

      id = R.id.layout_facebook;
      CustomTextQuestrial facebookLayout = (CustomTextQuestrial) ViewBindings.findChildViewById(rootView, id);
      if (facebookLayout == null) {
        break missingId;
      }

      id = R.id.layout_instagram;
      CustomTextQuestrial instagramLayout = (CustomTextQuestrial) ViewBindings.findChildViewById(rootView, id);
      if (instagramLayout == null) {
        break missingId;
      }

      id = R.id.layout_my_account;
      CustomTextQuestrial myAccountLayout = (CustomTextQuestrial) ViewBindings.findChildViewById(rootView, id);
      if (myAccountLayout == null) {
        break missingId;
      }

      id = R.id.layout_privacy_policy;
      CustomTextQuestrial privacyPolicyLayout = (CustomTextQuestrial) ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyLayout == null) {
        break missingId;
      }

      id = R.id.layout_reset_password;
      CustomTextQuestrial resetPasswordLayout = (CustomTextQuestrial) ViewBindings.findChildViewById(rootView, id);
      if (resetPasswordLayout == null) {
        break missingId;
      }

      id = R.id.layout_visit_website;
      CustomTextQuestrial visitWebsiteLayout = (CustomTextQuestrial) ViewBindings.findChildViewById(rootView, id);
      if (visitWebsiteLayout == null) {
        break missingId;
      }

      id = R.id.switch_reminder;
      SwitchMaterial reminderSwitch = (SwitchMaterial) ViewBindings.findChildViewById(rootView, id);
      if (reminderSwitch == null) {
        break missingId;
      }

      id = R.id.toolbar_settings;
      Toolbar settingsToolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (settingsToolbar == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded; the cast throws ClassCastException if
      // the layout's root is not a ConstraintLayout.
      return new SettingsBinding((ConstraintLayout) rootView, settingsText35, settingsText36,
          settingsText37, settingsText38, settingsText39, settingsIcon13, settingsIcon14,
          settingsIcon15, contactUsLayout, facebookLayout, instagramLayout, myAccountLayout,
          privacyPolicyLayout, resetPasswordLayout, visitWebsiteLayout, reminderSwitch,
          settingsToolbar);
    }
    // getResourceName gives the id in package:type/entry form, so the message names the entry,
    // such as id/switch_reminder, rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means bind never returns a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
