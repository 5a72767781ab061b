/*
 * Binds the five required children of the fragment_blogs layout to final fields, so callers get
 * typed references without searching the tree themselves. inflate builds the tree and passes it to
 * bind. bind checks each ID in turn and either builds the object or throws a NullPointerException
 * naming the first ID it could not find.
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

import com.calrelor.photographer.R;
import com.calrelor.photographer.utility.customfonts.CustomTextQuestrial;

import androidx.viewbinding.ViewBindings;

public final class FragmentBlogsBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout layoutNoConnection;

  @NonNull
  public final RelativeLayout layoutProgress;

  @NonNull
  public final RecyclerView recyclerBlogs;

  @NonNull
  public final CustomTextQuestrial textNoBlogs;

  @NonNull
  public final CustomTextQuestrial textTryAgain;

  private FragmentBlogsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout layoutNoConnection, @NonNull RelativeLayout layoutProgress,
      @NonNull RecyclerView recyclerBlogs, @NonNull CustomTextQuestrial textNoBlogs,
      @NonNull CustomTextQuestrial textTryAgain) {
    this.rootView = rootView;
    this.layoutNoConnection = layoutNoConnection;
    this.layoutProgress = layoutProgress;
    this.recyclerBlogs = recyclerBlogs;
    this.textNoBlogs = textNoBlogs;
    this.textTryAgain = textTryAgain;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBlogsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the inflated root; it is attached afterwards only
    // when requested, and then parent must not be null.
    View root = inflater.inflate(R.layout.fragment_blogs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBlogsBinding bind(@NonNull View rootView) {
    int id;
    // The last ID checked, text_try_again, is reached only when the four before it were found; any
    // failed check jumps past the return to the exception.
    missingId: {
      id = R.id.layout_no_connection;
      LinearLayout layoutNoConnection = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutNoConnection == null) {
        break missingId;
      }

      id = R.id.layout_progress;
      RelativeLayout layoutProgress = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutProgress == null) {
        break missingId;
      }

      id = R.id.recycler_blogs;
      RecyclerView recyclerBlogs = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerBlogs == null) {
        break missingId;
      }

      id = R.id.text_no_blogs;
      CustomTextQuestrial textNoBlogs =
          (CustomTextQuestrial) ViewBindings.findChildViewById(rootView, id);
      if (textNoBlogs == null) {
        break missingId;
      }

      id = R.id.text_try_again;
      CustomTextQuestrial textTryAgain =
          (CustomTextQuestrial) ViewBindings.findChildViewById(rootView, id);
      if (textTryAgain == null) {
        break missingId;
      }

      // The cast requires the bound root to be a ConstraintLayout, or it throws ClassCastException
      // after all five children were found.
      return new FragmentBlogsBinding((ConstraintLayout) rootView, layoutNoConnection,
          layoutProgress, recyclerBlogs, textNoBlogs, textTryAgain);
    }
    // The message carries the full resource name of the ID held in id, which is the first one
    // whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
