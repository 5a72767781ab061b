// Replacement for a Firebase Realtime Database snapshot: an immutable copy of one node of the in-memory tree.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataSnapshot {

    private final String key;
    private final Object node;

    DataSnapshot(String key, Object node) {
        this.key = key;
        this.node = node;
    }

    public boolean exists() {
        return node != null;
    }

    public String getKey() {
        return key;
    }

    /** The node as a String, Long, Double, Boolean or a Map of its children; null when absent. */
    public Object getValue() {
        return ValueMapper.copy(node);
    }

    public <T> T getValue(Class<T> type) {
        return ValueMapper.fromNode(node, type);
    }

    /**
     * Children come in the node map's own iteration order; the real snapshot orders them by the
     * query, by key by default.
     */
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (node instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) node).entrySet()) {
                children.add(new DataSnapshot((String) entry.getKey(), entry.getValue()));
            }
        }
        return children;
    }
}
