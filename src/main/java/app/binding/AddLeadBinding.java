/*
 * Holds typed references to the views of the add-lead screen layout, so callers can use them
 * without looking each one up again. Callers get an instance from inflate, which inflates
 * R.layout.activity_add_lead and hands the new tree to bind, or they call bind directly on a tree
 * that is already inflated. bind resolves thirty-three required child ids in a fixed sequence. It
 * throws a NullPointerException naming the first id it cannot find, so an instance exists only
 * when every one of them is present. All fields are final and set once in the private constructor,
 * and getRoot returns the top ConstraintLayout for display.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calrelor.photographer.R;
import com.calrelor.photographer.utility.customfonts.CustomEditQuestral;
import com.calrelor.photographer.utility.customfonts.CustomTextQuestrial;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBindings;

public final class AddLeadBinding {
   @NonNull
   public final CustomEditQuestral addressInput;
   @NonNull
   public final CustomEditQuestral assignmentBudgetInput;
   @NonNull
   public final CustomEditQuestral assignmentTypeInput;
   @NonNull
   public final LinearLayout assignmentTypeLayout;
   @NonNull
   public final Spinner assignmentTypeSpinner;
   @NonNull
   public final ImageView chooseContactImage;
   /**
    * bind fills this with the root view itself rather than a child it looked up, so it is the same
    * object that getRoot returns.
    */
   @NonNull
   public final ConstraintLayout contentLayout;
   @NonNull
   public final CustomEditQuestral customerNameInput;
   @NonNull
   public final CustomTextQuestrial dateText;
   @NonNull
   public final CustomEditQuestral emailAddInput;
   @NonNull
   public final ImageView imageView27;
   @NonNull
   public final ImageView imageView28;
   @NonNull
   public final ImageView imageView29;
   @NonNull
   public final ImageView imageView30;
   @NonNull
   public final ImageView imageView31;
   @NonNull
   public final ImageView imageView32;
   @NonNull
   public final ImageView imageView33;
   @NonNull
   public final RelativeLayout submitLeadLayout;
   @NonNull
   public final CustomTextQuestrial submitLeadText;
   @NonNull
   public final CustomEditQuestral mobileInput;
   @NonNull
   public final TextInputLayout textInputLayout22;
   @NonNull
   public final TextInputLayout textInputLayout23;
   @NonNull
   public final TextInputLayout textInputLayout24;
   @NonNull
   public final TextInputLayout textInputLayout25;
   @NonNull
   public final TextInputLayout textInputLayout26;
   @NonNull
   public final TextInputLayout textInputLayout27;
   @NonNull
   public final Toolbar toolbar;
   @NonNull
   public final View view31;
   @NonNull
   public final View view32;
   @NonNull
   public final View view33;
   @NonNull
   public final View view34;
   @NonNull
   public final View view39;
   @NonNull
   public final View view40;
   @NonNull
   public final View view41;
   /**
    * The top of the inflated tree, reachable only through getRoot; in this class it is the same
    * instance as contentLayout.
    */
   @NonNull
   private final ConstraintLayout rootView;

   /**
    * Arguments are grouped by type, not in field declaration order. The six CustomEditQuestral
    * values go to the address, budget, assignment type, customer name, email and mobile fields in
    * that order. Same-typed slots can be swapped without any compile error, so a change here must
    * be mirrored exactly in the argument order of the call in bind.
    */
   private AddLeadBinding(@NonNull ConstraintLayout constraintLayout, @NonNull CustomEditQuestral customEditQuestral, @NonNull CustomEditQuestral customEditQuestral2, @NonNull CustomEditQuestral customEditQuestral3, @NonNull CustomEditQuestral customEditQuestral4, @NonNull CustomEditQuestral customEditQuestral5, @NonNull CustomEditQuestral customEditQuestral6, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull ImageView imageView3, @NonNull ImageView imageView4, @NonNull ImageView imageView5, @NonNull ImageView imageView6, @NonNull ImageView imageView7, @NonNull ImageView imageView8, @NonNull LinearLayout linearLayout, @NonNull ConstraintLayout constraintLayout2, @NonNull RelativeLayout relativeLayout, @NonNull Spinner spinner, @NonNull CustomTextQuestrial customTextQuestrial, @NonNull TextInputLayout textInputLayout, @NonNull TextInputLayout textInputLayout2, @NonNull TextInputLayout textInputLayout3, @NonNull TextInputLayout textInputLayout4, @NonNull TextInputLayout textInputLayout5, @NonNull TextInputLayout textInputLayout6, @NonNull CustomTextQuestrial customTextQuestrial2, @NonNull Toolbar toolbar, @NonNull View view, @NonNull View view2, @NonNull View view3, @NonNull View view4, @NonNull View view5, @NonNull View view6, @NonNull View view7) {
      this.rootView = constraintLayout;
      this.addressInput = customEditQuestral;
      this.assignmentBudgetInput = customEditQuestral2;
      this.assignmentTypeInput = customEditQuestral3;
      this.customerNameInput = customEditQuestral4;
      this.emailAddInput = customEditQuestral5;
      this.mobileInput = customEditQuestral6;
      // The first ImageView argument is the contact chooser; the next seven map to imageView27
      // through imageView33 in ascending order.
      this.chooseContactImage = imageView;
      this.imageView27 = imageView2;
      this.imageView28 = imageView3;
      this.imageView29 = imageView4;
      this.imageView30 = imageView5;
      this.imageView31 = imageView6;
      this.imageView32 = imageView7;
      this.imageView33 = imageView8;
      this.assignmentTypeLayout = linearLayout;
      // bind passes the root here as well, so contentLayout and rootView hold one view.
      this.contentLayout = constraintLayout2;
      this.submitLeadLayout = relativeLayout;
      this.assignmentTypeSpinner = spinner;
      // The first CustomTextQuestrial argument becomes dateText; the second, later in the list
      // after the six layouts, becomes submitLeadText.
      this.dateText = customTextQuestrial;
      // The six TextInputLayout arguments map to textInputLayout22 through textInputLayout27 in
      // the order bind looks them up.
      this.textInputLayout22 = textInputLayout;
      this.textInputLayout23 = textInputLayout2;
      this.textInputLayout24 = textInputLayout3;
      this.textInputLayout25 = textInputLayout4;
      this.textInputLayout26 = textInputLayout5;
      this.textInputLayout27 = textInputLayout6;
      this.submitLeadText = customTextQuestrial2;
      this.toolbar = toolbar;
      // The seven plain View arguments map to view31 through view34 and then view39 through
      // view41, in that order.
      this.view31 = view;
      this.view32 = view2;
      this.view33 = view3;
      this.view34 = view4;
      this.view39 = view5;
      this.view40 = view6;
      this.view41 = view7;
   }

   /**
    * Resolves each required id under the given view with one nested null check per id, and builds
    * the binding only when every check passes. The lookup order decides which id is reported when
    * several are missing, because only the first missing one in this sequence reaches the
    * exception. Each result is cast to its declared widget type. An id that exists with a
    * different view class therefore fails with a ClassCastException rather than the
    * NullPointerException at the end.
    */
   @NonNull
   public static AddLeadBinding bind(@NonNull View view) {
      // id of the view currently looked up, reported if it is missing
      int i = R.id.edit_address;
      // If the address field is missing, nothing else is looked up, and i still holds
      // R.id.edit_address for the error message.
      CustomEditQuestral customEditQuestral = (CustomEditQuestral) ViewBindings.findChildViewById(view, R.id.edit_address);
      if (customEditQuestral != null) {
         // i is updated before each lookup, so on failure it names exactly the view that was not
         // found. For example, if edit_address is found but edit_assignment_budget is not, the
         // chain stops here and the message names edit_assignment_budget.
         i = R.id.edit_assignment_budget;
         CustomEditQuestral customEditQuestral2 = (CustomEditQuestral) ViewBindings.findChildViewById(view, R.id.edit_assignment_budget);
         if (customEditQuestral2 != null) {
            i = R.id.edit_assignment_type;
            CustomEditQuestral customEditQuestral3 = (CustomEditQuestral) ViewBindings.findChildViewById(view, R.id.edit_assignment_type);
            if (customEditQuestral3 != null) {
               i = R.id.edit_customername;
               CustomEditQuestral customEditQuestral4 = (CustomEditQuestral) ViewBindings.findChildViewById(view, R.id.edit_customername);
               if (customEditQuestral4 != null) {
                  i = R.id.edit_email_address;
                  CustomEditQuestral customEditQuestral5 = (CustomEditQuestral) ViewBindings.findChildViewById(view, R.id.edit_email_address);
                  if (customEditQuestral5 != null) {
                     i = R.id.edit_mobile;
                     CustomEditQuestral customEditQuestral6 = (CustomEditQuestral) ViewBindings.findChildViewById(view, R.id.edit_mobile);
                     if (customEditQuestral6 != null) {
                        // Layout ids and field names differ, as here where image_choose_contact is
                        // stored as chooseContactImage. When the layout changes, match on the id
                        // used in the lookup, not on the field name.
                        i = R.id.image_choose_contact;
                        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.image_choose_contact);
                        if (imageView != null) {
                           i = R.id.imageView27;
                           ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, R.id.imageView27);
                           if (imageView2 != null) {
                              i = R.id.imageView28;
                              ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, R.id.imageView28);
                              if (imageView3 != null) {
                                 i = R.id.imageView29;
                                 ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(view, R.id.imageView29);
                                 if (imageView4 != null) {
                                    i = R.id.imageView30;
                                    ImageView imageView5 = (ImageView) ViewBindings.findChildViewById(view, R.id.imageView30);
                                    if (imageView5 != null) {
                                       i = R.id.imageView31;
                                       ImageView imageView6 = (ImageView) ViewBindings.findChildViewById(view, R.id.imageView31);
                                       if (imageView6 != null) {
                                          i = R.id.imageView32;
                                          ImageView imageView7 = (ImageView) ViewBindings.findChildViewById(view, R.id.imageView32);
                                          if (imageView7 != null) {
                                             i = R.id.imageView33;
                                             ImageView imageView8 = (ImageView) ViewBindings.findChildViewById(view, R.id.imageView33);
                                             if (imageView8 != null) {
                                                i = R.id.layout_assignment_type;
                                                // The assignment type container must be a
                                                // LinearLayout; changing its type in the layout
                                                // requires changing this cast, the constructor
                                                // parameter and the field together.
                                                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.layout_assignment_type);
                                                if (linearLayout != null) {
                                                   // The root is cast only after the first fifteen
                                                   // lookups have passed. A missing view among those
                                                   // fifteen is still reported as a
                                                   // NullPointerException, but a top element that is
                                                   // not a ConstraintLayout then fails here with a
                                                   // ClassCastException.
                                                   ConstraintLayout constraintLayout = (ConstraintLayout) view;
                                                   // The root cast leaves i unchanged, so the next id
                                                   // recorded is the submit container's.
                                                   i = R.id.layout_submit_lead;
                                                   RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.layout_submit_lead);
                                                   if (relativeLayout != null) {
                                                      i = R.id.spinner_assignment_type;
                                                      // The assignment type is read through a Spinner as
                                                      // well as through the assignment type input and its
                                                      // LinearLayout container. All three must be present
                                                      // for the binding to be built.
                                                      Spinner spinner = (Spinner) ViewBindings.findChildViewById(view, R.id.spinner_assignment_type);
                                                      if (spinner != null) {
                                                         i = R.id.text_date;
                                                         CustomTextQuestrial customTextQuestrial = (CustomTextQuestrial) ViewBindings.findChildViewById(view, R.id.text_date);
                                                         if (customTextQuestrial != null) {
                                                            // The six TextInputLayout ids are checked in
                                                            // ascending number, matching the order in which the
                                                            // constructor assigns them.
                                                            i = R.id.textInputLayout22;
                                                            TextInputLayout textInputLayout = (TextInputLayout) ViewBindings.findChildViewById(view, R.id.textInputLayout22);
                                                            if (textInputLayout != null) {
                                                               i = R.id.textInputLayout23;
                                                               TextInputLayout textInputLayout2 = (TextInputLayout) ViewBindings.findChildViewById(view, R.id.textInputLayout23);
                                                               if (textInputLayout2 != null) {
                                                                  i = R.id.textInputLayout24;
                                                                  TextInputLayout textInputLayout3 = (TextInputLayout) ViewBindings.findChildViewById(view, R.id.textInputLayout24);
                                                                  if (textInputLayout3 != null) {
                                                                     i = R.id.textInputLayout25;
                                                                     TextInputLayout textInputLayout4 = (TextInputLayout) ViewBindings.findChildViewById(view, R.id.textInputLayout25);
                                                                     if (textInputLayout4 != null) {
                                                                        i = R.id.textInputLayout26;
                                                                        TextInputLayout textInputLayout5 = (TextInputLayout) ViewBindings.findChildViewById(view, R.id.textInputLayout26);
                                                                        if (textInputLayout5 != null) {
                                                                           i = R.id.textInputLayout27;
                                                                           TextInputLayout textInputLayout6 = (TextInputLayout) ViewBindings.findChildViewById(view, R.id.textInputLayout27);
                                                                           if (textInputLayout6 != null) {
                                                                              i = R.id.text_submit_lead;
                                                                              CustomTextQuestrial customTextQuestrial2 = (CustomTextQuestrial) ViewBindings.findChildViewById(view, R.id.text_submit_lead);
                                                                              if (customTextQuestrial2 != null) {
                                                                                 // The toolbar is found by a screen-specific id but
                                                                                 // is stored in a field named simply toolbar.
                                                                                 i = R.id.toolbar_add_lead;
                                                                                 Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, R.id.toolbar_add_lead);
                                                                                 if (toolbar != null) {
                                                                                    // The plain View ids jump from view34 to view39, and
                                                                                    // only these seven are required; any others in the
                                                                                    // layout are not checked.
                                                                                    i = R.id.view31;
                                                                                    View findViewById = ViewBindings.findChildViewById(view, R.id.view31);
                                                                                    if (findViewById != null) {
                                                                                       i = R.id.view32;
                                                                                       View findViewById2 = ViewBindings.findChildViewById(view, R.id.view32);
                                                                                       if (findViewById2 != null) {
                                                                                          i = R.id.view33;
                                                                                          View findViewById3 = ViewBindings.findChildViewById(view, R.id.view33);
                                                                                          if (findViewById3 != null) {
                                                                                             i = R.id.view34;
                                                                                             View findViewById4 = ViewBindings.findChildViewById(view, R.id.view34);
                                                                                             if (findViewById4 != null) {
                                                                                                i = R.id.view39;
                                                                                                View findViewById5 = ViewBindings.findChildViewById(view, R.id.view39);
                                                                                                if (findViewById5 != null) {
                                                                                                   i = R.id.view40;
                                                                                                   View findViewById6 = ViewBindings.findChildViewById(view, R.id.view40);
                                                                                                   if (findViewById6 != null) {
                                                                                                      i = R.id.view41;
                                                                                                      View findViewById7 = ViewBindings.findChildViewById(view, R.id.view41);
                                                                                                      if (findViewById7 != null) {
                                                                                                         // Reached only when every lookup above returned
                                                                                                         // non-null. The root is passed twice, once as
                                                                                                         // rootView and once as contentLayout.
                                                                                                         return new AddLeadBinding(constraintLayout, customEditQuestral, customEditQuestral2, customEditQuestral3, customEditQuestral4, customEditQuestral5, customEditQuestral6, imageView, imageView2, imageView3, imageView4, imageView5, imageView6, imageView7, imageView8, linearLayout, constraintLayout, relativeLayout, spinner, customTextQuestrial, textInputLayout, textInputLayout2, textInputLayout3, textInputLayout4, textInputLayout5, textInputLayout6, customTextQuestrial2, toolbar, findViewById, findViewById2, findViewById3, findViewById4, findViewById5, findViewById6, findViewById7);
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
                  }
               }
            }
         }
      }
      // Reached by falling out of the nesting after the first null lookup. getResourceName turns i
      // into the full resource name, so the message shows a readable id rather than a raw integer.
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
   }

   /**
    * For callers with no container: with a null parent, the inflater cannot resolve the root's
    * layout parameters against any parent.
    */
   @NonNull
   public static AddLeadBinding inflate(@NonNull LayoutInflater layoutInflater) {
      return inflate(layoutInflater, null, false);
   }

   /**
    * Inflates the layout and binds it. The parent is given to the inflater only so it can build
    * layout parameters for the root, and attaching is a separate step so that bind always receives
    * the inflated root itself.
    */
   @NonNull
   public static AddLeadBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
      // Passing false keeps the return value as the new root. With true, the inflater would return
      // viewGroup instead, and bind would search and cast the parent.
      View inflate = layoutInflater.inflate(R.layout.activity_add_lead, viewGroup, false);
      // attachToParent set to true needs a non-null viewGroup; otherwise addView throws NullPointerException.
      if (attachToParent) {
         // Attaching here, after inflation, gives the same tree as inflating with attachToRoot
         // true while still keeping a reference to the new root.
         viewGroup.addView(inflate);
      }
      // bind runs after any addView, so a missing view throws after the tree has already been
      // added to viewGroup.
      return bind(inflate);
   }

   /**
    * Returns the root that bind cast and checked, which is the same object as contentLayout.
    */
   @NonNull
   public ConstraintLayout getRoot() {
      return this.rootView;
   }
}
