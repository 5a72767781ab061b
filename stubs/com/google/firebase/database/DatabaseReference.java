// Replacement for a Firebase Realtime Database reference: a path into FirebaseDatabase's in-memory tree.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.LinkedHashMap;
import java.util.Map;

public class DatabaseReference {

    private final FirebaseDatabase database;
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    public DatabaseReference child(String childPath) {
        StringBuilder joined = new StringBuilder(path);
        // Keys are not checked here, unlike Firebase, which throws DatabaseException for paths
        // containing . # $ [ or ].
        for (String part : childPath.split("/")) {
            if (!part.isEmpty()) {
                joined.append(joined.length() == 0 ? "" : "/").append(part);
            }
        }
        return new DatabaseReference(database, joined.toString());
    }

    /** Writes the value (a POJO, map, list, string, number or boolean; null removes) and completes at once. */
    @SuppressWarnings("unchecked")
    public Task<Void> setValue(Object value) {
        Object node = ValueMapper.toNode(value);
        synchronized (database) {
            Map<String, Object> parent = database.root;
            String[] parts = path.split("/");
            for (int i = 0; i < parts.length - 1; i++) {
                Object next = parent.get(parts[i]);
                if (!(next instanceof Map)) {
                    next = new LinkedHashMap<String, Object>();
                    parent.put(parts[i], next);
                }
                parent = (Map<String, Object>) next;
            }
            if (node == null) {
                parent.remove(parts[parts.length - 1]);
            } else {
                parent.put(parts[parts.length - 1], node);
            }
        }
        return Tasks.forResult(null);
    }

    /** Reads the node once and hands a copy of it to the listener on the main thread. */
    public void addListenerForSingleValueEvent(final ValueEventListener listener) {
        final DataSnapshot snapshot;
        synchronized (database) {
            Object node = database.root;
            String key = null;
            for (String part : path.split("/")) {
                key = part;
                node = node instanceof Map ? ((Map<?, ?>) node).get(part) : null;
            }
            snapshot = new DataSnapshot(key, ValueMapper.copy(node));
        }
        new Handler(Looper.getMainLooper()).post(() -> listener.onDataChange(snapshot));
    }
}
