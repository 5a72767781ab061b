/*
 * Launch screen that waits briefly and then decides where to go from the Firebase sign-in state
 * and stored preferences. A signed-in user whose login status is not "1", or who is already marked
 * migrated, is routed after a delay. A signed-in user who is not yet migrated has their stored
 * e-mail checked against the server, and the reply drives the rest. Without a Firebase user, an
 * access token close to expiry is refreshed before routing. All delayed steps share one Handler,
 * which onDestroy clears.
 */
package com.calrelor.photographer.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import api2.ApiClient;
import api2.EventSyncManager;

import com.google.android.gms.common.api.GoogleApiClient;

import app.binding.SplashBinding;
import app.fragments.OnboardingFragment;
import app.model.Event;
import app.ui.AppHelper;
import app.ui.AppUtils;
import app.ui.PrefsHelper;

import app.lead.LeadViewCallbacks;
import callbacks.SessionCallback;
import callbacks.SyncCallback;

import com.calrelor.photographer.R;
import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.firebase.auth.FirebaseAuth;

import com.google.android.gms.common.ConnectionResult;

import app.model2.UserProfile;

import network.EventCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import com.google.android.gms.auth.api.Auth;

public class SplashActivity extends AppCompatActivity implements GoogleApiClient.OnConnectionFailedListener, SyncCallback, EventCallback, SessionCallback, LeadViewCallbacks {

    SplashBinding binding;
    PrefsHelper prefs = PrefsHelper.getInstance();
    /**
     * Default event types, written to preferences only when no set is stored yet.
     */
    List<String> eventTypes = new ArrayList<>();
    List<Event> events = new ArrayList<>();
    List<Event> pendingEvents = new ArrayList<>();
    String userId = "";
    int syncCount = 0;
    int syncRetries = 0;
    AppHelper appHelper = AppHelper.getInstance();
    int retryDelay = 1;
    EventSyncManager eventSyncManager = EventSyncManager.getInstance();
    UserProfile userProfile = UserProfile.getInstance();
    ApiClient apiClient = ApiClient.getInstance();
    ProgressBar progressBar;
    FirebaseAuth firebaseAuth;
    GoogleApiClient googleApiClient;
    Handler handler;
    Runnable progressTicker;
    /**
     * Counts ticks of the loading ticker; messages change at steps 0, 15, 30, 45 and 60.
     */
    int loadingStep = 0;
    CallbackManager callbackManager;


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results so the Facebook callback manager can complete any login flow
        // it started.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SplashBinding.inflate(getLayoutInflater());
        FacebookSdk.sdkInitialize(getApplicationContext());

        callbackManager = CallbackManager.Factory.create();

        View view = binding.getRoot();
        setContentView(view);
        apiClient.init(this, this);
        appHelper.setContext(this);
        eventSyncManager.init(this, this);
        progressBar = findViewById(R.id.progress_splash);


        prefs.init(this);

        // Builds whose base URL contains "apitest" show a visible label.
        if (AppUtils.apiBaseUrl.contains("apitest")) {
            binding.testText.setVisibility(View.VISIBLE);
        }

        String subscription = prefs.getString(AppUtils.planIdKey);
        String paidPlan = prefs.getString(AppUtils.paidPlanIdKey);
        // The plan name appears only when the stored plan ID equals the stored paid-plan ID.
        if (subscription.equals(paidPlan)) {
            binding.planNameText.setText(prefs.getString(AppUtils.planNameKey));
        }


        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();

        // enableAutoManage ties the client's connection to this activity's lifecycle; connection
        // failures go to onConnectionFailed.
        googleApiClient = new GoogleApiClient.Builder(this)
                .enableAutoManage(this, this)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();


        firebaseAuth = FirebaseAuth.getInstance();


        // A null set means nothing has been stored yet; an existing set is never overwritten here.
        if (prefs.getStringSet(AppUtils.eventTypeListKey) == null) {
            eventTypes.add("Wedding");
            eventTypes.add("Engagement");
            eventTypes.add("Birthday");
            prefs.putStringSet(AppUtils.eventTypeListKey, eventTypes);
        }


        handler = new Handler();
        progressTicker = new Runnable() {
            @Override
            public void run() {
                updateLoadingText();
            }
        };


