// Stand-in for Firebase Realtime Database's DatabaseException: thrown for a path that the
// database can't hold.
package com.google.firebase.database;

public class DatabaseException extends RuntimeException {
    DatabaseException(String message) {
        super(message);
    }
}
