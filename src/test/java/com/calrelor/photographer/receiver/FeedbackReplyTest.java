/*
 * Delivers a feedback push to CustomFirebaseMessagingService and works its notification, id 200,
 * through the two actions it carries: action 0 takes a typed reply and action 1 is Maybe Later. A
 * reply is put as RemoteInput results on the fill-in intent of action 0. The test then reads the
 * "feedback" node of the Firebase Realtime Database and keeps the record whose message matches.
 * Each step idles the main looper so the action's receiver and the database callback run before
 * the assertions.
 */
package com.calrelor.photographer.receiver;

import support.SignedInTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.RemoteInput;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.calrelor.photographer.service.CustomFirebaseMessagingService;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import app.ui.AppUtils;
import app.ui.PrefsHelper;

/** J37: a reply typed in the feedback notification is stored and thanked; "Maybe Later" removes it. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackReplyTest extends SignedInTest {

    private final NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

    private Notification.Action[] askFeedback() {
        Map<String, String> data = new HashMap<>();
        data.put("type", "feedback");
        data.put("title", "How are we doing?");
        data.put("message", "Tell us");
        Robolectric.buildService(CustomFirebaseMessagingService.class).create().get().onMessageReceived(new RemoteMessage(data));
        // The actions come from notification 200, the one the feedback push posts.
        return shadowOf(manager).getNotification(200).actions;
    }

    /** Types this reply in the feedback notification and sends it. */
    private void reply(String typed) throws Exception {
        Notification.Action reply = askFeedback()[0];
        Intent intent = new Intent();
        Bundle text = new Bundle();
        // The text goes under the key NotificationReply; addResultsToIntent keeps only results
        // whose keys match the action's RemoteInputs.
        text.putCharSequence("NotificationReply", typed);
        RemoteInput.addResultsToIntent(reply.getRemoteInputs(), intent, text);
        // Sends the action's PendingIntent with this intent filled in, as the system does when the
        // user sends a reply.
        reply.actionIntent.send(context, 0, intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The feedback record stored with this message. */
    private Map<String, Object> stored(String message) {
        // Filled by the listener below; if no record matches, an empty map comes back.
        Map<String, Object> stored = new HashMap<>();
        FirebaseDatabase.getInstance().getReference("feedback").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                for (DataSnapshot child : snapshot.getChildren()) {
                    Map<?, ?> record = (Map<?, ?>) child.getValue();
                    // Every record under "feedback" is checked, and the fields of one carrying
                    // this message are copied in.
                    if (message.equals(record.get("feedBackMessage"))) stored.putAll((Map<String, Object>) record);
                }
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        // Idles so the single-value callback has run before the map is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return stored;
    }

    @Test
    public void replyIsStoredAndThanked() throws Exception {
        signIn();
        reply("Lovely app");
        // After the reply, notification 200 is reposted to thank the signed-in user by name.
        assertEquals("Hey Ann Lee !", shadowOf(manager).getNotification(200).extras.getCharSequence(Notification.EXTRA_TITLE_BIG).toString());
        Map<String, Object> stored = stored("Lovely app");
        assertEquals("Ann Lee", stored.get("firstName"));
        // The stored record carries the signed-in user's name and email.
        assertTrue(stored.get("emailId").toString().endsWith("@example.com"));
    }

    @Test
    public void replyWithNoUserSavedIsStored() throws Exception {
        PrefsHelper.getInstance().init(context);
        // With an empty saved user, the reply must still be stored.
        PrefsHelper.getInstance().putString(AppUtils.userKey, "");
        reply("Nice");
        assertEquals("Nice", stored("Nice").get("feedBackMessage"));
    }

    @Test
    public void maybeLaterRemovesThePrompt() throws Exception {
        // Sends the Maybe Later action with no fill-in; afterwards notification 200 is gone.
        askFeedback()[1].actionIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(manager).getNotification(200));
    }
}
