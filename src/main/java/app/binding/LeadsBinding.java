/*
 * Holds typed references to the views of the activity_leads layout, whose root is a
 * ConstraintLayout. inflate creates the layout and passes its root to bind. bind resolves each
 * required child by id and builds the binding through the private constructor, and it can also
 * wrap a root inflated elsewhere. A missing child makes bind throw, so no binding is returned with
 * a null field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.calrelor.photographer.R;
import com.calrelor.photographer.utility.customfonts.CustomTextQuestrial;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.viewbinding.ViewBindings;

public final class LeadsBinding {
  private final ConstraintLayout rootView;

  public final FloatingActionButton fabAddLead;

  /**
   * Not found by id: bind assigns the root itself here, so this and getRootLayout return the same
   * ConstraintLayout.
   */
  public final ConstraintLayout contentLayout;

  public final LinearLayout layoutNoLeads;

  /**
   * Bound to id layout_progress.
   */
  public final RelativeLayout layoutProgress;

  public final RecyclerView recyclerLeads;

  public final CustomTextQuestrial textAddLead;

  public final CustomTextQuestrial textNoLeads;

  public final Toolbar toolbarLeads;

  private LeadsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton fabAddLead, @NonNull ConstraintLayout contentLayout,
      @NonNull LinearLayout layoutNoLeads, @NonNull RelativeLayout layoutProgress,
      @NonNull RecyclerView recyclerLeads, @NonNull CustomTextQuestrial textAddLead,
      @NonNull CustomTextQuestrial textNoLeads, @NonNull Toolbar toolbarLeads) {
    this.rootView = rootView;
    this.fabAddLead = fabAddLead;
    this.contentLayout = contentLayout;
    this.layoutNoLeads = layoutNoLeads;
    this.layoutProgress = layoutProgress;
    this.recyclerLeads = recyclerLeads;
    this.textAddLead = textAddLead;
    this.textNoLeads = textNoLeads;
    this.toolbarLeads = toolbarLeads;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static LeadsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and takes no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LeadsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater never attaches the root; the parent only supplies layout
    // parameters, and addView below attaches the root when asked.
    View root = inflater.inflate(R.layout.activity_leads, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LeadsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // Any null lookup breaks out of this block with id set to the failing id; only full success
    // returns from inside.
    missingId: {
      id = R.id.fab_add_lead;
      FloatingActionButton fabAddLead =
          (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (fabAddLead == null) {
        break missingId;
      }

      // Casting the root means a root that is not a ConstraintLayout fails with
      // ClassCastException, not with the missing-view error.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.layout_no_leads;
      LinearLayout layoutNoLeads = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutNoLeads == null) {
        break missingId;
      }

      id = R.id.layout_progress;
      RelativeLayout layoutProgress =
          (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutProgress == null) {
        break missingId;
      }

      id = R.id.recycler_leads;
      RecyclerView recyclerLeads = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerLeads == null) {
        break missingId;
      }

      id = R.id.text_add_lead;
      CustomTextQuestrial textAddLead =
          (CustomTextQuestrial) ViewBindings.findChildViewById(rootView, id);
      if (textAddLead == null) {
        break missingId;
      }

      id = R.id.text_no_leads;
      CustomTextQuestrial textNoLeads =
          (CustomTextQuestrial) ViewBindings.findChildViewById(rootView, id);
      if (textNoLeads == null) {
        break missingId;
      }

      id = R.id.toolbar_leads;
      Toolbar toolbarLeads = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbarLeads == null) {
        break missingId;
      }

      // The root is cast again for rootView, so rootView and contentLayout hold the same object.
      return new LeadsBinding((ConstraintLayout) rootView, fabAddLead, contentLayout,
          layoutNoLeads, layoutProgress, recyclerLeads, textAddLead, textNoLeads, toolbarLeads);
    }
    // Only reachable by break, so id is the first missing id in lookup order. For example, with
    // both recycler_leads and toolbar_leads absent, recycler_leads is the one named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
