/*
 * Looks up the fragment_assignment views once and keeps them as final fields, so callers avoid
 * repeated view lookups. inflate builds the layout and hands the root to bind. bind finds every
 * child by id and either returns a complete binding or throws, naming the first id it could not
 * find. A binding is never partly filled, because the private constructor is reached only after
 * all ten lookups succeed.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.calrelor.photographer.R;
import com.calrelor.photographer.utility.customfonts.CustomTextQuestrial;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Holds typed references to the views in fragment_assignment. renewBanner and paymentSummary are
 * the roots of included layouts, bound by RenewMessageBinding and PaymentSummaryBinding.
 */
public final class AssignmentBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton addFab;

  @NonNull
  public final CustomTextQuestrial addAssignmentText;

  @NonNull
  public final RecyclerView assignmentRecycler;

  @NonNull
  public final CustomTextQuestrial availabilityText;

  @NonNull
  public final LinearLayout emptyStateView;

  @NonNull
  public final RelativeLayout loadingView;

  @NonNull
  public final LinearLayout noInternetView;

  @NonNull
  public final ConstraintLayout paymentSummary;

  @NonNull
  public final ConstraintLayout renewBanner;

  @NonNull
  public final CustomTextQuestrial tryAgainButton;

  /**
   * Private, so every instance comes from bind after all lookups have passed.
   */
  private AssignmentBinding(@NonNull ConstraintLayout rootView, @NonNull FloatingActionButton addFab,
      @NonNull CustomTextQuestrial addAssignmentText, @NonNull RecyclerView assignmentRecycler,
      @NonNull CustomTextQuestrial availabilityText, @NonNull LinearLayout emptyStateView,
      @NonNull RelativeLayout loadingView, @NonNull LinearLayout noInternetView,
      @NonNull ConstraintLayout paymentSummary, @NonNull ConstraintLayout renewBanner,
      @NonNull CustomTextQuestrial tryAgainButton) {
    this.rootView = rootView;
    this.addFab = addFab;
    this.addAssignmentText = addAssignmentText;
    this.assignmentRecycler = assignmentRecycler;
    this.availabilityText = availabilityText;
    this.emptyStateView = emptyStateView;
    this.loadingView = loadingView;
    this.noInternetView = noInternetView;
    this.paymentSummary = paymentSummary;
    this.renewBanner = renewBanner;
    this.tryAgainButton = tryAgainButton;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AssignmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view by hand means root is always the inflated layout itself,
    // which bind needs; inflating with true would return the parent instead.
    View root = inflater.inflate(R.layout.fragment_assignment, parent, false);
    // parent may be null only when attachToParent is false; otherwise addView on null throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AssignmentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before it searches, so after a break id still names the missing view,
    // and the code after the block turns it into the error.
    missingId: {
      id = R.id.fab;
      // A view with this id but another class fails here with a ClassCastException, not through
      // the missing-id path.
      FloatingActionButton addFab = ViewBindings.findChildViewById(rootView, id);
      if (addFab == null) {
        break missingId;
      }

      id = R.id.text_add_assignment;
      CustomTextQuestrial addAssignmentText = ViewBindings.findChildViewById(rootView, id);
      if (addAssignmentText == null) {
        break missingId;
      }

      id = R.id.recycler_assignments;
      RecyclerView assignmentRecycler = ViewBindings.findChildViewById(rootView, id);
      if (assignmentRecycler == null) {
        break missingId;
      }

      id = R.id.text_availability;
      CustomTextQuestrial availabilityText = ViewBindings.findChildViewById(rootView, id);
      if (availabilityText == null) {
        break missingId;
      }

      id = R.id.layout_no_assignments;
      LinearLayout emptyStateView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateView == null) {
        break missingId;
      }

      id = R.id.layout_progress;
      RelativeLayout loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.layout_no_connection;
      LinearLayout noInternetView = ViewBindings.findChildViewById(rootView, id);
      if (noInternetView == null) {
        break missingId;
      }

      id = R.id.layout_payment_summary;
      ConstraintLayout paymentSummary = ViewBindings.findChildViewById(rootView, id);
      if (paymentSummary == null) {
        break missingId;
      }

      id = R.id.layout_plan_renew;
      ConstraintLayout renewBanner = ViewBindings.findChildViewById(rootView, id);
      if (renewBanner == null) {
        break missingId;
      }

      id = R.id.text_try_again;
      CustomTextQuestrial tryAgainButton = ViewBindings.findChildViewById(rootView, id);
      if (tryAgainButton == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root class throws
      // a ClassCastException here.
      return new AssignmentBinding((ConstraintLayout) rootView, addFab, addAssignmentText,
          assignmentRecycler, availabilityText, emptyStateView, loadingView, noInternetView,
          paymentSummary, renewBanner, tryAgainButton);
    }
    // getResourceName gives the full "package:type/entry" name of the id, which goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks one of the required views is reported as a NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
