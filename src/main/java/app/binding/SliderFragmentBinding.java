/*
 * Gives typed access to the views of the slider fragment layout: a dots indicator, next and
 * previous text views, and a ViewPager. inflate builds R.layout.fragment_slider and passes it to
 * bind. bind resolves four ids in a fixed order and throws a NullPointerException naming the first
 * one missing. Apart from bind, the only entry point is the three-argument inflate.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.calrelor.photographer.R;
import com.calrelor.photographer.utility.customfonts.CustomTextQuestrial;
import com.jgodinez.dotsindicator.DotsIndicator;

import androidx.viewbinding.ViewBindings;

public final class SliderFragmentBinding {
   @NonNull
   public final DotsIndicator indicator;
   @NonNull
   public final CustomTextQuestrial nextSlideText;
   @NonNull
   public final CustomTextQuestrial previousSlideText;
   @NonNull
   public final ViewPager sliderPager;
   @NonNull
   private final ConstraintLayout rootView;

   /**
    * Both CustomTextQuestrial arguments share a type, so their order matters. The first becomes
    * nextSlideText and the second previousSlideText, matching the lookup order in bind.
    */
   private SliderFragmentBinding(@NonNull ConstraintLayout constraintLayout, @NonNull DotsIndicator dotsIndicator, @NonNull CustomTextQuestrial customTextQuestrial, @NonNull CustomTextQuestrial customTextQuestrial2, @NonNull ViewPager viewPager) {
      this.rootView = constraintLayout;
      this.indicator = dotsIndicator;
      this.nextSlideText = customTextQuestrial;
      this.previousSlideText = customTextQuestrial2;
      this.sliderPager = viewPager;
   }

   @NonNull
   public static SliderFragmentBinding bind(@NonNull View view) {
      // id of the view currently looked up, reported if it is missing
      int id = R.id.indicator_slider;
      DotsIndicator dotsIndicator = (DotsIndicator) ViewBindings.findChildViewById(view, R.id.indicator_slider);
      if (dotsIndicator != null) {
         // If the indicator is present but text_next_slide is missing, id holds that id when the
         // checks fall through, and the message names it.
         id = R.id.text_next_slide;
         CustomTextQuestrial customTextQuestrial = (CustomTextQuestrial) ViewBindings.findChildViewById(view, R.id.text_next_slide);
         if (customTextQuestrial != null) {
            id = R.id.text_previous_slide;
            CustomTextQuestrial customTextQuestrial2 = (CustomTextQuestrial) ViewBindings.findChildViewById(view, R.id.text_previous_slide);
            if (customTextQuestrial2 != null) {
               id = R.id.viewpager_slider;
               ViewPager viewPager = (ViewPager) ViewBindings.findChildViewById(view, R.id.viewpager_slider);
               if (viewPager != null) {
                  // The root is cast only once all four lookups succeed; a root that is not a
                  // ConstraintLayout raises a ClassCastException here.
                  return new SliderFragmentBinding((ConstraintLayout) view, dotsIndicator, customTextQuestrial, customTextQuestrial2, viewPager);
               }
            }
         }
      }
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
   }

   @NonNull
   public static SliderFragmentBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
      // false keeps the returned view as the new root, so bind searches it and not viewGroup.
      View inflate = layoutInflater.inflate(R.layout.fragment_slider, viewGroup, false);
      // attachToParent set to true needs a non-null viewGroup.
      if (attachToParent) {
         viewGroup.addView(inflate);
      }
      // bind runs after any addView, so a missing view throws with the tree already attached.
      return bind(inflate);
   }

   @NonNull
   public ConstraintLayout getRoot() {
      return this.rootView;
   }
}
