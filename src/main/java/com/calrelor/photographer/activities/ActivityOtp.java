/*
 * Verifies the sign-up phone number with Firebase and then registers the user through the shared
 * API client. onCreate reads the sign-up details from the launching intent, starts a 60-second
 * local timeout that closes the screen, and begins verification on "+", the dial code and the
 * mobile number joined together. When verification completes, the timeout is cancelled and the
 * registration JSON is sent. Its reply reaches onEvent, which opens login with the email
 * prefilled, or onUpdate, which reports an existing user. The resend button repeats verification
 * with the token saved in onCodeSent.
 */
package com.calrelor.photographer.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.binding.OtpBinding;

import com.calrelor.photographer.R;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.FirebaseException;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthOptions;
import com.google.firebase.auth.PhoneAuthProvider;

import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import app.model2.UserProfile;
import app.ui.AppUtils;
import app.ui.PlanDialogs;
import app.ui.PrefsHelper;
import api2.ApiClient;
import network.EventCallback;

/**
 * Phone verification step after sign-up. The sign-up details arrive as extras, and this screen
 * registers the user once the code is verified ("User_Register").
 */
public class ActivityOtp extends AppCompatActivity implements EventCallback, View.OnClickListener {
    /**
     * isSocialLogin is kept as a string because it goes straight into the registration JSON; it
     * becomes "true" when either the googleId or the facebookId extra is non-empty.
     */
    String tag = "Auth", sessionToken = "", timeZoneId = "", country, isSocialLogin = "false",
            currency, firstName, lastName, email, password, profilePic = "", facebookId = "", googleId = "", mobile;
    int dialCode = 0;
    boolean isActive = false;
    OtpBinding binding;
    PrefsHelper prefs = PrefsHelper.getInstance();
    UserProfile userProfile = UserProfile.getInstance();
    PlanDialogs progressDialog = PlanDialogs.getInstance();
    ApiClient presenter = ApiClient.getInstance();
    private FirebaseAuth auth;
    /**
     * Null until onCodeSent stores a token, so a resend click before the first code arrives passes
     * null.
     */
    PhoneAuthProvider.ForceResendingToken resendToken;

    PhoneAuthProvider.OnVerificationStateChangedCallbacks callbacks;
    Runnable timeoutRunnable;
    Handler timeoutHandler;

    /**
     * Used only by the resend click; the first request in onCreate goes through PhoneAuthOptions
     * instead. Both requests ask for a 60-second timeout and report to the same callbacks.
     */
    private void startPhoneVerification(String mobile, PhoneAuthProvider.ForceResendingToken resendToken) {
        PhoneAuthProvider.getInstance().verifyPhoneNumber(
                mobile,
                60L,
                TimeUnit.SECONDS,
                this,
                callbacks,
                resendToken);
    }

    @Override
    public void onEvent(String response, String tag) {
        switch (tag) {
            case "User_Register":
                progressDialog.dismissProgress();
                prefs.putBoolean(AppUtils.userMigratedKey, true);
                Toast.makeText(this, "Welcome to Lumora! Login to continue!", Toast.LENGTH_LONG).show();
                Intent intent = new Intent(ActivityOtp.this, ActivityLogin.class);
                // ActivityLogin reads this extra to prefill its email field.
                intent.putExtra("Email", email);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
                break;
        }
    }

