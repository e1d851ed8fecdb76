/*
 * Follows one device through redeem and back. paytmActivity shows the served Paytm number, writes
 * a record under Application User Task check, toasts and returns home. Task 1, opened from home,
 * then shows the served Alert text in a dialog and hides its next button. The record is keyed by
 * AppStart.DEVICE, the ANDROID_ID serve sets, so it is the same device Task 1 checks.
 */
package com.my.cash;

import static com.my.cash.AppStart.DEVICE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.my.cash.Task.Task1_Activity;
import com.my.redeem.paytmActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class TaskRedeemTest {
    @Test
    public void redeemRecordsTheDeviceAndTask1ThenRefusesIt() throws Exception {
        AppStart.serve();
        Activity redeem = AppStart.open(new Intent(RuntimeEnvironment.getApplication(), paytmActivity.class));
        assertEquals("9876543210", ((TextView) redeem.findViewById(R.id.paytmnumber)).getText().toString());
        redeem.findViewById(R.id.redeem).performClick();
        // One second for the single read the click starts to deliver and for the record to be
        // written.
        AppStart.waitSeconds(1);
        Map<?, ?> check = (Map<?, ?>) AppStart.read("Application User Task check", DEVICE);
        assertEquals("Asha", check.get("Name"));
        assertEquals("9876543210", check.get("Number"));
        assertEquals("asha@example.com", check.get("emailid"));
        assertTrue(ShadowToast.getTextOfLatestToast().contains("24 hours"));
        Activity home = AppStart.open(shadowOf(redeem).getNextStartedActivity());
        assertEquals(HomeActivity.class, home.getClass());

        home.findViewById(R.id.hometask1).performClick();
        Activity task1 = AppStart.open(shadowOf(home).getNextStartedActivity());
        assertEquals(Task1_Activity.class, task1.getClass());
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(alert.isShowing());
        assertEquals("Today's tasks are done, come back tomorrow after 10 AM", shadowOf(alert).getMessage().toString());
        // GONE rather than disabled: the button takes no space, so the day's tasks cannot go on
        // from this screen.
        assertEquals(View.GONE, task1.findViewById(R.id.btnnexttask1).getVisibility());
    }
}
