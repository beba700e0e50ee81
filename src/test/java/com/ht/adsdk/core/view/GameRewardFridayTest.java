/*
 * Tests the check that runs when the game's UnityPlayerActivity starts, only once a day. On a
 * Friday it adds a GameRewardDialog to the window's decor; on other days it adds a TextView with
 * that day's tip, which goes after TOAST_DURATION_MS. The weekday is set by moving the JVM's
 * default time zone. A second test shows a GameRewardDialog directly and checks that claiming
 * sends its reward type to the game through UnityPlayer and removes the dialog.
 */
package com.ht.adsdk.core.view;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ht.adsdk.core.AdResources;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Calendar;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class GameRewardFridayTest {
    /** Views of the Friday check on the decor: the reward dialog on Friday, the day's tip on other days. */
    private static int shown(ViewGroup decor, int day) {
        String tip = HTGameRewardFridayController.getDailyTip(day);
        int n = 0;
        for (int i = 0; i < decor.getChildCount(); i++) {
            View v = decor.getChildAt(i);
            // A dialog counts only when the day asked about is Friday, and a TextView only when
            // its text is that day's tip.
            boolean friday = v instanceof GameRewardDialog && day == Calendar.FRIDAY;
            n += friday || (v instanceof TextView && tip.equals(((TextView) v).getText().toString())) ? 1 : 0;
        }
        return n;
    }

    /** Makes it noon of the given weekday for Calendar.getInstance(), which the check reads, through the default time zone. */
    private static void today(int day) {
        long now = System.currentTimeMillis(), dayMs = 86_400_000L;
        // Day 0 of the epoch was a Thursday, so adding THURSDAY - 1 = 4 before the modulo and then
        // 1 maps whole UTC days onto Calendar's SUNDAY=1 to SATURDAY=7; day 0 gives 5 (THURSDAY)
        // and day 1 gives 6 (FRIDAY).
        int utcDay = (int) ((now / dayMs + Calendar.THURSDAY - 1) % 7) + 1;
        // Offset = days between the two weekdays + 12 h - time since UTC midnight. Asking FRIDAY
        // (6) on a Wednesday (4) at 06:00 UTC gives 2 days + 12 h - 6 h, so local time reads
        // Friday 12:00. At most about 6.5 days, it fits in an int.
        TimeZone.setDefault(new SimpleTimeZone((int) ((day - utcDay) * dayMs + dayMs / 2 - now % dayMs), "test"));
    }

    @Test
    public void fridayCheckShowsTheDialogOnFridayOrTheTipOncePerDay() {
        // today() changes the default zone for the whole JVM, so the old one is put back in
        // finally.
        TimeZone zone = TimeZone.getDefault();
        try {
            for (int day : new int[]{Calendar.FRIDAY, Calendar.MONDAY}) {
                today(day);
                // Setting up the activity runs the check; the day's first start must show exactly
                // one view.
                ViewGroup first = (ViewGroup) Robolectric.buildActivity(UnityPlayerActivity.class).setup().get().getWindow().getDecorView();
                assertEquals(1, shown(first, day));
                // A second start on the same day shows nothing.
                ViewGroup second = (ViewGroup) Robolectric.buildActivity(UnityPlayerActivity.class).setup().get().getWindow().getDecorView();
                assertEquals(0, shown(second, day));
                // Once the toast time has passed, the Friday dialog is still there but the tip is
                // gone.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(HTGameRewardFridayController.TOAST_DURATION_MS));
                assertEquals(day == Calendar.FRIDAY ? 1 : 0, shown(first, day));
            }
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void claimGivesItsRewardTypeAndRemovesTheDialog() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        ViewGroup decor = (ViewGroup) a.getWindow().getDecorView();
        GameRewardDialog.show(a, "reward!", 5);
        // Child 0 of the decor is the activity's own content, so the dialog that show adds is
        // expected at index 1.
        GameRewardDialog dialog = (GameRewardDialog) decor.getChildAt(1);
        assertEquals("reward!", ((TextView) dialog.findViewById(AdResources.Id.tv_message)).getText().toString());
        // Cleared so the last message can only come from the click.
        UnityPlayer.sentMessages.clear();
        dialog.findViewById(AdResources.Id.btn_claim).performClick();
        // The claim must send object AdsManager, method showGameNewReward and the reward type 5 as
        // text.
        assertArrayEquals(new String[]{"AdsManager", "showGameNewReward", "5"}, UnityPlayer.sentMessages.get(UnityPlayer.sentMessages.size() - 1));
        assertNull(dialog.getParent());
    }
}
