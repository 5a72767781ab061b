/*
 * Gives typed access to the views of the plans fragment layout: a text view, a close image, a
 * TabLayout and a ViewPager. inflate builds R.layout.fragment_plans and hands the root to bind.
 * bind checks four ids in order and throws a NullPointerException naming the first missing one.
 * Only the three-argument inflate exists here, so callers always pass a parent, which may be null,
 * and an attach flag.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.calrelor.photographer.R;
import com.calrelor.photographer.utility.customfonts.CustomTextQuestrial;
import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBindings;

public final class PlansFragmentBinding {
   @NonNull
   public final CustomTextQuestrial customText;
   @NonNull
   public final ImageView closeImage;
   @NonNull
   public final TabLayout planTabs;
   @NonNull
   public final ViewPager planPager;
   @NonNull
   private final ConstraintLayout rootView;

   /**
    * Each argument maps to one field in order. The text view looked up by customTextQuestrial24 is
    * stored as customText.
    */
   private PlansFragmentBinding(@NonNull ConstraintLayout constraintLayout, @NonNull CustomTextQuestrial customTextQuestrial, @NonNull ImageView imageView, @NonNull TabLayout tabLayout, @NonNull ViewPager viewPager) {
      this.rootView = constraintLayout;
      this.customText = customTextQuestrial;
      this.closeImage = imageView;
      this.planTabs = tabLayout;
      this.planPager = viewPager;
   }

   /**
    * For example, if the text and close image exist but tablayout_plans does not, id holds
    * R.id.tablayout_plans when the checks fall through, and the message names it.
    */
   @NonNull
   public static PlansFragmentBinding bind(@NonNull View view) {
      // id of the view currently looked up, reported if it is missing
      int id = R.id.customTextQuestrial24;
      CustomTextQuestrial customTextQuestrial = (CustomTextQuestrial) ViewBindings.findChildViewById(view, R.id.customTextQuestrial24);
      if (customTextQuestrial != null) {
         id = R.id.image_close_plan;
         ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.image_close_plan);
         if (imageView != null) {
            id = R.id.tablayout_plans;
            TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(view, R.id.tablayout_plans);
            if (tabLayout != null) {
               id = R.id.viewpager_plans;
               ViewPager viewPager = (ViewPager) ViewBindings.findChildViewById(view, R.id.viewpager_plans);
               if (viewPager != null) {
                  // The root cast runs only after all four lookups succeed; a root that is not a
                  // ConstraintLayout raises a ClassCastException here.
                  return new PlansFragmentBinding((ConstraintLayout) view, customTextQuestrial, imageView, tabLayout, viewPager);
               }
            }
         }
      }
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
   }

   @NonNull
   public static PlansFragmentBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
      // false keeps the returned view as the new root, so bind searches it rather than the parent.
      View inflate = layoutInflater.inflate(R.layout.fragment_plans, viewGroup, false);
      // attachToParent set to true needs a non-null viewGroup.
      if (attachToParent) {
         viewGroup.addView(inflate);
      }
      return bind(inflate);
   }

   @NonNull
   public ConstraintLayout getRoot() {
      return this.rootView;
   }
}
