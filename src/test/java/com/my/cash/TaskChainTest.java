/*
 * Drives the task screens with the stub ads. Each screen's interstitial loads one second after it
 * starts, and a next button or an ad action starts the following screen. The chain test follows
 * every next intent from Task 1 to paytmActivity. The other tests pin the timings: Task 1 unlocks
 * between four and six seconds, every task unlocks when offline, Task 4 waits two minutes after
 * its ad is clicked, Task 5 moves on after ninety seconds, and Task 6 starts Task 7 once.
 */
package com.my.cash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;

import com.my.cash.Task.Task1_Activity;
import com.my.cash.Task.Task_10_Actitivity;
import com.my.cash.Task.Task_2_Actitivity;
import com.my.cash.Task.Task_3_Actitivity;
import com.my.cash.Task.Task_4_Actitivity;
import com.my.cash.Task.Task_5_Actitivity;
import com.my.cash.Task.Task_6_Actitivity;
import com.my.cash.Task.Task_7_Actitivity;
import com.my.cash.Task.Task_9_Actitivity;
import com.my.cash.Task.task_8_Activity;
import com.my.redeem.paytmActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The ten daily tasks, with the main looper's clock moved on as the user waits. */
@RunWith(RobolectricTestRunner.class)
public class TaskChainTest {
    @Before
    public void serve() {
        AppStart.serve();
    }

    /** The user clicks the interstitial that is up, and so leaves the app through it. */
    private static void clickAd() {
        // The latest dialog is the stub interstitial; pressing its positive button is what the
        // stub reports as onAdLeftApplication.
        AlertDialog ad = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        ad.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void task1UnlocksAfterItsAdLoadsAndFourSecondsPass() {
        Activity task1 = Robolectric.buildActivity(Task1_Activity.class).setup().get();
        // The ad loads at one second, so four seconds later, at five, the button unlocks. It is
        // still locked at four seconds and enabled by six.
        AppStart.waitSeconds(4);
        assertFalse(task1.findViewById(R.id.btnnexttask1).isEnabled());
        AppStart.waitSeconds(2);
        assertTrue(task1.findViewById(R.id.btnnexttask1).isEnabled());
    }

    @Test
    public void tasksRunFromTask1ToTheRedeemScreen() throws Exception {
        // A 0 marks Task 4, which has no button to press: the loop clicks its ad and waits 120
        // seconds instead. screens[i] is the screen expected after step i.
        int[] nextButtons = {R.id.btnnexttask1, R.id.btntask2, R.id.btntask3, 0, R.id.btntask5,
                R.id.btntask6, R.id.btntask7, R.id.btntask8, R.id.btntask9, R.id.btntask10};
        Class<?>[] screens = {Task_2_Actitivity.class, Task_3_Actitivity.class, Task_4_Actitivity.class, Task_5_Actitivity.class,
                Task_6_Actitivity.class, Task_7_Actitivity.class, task_8_Activity.class, Task_9_Actitivity.class,
                Task_10_Actitivity.class, paytmActivity.class};
        Activity task = Robolectric.buildActivity(Task1_Activity.class).setup().get();
        for (int i = 0; i < nextButtons.length; i++) {
            // Five seconds covers the one-second ad load plus the wait each task keeps its button
            // locked.
            AppStart.waitSeconds(5);
            if (nextButtons[i] == 0) {
                clickAd();
                AppStart.waitSeconds(120);
            } else {
                assertTrue(task.findViewById(nextButtons[i]).isEnabled());
                task.findViewById(nextButtons[i]).performClick();
            }
            // The started intent becomes the screen for the next step.
            task = AppStart.open(shadowOf(task).getNextStartedActivity());
            assertEquals(screens[i], task.getClass());
        }
    }

    @Test
    public void tasksUnlockWhenTheirAdFailsToLoad() {
        // With no active network the stub interstitial fails with a network error. Each of the
        // nine tasks must still enable its next button within five seconds; screens and
        // nextButtons are paired by index.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Class<?>[] screens = {Task1_Activity.class, Task_2_Actitivity.class, Task_3_Actitivity.class, Task_4_Actitivity.class, Task_5_Actitivity.class,
                Task_6_Actitivity.class, Task_7_Actitivity.class, task_8_Activity.class, Task_9_Actitivity.class};
        int[] nextButtons = {R.id.btnnexttask1, R.id.btntask2, R.id.btntask3, R.id.btntask4, R.id.btntask5,
                R.id.btntask6, R.id.btntask7, R.id.btntask8, R.id.btntask9};
        for (int i = 0; i < screens.length; i++) {
            Activity task = Robolectric.buildActivity(screens[i].asSubclass(Activity.class)).setup().get();
            AppStart.waitSeconds(5);
            assertTrue(screens[i].getSimpleName(), task.findViewById(nextButtons[i]).isEnabled());
        }
    }

    @Test
    public void task4MovesOnOnlyTwoMinutesAfterItsAdIsClicked() {
        Activity task4 = Robolectric.buildActivity(Task_4_Actitivity.class).setup().get();
        AppStart.waitSeconds(5);
        // Visit, then Close on the same dialog; dismissing it reaches the stub's onAdClosed.
        clickAd();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        AppStart.waitSeconds(1);
        assertTrue(task4.findViewById(R.id.btntask4).isEnabled());
        // Pressing the next button before the two minutes are up only toasts a failure and starts
        // nothing.
        task4.findViewById(R.id.btntask4).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Ops! Task failed"));
        // 1 + 118 = 119 seconds after the click: nothing started yet, and an ad dialog is showing
        // again.
        AppStart.waitSeconds(118);
        assertNull(shadowOf(task4).getNextStartedActivity());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // Two more seconds pass the 120-second mark, and Task 5 is started.
        AppStart.waitSeconds(2);
        assertEquals(Task_5_Actitivity.class.getName(), shadowOf(task4).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void task5MovesOn90SecondsAfterTheUserLeavesThroughItsAd() {
        Activity task5 = Robolectric.buildActivity(Task_5_Actitivity.class).setup().get();
        AppStart.waitSeconds(5);
        clickAd();
        // 89 seconds after the click nothing has started; at 91 Task 6 has.
        AppStart.waitSeconds(89);
        assertNull(shadowOf(task5).getNextStartedActivity());
        AppStart.waitSeconds(2);
        assertEquals(Task_6_Actitivity.class.getName(), shadowOf(task5).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void task6OpensTask7OnceWhenTheUserComesBackFromTheAdAndGoesOn() {
        Activity task6 = Robolectric.buildActivity(Task_6_Actitivity.class).setup().get();
        AppStart.waitSeconds(5);
        clickAd();
        // After leaving through the ad, the button starts Task 7 at once. The 91 seconds that
        // follow start nothing more, so no timed move-on fires on top.
        task6.findViewById(R.id.btntask6).performClick();
        assertEquals(Task_7_Actitivity.class.getName(), shadowOf(task6).getNextStartedActivity().getComponent().getClassName());
        AppStart.waitSeconds(91);
        assertNull(shadowOf(task6).getNextStartedActivity());
    }
}
