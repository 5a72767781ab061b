/*
 * Signs a user in with email and password, choosing between the app's own API login and a
 * Firebase-based migration path. A click copies both fields, and validateAndSignIn checks the
 * network and the input before asking the API client whether the account has migrated. During the
 * Firebase path, a repeating handler task changes the dialog text once per second, and
 * assignmentSync.saveUser is called with the new uid. The SyncCallback method onUserDataReceived
 * forwards received data to presenter.migrateUser, and the tagged replies then open the home
 * screen or show an error. The shared singletons are rebound to this screen in onResume as well as
 * in onCreate.
 */
package com.calrelor.photographer.activities;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.binding.LoginBinding;

import com.calrelor.photographer.R;
import com.google.firebase.auth.FirebaseAuth;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.json.JSONObject;

import com.google.android.gms.common.api.GoogleApiClient;

import app.model2.PlanStore;
import app.model2.UserProfile;
import app.ui.AppHelper;
import app.ui.AppUtils;
import app.ui.PlanDialogs;
import app.ui.PrefsHelper;
import api2.ApiClient;
import api2.EventSyncManager;
import callbacks.SyncCallback;
import network.EventCallback;

/**
 * The migration check runs first. Its reply is routed by tag: "checkusermigration" in onUpdate
 * (not migrated yet) falls back to Firebase sign-in, while in onEvent it sends the API login.
 */
public class ActivityLogin extends AppCompatActivity implements View.OnClickListener, EventCallback, GoogleApiClient.OnConnectionFailedListener, SyncCallback {
    LoginBinding binding;
    UserProfile session = UserProfile.getInstance();
    PrefsHelper prefs = PrefsHelper.getInstance();
    String userId = "";
    String email = "";
    String password = "";
    PlanDialogs progressDialog = PlanDialogs.getInstance();
    AppHelper networkChecker = AppHelper.getInstance();
    ApiClient presenter = ApiClient.getInstance();
    EventSyncManager assignmentSync = EventSyncManager.getInstance();
    private com.google.firebase.database.DatabaseReference database;
    private FirebaseAuth auth;

    /**
     * Called from both onCreate and onResume, so the shared client, sync manager and network
     * checker get this screen again each time it returns to the foreground.
     */
    private void initListeners() {
        progressDialog.setup(this);
        presenter.init(this, this);
        assignmentSync.init(this, this);
        networkChecker.setContext(this);
    }

    /**
     * Counts calls to advanceProgress, one per second. It is never reset, so a later sign-in
     * attempt on the same screen continues from the value where the previous one stopped.
     */
    int progressStep = 0;
    Runnable progressRunnable;
    Handler handler;

    /**
     * Each call posts progressRunnable again after 1000 ms, so once started it keeps repeating
     * until the migration fails or the screen is destroyed. handler and progressRunnable are
     * created in onCreate and must exist before the first call.
     */
    private void advanceProgress() {
        // Messages change only at the exact values 0, 15, 30, 45 and 60. For example, "Updating
        // Assignments..." appears on the 16th call, about 15 seconds after the start, and stays
        // until the 31st call; after step 60 the last message stays.
        if (progressStep == 0) progressDialog.setMessageText("Loading Assignments....");
        if (progressStep == 15) progressDialog.setMessageText("Updating Assignments...");
        if (progressStep == 30) progressDialog.setMessageText("Updating Reminders.....");
        if (progressStep == 45) progressDialog.setMessageText("Signing In..");
        if (progressStep == 60) progressDialog.setMessageText("Loading User..");
        progressStep++;
        handler.postDelayed(progressRunnable, 1000);
    }

    /**
     * Shared plan state; only the API login success below sets isPaid.
     */
    PlanStore planStore = PlanStore.getInstance();


