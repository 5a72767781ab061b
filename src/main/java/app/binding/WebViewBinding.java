/*
 * Binds the layout_webview layout, whose ConstraintLayout root holds a progress container, a
 * toolbar and a WebView. inflate builds the tree, optionally attaches it, and passes it to bind.
 * bind checks the three children in that order and throws naming the first ID that is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.calrelor.photographer.R;

public final class WebViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout layoutProgress;

  @NonNull
  public final Toolbar toolbarWebview;

  @NonNull
  public final WebView webview;

  private WebViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout layoutProgress, @NonNull Toolbar toolbarWebview,
      @NonNull WebView webview) {
    this.rootView = rootView;
    this.layoutProgress = layoutProgress;
    this.toolbarWebview = toolbarWebview;
    this.webview = webview;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true. The inflater is always told not to
   * attach, so the parent only supplies layout parameters until addView runs.
   */
  @NonNull
  public static WebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.layout_progress;
      RelativeLayout layoutProgress = ViewBindings.findChildViewById(rootView, id);
      if (layoutProgress == null) {
        break missingId;
      }

      id = R.id.toolbar_webview;
      Toolbar toolbarWebview = ViewBindings.findChildViewById(rootView, id);
      if (toolbarWebview == null) {
        break missingId;
      }

      // The WebView is only located here; no settings or content are applied to it in this class.
      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // The cast runs after all three lookups, so a root of another type fails with
      // ClassCastException rather than the missing-ID error.
      return new WebViewBinding((ConstraintLayout) rootView, layoutProgress, toolbarWebview,
          webview);
    }
    // Reached only through a break, with id left at the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
