// Part of the Firebase Realtime Database replacement: thrown when a node can't become the asked-for class.
package com.google.firebase.database;

public class DatabaseException extends RuntimeException {
    public DatabaseException(String message) {
        super(message);
    }
}
