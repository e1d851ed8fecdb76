// Stand-in for Firebase Auth (a sign-in service, not served by any registry here): this device's
// one signed-in user, made once per process.
package com.google.firebase.auth;

import android.app.ActivityThread;

import java.util.UUID;

public class FirebaseAuth {
    private static FirebaseAuth instance;

    private final Object process = ActivityThread.currentApplication();
    private final FirebaseUser user = new FirebaseUser(UUID.randomUUID().toString().replace("-", ""));

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null || instance.process != ActivityThread.currentApplication()) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    /**
     * Never null here, unlike Firebase when nobody is signed in.
     */
    public FirebaseUser getCurrentUser() {
        return user;
    }
}
