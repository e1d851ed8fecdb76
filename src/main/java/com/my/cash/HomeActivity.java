/*
 * Home screen that binds six layout buttons, each to start one other screen: the first task,
 * profile, how-to-use, notifications, terms and contact. setContentView must run before the
 * lookups, because findViewById finds nothing until the layout is set, and opens would then have
 * no button to attach to.
 */
package com.my.cash;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import com.my.cash.HomeAcitivity.Contact_Activity;
import com.my.cash.HomeAcitivity.Howtouse_Activity;
import com.my.cash.HomeAcitivity.Notification_Activity;
import com.my.cash.HomeAcitivity.Profile_Activity;
import com.my.cash.HomeAcitivity.Terms_Activity;
import com.my.cash.Task.Task1_Activity;

public class HomeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        opens((Button) findViewById(R.id.hometask1), Task1_Activity.class);
        opens((Button) findViewById(R.id.homeprofile), Profile_Activity.class);
        opens((Button) findViewById(R.id.homehowtouse), Howtouse_Activity.class);
        opens((Button) findViewById(R.id.homenotification), Notification_Activity.class);
        opens((Button) findViewById(R.id.hometerms), Terms_Activity.class);
        opens((Button) findViewById(R.id.homecontact), Contact_Activity.class);
    }

    /**
     * Each click starts a new instance of screen on top of this activity, which stays open beneath
     * it. screen is final so the anonymous listener can capture it. A button clicked twice
     * therefore stacks two copies of its screen.
     */
    private void opens(Button button, final Class<?> screen) {
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HomeActivity.this, screen);
                startActivity(intent);
            }
        });
    }
}
