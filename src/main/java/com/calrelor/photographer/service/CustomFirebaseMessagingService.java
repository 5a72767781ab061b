/*
 * Handles Firebase Cloud Messaging data messages and token refreshes. onMessageReceived
 * initialises prefs and, on Android O and later, creates the "com.calrelor" channel once per
 * service instance. It then builds a fresh notificationBuilder and hands messages that carry a
 * "type" to dispatchMessage, which picks a show method or the sponsor update. A "forceUpdate" key
 * separately sets the compulsory-update pref. The rate, blog, video, contact and reminder methods
 * post through the shared notificationBuilder, so they need onMessageReceived to have built it for
 * the current message; showFeedbackNotification builds its own.
 */
package com.calrelor.photographer.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.app.RemoteInput;

import com.bumptech.glide.Glide;
import com.calrelor.photographer.R;
import com.calrelor.photographer.activities.ActivityBlogDetails;
import com.calrelor.photographer.activities.ActivityContactUs;
import com.calrelor.photographer.activities.ActivityVideo;
import com.calrelor.photographer.activities.HomeActivity;
import com.calrelor.photographer.event.activities.ActivityEventDetail;
import com.calrelor.photographer.receiver.NotificationReceiver;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import callbacks.NotificationCallback;

import app.ui.AppUtils;
import app.ui.PrefsHelper;

import java.util.Map;
import java.util.Random;

