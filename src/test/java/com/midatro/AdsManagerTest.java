/*
 * Drives com.midatro.AdsManager against the ZTJAd test ads that DuckAdsManagerTest starts and
 * finds by tag. An extra ad calls back with 1 when shown and STATE_CLOSE when closed; asked again
 * within ten seconds, the manager answers 0 at once. A reward ad calls back only with its close,
 * after its video time has run on the main looper.
 */
package com.midatro;

import static com.cyretro.api.IDuckAdsListener.STATE_CLOSE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.cyretro.sdk.DuckAdsManagerTest;
import com.ztj.sdk.ZTJAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdsManagerTest {
    private final Activity activity = DuckAdsManagerTest.start(null);
    private final AdsManager ads = new AdsManager();
    private final List<Integer> back = new ArrayList<>();

    @Test
    public void extraAdKeepsItsTenSecondGapAndAnswersZeroWhenHeldBack() throws Exception {
        // A new manager shows its first extra ad without lastTimeMillis being moved back, so it
        // starts with the gap open.
        ads.Init();
        ads.showExtraAdCall("intervalmainmenu", back::add);
        DuckAdsManagerTest.idle();
        assertEquals(Arrays.asList(1), back);
        DuckAdsManagerTest.adView(activity, ZTJAd.TAG_CLOSE).performClick();
        DuckAdsManagerTest.idle();
        // Asked right after the close, inside the gap, the callback gets 0 at once with no show,
        // so no idle is needed before the assert.
        ads.showExtraAdCall("intervalmainmenu", back::add);
        assertEquals(Arrays.asList(1, STATE_CLOSE, 0), back);
        assertFalse(ads.isShowExtraAds());
        // lastTimeMillis is private here, so reflection sets it ten seconds back to open the gap
        // without waiting.
        Field last = AdsManager.class.getDeclaredField("lastTimeMillis");
        last.setAccessible(true);
        last.setLong(ads, System.currentTimeMillis() - 10000);
        assertTrue(ads.isShowExtraAds());
        // showExtraAd, which takes no callback, restarts the gap too.
        ads.showExtraAd();
        DuckAdsManagerTest.idle();
        assertFalse(ads.isShowExtraAds());
    }

    @Test
    public void rewardAdCallsBackOnlyWithItsEarnedClose() {
        ads.showRewardAdCall(back::add);
        DuckAdsManagerTest.idle();
        // The close only counts as earned after ZTJAd.VIDEO_MILLIS of main-looper time; the list
        // then holds just STATE_CLOSE, with no show state.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ZTJAd.VIDEO_MILLIS));
        DuckAdsManagerTest.adView(activity, ZTJAd.TAG_CLOSE).performClick();
        DuckAdsManagerTest.idle();
        assertEquals(Arrays.asList(STATE_CLOSE), back);
    }
}
