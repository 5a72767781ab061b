/*
 * Posts local reminder notifications for events stored against today's date. onReceive initialises
 * prefs, keeps the context in appContext and builds today's key. It then asks ReminderStore,
 * initialised with this receiver as its callback, for that date's events. It calls showReminder
 * for each event that passes the stored-date check, then saves the last event's date. showReminder
 * reads appContext on Android O and later, so it relies on onReceive having set it first.
 */
package com.calrelor.photographer.receiver;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.calrelor.photographer.R;
import com.calrelor.photographer.event.activities.ActivityEventDetail;

import callbacks.NotificationCallback;

import androidx.legacy.content.WakefulBroadcastReceiver;

import app.ui.AppUtils;
import app.ui.PrefsHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Random;

import app.model2.EventItem;

import api2.ReminderStore;

/**
 * Posts one local notification per event stored for today's date, at most once per date across
 * runs, while Settings' reminder switch is on.
 */
public class ReminderReceiver extends WakefulBroadcastReceiver implements NotificationCallback {
    Calendar calendar;
    ReminderStore eventRepository;
    /**
     * Set by onReceive and used by showReminder's Android O branch for the channel, the builder
     * and the manager.
     */
    Context appContext;
    PrefsHelper prefs;
    int retryCount=1;
    int sentCount=0;
    int skippedCount=0;

    /**
     * Builds one event's notification; tapping it opens ActivityEventDetail with the event id. A
     * random number below 1000 is both the PendingIntent request code and the notification id. Two
     * reminders that draw the same number share an id, and the later one replaces the earlier.
     */
    public void showReminder(Context context, EventItem event) {
        String eventType=event.getEventType();
        String customerName=event.getCustomerName();
        String timeText=event.getTime();
        String eventId=event.getEventId();

        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        int requestId=new Random().nextInt(1000);

        Intent tapIntent=new Intent(context, ActivityEventDetail.class);
        tapIntent.putExtra("eventId",eventId);
        tapIntent.putExtra("requestId",requestId);
        tapIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Without FLAG_UPDATE_CURRENT, a matching request code returns the existing PendingIntent
        // for ActivityEventDetail with its old extras, because extras are ignored when intents are
        // matched.
        PendingIntent pIntent = PendingIntent.getActivity(context, requestId,tapIntent, PendingIntent.FLAG_IMMUTABLE);


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            String NOTIFICATION_CHANNEL_ID = "com.calrelor";

            // Creating a channel whose id already exists keeps the existing channel, so calling
            // this for every reminder adds no duplicates.
            NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, "calrelor", NotificationManager.IMPORTANCE_DEFAULT);

            notificationChannel.setLightColor(Color.BLUE);
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            NotificationManager notificationManager = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(notificationChannel);

            NotificationCompat.Builder builder = new NotificationCompat.Builder(appContext, NOTIFICATION_CHANNEL_ID);
            Notification notification=builder.setContentTitle(eventType + " " + timeText)
                    .setContentText("You have " + eventType + " event for " + customerName)
                    .setSound(soundUri) // This sets the sound to play
                    .setSmallIcon(R.mipmap.ic_logo_transperant)
                    .setColor(context.getResources().getColor(R.color.colorPrimaryDark))
                    .setContentIntent(pIntent)
                    .setChannelId("com.calrelor")
                    .build();
            // Plain assignment replaces any flags the builder set with only FLAG_AUTO_CANCEL, so a
            // tap dismisses the notification.
            notification.flags=Notification.FLAG_AUTO_CANCEL;
            builder.setContentIntent(pIntent);
            notificationManager.notify(requestId, notification);

        }else{
            // Before Android O there are no channels, so the builder takes only the context.
            Notification notification = new NotificationCompat.Builder(context)
                    .setContentTitle(eventType + " " + timeText)
                    .setContentText("You have " + eventType + " event for " + customerName)
                    .setSound(soundUri) // This sets the sound to play
                    .setSmallIcon(R.mipmap.ic_logo_transperant)
                    .setColor(context.getResources().getColor(R.color.colorPrimaryDark))
                    .setAutoCancel(true)
                    .setContentIntent(pIntent).build();
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.notify(requestId, notification);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        // Prefs must be initialised with this context before the reminder switch and the last date
        // are read.
        prefs= PrefsHelper.getInstance();
        prefs.init(context);

        appContext=context;

        calendar=Calendar.getInstance();
        int alertHour=calendar.get(Calendar.HOUR_OF_DAY);
        int alertMinute=calendar.get(Calendar.MINUTE);

        int day=calendar.get(Calendar.DAY_OF_MONTH);
        // Calendar.MONTH counts from 0, so 1 is added to give the calendar month.
        int month=calendar.get(Calendar.MONTH)+1;
        int year=calendar.get(Calendar.YEAR);

        eventRepository=ReminderStore.getInstance();
        eventRepository.init(context,this);
        // Day, month and year joined with hyphens and no zero padding, in the form d-m-yyyy; this
        // is the key passed to readReminders.
        String currentDate=day+"-"+month+"-"+year;

        ArrayList<EventItem> events = eventRepository.readReminders(currentDate);

        // When today has no events or the reminder switch pref is false, nothing is posted and the
        // stored date is left alone.
        if (events.size()>0 && prefs.getBoolean(AppUtils.reminderDateAltKey)){

            for (int j = 0; j < events.size(); j++) {
                EventItem currentEvent=events.get(j);
                // Read on every pass but written only after the last event, so each event in one
                // run is compared against the value saved by the previous run.
                String lastReminderDate=prefs.getString(AppUtils.reminderDateKey);

                // Only notify events whose value differs from the one stored last time
                if(!lastReminderDate.equals(currentEvent.getDate())){
                    showReminder(context,currentEvent);
                }
                // Saves the last event's date once the loop reaches it. Example: three events are
                // all dated D and a different value is stored, so all three are shown and D is
                // saved. A second broadcast the same day finds D stored and shows none.
                if (j==events.size()-1){
                    prefs.putString(AppUtils.reminderDateKey,currentEvent.getDate());
                }
            }
        }

    }
}
