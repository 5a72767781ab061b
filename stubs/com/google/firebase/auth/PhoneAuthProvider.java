// Stand-in for Firebase phone verification: no SMS can be sent here, so verification fails unless a test has set a code.
package com.google.firebase.auth;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.google.firebase.FirebaseException;

import java.util.concurrent.TimeUnit;

public class PhoneAuthProvider {

    private static final PhoneAuthProvider instance = new PhoneAuthProvider();
    private static String smsCodeForTest;

    public static PhoneAuthProvider getInstance() {
        return instance;
    }

    /** Test-only: the next verifications report this code as sent and auto-retrieved. */
    public static void setSmsCodeForTest(String code) {
        smsCodeForTest = code;
    }

    public static void verifyPhoneNumber(PhoneAuthOptions options) {
        verify(options.phoneNumber, options.callbacks);
    }

    /**
     * Timeout, activity and resend token are ignored here; the real call uses them.
     */
    public void verifyPhoneNumber(String phoneNumber, long timeout, TimeUnit unit, Activity activity,
                                  OnVerificationStateChangedCallbacks callbacks, ForceResendingToken token) {
        verify(phoneNumber, callbacks);
    }

    private static void verify(final String phoneNumber, final OnVerificationStateChangedCallbacks callbacks) {
        final String code = smsCodeForTest;
        // Without a test code this always fails; the real provider sends an SMS.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (code == null) {
                callbacks.onVerificationFailed(new FirebaseException("No SMS service for " + phoneNumber));
            } else {
                callbacks.onCodeSent("verification-" + phoneNumber, new ForceResendingToken());
                callbacks.onVerificationCompleted(new PhoneAuthCredential(code));
            }
        });
    }

    public static class ForceResendingToken {
    }

    public abstract static class OnVerificationStateChangedCallbacks {
        public void onCodeSent(String verificationId, ForceResendingToken token) {
        }

        public abstract void onVerificationCompleted(PhoneAuthCredential credential);

        public abstract void onVerificationFailed(FirebaseException exception);
    }
}
