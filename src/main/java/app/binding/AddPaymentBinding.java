/*
 * Holds typed references to the views of the add-payment screen layout: three CustomEditQuestral
 * inputs, a received-date text, a save container, a toolbar, and several image, TextInputLayout
 * and plain View children. inflate builds R.layout.activity_add_payment and passes the new root to
 * bind. bind looks up each required id in turn and throws a NullPointerException naming the first
 * one missing, so every field of a returned instance is non-null. getRoot gives back the top
 * ConstraintLayout for display.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calrelor.photographer.R;
import com.calrelor.photographer.utility.customfonts.CustomEditQuestral;
import com.calrelor.photographer.utility.customfonts.CustomTextQuestrial;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBindings;

public final class AddPaymentBinding {
   @NonNull
   public final CustomEditQuestral amountPaidInput;
   @NonNull
   public final ImageView imageView34;
   @NonNull
   public final ImageView imageView35;
   @NonNull
   public final ImageView imageView36;
   @NonNull
   public final ImageView imageView37;
   @NonNull
   public final CustomEditQuestral paymentNoteInput;
   @NonNull
   public final RelativeLayout paymentSaveLayout;
   @NonNull
   public final CustomTextQuestrial receivedDateText;
   @NonNull
   public final TextInputLayout textInputLayout29;
   @NonNull
   public final TextInputLayout textInputLayout30;
   @NonNull
   public final TextInputLayout textInputLayout32;
   @NonNull
   public final TextInputLayout textInputLayout33;
   @NonNull
   public final Toolbar toolbar;
   @NonNull
   public final CustomEditQuestral totalAmountInput;
   @NonNull
   public final View view42;
   @NonNull
   public final View view43;
   @NonNull
   public final View view44;
   @NonNull
   public final View view45;
   @NonNull
   private final ConstraintLayout rootView;

   /**
    * Arguments are grouped by type. The three CustomEditQuestral values go to amountPaidInput,
    * paymentNoteInput and totalAmountInput, in that order, which differs from the field
    * declaration order. Because these slots share a type, the call in bind must keep exactly this
    * sequence or the inputs would be silently swapped.
    */
   private AddPaymentBinding(@NonNull ConstraintLayout constraintLayout, @NonNull CustomEditQuestral customEditQuestral, @NonNull CustomEditQuestral customEditQuestral2, @NonNull CustomEditQuestral customEditQuestral3, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull ImageView imageView3, @NonNull ImageView imageView4, @NonNull RelativeLayout relativeLayout, @NonNull TextInputLayout textInputLayout, @NonNull TextInputLayout textInputLayout2, @NonNull TextInputLayout textInputLayout3, @NonNull TextInputLayout textInputLayout4, @NonNull CustomTextQuestrial customTextQuestrial, @NonNull Toolbar toolbar, @NonNull View view, @NonNull View view2, @NonNull View view3, @NonNull View view4) {
      this.rootView = constraintLayout;
      this.amountPaidInput = customEditQuestral;
      this.paymentNoteInput = customEditQuestral2;
      this.totalAmountInput = customEditQuestral3;
      // The four ImageView arguments map to imageView34 through imageView37 in order.
      this.imageView34 = imageView;
      this.imageView35 = imageView2;
      this.imageView36 = imageView3;
      this.imageView37 = imageView4;
      this.paymentSaveLayout = relativeLayout;
      // The TextInputLayout numbering skips 31, so the four arguments map to 29, 30, 32 and 33.
      this.textInputLayout29 = textInputLayout;
      this.textInputLayout30 = textInputLayout2;
      this.textInputLayout32 = textInputLayout3;
      this.textInputLayout33 = textInputLayout4;
      // The only CustomTextQuestrial argument comes after the layouts in the list, even though
      // receivedDateText is declared before them.
      this.receivedDateText = customTextQuestrial;
      this.toolbar = toolbar;
      this.view42 = view;
      this.view43 = view2;
      this.view44 = view3;
      this.view45 = view4;
   }

   /**
    * Checks every required id under the given view in a fixed order and builds the binding only
    * when all are found. Each result is cast to its field type, so a view present with an
    * unexpected class fails with a ClassCastException at its cast instead.
    */
   @NonNull
   public static AddPaymentBinding bind(@NonNull View view) {
      // id of the view currently looked up, reported if it is missing
      int i = R.id.edit_amount_paid;
      CustomEditQuestral customEditQuestral = (CustomEditQuestral) ViewBindings.findChildViewById(view, R.id.edit_amount_paid);
      if (customEditQuestral != null) {
         // i is updated before each lookup. For example, if edit_amount_paid is found but
         // edit_payment_note is not, the chain stops and the message names edit_payment_note.
         i = R.id.edit_payment_note;
         CustomEditQuestral customEditQuestral2 = (CustomEditQuestral) ViewBindings.findChildViewById(view, R.id.edit_payment_note);
         if (customEditQuestral2 != null) {
            i = R.id.edit_totalamount;
            CustomEditQuestral customEditQuestral3 = (CustomEditQuestral) ViewBindings.findChildViewById(view, R.id.edit_totalamount);
            if (customEditQuestral3 != null) {
               i = R.id.imageView34;
               ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.imageView34);
               if (imageView != null) {
                  i = R.id.imageView35;
                  ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, R.id.imageView35);
                  if (imageView2 != null) {
                     i = R.id.imageView36;
                     ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, R.id.imageView36);
                     if (imageView3 != null) {
                        i = R.id.imageView37;
                        ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(view, R.id.imageView37);
                        if (imageView4 != null) {
                           i = R.id.layout_payment_save;
                           // The save container must be a RelativeLayout; changing its type in the
                           // layout requires changing this cast, the constructor parameter and the
                           // field together.
                           RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.layout_payment_save);
                           if (relativeLayout != null) {
                              i = R.id.textInputLayout29;
                              TextInputLayout textInputLayout = (TextInputLayout) ViewBindings.findChildViewById(view, R.id.textInputLayout29);
                              if (textInputLayout != null) {
                                 i = R.id.textInputLayout30;
                                 TextInputLayout textInputLayout2 = (TextInputLayout) ViewBindings.findChildViewById(view, R.id.textInputLayout30);
                                 if (textInputLayout2 != null) {
                                    i = R.id.textInputLayout32;
                                    TextInputLayout textInputLayout3 = (TextInputLayout) ViewBindings.findChildViewById(view, R.id.textInputLayout32);
                                    if (textInputLayout3 != null) {
                                       i = R.id.textInputLayout33;
                                       TextInputLayout textInputLayout4 = (TextInputLayout) ViewBindings.findChildViewById(view, R.id.textInputLayout33);
                                       if (textInputLayout4 != null) {
                                          i = R.id.text_received_date;
                                          CustomTextQuestrial customTextQuestrial = (CustomTextQuestrial) ViewBindings.findChildViewById(view, R.id.text_received_date);
                                          if (customTextQuestrial != null) {
                                             i = R.id.toolbar_add_payment;
                                             Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, R.id.toolbar_add_payment);
                                             if (toolbar != null) {
                                                i = R.id.view42;
                                                View findViewById = ViewBindings.findChildViewById(view, R.id.view42);
                                                if (findViewById != null) {
                                                   i = R.id.view43;
                                                   View findViewById2 = ViewBindings.findChildViewById(view, R.id.view43);
                                                   if (findViewById2 != null) {
                                                      i = R.id.view44;
                                                      View findViewById3 = ViewBindings.findChildViewById(view, R.id.view44);
                                                      if (findViewById3 != null) {
                                                         i = R.id.view45;
                                                         View findViewById4 = ViewBindings.findChildViewById(view, R.id.view45);
                                                         if (findViewById4 != null) {
                                                            // Unlike AddLeadBinding.bind, the root is cast only
                                                            // here, after all lookups. A root that is not a
                                                            // ConstraintLayout therefore fails with a
                                                            // ClassCastException only once every child id has
                                                            // been found.
                                                            return new AddPaymentBinding((ConstraintLayout) view, customEditQuestral, customEditQuestral2, customEditQuestral3, imageView, imageView2, imageView3, imageView4, relativeLayout, textInputLayout, textInputLayout2, textInputLayout3, textInputLayout4, customTextQuestrial, toolbar, findViewById, findViewById2, findViewById3, findViewById4);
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
      // Reached after the first null lookup; getResourceName turns the stored id into its full
      // resource name for the message.
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
   }

   /**
    * Inflates with no parent and no attach, so the root's layout attributes are not resolved
    * against any container.
    */
   @NonNull
   public static AddPaymentBinding inflate(@NonNull LayoutInflater layoutInflater) {
      return inflate(layoutInflater, null, false);
   }

   /**
    * Inflation never attaches directly, so bind receives the new root rather than the parent;
    * attaching is done afterwards only when requested.
    */
   @NonNull
   public static AddPaymentBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
      View inflate = layoutInflater.inflate(R.layout.activity_add_payment, viewGroup, false);
      // attachToParent set to true needs a non-null viewGroup; otherwise addView throws NullPointerException.
      if (attachToParent) {
         viewGroup.addView(inflate);
      }
      // bind runs after any addView, so a missing view throws with the tree already attached to
      // viewGroup.
      return bind(inflate);
   }

   /**
    * Returns the root that bind cast and checked.
    */
   @NonNull
   public ConstraintLayout getRoot() {
      return this.rootView;
   }
}
