// Stand-in for the Firebase Authentication failure.
package com.google.firebase.auth;

import com.google.firebase.FirebaseException;

public class FirebaseAuthException extends FirebaseException {
    /**
     * Message only; the real constructor also takes an error code.
     */
    public FirebaseAuthException(String message) {
        super(message);
    }
}
