// Stand-in for Firebase Realtime Database's DataSnapshot: the value at one path, as it was when
// the event was raised.
package com.google.firebase.database;

import java.util.Collections;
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
        return value instanceof Map ? Collections.unmodifiableMap((Map<?, ?>) value) : value;
    }

    public DataSnapshot child(String path) {
        return new DataSnapshot(path, FirebaseDatabase.read(value, Collections.singletonList(path)));
    }

    public boolean exists() {
        return value != null;
    }

    public long getChildrenCount() {
        return value instanceof Map ? ((Map<?, ?>) value).size() : 0;
    }
}
