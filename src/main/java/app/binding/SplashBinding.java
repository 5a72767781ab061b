/*
 * Binds the activity_splash layout, looking up six child views by resource id and also storing the
 * root itself as the container field. Inflation goes through the inflate overloads into bind, or
 * bind is called on an existing root. An instance is created only when every lookup succeeds, so
 * all fields are non-null and fixed from then on.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import com.calrelor.photographer.R;
import com.calrelor.photographer.utility.customfonts.CustomTextQuestrial;

/**
 * Final, with only a private constructor, so bind is the sole source of instances.
 */
public final class SplashBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextQuestrial label40;

  @NonNull
  public final ImageView logoImage;

  /**
   * Holds the root view itself, the same object as rootView; bind takes it by cast, not by lookup,
   * so it can never be the missing view.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ProgressBar progressSplash;

  @NonNull
  public final CustomTextQuestrial loadingText;

  @NonNull
  public final CustomTextQuestrial planNameText;

  @NonNull
  public final TextView testText;

  /**
   * Only bind calls this, after all six lookups have succeeded.
   */
  private SplashBinding(@NonNull ConstraintLayout rootView, @NonNull CustomTextQuestrial label40,
      @NonNull ImageView logoImage, @NonNull ConstraintLayout container,
      @NonNull ProgressBar progressSplash, @NonNull CustomTextQuestrial loadingText,
      @NonNull CustomTextQuestrial planNameText, @NonNull TextView testText) {
    this.rootView = rootView;
    this.label40 = label40;
    this.logoImage = logoImage;
    this.container = container;
    this.progressSplash = progressSplash;
    this.loadingText = loadingText;
    this.planNameText = planNameText;
    this.testText = testText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching and then adds the view to parent only if attachToParent is true; in
   * that case parent must not be null.
   */
  @NonNull
  public static SplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup sets id first and breaks out of the labeled block on null, leaving id at the view
   * that was missing.
   */
  @NonNull
  public static SplashBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.customTextQuestrial40;
      CustomTextQuestrial label40 = (CustomTextQuestrial) ViewBindings.findChildViewById(rootView, id);
      if (label40 == null) {
        break missingId;
      }

      id = R.id.imageView22;
      ImageView logoImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      // No lookup or null check is done here, because the root is already in hand; the cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.progress_splash;
      ProgressBar progressSplash = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressSplash == null) {
        break missingId;
      }

      id = R.id.text_loading;
      CustomTextQuestrial loadingText = (CustomTextQuestrial) ViewBindings.findChildViewById(rootView, id);
      if (loadingText == null) {
        break missingId;
      }

      id = R.id.text_plan_name;
      CustomTextQuestrial planNameText = (CustomTextQuestrial) ViewBindings.findChildViewById(rootView, id);
      if (planNameText == null) {
        break missingId;
      }

      id = R.id.text_test;
      // Typed as the platform TextView, unlike the other text fields here, so any TextView
      // subclass under text_test passes the cast.
      TextView testText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (testText == null) {
        break missingId;
      }

      return new SplashBinding((ConstraintLayout) rootView, label40, logoImage, container,
          progressSplash, loadingText, planNameText, testText);
    }
    // getResourceName turns the failed id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
