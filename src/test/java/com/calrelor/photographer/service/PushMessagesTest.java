/*
 * Delivers each kind of FCM data message to CustomFirebaseMessagingService and checks what it
 * posts or stores. That is either a notification whose tap intent fits the type, or preferences
 * for the sponsor, a forced update and the device token. Messages are built from key and value
 * pairs and run on a worker thread, and NotificationManager is read afterwards; push clears what
 * is showing first and deliver keeps it. Image messages point through a file URI at a small PNG in
 * the cache dir. PrefsHelper is the same singleton the service writes to.
 */
package com.calrelor.photographer.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.calrelor.photographer.activities.ActivityBlogDetails;
import com.calrelor.photographer.activities.ActivityVideo;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.ui.AppUtils;
import app.ui.PrefsHelper;
import toolbox.SyncHelper;

/** J36: each push type posts its notification or sets its preference; J38: the token service starts. */
@RunWith(RobolectricTestRunner.class)
public class PushMessagesTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    /**
     * One service instance, created once, serves every message a test sends.
     */
    private final CustomFirebaseMessagingService service = Robolectric.buildService(CustomFirebaseMessagingService.class).create().get();
    private final PrefsHelper prefs = PrefsHelper.getInstance();

    /** Delivers the message on a worker thread, as FCM does, and returns what it posted. */
    private List<Notification> push(String... pairs) throws Exception {
        manager.cancelAll();
        return deliver(pairs);
    }

    /** As push, with the notifications already showing left in place. */
    private List<Notification> deliver(String... pairs) throws Exception {
        Map<String, String> data = new HashMap<>();
        // Pairs are read two at a time as key then value, so an odd count throws at pairs[i + 1].
        // For example ("type", "blog", "blog_id", "1") gives {type=blog, blog_id=1}.
        for (int i = 0; i < pairs.length; i += 2) data.put(pairs[i], pairs[i + 1]);
        Thread worker = new Thread(() -> service.onMessageReceived(new RemoteMessage(data)));
        worker.start();
        // Waits at most 20000 ms; if the worker is still running, whatever it has posted so far is
        // returned.
        worker.join(20000);
        return shadowOf(manager).getAllNotifications();
    }

    /** The intent a posted notification opens. */
    private Intent opens(String... pairs) throws Exception {
        List<Notification> posted = push(pairs);
        // Each opening message must post exactly one notification, which push makes checkable by
        // clearing first.
        assertEquals(1, posted.size());
        return shadowOf(posted.get(0).contentIntent).getSavedIntent();
    }

    /** A small picture file, as the image_url of a message. */
    private String picture() throws Exception {
        File picture = new File(context.getCacheDir(), "push.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // An 8 by 8 bitmap is written as PNG; the quality of 100 is ignored because PNG is
            // lossless.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Returned as a file: URI string, the form that image_url takes in these messages.
        return picture.toURI().toString();
    }

    @Test
    public void eachTypePostsItsNotificationOrSetsItsPreference() throws Exception {
        String image = picture();
        prefs.init(context);
        // The reminder message below posts only with these set; a later test shows that with the
        // switch off it posts nothing.
        prefs.putString(AppUtils.loginStatusKey, "1");
        prefs.putBoolean(AppUtils.reminderDateAltKey, true);

        assertTrue(opens("type", "rate", "title", "Rate us", "message", "5 stars?").getDataString().startsWith("market://details?id="));
        // A video message with an empty title still posts.
        assertEquals(ActivityVideo.class.getName(), opens("type", "video", "title", "", "message", "m", "video_url", "abc", "image_url", image).getComponent().getClassName());
        assertEquals("True", opens("type", "promotion", "title", "t", "message", "m", "image_url", image).getStringExtra("Promotion"));
        assertEquals(ActivityBlogDetails.class.getName(), opens("type", "event", "title", "t", "message", "m", "blog_id", "9", "image_url", image).getComponent().getClassName());
        assertEquals("https://example.com/p", opens("type", "instagram", "title", "t", "message", "m", "post_url", "https://example.com/p", "image_url", image).getDataString());
        // An empty image_url still posts the contact notification.
        assertEquals("Notification", opens("type", "contact", "title", "t", "message", "m", "image_url", "").getStringExtra("From"));
        assertEquals("42", opens("type", "reminder", "title", "t", "message", "m", "id", "42").getStringExtra("eventId"));
        assertEquals(NotificationManager.IMPORTANCE_DEFAULT, manager.getNotificationChannel("com.calrelor").getImportance());

        // A sponsor update posts nothing and writes prefs: flag "1" turns the sponsor display on
        // and forceUpdate "true" marks the update as compulsory.
        assertEquals(0, push("type", "update_sponsor", "sponsorName", "Lens Co", "sponsorWebsiteUrl", "w", "sponsorImage", "i", "sponsorRedirectUrl", "r", "sponsorFlag", "1", "forceUpdate", "true").size());
        assertEquals("Lens Co", prefs.getString(AppUtils.sponsorNameKey));
        assertTrue(prefs.getBoolean(AppUtils.sponsorDisplayKey));
        assertTrue(prefs.getBoolean(AppUtils.updateCompulsoryKey));
        // A new token is kept in prefs under deviceTokenKey.
        service.onNewToken("token-1");
        assertEquals("token-1", prefs.getString(AppUtils.deviceTokenKey));
    }

    @Test
    public void messagesWithNoImageArePostedAsText() throws Exception {
        // Without image_url, blog, contact and video messages still post and carry their ids.
        assertEquals("1", opens("type", "blog", "title", "t", "message", "m", "blog_id", "1").getStringExtra("Id"));
        assertEquals("Notification", opens("type", "contact", "title", "t", "message", "m").getStringExtra("From"));
        assertEquals("abc", opens("type", "video", "title", "t", "message", "m", "video_url", "abc").getStringExtra("video_id"));
    }

    @Test
    public void twoBlogNotificationsOpenTheirOwnPosts() throws Exception {
        String image = picture();
        push("type", "blog", "title", "First", "message", "m", "blog_id", "1", "image_url", image);
        // deliver keeps the first notification showing, so all of them are checked, and each must
        // open the post named by its own title: First opens 1, Second opens 2.
        List<Notification> posted = deliver("type", "blog", "title", "Second", "message", "m", "blog_id", "2", "image_url", image);
        assertFalse(posted.isEmpty());
        for (Notification notification : posted) {
            String title = notification.extras.getString(Notification.EXTRA_TITLE);
            assertEquals(title.equals("First") ? "1" : "2", shadowOf(notification.contentIntent).getSavedIntent().getStringExtra("Id"));
        }
    }

    @Test
    public void reminderIsNotShownWhenRemindersAreOff() throws Exception {
        prefs.init(context);
        prefs.putString(AppUtils.loginStatusKey, "1");
        prefs.putBoolean(AppUtils.reminderDateAltKey, false);
        // With the switch off, a reminder posts nothing even while logged in.
        assertEquals(0, push("type", "reminder", "title", "t", "message", "m", "id", "42").size());
    }

    @Test
    public void tokenServiceStartsOnTheAppQueue() {
        TokenRefreshService started = Robolectric.buildService(TokenRefreshService.class, new Intent(context, TokenRefreshService.class)).create().startCommand(0, 1).get();
        // The started service must use the same request queue instance that SyncHelper gives out
        // for the app, not a new one.
        assertSame(SyncHelper.getRequestQueue(context), started.requestQueue);
    }
}
