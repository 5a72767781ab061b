/*
 * Wraps the views of the add-contact activity layout in one object, with a typed field for each
 * child view. Callers either inflate the layout through inflate, which then calls bind, or pass an
 * already inflated root to bind directly. bind checks every required child in a fixed order and
 * fails fast on the first one that is absent, so a constructed instance always holds non-null
 * references. getRoot returns the root for the caller to install as its content.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.calrelor.photographer.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.viewbinding.ViewBindings;

public final class ActivityAddContactBinding {
    /**
     * Bound from the child whose id is constraintLayout9, not from an id that matches this field's
     * name.
     */
    public final ConstraintLayout contentLayout;
    public final FloatingActionButton fab;
    public final ProgressBar progressBar;
    public final RelativeLayout progressContacts;
    public final RecyclerView recyclerAddContacts;
    /**
     * Private and exposed through getRoot. bind fills it by casting the view it receives, so that
     * view must itself be a ConstraintLayout, or bind throws ClassCastException after every lookup
     * has succeeded.
     */
    private final ConstraintLayout rootView;
    public final EditText searchContact;
    public final Toolbar toolbarAddContacts;

    private ActivityAddContactBinding(ConstraintLayout rootView, ConstraintLayout contentLayout, FloatingActionButton fab, ProgressBar progressBar, RelativeLayout progressContacts, RecyclerView recyclerAddContacts, EditText searchContact, Toolbar toolbarAddContacts) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.fab = fab;
        this.progressBar = progressBar;
        this.progressContacts = progressContacts;
        this.recyclerAddContacts = recyclerAddContacts;
        this.searchContact = searchContact;
        this.toolbarAddContacts = toolbarAddContacts;
    }

    public static ActivityAddContactBinding bind(View rootView) {
        // id always holds the id of the lookup under way, so when the nested chain falls through,
        // the exception names the first missing view. For example, if fab is absent, id still
        // equals R.id.fab when control reaches the throw.
        int id = R.id.constraintLayout9;
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.constraintLayout9);
        if (constraintLayout != null) {
            id = R.id.fab;
            FloatingActionButton floatingActionButton = (FloatingActionButton) ViewBindings.findChildViewById(rootView, R.id.fab);
            if (floatingActionButton != null) {
                id = R.id.progressBar;
                ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.progressBar);
                if (progressBar != null) {
                    id = R.id.progress_contacts;
                    RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.progress_contacts);
                    if (relativeLayout != null) {
                        id = R.id.recycler_add_contacts;
                        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.recycler_add_contacts);
                        if (recyclerView != null) {
                            id = R.id.search_contact;
                            EditText editText = (EditText) ViewBindings.findChildViewById(rootView, R.id.search_contact);
                            if (editText != null) {
                                id = R.id.toolbar_add_contacts;
                                Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, R.id.toolbar_add_contacts);
                                if (toolbar != null) {
                                    return new ActivityAddContactBinding((ConstraintLayout) rootView, constraintLayout, floatingActionButton, progressBar, relativeLayout, recyclerView, editText, toolbar);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the stored id into its
        // full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static ActivityAddContactBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, and the view is added afterwards by hand.
        // Layout parameters still come from parent, while attaching stays under the flag, so
        // passing true requires a non-null parent.
        View inflate = inflater.inflate(R.layout.activity_add_contact, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        return bind(inflate);
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates without a parent, so the root takes no layout parameters from a container and is
     * not attached.
     */
    public static ActivityAddContactBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
