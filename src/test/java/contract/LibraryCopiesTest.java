/*
 * Exercises, through their public calls and under Robolectric, several library classes built with
 * the project: the multiple-permissions activity-result contract, an inclusive integer range, an
 * expiring entry's time check, a video-thumbnail URI loader, the activity lifecycle tracker and an
 * okio buffer snapshot. Each test builds its own objects and asserts on what they return, sharing
 * only the Robolectric application and the tracker's static calls.
 */
package contract;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.resource.bitmap.VideoDecoder;
import com.bumptech.glide.signature.ObjectKey;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import app.lifecycle.ActivityLifecycleTracker;
import app.uri.UriStreamLoader;
import expiry.ExpiringEntry;
import okio.Buffer;
import okio.ByteString;
import range.IntRange;

/** The library copies kept in the project work through their public calls. */
@RunWith(RobolectricTestRunner.class)
public class LibraryCopiesTest {

    /**
     * Robolectric's application for the running test; Robolectric gives every test method a fresh
     * one, so the permissions granted below start out denied.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void requestMultiplePermissionsAnswersGrantedAtOnceAndParsesResults() {
        RequestMultiplePermissions contract = new RequestMultiplePermissions();
        String[] both = {Manifest.permission.CAMERA, Manifest.permission.READ_CONTACTS};
        // With nothing asked, the contract answers at once with an empty map instead of needing a
        // launched request.
        assertTrue(contract.getSynchronousResult(app, new String[0]).getValue().isEmpty());
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // Only one of the two permissions is granted, so there is no synchronous answer: null
        // means the request has to be launched.
        assertNull(contract.getSynchronousResult(app, both));
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        assertEquals(Map.of(both[0], true, both[1], true), contract.getSynchronousResult(app, both).getValue());

        // The intent from createIntent already carries the asked permissions; the grant results
        // are added beside them, 0 for granted and -1 for denied, matched to the permissions by
        // index.
        Intent reply = contract.createIntent(app, both).putExtra(
                "androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS", new int[]{0, -1});
        assertEquals(Map.of(both[0], true, both[1], false), contract.parseResult(Activity.RESULT_OK, reply));
        // A cancelled result gives an empty map whatever the intent carries.
        assertTrue(contract.parseResult(Activity.RESULT_CANCELED, reply).isEmpty());
    }

    @Test
    public void intRangeContainsItsBoundsAndEmptyRangesAreEqual() {
        IntRange range = new IntRange(2, 5);
        // Both bounds are inclusive: 2 and 5 are inside, 6 is not.
        assertTrue(range.contains(2) && range.contains(5));
        assertFalse(range.contains(6));
        assertEquals("2..5", range.toString());
        // A range whose start exceeds its end is empty, and empty ranges compare equal and hash to
        // -1 whatever their bounds.
        assertEquals(new IntRange(1, 0), new IntRange(9, 3));
        assertEquals(-1, new IntRange(9, 3).hashCode());
        assertNotEquals(range, new IntRange(2, 6));
    }

    @Test
    public void expiringEntryIsBeforeOnlyStrictlyEarlierTimes() {
        ExpiringEntry entry = new ExpiringEntry(100L, null, null, null, 0, 0);
        // The entry was made with time 100; isBefore holds for the later 101 but not for the equal
        // 100.
        assertTrue(entry.isBefore(101L));
        assertFalse(entry.isBefore(100L));
    }

    @Test
    public void uriStreamLoaderLoadsVideoThumbnailsOnlyForDefaultFrame() {
        // The factory's build argument is passed as null; the test relies on this loader not using
        // it.
        UriStreamLoader loader = (UriStreamLoader) new UriStreamLoader.UriStreamLoaderFactory(app).build(null);
        Uri video = Uri.parse("content://media/external/video/media/7");
        assertTrue(loader.handles(video));
        // Only media-store video URIs are handled; the same id under images is refused.
        assertFalse(loader.handles(Uri.parse("content://media/external/images/media/7")));

        // -1 asks for VideoDecoder's default frame.
        Options options = new Options().set(VideoDecoder.TARGET_FRAME, -1L);
        // The source key wraps the URI itself, so results are keyed per URI.
        assertEquals(new ObjectKey(video), loader.buildLoadData(video, 96, 96, options).sourceKey);
        // A specific frame, 1000 microseconds in, gives no load data from this loader.
        assertNull(loader.buildLoadData(video, 96, 96, new Options().set(VideoDecoder.TARGET_FRAME, 1000L)));
        // A 2000 × 2000 target is too large for a thumbnail, so again no load data, while 96 × 96
        // above passed.
        assertNull(loader.buildLoadData(video, 2000, 2000, options));
    }

    @Test
    public void lifecycleTrackerFollowsTheResumedActivityAndStartsASession() throws Exception {
        // The tracker is activated first, so the activity built next is seen going through its
        // lifecycle.
        ActivityLifecycleTracker.activateApp(app, "app-id");
        // setup() drives the activity through create, start and resume.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertSame(activity, ActivityLifecycleTracker.getCurrentActivity());
        assertFalse(ActivityLifecycleTracker.isAppInBackground());
        // The session GUID may appear some time after the resume, so the loop polls up to 100 × 20
        // ms = 2 s before asserting.
        for (int i = 0; i < 100 && ActivityLifecycleTracker.getCurrentSessionGuid() == null; i++) {
            Thread.sleep(20);
        }
        assertNotNull(ActivityLifecycleTracker.getCurrentSessionGuid());
    }

    @Test
    public void snapshotOverSeveralSegmentsActsLikeTheSameBytesInOne() {
        // 20000 bytes fill more than two 8192-byte okio segments (8192 + 8192 + 3616), so the
        // snapshot is built from several segments.
        byte[] bytes = new byte[20000];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) (i * 7);
        }
        Buffer buffer = new Buffer().write(bytes);
        ByteString snapshot = buffer.snapshot();
        ByteString flat = ByteString.of(bytes);
        // the project's copy, not the one in okio's jar, is what snapshot() builds
        assertEquals("file", snapshot.getClass().getResource("SegmentedByteString.class").getProtocol());
        // Both directions are asserted, so the segmented string equals a flat one and a flat one
        // equals it.
        assertTrue(snapshot.equals(flat) && flat.equals(snapshot));
        assertEquals(flat.hashCode(), snapshot.hashCode());
        // Byte 16500 lies in the third segment, past 2 × 8192 = 16384.
        assertEquals(bytes[16500], snapshot.getByte(16500));
        // The range 8000 to 16500 crosses both segment boundaries, at 8192 and 16384.
        assertEquals(flat.substring(8000, 16500), snapshot.substring(8000, 16500));
    }
}
