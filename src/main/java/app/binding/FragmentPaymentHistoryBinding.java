/*
 * Binds the payment history fragment layout, which has a RelativeLayout, a RecyclerView and a
 * TextView under a ConstraintLayout root. inflate loads the layout detached, optionally attaches
 * it, then calls bind. bind checks the three children in order and throws on the first one that is
 * absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.calrelor.photographer.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentPaymentHistoryBinding {
    public final RelativeLayout layoutProgress;
    public final RecyclerView recyclerPaymentHistory;
    private final ConstraintLayout rootView;
    public final TextView textNoHistory;

    private FragmentPaymentHistoryBinding(ConstraintLayout rootView, RelativeLayout layoutProgress, RecyclerView recyclerPaymentHistory, TextView textNoHistory) {
        this.rootView = rootView;
        this.layoutProgress = layoutProgress;
        this.recyclerPaymentHistory = recyclerPaymentHistory;
        this.textNoHistory = textNoHistory;
    }

    public static FragmentPaymentHistoryBinding bind(View rootView) {
        // id tracks the lookup under way, so a failed chain reports that view. For instance, a
        // missing recycler_payment_history leaves id set to that id when the throw is reached.
        int id = R.id.layout_progress;
        RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.layout_progress);
        if (relativeLayout != null) {
            id = R.id.recycler_payment_history;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.recycler_payment_history);
            if (recyclerView != null) {
                id = R.id.text_no_history;
                TextView textView = (TextView) ViewBindings.findChildViewById(rootView, R.id.text_no_history);
                if (textView != null) {
                    // The root is cast here, so a root that is not a ConstraintLayout throws
                    // ClassCastException rather than the missing-view exception.
                    return new FragmentPaymentHistoryBinding((ConstraintLayout) rootView, relativeLayout, recyclerView, textView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static FragmentPaymentHistoryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToParent set to true needs a non-null parent, since attaching goes through
        // parent.addView.
        View inflate = inflater.inflate(R.layout.fragment_payment_history, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        return bind(inflate);
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
