// Stand-in for Firebase Realtime Database's DataSnapshot: the value at one path, as it was when
// the event was raised.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class DataSnapshot {
    private final String key;
    private final Object value;

    DataSnapshot(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    /** The leaf value, a Map of the children, or null when nothing is there. */
    public Object getValue() {
        // Unmodifiable here, while Firebase gives a new map the caller may change.
        return value instanceof Map ? Collections.unmodifiableMap((Map<?, ?>) value) : value;
    }

    /** The value at a relative path: keys split at '/', empty ones skipped, so "" is this one. */
    public DataSnapshot child(String path) {
        if (path.matches(".*[.#$\\[\\]].*")) {
            throw new DatabaseException("Invalid Firebase Database path: " + path
                    + ". Firebase Database paths must not contain '.', '#', '$', '[', or ']'");
        }
        List<String> keys = new ArrayList<>();
        for (String key : path.split("/")) {
            if (!key.isEmpty()) {
                keys.add(key);
            }
        }
        return new DataSnapshot(keys.isEmpty() ? key : keys.get(keys.size() - 1), FirebaseDatabase.read(value, keys));
    }

    public boolean exists() {
        return value != null;
    }

    public long getChildrenCount() {
        return value instanceof Map ? ((Map<?, ?>) value).size() : 0;
    }
}
