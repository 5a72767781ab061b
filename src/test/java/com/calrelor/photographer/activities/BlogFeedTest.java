/*
 * Robolectric tests that drive Home's blog and events feeds against the backend that
 * Backend.start() serves. They tap feed rows to get the detail intent, then run
 * ActivityBlogDetails and ActivityWebView with that intent and compare the counters the backend
 * stores for each post. setUp resets the shared PrefsHelper and EventStore singletons and signs
 * in, so every test starts with no cached events or organisers. openEvent produces the intent that
 * openSponsor and the register test take as input. post() reads post 3 from the backend before and
 * after an action so the change can be compared.
 */
package com.calrelor.photographer.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.calrelor.photographer.R;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import app.fragments.EventFragment;
import app.fragments.FeedFragment;
import app.model2.EventStore;
import app.ui.AppUtils;
import app.ui.PrefsHelper;
import backend.Backend;
import support.SignedInTest;

/** J26-J29: blog and event feeds from the backend's posts, the post screen and its web pages. */
@RunWith(RobolectricTestRunner.class)
public class BlogFeedTest extends SignedInTest {
    /**
     * Both are process-wide singletons; setUp rewrites the parts each test relies on instead of
     * creating fresh instances.
     */
    private final PrefsHelper prefs = PrefsHelper.getInstance();
    private final EventStore store = EventStore.getInstance();

    @Before
    public void setUp() throws Exception {
        // Prefs are initialised with the test context before any of the writes below go through
        // them.
        prefs.init(context);
        // A given review keeps Home from running its review prompt, which HomeDrawerTest shows is
        // driven by this key being false.
        prefs.putBoolean(AppUtils.reviewGivenKey, true);
        // Emptied so that counts such as the single organiser asserted in the blog test come only
        // from this test's own loads.
        store.setEvents(new ArrayList<>());
        store.setOrganisers(new ArrayList<>());
        // Signs in last, after the local state it might read has been reset.
        signIn();
    }

    /** Lays the list out and returns its row at this position. */
    static View row(RecyclerView list, int position) {
        // Exact specs of 1080 by 4000 make the list measure and lay out its children, so
        // findViewByPosition has attached rows to return; a position past what fits in 4000 pixels
        // gives null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.getLayoutManager().findViewByPosition(position);
    }

