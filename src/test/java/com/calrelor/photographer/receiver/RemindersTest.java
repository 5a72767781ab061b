/*
 * Adds assignments with reminder offsets and loads them so ReminderStore keeps their reminders. It
 * then fires the alarm ReminderReceiver armed and counts the notifications posted. ReminderStore
 * must be initialised with the receiver before the load. The Settings switch stored under
 * reminderDateAltKey is read when the alarm fires, so flipping it between fires changes the
 * outcome without a reload.
 */
package com.calrelor.photographer.receiver;

import support.SignedInTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.calrelor.photographer.event.activities.ActivityEventDetail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.List;

import api2.ReminderStore;
import app.model2.AssignmentStore;
import app.ui.AppUtils;
import app.ui.PrefsHelper;

/**
 * J23: loading the assignments stores their reminders; the armed ReminderReceiver posts today's
 * once, and nothing while Settings' reminder switch is off.
 */
@RunWith(RobolectricTestRunner.class)
public class RemindersTest extends SignedInTest {

    /**
     * Adds an assignment daysAhead whole days from now, with daysBefore passed as its reminder
     * offset, and returns its id.
     */
    private String add(String name, int daysAhead, String daysBefore) throws Exception {
        long when = System.currentTimeMillis() + daysAhead * AlarmManager.INTERVAL_DAY;
        api.addAssignment(api.createAssignmentJson(name, "9000000002", "", "Pune", "Hall", "Wedding", "" + when, "",
                "", "", "", "", "Self", "", "", "5000", daysBefore, "", false));
        assertTrue(await("Add_Assignment").startsWith("event:"));
        return AssignmentStore.getInstance().getAddedAssignmentId();
    }

    @Test
    public void todaysReminderIsPostedOnceAndOpensItsAssignment() throws Exception {
        signIn();
        ReminderStore.getInstance().init(context, new ReminderReceiver());
        // Ravi's event is 3 days away with a reminder 3 days before, so it falls today. Mina's is
        // 5 days away with 1 day before, four days out, so it must not post.
        String due = add("Ravi", 3, "3");
        add("Mina", 5, "1");
        // Loading a window from yesterday to ten days ahead covers both assignments.
        api.getAssignments(System.currentTimeMillis() - AlarmManager.INTERVAL_DAY, System.currentTimeMillis() + 10 * AlarmManager.INTERVAL_DAY);
        assertTrue(await("Get_Assingment").startsWith("event:"));

        ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        PrefsHelper.getInstance().init(context);
        // With the switch off, the fired alarm posts nothing.
        PrefsHelper.getInstance().putBoolean(AppUtils.reminderDateAltKey, false);
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(0, shadowOf(manager).getAllNotifications().size());

        PrefsHelper.getInstance().putBoolean(AppUtils.reminderDateAltKey, true);
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        shadowOf(android.os.Looper.getMainLooper()).idle();
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        assertEquals(1, posted.size());
        // The reminder is posted on channel com.calrelor at default importance.
        assertEquals(NotificationManager.IMPORTANCE_DEFAULT, manager.getNotificationChannel("com.calrelor").getImportance());
        assertEquals("You have Wedding event for Ravi", posted.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // Tapping it opens ActivityEventDetail for Ravi's assignment.
        Intent open = shadowOf(posted.get(0).contentIntent).getSavedIntent();
        assertEquals(ActivityEventDetail.class.getName(), open.getComponent().getClassName());
        assertEquals(due, open.getStringExtra("eventId"));

        // After clearing, a further fire posts nothing, so today's reminder is shown only once.
        manager.cancelAll();
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(0, shadowOf(manager).getAllNotifications().size());
    }
}
