/*
 * Turns a typed reply on the feedback notification into a Firebase Realtime Database record, and
 * handles that notification's "Maybe Later" button. onReceive initialises prefs, points
 * feedbackRef at the feedback table and loads the saved user JSON into userInfo. If the intent
 * carries RemoteInput results, it reads the reply text and calls sendFeedback; when the write
 * completes, its callback marks feedback as sent and posts a thank-you. An intent whose
 * "keyintentmore" extra is 100 instead cancels notification 200. sendFeedback reads fields that
 * onReceive fills, so onReceive must run first.
 */
package com.calrelor.photographer.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.RemoteInput;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

import com.calrelor.photographer.R;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import app.model.Feedback;
import app.ui.AppUtils;
import app.ui.PrefsHelper;
import app.model2.UserProfile;

import java.util.Calendar;
import java.util.HashMap;
import java.util.UUID;

import org.json.JSONObject;

public class NotificationReceiver extends BroadcastReceiver {
    PrefsHelper prefs = PrefsHelper.getInstance();
    UserProfile userProfile = UserProfile.getInstance();
    /**
     * Filled by loadUserData; while it stays empty, sendFeedback and the thank-you read null names
     * and email.
     */
    HashMap<String, String> userInfo = new HashMap<>();
    JSONObject userJson;
    private DatabaseReference feedbackRef;
    FirebaseAuth auth;
    /**
     * Kept from onReceive because the write's completion callback runs later and needs a Context
     * to build and post the thank-you.
     */
    private Context context;
    String userId;

    // Reads the stored user JSON into a key/value map
    private void loadUserData(){
            // If the stored JSON fails to parse (no user saved yet), userInfo stays empty. If a key
            // is missing, userInfo keeps only the keys read before it.
            try {
            userJson=new JSONObject(prefs.getString(AppUtils.userKey));
            // Replaced only after the stored JSON parses, so a parse failure leaves the earlier
            // map in place.
            userInfo=new HashMap<>();
            userInfo.put(UserProfile.idKey,userJson.getString(UserProfile.idKey));
            userInfo.put(UserProfile.emailKey,userJson.getString(UserProfile.emailKey));
            // The first name is read from the JSON's nameKey field but stored under firstNameKey,
            // which sendFeedback and the thank-you title read.
            userInfo.put(UserProfile.firstNameKey,userJson.getString(UserProfile.nameKey));
            // optString yields an empty string for an absent key instead of throwing, so last
            // name, handle and event count never stop the load; getString on id, email, name and
            // profile picture does.
            userInfo.put(UserProfile.lastNameKey,userJson.optString(UserProfile.lastNameKey));
            userInfo.put(UserProfile.handleKey,userJson.optString(UserProfile.handleKey));
            userInfo.put(UserProfile.profilePicKey,userJson.getString(UserProfile.profilePicKey));
            userInfo.put(UserProfile.eventNumKey,userJson.optString(UserProfile.eventNumKey));
        }catch(Exception e){

        }
    }

    /**
     * Writes one Feedback object under a fresh random UUID child of feedbackRef, so repeated
     * replies never overwrite each other. It uses userId and the names and email from userInfo,
     * any of which may be null if onReceive did not set them.
     */
    public void sendFeedback(String feedback){
        String feedbackId=UUID.randomUUID().toString();
        String curUserMail=userInfo.get(UserProfile.emailKey);
        String curUserName=userInfo.get(UserProfile.firstNameKey);
        String curUserLName=userInfo.get(UserProfile.lastNameKey);
        // Epoch milliseconds turned into a decimal string by concatenation.
        String timestamp=""+ Calendar.getInstance().getTimeInMillis();
        Feedback feedbackObj=new Feedback(userId,curUserName,curUserLName,curUserMail,feedback,timestamp);
        feedbackRef.child(feedbackId).setValue(feedbackObj).addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(Task<Void> task) {
                // onComplete runs whether the write succeeded or failed; only a stored feedback
                // sets the status flag and the thank-you.
                if (!task.isSuccessful()) return;
                // Records that this user has sent feedback; the value is the string "1", not a
                // boolean.
                prefs.putString(AppUtils.feedbackStatusKey,"1");
                // Uses the channel id "com.calrelor", the same one CustomFirebaseMessagingService
                // creates.
                NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "com.calrelor")
                        .setSmallIcon(R.mipmap.ic_logo_transperant)
                        .setColor(context.getResources().getColor(R.color.colorPrimaryDark))
                        .setAutoCancel(true);
                NotificationCompat.BigTextStyle style=new NotificationCompat.BigTextStyle();
                style.setBigContentTitle("Hey "+userInfo.get(UserProfile.firstNameKey)+" !").bigText("Thank you for your feedback.");
                builder.setStyle(style);
                Notification notification = builder.build();
                NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                // Id 200 is the one showFeedbackNotification posts under, so the thank-you
                // replaces the feedback prompt in the shade.
                manager.notify(200, notification);
            }
        });

    }

    @Override
    public void onReceive(Context context, Intent intent) {
        this.context=context;
        // Prefs must be initialised with this context before loadUserData and the completion
        // callback read or write it.
        prefs.init(context);
        feedbackRef= FirebaseDatabase.getInstance().getReference(AppUtils.feedbackTable);
        auth = FirebaseAuth.getInstance();
        loadUserData();

        // Non-null only when the broadcast came from the reply action with entered text; the
        // "Maybe Later" broadcast and a tap on the notification body carry none.
        Bundle remoteInput = RemoteInput.getResultsFromIntent(intent);
        if (remoteInput != null) {
            // The key matches the RemoteInput key built in showFeedbackNotification.
            CharSequence feedbackInput=remoteInput.getCharSequence("NotificationReply");
            userId = auth.getUid();
            // Concatenating with an empty string turns a null reply into the text "null" rather
            // than passing null.
            sendFeedback(feedbackInput+"");

        }

        // Only the "Maybe Later" intent sets keyintentmore to 100; the reply intent carries
        // keyintenthelp instead, so it leaves notification 200 to be replaced by the thank-you.
        if(intent.getIntExtra("keyintentmore",-1)==100)
        {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.cancel(200);
        }

    }
}
