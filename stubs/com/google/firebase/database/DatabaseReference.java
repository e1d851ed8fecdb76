// Stand-in for Firebase Realtime Database's DatabaseReference: a path into the in-memory
// FirebaseDatabase of this process.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;

public class DatabaseReference {
    private final FirebaseDatabase database;
    private final List<String> path;

    DatabaseReference(FirebaseDatabase database, List<String> path) {
        this.database = database;
        this.path = path;
    }

    /**
     * Accepts any key here, while Firebase throws DatabaseException for '.', '#', '$', '[' or ']'.
     */
    public DatabaseReference child(String key) {
        List<String> childPath = new ArrayList<>(path);
        childPath.add(key);
        return new DatabaseReference(database, childPath);
    }

    /** A child under a new unique, time-ordered key. */
    public DatabaseReference push() {
        return child(database.pushKey());
    }

    /** Stores a leaf value, or a Map whose entries become children; null removes. */
    public void setValue(Object value) {
        // Returns nothing here, unlike Firebase, which gives a Task.
        database.write(path, value);
    }

    public void removeValue() {
        database.write(path, null);
    }

    /** Everything is held in memory, so there is nothing to keep synced. */
    public void keepSynced(boolean keepSynced) {
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.listen(path, listener, false);
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        database.unlisten(path, listener);
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        database.listen(path, listener, true);
    }
}
