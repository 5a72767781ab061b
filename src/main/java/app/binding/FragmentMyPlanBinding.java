/*
 * Binds the fourteen child views of the plan fragment layout, plus its ConstraintLayout root, to
 * final fields. inflate always loads the layout detached, optionally adds it to the given parent,
 * then calls bind. bind walks a nested chain of lookups in a fixed order and builds the object
 * only when every lookup succeeds. The fields are final and set once in the private constructor,
 * so a binding never changes which views it points to. There is no one-argument inflate, so
 * callers always supply a parent and an attach flag.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.calrelor.photographer.R;
import com.calrelor.photographer.utility.customfonts.CustomTextQuestrial;

import androidx.viewbinding.ViewBindings;

public final class FragmentMyPlanBinding {
    /**
     * The four customText fields are bound from the ids customTextQuestrial25 to
     * customTextQuestrial28, in matching order.
     */
    public final CustomTextQuestrial customText25;
    public final CustomTextQuestrial customText26;
    public final CustomTextQuestrial customText27;
    public final CustomTextQuestrial customText28;
    public final LinearLayout layoutAmount;
    public final RelativeLayout layoutProgress;
    /**
     * Typed as plain View, so bind accepts any widget class under these ids without a cast. The
     * same holds for view12.
     */
    public final View linearLayout5;
    public final View linearLayout6;
    private final ConstraintLayout rootView;
    /**
     * The five textPlan fields are filled from the snake-case ids of the same names, such as
     * text_plan_activation_date.
     */
    public final CustomTextQuestrial textPlanActivationDate;
    public final CustomTextQuestrial textPlanAmount;
    public final CustomTextQuestrial textPlanCountry;
    public final CustomTextQuestrial textPlanDuration;
    public final CustomTextQuestrial textPlanName;
    public final View view12;

    /**
     * Private, so an instance can only come from bind or inflate, and these pass only non-null
     * arguments.
     */
    private FragmentMyPlanBinding(ConstraintLayout rootView, CustomTextQuestrial customText25, CustomTextQuestrial customText26, CustomTextQuestrial customText27, CustomTextQuestrial customText28, LinearLayout layoutAmount, RelativeLayout layoutProgress, View linearLayout5, View linearLayout6, CustomTextQuestrial textPlanActivationDate, CustomTextQuestrial textPlanAmount, CustomTextQuestrial textPlanCountry, CustomTextQuestrial textPlanDuration, CustomTextQuestrial textPlanName, View view12) {
        this.rootView = rootView;
        this.customText25 = customText25;
        this.customText26 = customText26;
        this.customText27 = customText27;
        this.customText28 = customText28;
        this.layoutAmount = layoutAmount;
        this.layoutProgress = layoutProgress;
        this.linearLayout5 = linearLayout5;
        this.linearLayout6 = linearLayout6;
        this.textPlanActivationDate = textPlanActivationDate;
        this.textPlanAmount = textPlanAmount;
        this.textPlanCountry = textPlanCountry;
        this.textPlanDuration = textPlanDuration;
        this.textPlanName = textPlanName;
        this.view12 = view12;
    }

    public static FragmentMyPlanBinding bind(View rootView) {
        // id is reassigned before each lookup, so the exception message names the first view the
        // chain failed to find. Each later lookup runs only after the earlier ones succeed, so
        // only one absent view is reported even when several are missing.
        int id = R.id.customTextQuestrial25;
        CustomTextQuestrial customTextQuestrial25 = (CustomTextQuestrial) ViewBindings.findChildViewById(rootView, R.id.customTextQuestrial25);
        if (customTextQuestrial25 != null) {
            id = R.id.customTextQuestrial26;
            CustomTextQuestrial customTextQuestrial26 = (CustomTextQuestrial) ViewBindings.findChildViewById(rootView, R.id.customTextQuestrial26);
            if (customTextQuestrial26 != null) {
                id = R.id.customTextQuestrial27;
                CustomTextQuestrial customTextQuestrial27 = (CustomTextQuestrial) ViewBindings.findChildViewById(rootView, R.id.customTextQuestrial27);
                if (customTextQuestrial27 != null) {
                    id = R.id.customTextQuestrial28;
                    CustomTextQuestrial customTextQuestrial28 = (CustomTextQuestrial) ViewBindings.findChildViewById(rootView, R.id.customTextQuestrial28);
                    if (customTextQuestrial28 != null) {
                        id = R.id.layout_amount;
                        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.layout_amount);
                        if (linearLayout != null) {
                            id = R.id.layout_progress;
                            RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.layout_progress);
                            if (relativeLayout != null) {
                                id = R.id.linearLayout5;
                                // No cast here, because the lookup result is already a View and
                                // the field type matches it.
                                View linearLayout5 = ViewBindings.findChildViewById(rootView, R.id.linearLayout5);
                                if (linearLayout5 != null) {
                                    id = R.id.linearLayout6;
                                    View linearLayout6 = ViewBindings.findChildViewById(rootView, R.id.linearLayout6);
                                    if (linearLayout6 != null) {
                                        id = R.id.text_plan_activation_date;
                                        CustomTextQuestrial textPlanActivationDate = (CustomTextQuestrial) ViewBindings.findChildViewById(rootView, R.id.text_plan_activation_date);
                                        if (textPlanActivationDate != null) {
                                            id = R.id.text_plan_amount;
                                            CustomTextQuestrial textPlanAmount = (CustomTextQuestrial) ViewBindings.findChildViewById(rootView, R.id.text_plan_amount);
                                            if (textPlanAmount != null) {
                                                id = R.id.text_plan_country;
                                                CustomTextQuestrial textPlanCountry = (CustomTextQuestrial) ViewBindings.findChildViewById(rootView, R.id.text_plan_country);
                                                if (textPlanCountry != null) {
                                                    id = R.id.text_plan_duration;
                                                    CustomTextQuestrial textPlanDuration = (CustomTextQuestrial) ViewBindings.findChildViewById(rootView, R.id.text_plan_duration);
                                                    if (textPlanDuration != null) {
                                                        id = R.id.text_plan_name;
                                                        CustomTextQuestrial textPlanName = (CustomTextQuestrial) ViewBindings.findChildViewById(rootView, R.id.text_plan_name);
                                                        if (textPlanName != null) {
                                                            id = R.id.view12;
                                                            View view12 = ViewBindings.findChildViewById(rootView, R.id.view12);
                                                            if (view12 != null) {
                                                                // All fourteen lookups have succeeded by this point.
                                                                // The root itself is cast here, so a root that is
                                                                // not a ConstraintLayout throws ClassCastException
                                                                // instead of the missing-view exception.
                                                                return new FragmentMyPlanBinding((ConstraintLayout) rootView, customTextQuestrial25, customTextQuestrial26, customTextQuestrial27, customTextQuestrial28, linearLayout, relativeLayout, linearLayout5, linearLayout6, textPlanActivationDate, textPlanAmount, textPlanCountry, textPlanDuration, textPlanName, view12);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup in the chain returned null. For example, a layout missing
        // text_plan_country ends with id set to R.id.text_plan_country, and getResourceName
        // expands that id to the full resource name in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static FragmentMyPlanBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed only to supply layout parameters. Attaching is done by addView
        // under the flag, so attachToParent set to true needs a non-null parent.
        View inflate = inflater.inflate(R.layout.fragment_myplan, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Returns the same root that bind received, already cast to ConstraintLayout.
     */
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
