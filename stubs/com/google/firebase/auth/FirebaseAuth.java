// Stand-in for Firebase Authentication: no sign-in service here; only accounts a test adds can sign in.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

public class FirebaseAuth {

    private static final FirebaseAuth instance = new FirebaseAuth();
    private static final Map<String, String[]> accounts = new HashMap<>();
    private FirebaseUser currentUser;

    /**
     * Needs no FirebaseApp here; the real getInstance throws when none was initialised.
     */
    public static FirebaseAuth getInstance() {
        return instance;
    }

    /** Test-only: registers an account (uid, email, password) that signInWithEmailAndPassword then accepts. */
    public static synchronized void addUserForTest(String uid, String email, String password) {
        accounts.put(email, new String[]{uid, password});
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public String getUid() {
        return currentUser == null ? null : currentUser.getUid();
    }

    /**
     * Answers at once with a finished task, and failures are a plain FirebaseAuthException, not
     * the real SDK's invalid-user or invalid-credentials subclasses.
     */
    public Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        synchronized (FirebaseAuth.class) {
            String[] account = accounts.get(email);
            if (account == null || !account[1].equals(password)) {
                return Tasks.forException(new FirebaseAuthException(
                        "The password is invalid or the user does not have a password."));
            }
            currentUser = new FirebaseUser(account[0]);
            return Tasks.forResult(new AuthResult());
        }
    }

    public void signOut() {
        currentUser = null;
    }

    public Task<Void> sendPasswordResetEmail(String email) {
        synchronized (FirebaseAuth.class) {
            if (!accounts.containsKey(email)) {
                return Tasks.forException(new FirebaseAuthException(
                        "There is no user record corresponding to this identifier."));
            }
        }
        return Tasks.forResult(null);
    }
}
