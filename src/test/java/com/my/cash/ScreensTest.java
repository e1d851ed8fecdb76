/*
 * Tests the data-driven screens against the records AppStart.serve writes, plus a second referral
 * code, RAVI5, owned by uid ravi. Each test opens a screen by class, acts on its views and
 * advances the main looper so database listeners and writes land. It then reads paths back with
 * AppStart.read. The profile and payout tests first fill the user's lists of referred devices with
 * referred, since those screens show and act on the list sizes.
 */
package com.my.cash;

import static com.my.cash.AppStart.DEVICE;
import static com.my.cash.AppStart.database;
import static com.my.cash.AppStart.read;
import static com.my.cash.AppStart.uid;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.my.cash.HomeAcitivity.Contact_Activity;
import com.my.cash.HomeAcitivity.Howtouse_Activity;
import com.my.cash.HomeAcitivity.Notification_Activity;
import com.my.cash.HomeAcitivity.Profile_Activity;
import com.my.cash.HomeAcitivity.RefferCode;
import com.my.cash.HomeAcitivity.Terms_Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** The screens that show or change what the database holds. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    @Before
    public void serve() {
        AppStart.serve();
        // ravi has a code but no User id record, so anything under ravi's User id can only come
        // from a referral made in the test.
        database("Application New Users", "Users reffercode", "RAVI5", "Uid").setValue("ravi");
    }

    /**
     * Goes through AppStart.open so a second passes, and database texts are set, before the
     * checks.
     */
    private static Activity open(Class<? extends Activity> screen) throws ClassNotFoundException {
        return AppStart.open(new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Puts devices under one of the user's lists, as RefferCode writes them. */
    private static void referred(String list, int from, int to) {
        for (int i = from; i < to; i++) {
            // Writes children device0 … device(to-1), each holding one pushed entry. The list then
            // has to - from children; for example, referred("RefferUser", 0, 3) gives three.
            database("Application New Users", "User id", uid(), list, "device" + i).push().setValue("device" + i);
        }
    }

    @Test
    public void infoScreensShowTheirApplicationTexts() throws Exception {
        assertEquals("Write to help@example.com", text(open(Contact_Activity.class), R.id.tvconatct));
        assertEquals("Do the ten tasks each day, then redeem to Paytm", text(open(Howtouse_Activity.class), R.id.textViewNametask1));
        assertEquals("New tasks every day at 10 AM", text(open(Notification_Activity.class), R.id.notification));
        assertEquals("One account for each device", text(open(Terms_Activity.class), R.id.termscondition));
    }

    @Test
    public void profileShowsUserWalletJoiningsAndReferralCodeUntilUsed() throws Exception {
        referred("RefferUser", 0, 3);
        referred("Total Joining", 0, 5);
        Activity profile = open(Profile_Activity.class);
        assertEquals("Asha", text(profile, R.id.username));
        assertEquals("asha@example.com", text(profile, R.id.useremail));
        assertEquals("9876543210", text(profile, R.id.usernumber));
        assertEquals("ASHA10", text(profile, R.id.reffercode));
        assertEquals("\u20B93", text(profile, R.id.userwallet));
        assertEquals("5", text(profile, R.id.joining));
        View joindate = profile.findViewById(R.id.joindate);
        assertEquals(View.VISIBLE, joindate.getVisibility());
        // joindate stays visible and opens RefferCode while this device has no used-code record.
        joindate.performClick();
        assertEquals(RefferCode.class.getName(), shadowOf(profile).getNextStartedActivity().getComponent().getClassName());

        // Recording this device under Application Reffer Code Used hides joindate once the
        // profile's listener sees it, within the second waited. INVISIBLE keeps its space in the
        // layout.
        database("Application Reffer Code Used", DEVICE, "-x").setValue(DEVICE);
        AppStart.waitSeconds(1);
        assertEquals(View.INVISIBLE, joindate.getVisibility());
    }

    @Test
    public void validReferralCodeCreditsItsOwnerAndGoesHome() throws Exception {
        Activity reffer = open(RefferCode.class);
        ((EditText) reffer.findViewById(R.id.reffercodeedittext)).setText(" RAVI5 ");
        // The code was typed with spaces around it, so a match here shows the entry is trimmed
        // before lookup.
        reffer.findViewById(R.id.submit).performClick();
        AppStart.waitSeconds(1);
        // The referrer's RefferUser list gains a child named after this device holding one pushed
        // DEVICE, the same shape referred() writes.
        assertEquals(DEVICE, ((Map<?, ?>) read("Application New Users", "User id", "ravi", "RefferUser", DEVICE)).values().iterator().next());
        assertEquals(1, ((Map<?, ?>) read("Application New Users", "User id", "ravi", "Total Joining")).size());
        assertTrue(((Map<?, ?>) read("Application Reffer Code Used", DEVICE)).containsValue(DEVICE));
        assertEquals("Thanks your friend receive 1 rs", ShadowToast.getTextOfLatestToast());
        Intent home = shadowOf(reffer).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // isFinishing shows the screen called finish after starting home.
        assertTrue(reffer.isFinishing());

        // A code added after the screen finished must start nothing and must not add a second
        // entry for this device.
        database("Application New Users", "Users reffercode", "MEERA7", "Uid").setValue("meera");
        AppStart.waitSeconds(1);
        assertNull(shadowOf(reffer).getNextStartedActivity());
        assertEquals(1, ((Map<?, ?>) read("Application New Users", "User id", "ravi", "RefferUser", DEVICE)).size());
    }

    @Test
    public void unknownOrUnusableReferralCodeWritesNothing() throws Exception {
        Activity reffer = open(RefferCode.class);
        // An unknown code, an empty one, and one with a dot, which Firebase keys cannot contain,
        // each get the same toast.
        for (String code : new String[]{"NOPE", "", "RAVI.5"}) {
            ((EditText) reffer.findViewById(R.id.reffercodeedittext)).setText(code);
            reffer.findViewById(R.id.submit).performClick();
            AppStart.waitSeconds(1);
            assertEquals("Please enter valid reffer code", ShadowToast.getTextOfLatestToast());
        }
        // No used-code record, no write under ravi, and submit still shown, so the user can try
        // again on the same screen.
        assertNull(read("Application Reffer Code Used"));
        assertNull(read("Application New Users", "User id", "ravi"));
        assertEquals(View.VISIBLE, reffer.findViewById(R.id.submit).getVisibility());
        assertFalse(reffer.isFinishing());
    }

    @Test
    public void balanceRedeemsToPaytmFromTenReferredDevices() throws Exception {
        // Nine referred devices leave the balance view lvt disabled; a tenth, seen by the live
        // listener, enables it.
        referred("RefferUser", 0, 9);
        Activity profile = open(Profile_Activity.class);
        View balance = profile.findViewById(R.id.lvt);
        assertFalse(balance.isEnabled());

        referred("RefferUser", 9, 10);
        AppStart.waitSeconds(1);
        assertTrue(balance.isEnabled());
        balance.performClick();
        AppStart.waitSeconds(1);
        // The payout request is keyed by the Paytm number and copies name, number, email and
        // referral code. The user's RefferUser list is then removed, so counting restarts from
        // zero.
        Map<?, ?> request = (Map<?, ?>) read("Paytm User reffered 6 rs pay", "9876543210");
        assertEquals("Asha", request.get("Name"));
        assertEquals("9876543210", request.get("Number"));
        assertEquals("asha@example.com", request.get("emailid"));
        assertEquals("ASHA10", request.get("reffercode"));
        assertNull(read("Application New Users", "User id", uid(), "RefferUser"));
        assertEquals(HomeActivity.class.getName(), shadowOf(profile).getNextStartedActivity().getComponent().getClassName());

        // After a payout, clearing the request and changing the user's data must write no new
        // request and start no screen.
        database("Paytm User reffered 6 rs pay").removeValue();
        database("Application New Users", "User id", uid(), "Users Data", "Name").setValue("Asha K");
        AppStart.waitSeconds(1);
        assertNull(read("Paytm User reffered 6 rs pay"));
        assertNull(shadowOf(profile).getNextStartedActivity());
    }
}
