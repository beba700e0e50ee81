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

@RunWith(RobolectricTestRunner.class)
public class GameRewardFridayTest {
    /** Views of today's Friday check on the decor: the reward dialog on Friday, the tip on other days. */
    private static int shownToday(ViewGroup decor) {
        int day = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        String tip = HTGameRewardFridayController.getDailyTip(day);
        int n = 0;
        for (int i = 0; i < decor.getChildCount(); i++) {
            View v = decor.getChildAt(i);
            boolean friday = v instanceof GameRewardDialog && day == Calendar.FRIDAY;
            n += friday || (v instanceof TextView && tip.equals(((TextView) v).getText().toString())) ? 1 : 0;
        }
        return n;
    }

    @Test
    public void fridayCheckShowsTodaysDialogOrTipOncePerDay() {
        ViewGroup first = (ViewGroup) Robolectric.buildActivity(UnityPlayerActivity.class).setup().get().getWindow().getDecorView();
        assertEquals(1, shownToday(first));
        ViewGroup second = (ViewGroup) Robolectric.buildActivity(UnityPlayerActivity.class).setup().get().getWindow().getDecorView();
        assertEquals(0, shownToday(second));
        if (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) != Calendar.FRIDAY) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(HTGameRewardFridayController.TOAST_DURATION_MS));
            assertEquals(0, shownToday(first));
        }
    }

    @Test
    public void claimGivesItsRewardTypeAndRemovesTheDialog() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        ViewGroup decor = (ViewGroup) a.getWindow().getDecorView();
        GameRewardDialog.show(a, "reward!", 5);
        GameRewardDialog dialog = (GameRewardDialog) decor.getChildAt(1);
        assertEquals("reward!", ((TextView) dialog.findViewById(AdResources.Id.tv_message)).getText().toString());
        UnityPlayer.sentMessages.clear();
        dialog.findViewById(AdResources.Id.btn_claim).performClick();
        assertArrayEquals(new String[]{"AdsManager", "showGameNewReward", "5"}, UnityPlayer.sentMessages.get(UnityPlayer.sentMessages.size() - 1));
        assertNull(dialog.getParent());
    }
}
