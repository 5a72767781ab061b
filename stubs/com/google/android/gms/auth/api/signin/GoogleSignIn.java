// Stand-in for Google Sign-In: no Google account can sign in here unless a test's own call signs one in.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignIn {

    private static GoogleSignInAccount signedIn;

    /** Test-only: the account the next sign-in result carries (null: sign-in fails). */
    public static synchronized void signInForTest(GoogleSignInAccount account) {
        signedIn = account;
    }

    /**
     * Ignores data; the real method reads the account from this intent.
     */
    public static synchronized Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        if (signedIn == null) {
            return Tasks.forException(new ApiException(new com.google.android.gms.common.api.Status(12501, "sign-in cancelled, no Google account")));
        }
        return Tasks.forResult(signedIn);
    }
}
