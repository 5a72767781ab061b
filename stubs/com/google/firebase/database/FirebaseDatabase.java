// Replacement for the Firebase Realtime Database client: one JSON-like tree kept in memory for the run.
package com.google.firebase.database;

import java.util.LinkedHashMap;
import java.util.Map;

public class FirebaseDatabase {

    private static final FirebaseDatabase instance = new FirebaseDatabase();

    /** Inner nodes are maps of child key to node; leaves are String, Long, Double or Boolean. */
    final Map<String, Object> root = new LinkedHashMap<>();

    public static FirebaseDatabase getInstance() {
        // Unlike Firebase, this needs no initialized FirebaseApp and never throws.
        return instance;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, "").child(path);
    }
}
