// Stand-in for Firebase Realtime Database (not served by any registry here): a small working
// database held in memory, one per process, with the members this app calls.
package com.google.firebase.database;

import android.app.ActivityThread;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

public class FirebaseDatabase {
    private static FirebaseDatabase instance;

    /**
     * A new database is made for each application object, so stored data never outlives the
     * process, unlike Firebase, which keeps it on its server.
     */
    private final Object process = ActivityThread.currentApplication();
    /** The whole tree: nested maps that are never changed once stored, so snapshots can share them. */
    private Object root;
    private final List<Object[]> listeners = new ArrayList<>();
    private long lastPushTime, pushCount;

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null || instance.process != ActivityThread.currentApplication()) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, new ArrayList<String>());
    }

    synchronized void write(List<String> path, Object value) {
        Object before = root;
        root = replace(root, path, 0, normalize(value));
        for (Object[] listener : new ArrayList<>(listeners)) {
            List<String> at = (List<String>) listener[0];
            if (!Objects.equals(read(before, at), read(root, at))) {
                deliver(at, (ValueEventListener) listener[1]);
            }
        }
    }

    synchronized void listen(List<String> path, ValueEventListener listener, boolean once) {
        if (!once) {
            listeners.add(new Object[]{path, listener});
        }
        deliver(path, listener);
    }

    synchronized void unlisten(List<String> path, ValueEventListener listener) {
        for (Object[] entry : new ArrayList<>(listeners)) {
            if (entry[0].equals(path) && entry[1] == listener) {
                listeners.remove(entry);
            }
        }
    }

    /** A new key that sorts after every key pushed before it. */
    synchronized String pushKey() {
        long now = Math.max(System.currentTimeMillis(), lastPushTime);
        pushCount = now == lastPushTime ? pushCount + 1 : 0;
        lastPushTime = now;
        // Digits only, unlike Firebase push ids, which are 20 characters of a 64-letter alphabet
        // with random characters after the time.
        return String.format("-%013d%06d", now, pushCount);
    }

    /** Like the real client, delivers on the main thread after the call has returned. */
    private void deliver(List<String> path, final ValueEventListener listener) {
        final DataSnapshot snapshot = new DataSnapshot(path.isEmpty() ? null : path.get(path.size() - 1), read(root, path));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onDataChange(snapshot);
            }
        });
    }

    static Object read(Object node, List<String> path) {
        for (String key : path) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
        }
        return node;
    }

    /** A copy of node with the value at path replaced; empty objects are dropped, as in Firebase. */
    private static Object replace(Object node, List<String> path, int depth, Object value) {
        if (depth == path.size()) {
            return value;
        }
        TreeMap<String, Object> copy = node instanceof Map ? new TreeMap<>((Map<String, Object>) node) : new TreeMap<String, Object>();
        String key = path.get(depth);
        Object child = replace(copy.get(key), path, depth + 1, value);
        if (child == null) {
            copy.remove(key);
        } else {
            copy.put(key, child);
        }
        return copy.isEmpty() ? null : copy;
    }

    private static Object normalize(Object value) {
        if (!(value instanceof Map)) {
            return value;
        }
        TreeMap<String, Object> children = new TreeMap<>();
        for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
            Object child = normalize(entry.getValue());
            if (child != null) {
                children.put(String.valueOf(entry.getKey()), child);
            }
        }
        return children.isEmpty() ? null : children;
    }
}
