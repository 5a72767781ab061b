// Replacement for the Firebase Realtime Database error handed to onCancelled (the in-memory tree never cancels).
package com.google.firebase.database;

/**
 * Empty here, unlike Firebase's DatabaseError, which carries a code and message.
 */
public class DatabaseError {
}
