/*
 * Binds the five required child views of the fragment_videos layout under a ConstraintLayout root.
 * inflate creates the tree and calls bind. bind looks up each id in order, casts it and builds the
 * object, or throws a NullPointerException naming the first id not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.calrelor.photographer.R;
import com.calrelor.photographer.utility.customfonts.CustomTextQuestrial;

import androidx.viewbinding.ViewBindings;

/**
 * Instances come only from bind, directly or through inflate, and never change after construction.
 */
public final class VideosBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CustomTextQuestrial customTextQuestrial19;

    @NonNull
    public final ConstraintLayout layoutNoConnection;

    @NonNull
    public final RelativeLayout layoutProgress;

    @NonNull
    public final RecyclerView recyclerVideo;

    @NonNull
    public final CustomTextQuestrial textTryAgain;

    private VideosBinding(@NonNull ConstraintLayout rootView,
            @NonNull CustomTextQuestrial customTextQuestrial19,
            @NonNull ConstraintLayout layoutNoConnection,
            @NonNull RelativeLayout layoutProgress, @NonNull RecyclerView recyclerVideo,
            @NonNull CustomTextQuestrial textTryAgain) {
        this.rootView = rootView;
        this.customTextQuestrial19 = customTextQuestrial19;
        this.layoutNoConnection = layoutNoConnection;
        this.layoutProgress = layoutProgress;
        this.recyclerVideo = recyclerVideo;
        this.textTryAgain = textTryAgain;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * attachToRoot is passed as false so the inflated root itself is returned, while a non-null
     * parent still supplies its LayoutParams. attachToParent true requires a non-null parent for
     * the addView call.
     */
    @NonNull
    public static VideosBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_videos, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a ConstraintLayout, and it is cast only after all five lookups succeed.
     * Each child must match its declared class, or its cast throws ClassCastException.
     */
    @NonNull
    public static VideosBinding bind(@NonNull View rootView) {
        // Every required child is looked up in turn; the first missing one is reported by id.
        int id;
        // After a break, id holds the failing lookup: if recycler_video is missing, id is
        // R.id.recycler_video and text_try_again is never checked.
        missingId: {
            id = R.id.customTextQuestrial19;
            CustomTextQuestrial customTextQuestrial19 = (CustomTextQuestrial) ViewBindings.findChildViewById(rootView, id);
            if (customTextQuestrial19 == null) {
                break missingId;
            }

            id = R.id.layout_no_connection;
            ConstraintLayout layoutNoConnection = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutNoConnection == null) {
                break missingId;
            }

            id = R.id.layout_progress;
            RelativeLayout layoutProgress = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutProgress == null) {
                break missingId;
            }

            id = R.id.recycler_video;
            RecyclerView recyclerVideo = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerVideo == null) {
                break missingId;
            }

            id = R.id.text_try_again;
            CustomTextQuestrial textTryAgain = (CustomTextQuestrial) ViewBindings.findChildViewById(rootView, id);
            if (textTryAgain == null) {
                break missingId;
            }

            return new VideosBinding((ConstraintLayout) rootView, customTextQuestrial19,
                    layoutNoConnection, layoutProgress, recyclerVideo, textTryAgain);
        }
        // Converts the failing id to its full package:id/entry name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
