/*
 * Drives the com.telrorix AdsManager singleton against the ZTJAd test ads, checking four things.
 * It passes on STATE_SHOW and STATE_CLOSE. It shows an extra ad only ten seconds after the last ad
 * state and answers 0 when holding one back. showNullAd and a finished reward ad both restart that
 * gap, and showToast puts a toast on UnityPlayer.currentActivity.
 */
package com.telrorix;

import static com.cyretro.api.IDuckAdsListener.STATE_CLOSE;
import static com.cyretro.api.IDuckAdsListener.STATE_SHOW;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.cyretro.sdk.DuckAdsManagerTest;
import com.unity3d.player.UnityPlayer;
import com.ztj.sdk.ZTJAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdsManagerTest {
    private final Activity activity = DuckAdsManagerTest.start(null);
    /**
     * One shared object for every test, so each test opens the gap itself rather than relying on
     * its starting state.
     */
    private final AdsManager ads = AdsManager.getInstance();
    private final List<Integer> back = new ArrayList<>();

    /** As if the last ad state came ten seconds ago. */
    private void tenSecondsLater() {
        // The field is reachable from this package, so no reflection is needed.
        ads.lastTimeMillis = System.currentTimeMillis() - 10000;
    }

    private void closeAd() {
        DuckAdsManagerTest.adView(activity, ZTJAd.TAG_CLOSE).performClick();
        DuckAdsManagerTest.idle();
    }

    @Test
    public void extraAdKeepsItsTenSecondGapAndAnswersZeroWhenHeldBack() {
        ads.Init();
        tenSecondsLater();
        assertTrue(ads.isShowExtraAds());
        ads.showExtraAdCall("intervalmainmenu", back::add);
        DuckAdsManagerTest.idle();
        closeAd();
        // Straight after the close, inside the gap, the call answers 0 without a show.
        ads.showExtraAdCall("intervalmainmenu", back::add);
        assertEquals(Arrays.asList(STATE_SHOW, STATE_CLOSE, 0), back);
        tenSecondsLater();
        assertTrue(ads.isShowExtraAds());
        // showNullAd also restarts the gap.
        ads.showNullAd();
        assertFalse(ads.isShowExtraAds());
    }

    @Test
    public void rewardAdForwardsItsStatesAndRestartsTheGap() {
        // Opened first, since the singleton may hold an earlier test's time.
        tenSecondsLater();
        ads.showRewardAdCall(back::add);
        DuckAdsManagerTest.idle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ZTJAd.VIDEO_MILLIS));
        closeAd();
        assertEquals(Arrays.asList(STATE_SHOW, STATE_CLOSE), back);
        // The reward's close restarts the gap, so an extra ad is held back right after it.
        assertFalse(ads.isShowExtraAds());
    }

    @Test
    public void toastShowsOnTheGameActivity() {
        // The toast goes on UnityPlayer.currentActivity, set only around the call and cleared
        // before the assert so other tests don't see it.
        UnityPlayer.currentActivity = activity;
        ads.showToast("hi");
        // Runs the posted work that shows the toast.
        DuckAdsManagerTest.idle();
        UnityPlayer.currentActivity = null;
        assertEquals("hi", ShadowToast.getTextOfLatestToast());
    }
}