public class CustomFirebaseMessagingService extends FirebaseMessagingService implements NotificationCallback {
    PrefsHelper prefs = PrefsHelper.getInstance();
    /**
     * Null until the first message on Android O or later, then cached so the channel is created
     * once per service instance.
     */
    NotificationChannel notificationChannel=null;
    /**
     * Shared by the channel creation, the O-and-later builder and showFeedbackNotification.
     */
    String channelId="com.calrelor";
    /**
     * Rebuilt at the start of each message, so settings from an earlier message do not carry over.
     */
    NotificationCompat.Builder notificationBuilder=null;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        // Prefs must be initialised before dispatchMessage and the forceUpdate write use them.
        prefs.init(this);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            if(notificationChannel==null){
                notificationChannel = new NotificationChannel(channelId, "calrelor", NotificationManager.IMPORTANCE_DEFAULT);
                notificationChannel.setLightColor(Color.BLUE);
                notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
                NotificationManager notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
                notificationManager.createNotificationChannel(notificationChannel);
            }
            // On O and later the builder is tied to the channel made sure of above.
            notificationBuilder = new NotificationCompat.Builder(this, channelId);
        }else{
            notificationBuilder = new NotificationCompat.Builder(this);
        }

        Map<String, String> data = remoteMessage.getData();
        // A message without "type" posts nothing, but it is still checked for forceUpdate below.
        if(data.containsKey("type")){
            dispatchMessage(data);
        }

        if(data.containsKey("forceUpdate")){

            // Any value other than exactly "true" stores false.
            if(data.get("forceUpdate").equals("true")){
                prefs.putBoolean(AppUtils.updateCompulsoryKey,true);
            }else{
                prefs.putBoolean(AppUtils.updateCompulsoryKey,false);
            }
        }
    }

    /**
     * Routes on the "type" value; a type not listed here does nothing. Five content types share
     * showBlogNotification, which branches on type again to choose what a tap opens.
     */
    private void dispatchMessage(Map<String, String> data){
        String type=data.get("type");
        switch (type){
            case "rate":
                String rateTitle=data.get("title");
                String rateMessage=data.get("message");
                showRateNotification(this,rateTitle, rateMessage);
                break;
            case "feedback":
                String feedbackTitle=data.get("title");
                String feedbackMessage=data.get("message");
                showFeedbackNotification(this,feedbackTitle, feedbackMessage);
                break;
            case "video":
                showVideoNotification(this, data);
                break;
            case "promotion":
            case "picture":
            case "blog":
            case "instagram":
            case "event":
                showBlogNotification(this, data);
                break;
            case "contact":
                showContactNotification(this, data);
                break;
            case "reminder":
                // A reminder is shown only when the stored login status is "1" and the reminder
                // switch pref is true; otherwise it is dropped with no notice.
                String loginStatus=prefs.getString(AppUtils.loginStatusKey);
                if(loginStatus.equals("1") && prefs.getBoolean(AppUtils.reminderDateAltKey)) {
                    showReminderNotification(this, data);
                }
                break;
            case "update_sponsor":
                updateSponsor(this, data);
                break;
        }
    }

    /**
     * Posts an event reminder; tapping it opens ActivityEventDetail with the payload's "id" as
     * eventId. The collapsed view shows only the title, and the message appears in the expanded
     * BigTextStyle.
     */
    private void showReminderNotification(CustomFirebaseMessagingService service, Map<String, String> data) {
        String title=data.get("title");
        String message=data.get("message");
        String videoUrl=data.get("video_url");
        String imageUrl=data.get("image_url");

        String eventId=data.get("id");

        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        // A random number below 1000 is both the request code and the notification id, so two
        // reminders that draw the same number share one slot.
        int requestId=new Random().nextInt(1000);
        Intent tapIntent=new Intent(CustomFirebaseMessagingService.this, ActivityEventDetail.class);
        tapIntent.putExtra("eventId",eventId);
        tapIntent.putExtra("requestId",requestId);
        tapIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // With only FLAG_IMMUTABLE, an existing PendingIntent for this activity with the same
        // request code is reused with its original extras, because extras do not count when
        // intents are matched.
        PendingIntent pIntent = PendingIntent.getActivity(CustomFirebaseMessagingService.this, requestId ,tapIntent, PendingIntent.FLAG_IMMUTABLE);


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            Notification notification=notificationBuilder.setContentTitle(title)
                    .setSound(soundUri) // This sets the sound to play
                    .setSmallIcon(R.mipmap.ic_logo_transperant)
                    .setColor(getResources().getColor(R.color.colorPrimaryDark))
                    .setStyle(new NotificationCompat.BigTextStyle().setBigContentTitle(title).bigText(message))
                    .setContentIntent(pIntent)
                    .build();
            // Assignment replaces every flag the builder set with just FLAG_AUTO_CANCEL.
            notification.flags=Notification.FLAG_AUTO_CANCEL;
            notificationBuilder.setContentIntent(pIntent);
            ((NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE)).notify(requestId, notification);

        }else{
            Notification notification = notificationBuilder
                    .setContentTitle(title)
                    .setSound(soundUri) // This sets the sound to play
                    .setSmallIcon(R.mipmap.ic_logo_transperant)
                    .setColor(getResources().getColor(R.color.colorPrimaryDark))
                    .setAutoCancel(true)
                    .setStyle(new NotificationCompat.BigTextStyle().setBigContentTitle(title).bigText(message))
                    .setContentIntent(pIntent)
                    .build();
            NotificationManager notificationManager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.notify(requestId, notification);
        }
    }

    /**
     * Copies the four sponsor strings from the payload into prefs, then sets the display flag to
     * true only when sponsorFlag is "1". If sponsorFlag is absent, equals throws after the four
     * strings are written. The catch swallows the exception, and the display flag keeps its
     * previous value.
     */
    private void updateSponsor(CustomFirebaseMessagingService service, Map<String, String> data){
        try {
            String sponsorName=data.get("sponsorName");
            String sponsorWebsite=data.get("sponsorWebsiteUrl");
            String sponsorImage=data.get("sponsorImage");
            String sponsorRedirect=data.get("sponsorRedirectUrl");
            String sponsorFlag=data.get("sponsorFlag");
            prefs.putString(AppUtils.sponsorNameKey, sponsorName);
            prefs.putString(AppUtils.sponsorWebsiteKey, sponsorWebsite);
            prefs.putString(AppUtils.sponsorImageKey, sponsorImage);
            prefs.putString(AppUtils.sponsorRedirectKey, sponsorRedirect);
            if(sponsorFlag.equals("1")){
                prefs.putBoolean(AppUtils.sponsorDisplayKey, true);
            }else{
                prefs.putBoolean(AppUtils.sponsorDisplayKey, false);
            }
        }catch (Exception e){

        }

    }
    @Override
    public void onNewToken(String refreshedToken) {
        Log.e("NEW_TOKEN","Token refreshed");
        // onNewToken can run before any onMessageReceived, so prefs are initialised here as well.
        prefs.init(this);
        // The newest token overwrites the previous one under deviceTokenKey.
        prefs.putString(AppUtils.deviceTokenKey,refreshedToken);
        Log.d("FIREBASETOKEN", "Refreshed token stored");
    }

    /**
     * Posts a notification whose tap opens ActivityContactUs with From set to "Notification". Any
     * exception, including a failed image load, is logged and nothing is posted.
     */
    private void showContactNotification(Context context, Map<String, String> data) {
        String title=data.get("title");
        String message=data.get("message");
        String imageUrl=data.get("image_url");
        String type=data.get("type");

        try {

            Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

            int requestId=new Random().nextInt(1000);

            Intent tapIntent=new Intent(context, ActivityContactUs.class);
            tapIntent.putExtra("From","Notification");
            tapIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // The notification's own requestId as request code keeps its PendingIntent apart
            // from those of other notifications still showing.
            PendingIntent pIntent = PendingIntent.getActivity(context, requestId,tapIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            Notification notification;

            // An absent or empty image_url posts the text style.
            if (imageUrl == null || imageUrl.equals("")) {
                notification = notificationBuilder.setContentTitle(title)
                        .setContentText(message)
                        .setSound(soundUri) // This sets the sound to play
                        .setSmallIcon(R.mipmap.ic_logo_transperant)
                        .setColor(context.getResources().getColor(R.color.colorPrimaryDark))
                        .setAutoCancel(true)
                        .setStyle(new NotificationCompat.BigTextStyle().setBigContentTitle(title).bigText(message))
                        .setContentIntent(pIntent)
                        .build();
            }else{
                // Glide's blocking get must not run on the main thread; onMessageReceived is
                // called on a background thread, so it can wait here until the image is loaded and
                // decoded. A failed load throws and lands in the catch below.
                Bitmap bitmap = Glide.with(context)
                        .asBitmap()
                        .load(imageUrl)
                        .submit()
                        .get();
                notification = notificationBuilder
                        .setContentTitle(title)
                        .setContentText(message)
                        .setSound(soundUri) // This sets the sound to play
                        .setSmallIcon(R.mipmap.ic_logo_transperant)
                        .setColor(context.getResources().getColor(R.color.colorPrimaryDark))
                        .setAutoCancel(true)
                        .setStyle(new NotificationCompat.BigPictureStyle()
                                .bigPicture(bitmap)
                                .setBigContentTitle(title)
                                .setSummaryText(message))
                        .setContentIntent(pIntent)
                        .build();
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(requestId, notification);
            }else {
                NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                notificationManager.notify(requestId, notification);
            }
        }catch(Exception e){
            Log.e("exception",e.toString());
        }
    }

    /**
     * Posts notifications for promotion, picture, blog, instagram and event messages and picks the
     * tap target by type. Blog and event open ActivityBlogDetails with Type, blog_id as Id, and
     * image_url. Instagram views post_url, promotion opens HomeActivity with Promotion set to
     * "True", and picture falls to the plain HomeActivity case.
     */
    private void showBlogNotification(Context context, Map<String, String> data) {
        String title=data.get("title");
        String message=data.get("message");
        String imageUrl=data.get("image_url");
        String type=data.get("type");


        Intent tapIntent;

        try {
            // The same blog_id key carries the id for both blogs and events.
            String blogId=data.get("blog_id");

            Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

            int requestId=new Random().nextInt(1000);
            if(type.equals("blog")) {
                tapIntent = new Intent(context, ActivityBlogDetails.class);
                tapIntent.putExtra("Type","blog");
                tapIntent.putExtra("From","Notification");
                tapIntent.putExtra("Id",blogId);
                tapIntent.putExtra("image_url",imageUrl);
            }else if(type.equals("event")) {
                tapIntent = new Intent(context, ActivityBlogDetails.class);
                tapIntent.putExtra("Type","event");
                tapIntent.putExtra("From","Notification");
                tapIntent.putExtra("Id",blogId);
                tapIntent.putExtra("image_url",imageUrl);
            }else if(type.equals("instagram")) {
                String postUrl=data.get("post_url");
                // An absent post_url makes Uri.parse throw, so the catch logs it and no
                // notification is posted.
                tapIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(postUrl));
                tapIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }else if(type.equals("promotion")) {
                tapIntent = new Intent(context, HomeActivity.class);
                tapIntent.putExtra("Promotion","True");
            }else{
                tapIntent = new Intent(context, HomeActivity.class);
            }

            // Replaces all flags on every target, including the instagram view intent.
            tapIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Each notification's requestId is its request code, so each blog or event
            // notification still showing opens with its own Id and image_url.
            PendingIntent pIntent = PendingIntent.getActivity(context, requestId,tapIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            // The style is picked inline, and the image is fetched, blocking, only when image_url
            // is non-empty. A failed fetch ends the whole notification through the catch.
            Notification notification = notificationBuilder
                    .setContentTitle(title)
                    .setContentText(message)
                    .setSound(soundUri) // This sets the sound to play
                    .setSmallIcon(R.mipmap.ic_logo_transperant)
                    .setColor(context.getResources().getColor(R.color.colorPrimaryDark))
                    .setAutoCancel(true)
                    .setContentIntent(pIntent)
                    .setStyle(imageUrl == null || imageUrl.equals("")
                            ? new NotificationCompat.BigTextStyle().setBigContentTitle(title).bigText(message)
                            : new NotificationCompat.BigPictureStyle()
                            .bigPicture(Glide.with(context)
                                    .asBitmap()
                                    .load(imageUrl)
                                    .submit()
                                    .get())
                            .setBigContentTitle(title)
                            .setSummaryText(message))
                    .build();

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(requestId, notification);
            }else {
                NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                notificationManager.notify(requestId, notification);
            }
        }catch(Exception e){
            Log.e("exception",e.toString());
        }
    }

    /**
     * Posts a notification whose tap opens ActivityVideo, passing the payload's video_url under
     * the extra name video_id. With an image_url, the expanded view shows the fetched picture with
     * the message as summary; without one, it shows the message as big text.
     */
    public void showVideoNotification(Context context, Map<String, String> data) {
        try {
            String title=data.get("title");
            String message=data.get("message");
            String videoUrl=data.get("video_url");
            String imageUrl=data.get("image_url");

            // Replaced in both branches below; a missing title makes equals throw, so the catch
            // logs it and nothing is posted.
            String notificationTitle="";

            // An empty title falls back to "Calrelor" for the collapsed view only; the expanded
            // style still uses the raw title.
            if (title.equals("")){
                notificationTitle="Calrelor";
            }else{
                notificationTitle=title;
            }

            Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

            int requestId=new Random().nextInt(1000);

            Intent tapIntent;
            tapIntent=new Intent(context, ActivityVideo.class);
            tapIntent.putExtra("video_id",videoUrl);

            tapIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            PendingIntent pIntent = PendingIntent.getActivity(context, requestId,tapIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            Notification notification;

            // A null or empty image_url takes the text branch; only a non-empty one starts the
            // blocking image fetch.
            if (imageUrl != null && !imageUrl.equals("")){
                notification=notificationBuilder
                        .setContentTitle(notificationTitle)
                        .setContentText(message)
                        .setSound(soundUri)
                        .setSmallIcon(R.mipmap.ic_logo_transperant)
                        .setColor(context.getResources().getColor(R.color.colorPrimaryDark))
                        .setAutoCancel(true)
                        .setStyle(new NotificationCompat.BigPictureStyle()
                                .bigPicture(Glide.with(context)
                                        .asBitmap()
                                        .load(imageUrl)
                                        .submit()
                                        .get())
                                .setBigContentTitle(title)
                                .setSummaryText(message))
                        .setContentIntent(pIntent)
                        .build();
            }else{
                notification=notificationBuilder
                        .setContentTitle(notificationTitle)
                        .setContentText(message)
                        .setSound(soundUri)
                        .setSmallIcon(R.mipmap.ic_logo_transperant)
                        .setColor(context.getResources().getColor(R.color.colorPrimaryDark))
                        .setAutoCancel(true)
                        .setStyle(new NotificationCompat.BigTextStyle().setBigContentTitle(title).bigText(message))
                        .setContentIntent(pIntent)
                        .build();
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(requestId, notification);
            }else {
                NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                notificationManager.notify(requestId, notification);
            }
        }catch (Exception e){
            Log.e("exception",e.toString());
        }
    }

    /**
     * Posts the feedback prompt with a text-reply action and a "Maybe Later" action, and both
     * broadcast to NotificationReceiver. It builds its own builder on channelId rather than using
     * the shared one. It posts under the fixed id 200, so a new prompt replaces an older one, and
     * NotificationReceiver can cancel or replace it by that id.
     */
    public void showFeedbackNotification(Context context, String title, String message) {
        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        Intent laterIntent=new Intent(context, NotificationReceiver.class).putExtra("keyintentmore",100);
        // Request code 100 keeps this PendingIntent apart from the reply one: both target
        // NotificationReceiver, and extras alone would not tell them apart.
        PendingIntent laterPendingIntent=PendingIntent.getBroadcast(context,100,laterIntent,PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        Intent helpIntent=new Intent(context, NotificationReceiver.class).putExtra("keyintenthelp",101);
        // Must be mutable so the system can add the typed reply to the intent when it is sent;
        // request code 101 keeps it separate from the Maybe Later intent.
        PendingIntent replyPendingIntent=PendingIntent.getBroadcast(context,101,helpIntent,PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);

        // NotificationReceiver reads the reply text by this "NotificationReply" key.
        RemoteInput remoteInput = new RemoteInput.Builder("NotificationReply")
                .setLabel("Feedback")
                .build();

        NotificationCompat.Action replyAction =new NotificationCompat.Action.Builder
                (android.R.drawable.ic_delete,"Write Here...",replyPendingIntent).addRemoteInput(remoteInput).build();


        // Tapping the body also sends replyPendingIntent, but without reply text, so
        // NotificationReceiver sends no feedback and skips its cancel branch; auto-cancel still
        // dismisses the notification.
        Notification notification = new NotificationCompat.Builder(context, channelId)
                .setContentTitle(title)
                .setSound(soundUri)
                .setSmallIcon(R.mipmap.ic_logo_transperant)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                .setColor(context.getResources().getColor(R.color.colorPrimaryDark))
                .setAutoCancel(true)
                .setStyle(new NotificationCompat.BigTextStyle().setBigContentTitle(title).bigText(message))
                .addAction(replyAction)
                .addAction(android.R.drawable.ic_menu_compass, "Maybe Later", laterPendingIntent)
                .setContentIntent(replyPendingIntent)
                .build();

        // Uses the service's own NotificationManager rather than the context argument's.
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        manager.notify(200, notification);
    }

    /**
     * Posts a prompt whose tap opens the app's store listing through a market URI built from this
     * package's name; any exception is logged and nothing is posted.
     */
    public void showRateNotification(Context context, String title, String message) {

        try {

            Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            // Random id below 1000 for the notification only; the PendingIntent uses the fixed
            // code 100 instead.
            int requestId = new Random().nextInt(1000);
            Intent intent;
            try {
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + this.getPackageName()));
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            } catch (ActivityNotFoundException e) {
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + this.getPackageName()));
            }
            // A fixed request code with FLAG_IMMUTABLE means an existing PendingIntent for an
            // equal intent is reused rather than updated.
            PendingIntent pIntent = PendingIntent.getActivity(context, 100, intent, PendingIntent.FLAG_IMMUTABLE);
            Notification notification = notificationBuilder
                    .setContentTitle(title)
                    .setSound(soundUri)
                    .setSmallIcon(R.mipmap.ic_logo_transperant)
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                    .setColor(context.getResources()
                            .getColor(R.color.colorPrimaryDark))
                    .setAutoCancel(true)
                    .setStyle(new NotificationCompat.BigTextStyle().setBigContentTitle(title).bigText(message))
                    .setContentIntent(pIntent)
                    .build();

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(requestId, notification);
            } else {
                NotificationManager notificationManager = (NotificationManager) context.getSystemService(NOTIFICATION_SERVICE);
                notificationManager.notify(requestId, notification);
            }
        }catch (Exception e){
            Log.e("exception",e.toString());
        }

    }
}
