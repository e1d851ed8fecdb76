/*
 * Robolectric harness and shared test helpers. serve fixes the device's ANDROID_ID and writes the
 * texts and user record that screens read. database and read build Firebase paths and read them
 * synchronously. open and launch start activities, then advance the main looper one second so
 * delayed callbacks run. The start test launches the manifest's launcher, clicks every visible
 * text under home's content and prints each screen reached. serve must come before any screen
 * opens, because screens read the ANDROID_ID and the database as they start.
 */
package com.my.cash;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Starts the app in its host here, Robolectric, as a user would: `mvn -q test -Dtest=AppStart`.
 * It does the host's part only (this device's id, the server's data), starts the manifest's
 * launcher and prints each screen that the home screen leads to. Tests use its host's part too.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    /**
     * The ANDROID_ID every test device reports; tests look up per-device records under it, such as
     * the redeem record and the used-referral-code record.
     */
    static final String DEVICE = "5f2a9c41d07be3a8";

    /** Gives this device its id and puts the server's data into the database. */
    static void serve() {
        Application app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, DEVICE);
        // Application holds the shared texts: the four info screens each show one, and Alert is
        // what Task 1 shows once the device has redeemed.
        DatabaseReference application = database("Application");
        application.child("Contact").setValue("Write to help@example.com");
        application.child("Use").setValue("Do the ten tasks each day, then redeem to Paytm");
        application.child("Notification").setValue("New tasks every day at 10 AM");
        application.child("Terms").setValue("One account for each device");
        application.child("Alert").setValue("Today's tasks are done, come back tomorrow after 10 AM");
        HashMap<String, Object> user = new HashMap<>();
        user.put("Name", "Asha");
        user.put("Email Id", "asha@example.com");
        user.put("Paytm Number", "9876543210");
        user.put("Reffercode", "ASHA10");
        // The user's record under the current uid, plus the index from referral code ASHA10 back
        // to that uid, the kind of entry the referral-code checks look codes up in.
        database("Application New Users", "User id", uid(), "Users Data").setValue(user);
        database("Application New Users", "Users reffercode", "ASHA10", "Uid").setValue(uid());
    }

    static String uid() {
        return FirebaseAuth.getInstance().getCurrentUser().getUid();
    }

    /**
     * Walks one child per key, so database() with no keys is the root and database("a", "b") is
     * root/a/b.
     */
    static DatabaseReference database(String... path) {
        DatabaseReference reference = FirebaseDatabase.getInstance().getReference();
        for (String key : path) {
            reference = reference.child(key);
        }
        return reference;
    }

    /** What the database holds at a path, read as the app reads it. */
    static Object read(String... path) {
        // One-element array so the anonymous listener can hand the value back. It stays null if
        // the path holds nothing, the read is cancelled or the listener has not run.
        final Object[] value = new Object[1];
        database(path).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                value[0] = dataSnapshot.getValue();
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });
        // Runs what is queued on the main looper, so the listener has fired before the value is
        // returned; this relies on the read being delivered there.
        shadowOf(Looper.getMainLooper()).idle();
        return value[0];
    }

    static void waitSeconds(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** Starts the activity that the intent names, and lets a second pass. */
    static Activity open(Intent intent) throws ClassNotFoundException {
        // The intent names its target only by class name, so the class is loaded by name;
        // asSubclass throws ClassCastException if it is not an Activity.
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() takes the activity through create, start, resume and visible, and passing the
        // intent lets the activity's getIntent() see it.
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        // One second lets callbacks due within it fire before the caller checks, such as the stub
        // ads' one-second loads and queued database replies.
        waitSeconds(1);
        return activity;
    }

    static Activity launch() throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage returns the manifest's MAIN/LAUNCHER activity; HomeTest
        // expects that to be HomeActivity.
        return open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /**
     * Depth-first in child order, so texts come out in layout order, and Buttons count since they
     * extend TextView. The visibility check applies only to each view itself, so children of a
     * hidden group are still visited.
     */
    static List<TextView> texts(View view, List<TextView> found) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            found.add((TextView) view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts(((ViewGroup) view).getChildAt(i), found);
        }
        return found;
    }

    static void print(Activity screen) {
        System.out.println("== " + screen.getClass().getSimpleName() + " (" + screen.getTitle() + ")");
        for (TextView text : texts(screen.getWindow().getDecorView(), new ArrayList<TextView>())) {
            // Buttons are printed in brackets to tell them apart from plain text.
            System.out.println(text instanceof Button ? "  [" + text.getText() + "]" : "  " + text.getText());
        }
    }

    @Test
    public void start() throws ClassNotFoundException {
        serve();
        Activity home = launch();
        print(home);
        // Searches android.R.id.content only, which leaves out the window title. The loop expects
        // every visible text found there to start an activity when clicked.
        for (TextView way : texts(home.findViewById(android.R.id.content), new ArrayList<TextView>())) {
            way.performClick();
            // getNextStartedActivity removes the intent it returns, so each pass opens only the
            // screen its own click started.
            print(open(shadowOf(home).getNextStartedActivity()));
        }
    }
}