    @Override
    public void onUpdate(String response, String tag) {
        switch (tag) {
            case "User_Register":
                progressDialog.dismissProgress();
                // Every failure reply to registration is reported as an existing user, and the
                // screen then closes.
                Toast.makeText(this, "User Already Exists!", Toast.LENGTH_SHORT).show();
                finish();
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.text_otp_resend:
                progressDialog.showProgress("waiting for otp..");
                // Resend to the same full number (with dial code) as the first request
                startPhoneVerification("+" + dialCode + mobile, resendToken);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = OtpBinding.inflate(getLayoutInflater());
        setContentView(binding.getRootLayout());
        progressDialog.setup(this);
        auth = FirebaseAuth.getInstance();
        presenter.init(this, this);
        prefs.init(this);
        // The sign-up details are read only when the firstName extra is present.
        if (getIntent().hasExtra("firstName")) {
            firstName = getIntent().getExtras().getString("firstName");
            lastName = getIntent().getExtras().getString("lastName");
            email = getIntent().getExtras().getString("emailAddress");
            mobile = getIntent().getExtras().getString("mobile");
            password = getIntent().getExtras().getString("password");
            profilePic = getIntent().getExtras().getString("profilePic");
            isActive = getIntent().getExtras().getBoolean("isActive");
            facebookId = getIntent().getExtras().getString("facebookId");
            googleId = getIntent().getExtras().getString("googleId");
            country = getIntent().getExtras().getString("country");
            currency = getIntent().getExtras().getString("currency");
            dialCode = getIntent().getExtras().getInt("dialCode");
            // The device token stored in preferences is sent along with the registration.
            sessionToken = prefs.getString(AppUtils.deviceTokenKey);
            if (!googleId.equals("") || !facebookId.equals("")) {
                isSocialLogin = "true";
            }
            // The default time-zone ID of the device, such as "Europe/London", goes into the
            // registration JSON.
            timeZoneId = TimeZone.getDefault().getID();
        }

        timeoutHandler = new Handler();
        timeoutRunnable = new Runnable() {
            @Override
            public void run() {
                progressDialog.dismissProgress();
                Toast.makeText(ActivityOtp.this, "Verification failed ! Check your mobile number", Toast.LENGTH_LONG).show();
                finish();
            }
        };
        // Finishes the screen 60 s after creation unless timeoutRunnable is removed first. Both
        // verification callbacks and onDestroy remove it.
        timeoutHandler.postDelayed(timeoutRunnable, 60000);
        callbacks = new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
            @Override
            public void onCodeSent(String verificationId, PhoneAuthProvider.ForceResendingToken token) {
                super.onCodeSent(verificationId, resendToken);
                // Keeping the latest token lets a later resend click reuse it.
                resendToken = token;
                Toast.makeText(ActivityOtp.this, "OTP Sent", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onVerificationCompleted(PhoneAuthCredential credential) {
                timeoutHandler.removeCallbacks(timeoutRunnable);
                progressDialog.dismissProgress();
                // Shows the code carried by the credential, then reveals the inline progress
                // layout while registration runs.
                binding.editOtpMobile.setText(credential.getSmsCode());
                binding.layoutProgress.setVisibility(View.VISIBLE);
                // Registration is sent straight from the verification callback, and the credential
                // is not used to sign in. Empty strings fill the positions for which this screen
                // has no value.
                presenter.registerUser(presenter.createRegisterJson(firstName, lastName, email, mobile, "", country, isSocialLogin, googleId, facebookId, profilePic, "", sessionToken, password, currency, timeZoneId, ""));

            }

            @Override
            public void onVerificationFailed(FirebaseException error) {
                timeoutHandler.removeCallbacks(timeoutRunnable);
                progressDialog.dismissProgress();
                finish();
                Toast.makeText(ActivityOtp.this, "Verification failed ! Check your mobile number", Toast.LENGTH_LONG).show();
            }
        };
        // For example, dial code 1 and mobile "5550100" give "+15550100".
        String phoneNumber = "+" + dialCode + mobile;
        progressDialog.showProgress("Waiting For OTP..");
        // Firebase is given the same 60-second limit as the local timeout posted above.
        PhoneAuthProvider.verifyPhoneNumber(PhoneAuthOptions.newBuilder(auth).setPhoneNumber(phoneNumber).setTimeout(60L, TimeUnit.SECONDS).setActivity(this).setCallbacks(callbacks).build());

        binding.textOtpResend.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the timeout keeps it from calling finish and showing a toast after the screen
        // has been destroyed.
        timeoutHandler.removeCallbacks(timeoutRunnable);
    }
}
