/*
 * Checks that each of the six home buttons starts its own screen. The two arrays are paired by
 * index, so buttons and screens must be listed in the same order. Each click's recorded intent is
 * taken off the queue and started, so the next check sees only its own.
 */
package com.my.cash;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.my.cash.HomeAcitivity.Contact_Activity;
import com.my.cash.HomeAcitivity.Howtouse_Activity;
import com.my.cash.HomeAcitivity.Notification_Activity;
import com.my.cash.HomeAcitivity.Profile_Activity;
import com.my.cash.HomeAcitivity.Terms_Activity;
import com.my.cash.Task.Task1_Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    @Test
    public void eachHomeButtonOpensItsScreen() throws Exception {
        AppStart.serve();
        Activity home = AppStart.launch();
        // Confirms the launcher is HomeActivity before its button ids are looked up.
        assertEquals(HomeActivity.class, home.getClass());
        int[] buttons = {R.id.hometask1, R.id.homeprofile, R.id.homehowtouse, R.id.homenotification, R.id.hometerms, R.id.homecontact};
        Class<?>[] screens = {Task1_Activity.class, Profile_Activity.class, Howtouse_Activity.class, Notification_Activity.class, Terms_Activity.class, Contact_Activity.class};
        for (int i = 0; i < buttons.length; i++) {
            home.findViewById(buttons[i]).performClick();
            assertEquals(screens[i], AppStart.open(shadowOf(home).getNextStartedActivity()).getClass());
        }
    }
}
