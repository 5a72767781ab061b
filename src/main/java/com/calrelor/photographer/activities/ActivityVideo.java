/*
 * Plays one YouTube video whose ID arrives in the "video_id" extra. onCreate starts player
 * initialization, and onInitializationSuccess cues that ID. Back returns to the caller or, when no
 * "from" extra exists, opens the home screen first.
 */
package com.calrelor.photographer.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import app.binding.VideoBinding;
import app.ui.AppUtils;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubePlayer;

import com.google.android.youtube.player.YouTubeInitializationResult;

public class ActivityVideo extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener {

    String videoId;
    YouTubePlayer youTubePlayer;
    VideoBinding binding;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = VideoBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);


        // The launch intent must carry extras, because getExtras() is dereferenced directly.
        videoId = getIntent().getExtras().getString("video_id");
        binding.youtubePlayerView.initialize(AppUtils.mapsApiKey, this);


    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {

        youTubePlayer = player;
        try {
            // cueVideo loads the video and its thumbnail but waits for the user to press play,
            // unlike loadVideo, which starts playback.
            player.cueVideo(videoId);
        } catch (Exception ignored) {

        }


    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult errorReason) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            // A launch without a "from" extra is treated as having no screen to go back to, so
            // home is started before finishing.
            if (!getIntent().hasExtra("from")) {
                startActivity(new Intent(this, HomeActivity.class));
            }

            finish();
        }


        return false;

    }
}
