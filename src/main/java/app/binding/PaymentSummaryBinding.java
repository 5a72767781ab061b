/*
 * Wraps a view tree that already exists and whose root is a ConstraintLayout, giving typed access
 * to twenty-two named children: a nested ConstraintLayout, two guidelines, three indicator images,
 * twelve custom text views and four plain View children. There is no inflate method, so instances
 * come only from bind on a tree created elsewhere. bind checks every child in a fixed order and
 * stops at the first absent ID with a NullPointerException naming it. Otherwise it casts the root
 * and passes all references to the private constructor, which stores them in final fields.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import com.calrelor.photographer.R;
import com.calrelor.photographer.utility.customfonts.CustomTextQuestrial;

public final class PaymentSummaryBinding {
  /**
   * Private and returned by getRoot. Its type is enforced only by the cast in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout8;

  @NonNull
  public final CustomTextQuestrial customTextQuestrial15;

  @NonNull
  public final CustomTextQuestrial customTextQuestrial16;

  @NonNull
  public final CustomTextQuestrial customTextQuestrial17;

  @NonNull
  public final CustomTextQuestrial customTextQuestrial18;

  /**
   * Guidelines are ordinary View objects at runtime, so they are looked up and null-checked like
   * the other children even though they draw nothing.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final ImageView imageDueIndicator;

  @NonNull
  public final ImageView imageReceivedIndicator;

  @NonNull
  public final ImageView imageTotalIndicator;

  @NonNull
  public final CustomTextQuestrial textCurrencyDue;

  @NonNull
  public final CustomTextQuestrial textCurrencyReceived;

  @NonNull
  public final CustomTextQuestrial textCurrencyTotal;

  @NonNull
  public final CustomTextQuestrial textDuePayment;

  @NonNull
  public final CustomTextQuestrial textOutOf;

  @NonNull
  public final CustomTextQuestrial textPaymentReceived;

  @NonNull
  public final CustomTextQuestrial textTotalCost;

  @NonNull
  public final CustomTextQuestrial textTotalOrder;

  /**
   * view3 to view6 are typed as plain View, so their lookups accept any view class under those
   * IDs.
   */
  @NonNull
  public final View view3;

  @NonNull
  public final View view4;

  @NonNull
  public final View view5;

  @NonNull
  public final View view6;

  /**
   * Private, so bind is the only caller. Parameters arrive in the same order bind looks them up,
   * and each is stored in its matching final field.
   */
  private PaymentSummaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout8,
      @NonNull CustomTextQuestrial customTextQuestrial15,
      @NonNull CustomTextQuestrial customTextQuestrial16,
      @NonNull CustomTextQuestrial customTextQuestrial17,
      @NonNull CustomTextQuestrial customTextQuestrial18, @NonNull Guideline guideline,
      @NonNull Guideline guideline2, @NonNull ImageView imageDueIndicator,
      @NonNull ImageView imageReceivedIndicator, @NonNull ImageView imageTotalIndicator,
      @NonNull CustomTextQuestrial textCurrencyDue,
      @NonNull CustomTextQuestrial textCurrencyReceived,
      @NonNull CustomTextQuestrial textCurrencyTotal, @NonNull CustomTextQuestrial textDuePayment,
      @NonNull CustomTextQuestrial textOutOf, @NonNull CustomTextQuestrial textPaymentReceived,
      @NonNull CustomTextQuestrial textTotalCost, @NonNull CustomTextQuestrial textTotalOrder,
      @NonNull View view3, @NonNull View view4, @NonNull View view5, @NonNull View view6) {
    this.rootView = rootView;
    this.constraintLayout8 = constraintLayout8;
    this.customTextQuestrial15 = customTextQuestrial15;
    this.customTextQuestrial16 = customTextQuestrial16;
    this.customTextQuestrial17 = customTextQuestrial17;
    this.customTextQuestrial18 = customTextQuestrial18;
    this.guideline = guideline;
    this.guideline2 = guideline2;
    this.imageDueIndicator = imageDueIndicator;
    this.imageReceivedIndicator = imageReceivedIndicator;
    this.imageTotalIndicator = imageTotalIndicator;
    this.textCurrencyDue = textCurrencyDue;
    this.textCurrencyReceived = textCurrencyReceived;
    this.textCurrencyTotal = textCurrencyTotal;
    this.textDuePayment = textDuePayment;
    this.textOutOf = textOutOf;
    this.textPaymentReceived = textPaymentReceived;
    this.textTotalCost = textTotalCost;
    this.textTotalOrder = textTotalOrder;
    this.view3 = view3;
    this.view4 = view4;
    this.view5 = view5;
    this.view6 = view6;
  }

  /**
   * Returns the same view passed to bind. Since this class cannot inflate, the caller already owns
   * that view, and this only hands it back typed as ConstraintLayout.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Requires rootView to be a ConstraintLayout containing all twenty-two IDs. Each lookup searches
   * under rootView, and the first one that comes back null ends the search.
   */
  @NonNull
  public static PaymentSummaryBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Example: if only text_out_of were missing, the fourteen checks before it pass, the break
    // leaves id at R.id.text_out_of, and none of the IDs after it are looked up.
    missingId: {
      id = R.id.constraintLayout8;
      ConstraintLayout constraintLayout8 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout8 == null) {
        break missingId;
      }

      id = R.id.customTextQuestrial15;
      CustomTextQuestrial customTextQuestrial15 = ViewBindings.findChildViewById(rootView, id);
      if (customTextQuestrial15 == null) {
        break missingId;
      }

      id = R.id.customTextQuestrial16;
      CustomTextQuestrial customTextQuestrial16 = ViewBindings.findChildViewById(rootView, id);
      if (customTextQuestrial16 == null) {
        break missingId;
      }

      id = R.id.customTextQuestrial17;
      CustomTextQuestrial customTextQuestrial17 = ViewBindings.findChildViewById(rootView, id);
      if (customTextQuestrial17 == null) {
        break missingId;
      }

      id = R.id.customTextQuestrial18;
      CustomTextQuestrial customTextQuestrial18 = ViewBindings.findChildViewById(rootView, id);
      if (customTextQuestrial18 == null) {
        break missingId;
      }

      // The two guidelines are checked by ID and class like any other child, so removing one from
      // the layout makes bind throw even if nothing reads the field.
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.image_due_indicator;
      ImageView imageDueIndicator = ViewBindings.findChildViewById(rootView, id);
      if (imageDueIndicator == null) {
        break missingId;
      }

      id = R.id.image_received_indicator;
      ImageView imageReceivedIndicator = ViewBindings.findChildViewById(rootView, id);
      if (imageReceivedIndicator == null) {
        break missingId;
      }

      id = R.id.image_total_indicator;
      ImageView imageTotalIndicator = ViewBindings.findChildViewById(rootView, id);
      if (imageTotalIndicator == null) {
        break missingId;
      }

      // The currency, amount and label texts from here down share the CustomTextQuestrial type, so
      // a plain TextView under any of these IDs would fail the assignment with ClassCastException.
      id = R.id.text_currency_due;
      CustomTextQuestrial textCurrencyDue = ViewBindings.findChildViewById(rootView, id);
      if (textCurrencyDue == null) {
        break missingId;
      }

      id = R.id.text_currency_received;
      CustomTextQuestrial textCurrencyReceived = ViewBindings.findChildViewById(rootView, id);
      if (textCurrencyReceived == null) {
        break missingId;
      }

      id = R.id.text_currency_total;
      CustomTextQuestrial textCurrencyTotal = ViewBindings.findChildViewById(rootView, id);
      if (textCurrencyTotal == null) {
        break missingId;
      }

      id = R.id.text_due_payment;
      CustomTextQuestrial textDuePayment = ViewBindings.findChildViewById(rootView, id);
      if (textDuePayment == null) {
        break missingId;
      }

      id = R.id.text_out_of;
      CustomTextQuestrial textOutOf = ViewBindings.findChildViewById(rootView, id);
      if (textOutOf == null) {
        break missingId;
      }

      id = R.id.text_payment_received;
      CustomTextQuestrial textPaymentReceived = ViewBindings.findChildViewById(rootView, id);
      if (textPaymentReceived == null) {
        break missingId;
      }

      id = R.id.text_total_cost;
      CustomTextQuestrial textTotalCost = ViewBindings.findChildViewById(rootView, id);
      if (textTotalCost == null) {
        break missingId;
      }

      id = R.id.text_total_order;
      CustomTextQuestrial textTotalOrder = ViewBindings.findChildViewById(rootView, id);
      if (textTotalOrder == null) {
        break missingId;
      }

      // The plain View type means this check catches only an absent ID, never a wrong class.
      id = R.id.view3;
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      id = R.id.view4;
      View view4 = ViewBindings.findChildViewById(rootView, id);
      if (view4 == null) {
        break missingId;
      }

      id = R.id.view5;
      View view5 = ViewBindings.findChildViewById(rootView, id);
      if (view5 == null) {
        break missingId;
      }

      id = R.id.view6;
      View view6 = ViewBindings.findChildViewById(rootView, id);
      if (view6 == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after all twenty-two lookups succeed, so a root of
      // another type throws ClassCastException instead of the missing-ID error.
      return new PaymentSummaryBinding((ConstraintLayout) rootView, constraintLayout8,
          customTextQuestrial15, customTextQuestrial16, customTextQuestrial17, customTextQuestrial18,
          guideline, guideline2, imageDueIndicator, imageReceivedIndicator, imageTotalIndicator,
          textCurrencyDue, textCurrencyReceived, textCurrencyTotal, textDuePayment, textOutOf,
          textPaymentReceived, textTotalCost, textTotalOrder, view3, view4, view5, view6);
    }
    // Reached only through a break; the name looked up is that of the first child found absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