    /**
     * Reached from onUpdate for "checkusermigration". When task.isSuccessful() is true it starts the progress
     * messages and passes userId and password to assignmentSync.saveUser. Otherwise it dismisses
     * the dialog and shows the task's message.
     */
    private void signInWithFirebase() {
        auth.signInWithEmailAndPassword(email, password).addOnCompleteListener(new OnCompleteListener<AuthResult>() {
            @Override
            public void onComplete(Task<AuthResult> task) {
                if (task.isSuccessful()) {
                    // The uid is read after the task succeeds, so it belongs to the account that
                    // just signed in.
                    userId = auth.getUid();
                    advanceProgress();
                    // A failure of this sync is reported through onSyncFailed, which stops the
                    // message loop started on the line above.
                    assignmentSync.saveUser(userId, password);
                } else {
                    progressDialog.dismissProgress();
                    // If sign in fails, display a message to the user.
                    Toast.makeText(ActivityLogin.this, "" + task.getException().getMessage(),
                            Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void onUserDataReceived(JSONObject jsonObject) {
        // Passes the synced user JSON unchanged to the API migration request.
        presenter.migrateUser(jsonObject);
    }

    @Override
    public void onEvent(String response, String tag) {
        switch (tag) {
            case "checkusermigration":
                // The same email and password captured at click time are reused for the API login.
                presenter.loginUser(presenter.createLoginJson(email, password));
                break;
            case "usermigrat":
                progressDialog.dismissProgress();
                prefs.putBoolean(AppUtils.userMigratedKey, true);
                Intent intent = new Intent(ActivityLogin.this, HomeActivity.class);
                // CLEAR_TASK together with NEW_TASK empties the back stack, so Back from the home
                // screen does not return to login.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
                break;
            case "User_Login":
                progressDialog.dismissProgress();
                // The migration path above does not touch isPaid; only a direct API login marks
                // the plan as paid here.
                planStore.isPaid = true;
                prefs.putBoolean(AppUtils.userMigratedKey, true);
                Intent homeIntent = new Intent(ActivityLogin.this, HomeActivity.class);
                homeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(homeIntent);
                finish();
                break;
        }
    }

    @Override
    public void onConnectionFailed(com.google.android.gms.common.ConnectionResult connectionResult) {

    }

    @Override
    public void onSyncFailed(String error) {
        // Removing the pending runnable ends the once-per-second loop before the dialog is
        // dismissed.
        handler.removeCallbacks(progressRunnable);
        progressDialog.dismissProgress();
        Toast.makeText(ActivityLogin.this, "Authentication Failed!", Toast.LENGTH_SHORT).show();
    }

    /**
     * Logs, at error level, a Base64 SHA-1 digest of each signing certificate of the installed
     * package. A failed package lookup or a missing digest algorithm is caught and produces no
     * output.
     */
    void printKeyHash() {
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(),
                    PackageManager.GET_SIGNATURES);
            for (Signature signature : packageInfo.signatures) {
                MessageDigest digest = MessageDigest.getInstance("SHA");
                digest.update(signature.toByteArray());
                Log.e("MY KEY HASH:", Base64.encodeToString(digest.digest(), Base64.DEFAULT));
            }
        } catch (PackageManager.NameNotFoundException e) {
        } catch (NoSuchAlgorithmException e) {
        }
    }

    @Override
    public void onUpdate(String response, String tag) {
        switch (tag) {
            case "checkusermigration":
                // The progress dialog stays open while Firebase signs in, and signInWithFirebase
                // dismisses it on failure.
                signInWithFirebase();
                break;
            case "usermigrat":
                handler.removeCallbacks(progressRunnable);
                progressDialog.dismissProgress();
                AppUtils.showToast(ActivityLogin.this, response);
                break;
            case "User_Login":
                progressDialog.dismissProgress();
                // Every failure reply to the API login is shown as a wrong password, whatever the
                // response text says.
                AppUtils.showToast(ActivityLogin.this, "Password you entered is incorrect!");
                break;
        }
    }

    /**
     * Checks, in order, the network, an empty email, the email format and an empty password, and
     * stops at the first failure. The single toast at the end shows only that first error; for
     * example, no network with an empty email shows only the connection message.
     */
    public void validateAndSignIn() {
        String errorMessage = "";
        if (networkChecker.isNetworkAvailable()) {
            if (!email.equals("")) {
                if (AppUtils.isValidEmail(email)) {
                    if (!password.equals("")) {
                        // The dialog is skipped while finishing, but the migration check is still
                        // sent.
                        if (!isFinishing()) {
                            progressDialog.showProgress("Signing in..");
                        }
                        presenter.checkUserMigration(presenter.createEmailJson(email));
                        // Returning here skips the toast at the end, which is reached only when a
                        // check has failed.
                        return;
                    } else {
                        errorMessage = "Password cannot be empty!!";
                    }
                } else {
                    errorMessage = "Enter valid email address!";
                }
            } else {
                errorMessage = "Enter email address!!";
            }
        } else {
            errorMessage = "No internet connection!!";
        }
        Toast.makeText(this, "" + errorMessage, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.text_forgot_password:
                Intent intent = new Intent(ActivityLogin.this, ActivityForgotPassword.class);
                startActivity(intent);
                break;

            case R.id.layout_sign_in:
                // Both values are stored in fields because the later reply callbacks and the
                // Firebase sign-in read them, not the views.
                email = binding.editEmail.getText().toString();
                password = binding.editPassword.getText().toString();
                validateAndSignIn();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = LoginBinding.inflate(getLayoutInflater());
        setContentView(binding.getRootLayout());
        // FirebaseApp is initialised before FirebaseAuth.getInstance is called a few lines below.
        com.google.firebase.FirebaseApp.initializeApp(this);
        initListeners();
        auth = FirebaseAuth.getInstance();
        database = com.google.firebase.database.FirebaseDatabase.getInstance().getReference(AppUtils.usersTable);
        prefs.init(this);
        // Prefills the email passed in by the registration and password-reset screens.
        if (getIntent().hasExtra("Email")) {
            binding.editEmail.setText(getIntent().getExtras().getString("Email"));
        }
        // The handler and runnable must exist before any sign-in, because advanceProgress posts
        // this runnable and onSyncFailed and onUpdate remove it.
        handler = new Handler();
        progressRunnable = new Runnable() {
            @Override
            public void run() {
                advanceProgress();
            }
        };
        binding.textForgotPassword.setOnClickListener(this);
        binding.layoutSignIn.setOnClickListener(this);
        printKeyHash();
    }

    @Override
    protected void onResume() {
        super.onResume();
        initListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the message loop so the runnable is not posted again after the screen is gone.
        handler.removeCallbacks(progressRunnable);
    }
}
