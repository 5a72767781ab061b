// Stand-in for the YouTube player view: an empty FrameLayout whose initialize reports success with a player that keeps the cued id.
package com.google.android.youtube.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class YouTubePlayerView extends FrameLayout implements YouTubePlayer.Provider {

    private String cuedVideoId;

    public YouTubePlayerView(Context context) {
        super(context);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Ignores the key and always reports success; the real view can report a failure result
     * instead.
     */
    public void initialize(String developerKey, final YouTubePlayer.OnInitializedListener listener) {
        final YouTubePlayer player = videoId -> cuedVideoId = videoId;
        new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationSuccess(this, player, false));
    }

    /** The id of the video last cued in this view's player, or null. */
    public String getCuedVideoId() {
        return cuedVideoId;
    }
}
