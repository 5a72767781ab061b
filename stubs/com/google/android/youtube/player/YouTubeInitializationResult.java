// Stand-in for the YouTube player's initialization result.
package com.google.android.youtube.player;

public enum YouTubeInitializationResult {
    /**
     * Two values only; the real enum has many more.
     */
    SUCCESS,
    SERVICE_MISSING
}