        if (firebaseAuth.getCurrentUser() != null) {


            // A signed-in user whose login status is not "1" skips the migration logic and is
            // routed after two seconds.
            if (!prefs.getString(AppUtils.loginStatusKey).equals("1")) {


                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        routeNext();
                    }
                }, 2000);


                return;
            }


            // A user already marked migrated needs no server check and is routed after three
            // seconds.
            if (prefs.getBoolean(AppUtils.userMigratedKey)) {

                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        routeNext();


                    }
                }, 3000);


            } else {


                userId = firebaseAuth.getCurrentUser().getUid();
                progressBar.setVisibility(View.VISIBLE);

                // The server reply arrives in onUpdate or onEvent under "checkusermigration"; the
                // progress bar stays visible until then.
                if (appHelper.isNetworkAvailable()) {
                    try {

                        String userData = prefs.getString(AppUtils.userKey);
                        JSONObject userJson = new JSONObject(userData);
                        // The e-mail is taken from the stored user JSON and passed through
                        // AppUtils.commaToDot before the check.
                        String email = AppUtils.commaToDot(userJson.getString(UserProfile.emailKey));
                        apiClient.checkUserMigration(apiClient.createEmailJson(email));

                    } catch (Exception ignored) {

                    }
                } else {


                    // Offline, the migration cannot be checked, so the user is sent to login after
                    // two seconds.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            startActivity(new Intent(SplashActivity.this, ActivityLogin.class));
                            finish();

                        }
                    }, 2000);


                }
            }
        } else {


            progressBar.setVisibility(View.INVISIBLE);


            // Refresh the access token when it is close to expiry
            if (prefs.getString(AppUtils.loginStatusKey).equals("1")) {
                // AppUtils.isNearExpiry decides from the last refresh time and the expiry time.
                // The refresh request is not awaited, and routing still happens after three
                // seconds.
                long refreshTime = prefs.getLong(AppUtils.lastTokenRefreshTimeKey);
                long expireTime = prefs.getLong(AppUtils.accessTokenExpireKey);
                boolean nearExpire = AppUtils.isNearExpiry(refreshTime, expireTime);

                if (nearExpire) {
                    refreshAccessToken();


                }


            }


            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    routeNext();
                }
            }, 3000);


        }


    }


    /**
     * checkSliderKey records that onboarding has been seen. It is set before onboarding is shown,
     * so a relaunch goes straight home even if onboarding was left part-way.
     */
    private void routeNext() {

        if (prefs.getBoolean(AppUtils.checkSliderKey)) {

            Intent intent = new Intent(SplashActivity.this, HomeActivity.class);
            startActivity(intent);
            finish();

        } else {

            prefs.putBoolean(AppUtils.checkSliderKey, true);
            showOnboarding();


        }
    }


    private void refreshAccessToken() {
        apiClient.updateToken(apiClient.createRefreshTokenJson());
    }

    // Ticks once a second; the message changes at fixed tick counts
    private void updateLoadingText() {


        binding.loadingText.setVisibility(View.VISIBLE);

        // The first call shows "Loading Assignments..", and the text changes on the 16th call, 15
        // seconds later. Steps after 60 keep the last message.
        if (loadingStep == 0) {
            binding.loadingText.setText("Loading Assignments..");
        }
        if (loadingStep == 15) {
            binding.loadingText.setText("Updating Assignments..");
        }
        if (loadingStep == 30) {
            binding.loadingText.setText("Updating Reminders..");
        }
        if (loadingStep == 45) {
            binding.loadingText.setText("Signing In..");
        }
        if (loadingStep == 60) {
            binding.loadingText.setText("Loading User..");
        }


        loadingStep++;
        // Reposts itself every second, so once started it runs until onDestroy clears the handler.
        handler.postDelayed(progressTicker, 1000);

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Neither the loading ticker nor a delayed route outlives the screen.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onSlidesFinished() {
        // Called when onboarding ends; checkSliderKey is already true, so routeNext now opens
        // home.
        routeNext();


    }

    @Override
    public void onLoadingStarted() {


    }

    @Override
    public void onLoadingFinished() {


    }

    @Override
    public void onSyncFailed(String error) {

        // Any sync failure sends the user to the login screen.
        Intent intent = new Intent(SplashActivity.this, ActivityLogin.class);

        startActivity(intent);
        finish();


    }

    @Override
    public void onSyncStarted() {


    }

    @Override
    public void onStatusResult(boolean success, String msg) {

    }

    @Override
    public void onSyncCancelled() {


    }


    @Override
    public void onUpdate(String result, String caller) {

        switch (caller) {

            case "checkusermigration":

                // Starts the loading messages and asks the sync manager to save the user under the
                // Firebase uid captured in onCreate.
                updateLoadingText();
                eventSyncManager.saveUser(userId, "");


                break;


            // Under this caller, onUpdate sends the user to login while onEvent marks them
            // migrated and routes on.
            case "usermigrat":
                Intent intent = new Intent(SplashActivity.this, ActivityLogin.class);
                startActivity(intent);
                finish();
                break;

        }


    }


    @Override
    public void onEvent(String result, String caller) {

        switch (caller) {

            case "checkusermigration":

                // Waits two seconds, then marks the user migrated so later launches skip the
                // check, and routes.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        prefs.putBoolean(AppUtils.userMigratedKey, true);
                        routeNext();


                    }
                }, 2000);

                break;


            case "usermigrat":

                prefs.putBoolean(AppUtils.userMigratedKey, true);
                routeNext();
                break;

        }


    }

    @Override
    public void onEventsLoaded(List<HashMap<String, Object>> eventList) {

    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }

    public void showOnboarding() {

        try {
            OnboardingFragment onboardingFragment = new OnboardingFragment();
            // commitAllowingStateLoss lets the transaction go through even after instance state
            // was saved. If adding the fragment throws, the screen falls back to home.
            getSupportFragmentManager().beginTransaction().add(binding.container.getId(), onboardingFragment).commitAllowingStateLoss();
        } catch (Exception ignored) {
            startActivity(new Intent(this, HomeActivity.class));
            finish();
        }


    }


    @Override
    public void onUserDataReceived(JSONObject data) {

        // Hands the received user data straight to apiClient.migrateUser.
        apiClient.migrateUser(data);
    }
}
