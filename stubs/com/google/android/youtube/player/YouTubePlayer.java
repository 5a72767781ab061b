// Stand-in for the YouTube player: nothing is played here; a cued video id is kept.
package com.google.android.youtube.player;

public interface YouTubePlayer {

    /**
     * The only method here; the real player interface has many more.
     */
    void cueVideo(String videoId);

    interface Provider {
    }

    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
    }
}