    /** A post as the backend now holds it. */
    static JSONObject post(int id) {
        // Reads the post straight from the backend's posts endpoint instead of through the app, so
        // assertions see what the app actually sent. Any failure is rethrown as an AssertionError
        // with no checked exception, so the lambdas passed to idleUntil can call it.
        try (InputStream in = new URL(Backend.start() + "wp-json/wp/v2/posts/" + id).openStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Casts without a check, so an id that is not a TextView fails with ClassCastException.
     */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Shows the events feed over Home and taps its one event; returns the intent that opens it. */
    private Intent openEvent() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Fragment events = hosted(home, EventFragment.class);
        RecyclerView list = events.requireView().findViewById(R.id.recycler_blogs);
        // The adapter is set and filled by an asynchronous load, so rows are read only once it
        // holds at least one item.
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        View first = row(list, 0);
        // A one-day event shows the same date on both sides of "To".
        assertEquals("2024-06-03 To 2024-06-03", ((TextView) first.findViewById(R.id.text_publish_date)).getText().toString());
        first.findViewById(R.id.image_thumbnail).performClick();
        // Nothing is started under Robolectric; the shadow only records the intent, which callers
        // then use to build the details screen.
        return shadowOf(home).getNextStartedActivity();
    }

    /** Opens the event, waits for its view count to reach the backend and taps its sponsor. */
    private ActivityBlogDetails openSponsor(Intent event) throws Exception {
        // Baseline taken before the details screen starts, because opening it sends one view to
        // the backend.
        int views = post(3).getInt("post_view_count");
        ActivityBlogDetails details = Robolectric.buildActivity(ActivityBlogDetails.class, event).setup().get();
        // Waits for both the backend count to rise by exactly one and the activity to record post
        // 3 as viewed; with 7 views before, it waits for 8.
        idleUntil(() -> post(3).optInt("post_view_count") == views + 1 && details.isBlogViewed("3"));
        // The sponsor row is laid out first, then its image is tapped, which records a
        // started-for-result intent that the caller reads.
        row(details.findViewById(R.id.recycler_sponsored_by), 0).findViewById(R.id.image_sponsor).performClick();
        return details;
    }

    /** The fragment of this class that Home shows, or one added to Home as its pager would. */
    static Fragment hosted(HomeActivity home, Class<? extends Fragment> type) throws Exception {
        // Returns a fragment Home already holds, so the test works with the same instance the
        // screen shows.
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) return fragment;
        }
        // Otherwise creates one through its no-argument constructor and commits it synchronously
        // into the content root, so requireView works as soon as this returns.
        Fragment fragment = type.newInstance();
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    @Test
    public void blogFeedListsPostsFlagsNewOnesAndOpensOne() throws Exception {
        // Marks post 1 as already seen before Home loads its two posts; with that set, the feed is
        // expected to raise blogFlagKey.
        prefs.putStringSet(AppUtils.blogIdListKey, Collections.singletonList("1"));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        FeedFragment feed = (FeedFragment) hosted(home, FeedFragment.class);
        RecyclerView list = feed.requireView().findViewById(R.id.recycler_blogs);
        idleUntil(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(prefs.getBoolean(AppUtils.blogFlagKey));
        // Loading the blog feed also fills the store's organiser list, which starts empty, with
        // one entry.
        assertEquals(1, store.getOrganisers().size());
        View first = row(list, 0);
        assertEquals("Lighting for portraits", ((TextView) first.findViewById(R.id.text_video_title)).getText().toString());
        first.findViewById(R.id.image_thumbnail).performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(ActivityBlogDetails.class.getName(), open.getComponent().getClassName());
        // The row hands its post to the details screen as a HashMap under "blog_map", keyed with
        // EventStore's keys.
        assertEquals("1", ((HashMap<?, ?>) open.getSerializableExtra("blog_map")).get(EventStore.idKey));
    }

    @Test
    public void eventsFeedListsEventsAndOpensOne() throws Exception {
        Intent open = openEvent();
        assertEquals(ActivityBlogDetails.class.getName(), open.getComponent().getClassName());
        assertEquals("Wedding expo", ((HashMap<?, ?>) open.getSerializableExtra("blog_map")).get(EventStore.titleKey));
    }

    @Test
    public void eventPostShowsItsPartsSendsCountsAndOpensSponsorCallAndShare() throws Exception {
        Intent event = openEvent();
        // Read before openSponsor, because opening the details screen raises user_count by one.
        int users = post(3).getInt("user_count");
        // Granted up front so that the call button below can start ACTION_CALL directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        ActivityBlogDetails details = openSponsor(event);
        assertEquals(users + 1, post(3).getInt("user_count"));
        assertEquals("Wedding expo", text(details, R.id.text_blog_title));
        assertEquals("Meet the studios.", text(details, R.id.text_blog_detail).trim());
        assertEquals("Hall 3", text(details, R.id.text_address));
        // The map camera is compared to the event's latitude with a tolerance of 1e-9.
        assertEquals(19.07, details.mapView.getCameraPosition().target.latitude, 1e-9);
        // This is the sponsor tap from openSponsor, started for result with the sponsor's url and
        // a click-event extra.
        Intent web = shadowOf(details).getNextStartedActivityForResult().intent;
        assertEquals("http://127.0.0.1/lens", web.getStringExtra("url"));
        assertTrue(web.hasExtra(EventStore.sponsorsClickEventKey));
        details.findViewById(R.id.fab_call).performClick();
        Intent call = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:9000000000", call.getDataString());
        shadowOf(details).clickMenuItem(R.id.blog_share);
        // Sharing starts a chooser, so the shared text is read from the intent wrapped in
        // EXTRA_INTENT.
        Intent share = shadowOf(details).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("?p=3", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void registerOpensItsPageSendsItsCounterAndReturnsIt() throws Exception {
        ActivityBlogDetails details = Robolectric.buildActivity(ActivityBlogDetails.class, openEvent()).setup().get();
        View register = details.findViewById(R.id.text_event_register);
        assertTrue(register.isShown());
        assertTrue(details.findViewById(R.id.recycler_organised_by).isShown());
        register.performClick();
        Intent open = shadowOf(details).getNextStartedActivityForResult().intent;
        // Baseline read after the tap but before the web screen starts, because the counter is
        // sent by ActivityWebView and not by the tap.
        int clicks = post(3).getInt("register_click_count");
        ActivityWebView web = Robolectric.buildActivity(ActivityWebView.class, open).setup().get();
        assertEquals(Backend.start() + "expo/register", shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
        // The backend count is compared only after countUpdated shows that the web screen's update
        // has finished.
        idleUntil(() -> web.countUpdated);
        assertEquals(clicks + 1, post(3).getInt("register_click_count"));
        // Back is sent with a null event; the web screen is expected to finish with RESULT_OK.
        web.onKeyDown(KeyEvent.KEYCODE_BACK, null);
        assertEquals(Activity.RESULT_OK, shadowOf(web).getResultCode());
        // Hands the web screen's result back to the details screen, which copies the new count
        // into the first organiser held in the store.
        shadowOf(details).receiveResult(open, Activity.RESULT_OK, shadowOf(web).getResultIntent());
        assertEquals(clicks + 1, store.getOrganisers().get(0).get(EventStore.registerClickCountKey));
    }

    @Test
    public void postFromANotificationIsFetchedOrFallsBackToHome() throws Exception {
        // A notification intent carries only an Id and no "blog_map", so the details screen has to
        // fetch the post itself.
        Intent notified = new Intent(context, ActivityBlogDetails.class).putExtra("From", "notification").putExtra("Id", "2").putExtra("image_url", "");
        ActivityBlogDetails details = Robolectric.buildActivity(ActivityBlogDetails.class, notified).setup().get();
        idleUntil(() -> text(details, R.id.text_blog_title).equals("Choosing a lens"));
        assertEquals("by Editor", text(details, R.id.text_blog_author));
        assertEquals("Shop lenses", text(details, R.id.text_event_register));
        assertTrue(details.findViewById(R.id.text_event_register).isShown());
        // A post whose sponsors, organisers and featured images are null still opens.
        ActivityBlogDetails bare = Robolectric.buildActivity(ActivityBlogDetails.class, new Intent(notified).putExtra("Id", "4")).setup().get();
        idleUntil(() -> text(bare, R.id.text_blog_title).equals("Site update"));
        // An id the backend does not hold makes the screen finish and start Home. notified is
        // changed in place here, which is harmless because the earlier screens have already been
        // built.
        ActivityBlogDetails missing = Robolectric.buildActivity(ActivityBlogDetails.class, notified.putExtra("Id", "99")).setup().get();
        idleUntil(missing::isFinishing);
        assertEquals(HomeActivity.class.getName(), shadowOf(missing).getNextStartedActivity().getComponent().getClassName());
    }
}
