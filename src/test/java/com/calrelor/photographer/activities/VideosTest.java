/*
 * Tests the videos screen hosted in Home: the list filled from the video search, the new-video
 * flag, sharing, playing and a failed search. setUp empties the shared VideoStore, signs in and
 * starts Home, so each test triggers a fresh search. The helpers hosted and row come from
 * BlogFeedTest and supply the fragment and a list row. The share and play taps are read back as
 * the intents Home was asked to start. The player activity is then built from the play intent to
 * see which video it cues.
 */
package com.calrelor.photographer.activities;

import static com.calrelor.photographer.activities.BlogFeedTest.hosted;
import static com.calrelor.photographer.activities.BlogFeedTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.calrelor.photographer.R;
import com.google.android.youtube.player.YouTubePlayerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;

import api2.VideoSearchService;
import app.fragments.ClientFilterFragment;
import app.model2.VideoStore;
import app.ui.AppUtils;
import app.ui.PrefsHelper;
import support.SignedInTest;

/** J30: the videos list from the video search replacement, its badge flag, share and the player. */
@RunWith(RobolectricTestRunner.class)
public class VideosTest extends SignedInTest {
    private final PrefsHelper prefs = PrefsHelper.getInstance();
    private HomeActivity home;

    @Before
    public void setUp() throws Exception {
        prefs.init(context);
        prefs.putBoolean(AppUtils.reviewGivenKey, true);
        // Empties the singleton store so that videos left by an earlier test are not shown in
        // place of a new search result.
        VideoStore.getInstance().setVideos(new ArrayList<>());
        signIn();
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    @Test
    public void videosListFlagsNewOnesSharesAndPlays() throws Exception {
        // v1 is recorded as already seen; the result also holds v2, which is not in this set, so
        // the new-video flag must turn on.
        prefs.putStringSet(AppUtils.videoIdListKey, Collections.singletonList("v1"));
        Fragment videos = hosted(home, ClientFilterFragment.class);
        RecyclerView list = videos.requireView().findViewById(R.id.recycler_video);
        idleUntil(() -> list.getAdapter() != null);
        // The newest first; the one without a description is left out.
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(prefs.getBoolean(AppUtils.videoFlagKey));
        View first = row(list, 0);
        assertEquals("Edit in ten minutes", ((TextView) first.findViewById(R.id.text_video_title)).getText().toString());
        first.findViewById(R.id.image_share).performClick();
        // The started intent is a chooser, and the share intent carrying the link sits in its
        // EXTRA_INTENT extra.
        Intent share = shadowOf(home).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The link is built from the first row's video id, v2.
        assertEquals("https://youtu.be/v2", share.getStringExtra(Intent.EXTRA_TEXT));
        first.findViewById(R.id.image_thumbnail).performClick();
        Intent play = shadowOf(home).getNextStartedActivity();
        ActivityVideo player = Robolectric.buildActivity(ActivityVideo.class, play).setup().get();
        // Runs the player's pending main-looper work so that the video is cued before it is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("v2", ((YouTubePlayerView) player.findViewById(R.id.youtube_player_view)).getCuedVideoId());
    }

    @Test
    public void aFailedSearchStopsTheSpinner() throws Exception {
        Fragment videos = hosted(home, ClientFilterFragment.class);
        View spinner = videos.requireView().findViewById(R.id.layout_progress);
        // Try again starts a new search and shows the spinner at once.
        videos.requireView().findViewById(R.id.text_try_again).performClick();
        assertEquals(View.VISIBLE, spinner.getVisibility());
        // The error is reported straight to the search service singleton, and the spinner must be
        // hidden with no idling before the check.
        VideoSearchService.getInstance().onError("timeout", "videos");
        assertEquals(View.GONE, spinner.getVisibility());
    }
}
