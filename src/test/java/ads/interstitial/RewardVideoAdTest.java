/*
 * Drives RewardVideoAd through Ads.showRewardVideo and AdsController.interstitialAd, and reads the
 * results sent to the game from UnityPlayer.sentMessages. A video closed after playing out its
 * time sends showRewardVideoComplete with the caller's argument. A skipped one sends
 * showRewardVideoFailure, and a show without reward sends nothing. Further tests cover having no
 * ad, the green channel, the autoShowDisabled switch, and message 43, which is queued only after
 * the reward and a delay.
 */
package ads.interstitial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.ht.adsdk.core.config.AdConfigHolder;
import com.ht.adsdk.core.config.HTMonitor;
import com.ht.adsdk.manager.handler.HTHandler;
import com.ht.adsdk.ya.Ads;
import com.unity3d.player.UnityPlayer;
import com.xiaomi.ad.mediation.StandInAdView;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import ad.listener.RewardVideoAdListener;

/** Job 2: the reward video through the game's call, the stand-in's listeners and the results sent to the game. */
@RunWith(RobolectricTestRunner.class)
public class RewardVideoAdTest extends SlotTestBase {
    /**
     * The reward unit's body text, which ad() uses to find its view.
     */
    static final String AD = "Reward video ad reward-unit";

    @Test
    public void watchedVideoRewardsOnCloseSkippedOneFails() {
        Ads.showRewardVideo("coins");
        idle();
        View video = ad(AD);
        assertEquals(1, HTMonitor.showingCount.get());
        // Advancing 16 s without skipping is what lets the later close report completion; nothing
        // reaches the game before that close.
        idleFor(16);
        assertTrue(UnityPlayer.sentMessages.isEmpty());
        press(video, StandInAdView.TAG_CLOSE);
        assertTrue(sent("showRewardVideoComplete", "coins"));
        assertEquals(0, HTMonitor.showingCount.get());
        // Closing preloaded the next one.
        Ads.showRewardVideo("gems");
        idle();
        video = ad(AD);
        press(video, StandInAdView.TAG_SKIP);
        press(video, StandInAdView.TAG_CLOSE);
        assertTrue(sent("showRewardVideoFailure", "gems"));
        assertFalse(sent("showRewardVideoComplete", "gems"));
        // A show without reward reports nothing to the game.
        UnityPlayer.sentMessages.clear();
        // The view found below carries the reward unit's label, so interstitialAd shows the reward
        // unit here.
        ads.interstitialAd.showAd(false);
        idle();
        video = ad(AD);
        press(video, StandInAdView.TAG_SKIP);
        press(video, StandInAdView.TAG_CLOSE);
        assertTrue(UnityPlayer.sentMessages.isEmpty());
        assertEquals(0, HTMonitor.showingCount.get());
    }

    @Test
    public void noAdShowsToastThenFailsOrTellsTheListener() {
        MiMoNewSdk.init(activity, "", "", null, null);
        boolean[] loadFailed = {false};
        RewardVideoAd reward = new RewardVideoAd(activity, "reward-unit", new RewardVideoAdListener() {
            @Override
            public void onRewardVideoLoadFail() {
                loadFailed[0] = true;
            }
        });
        Ads.rewardArgs = "coins";
        // A rewarded show with no ad shows the asserted toast at once, then reports failure to the
        // game once the looper runs, without calling the listener's onRewardVideoLoadFail.
        reward.showAd(true);
        assertEquals("广告加载中，请稍后", ShadowToast.getTextOfLatestToast());
        idle();
        assertTrue(sent("showRewardVideoFailure", "coins"));
        assertFalse(loadFailed[0]);
        // A plain show with no ad reaches the listener instead of the game.
        reward.showAd(false);
        idle();
        assertTrue(loadFailed[0]);
    }

    @Test
    public void greenChannelCompletesAtOnceAndAutoShowSwitchStopsOnlyPlainShows() {
        String channel = AdConfigHolder.channel;
        AdConfigHolder.channel = "green";
        Ads.showRewardVideo("coins");
        idle();
        // The channel is restored only after the looper has run, so the queued show still sees
        // green.
        AdConfigHolder.channel = channel;
        assertTrue(sent("showRewardVideoComplete", "coins"));
        assertNull(ad(AD));
        AdConfigHolder.autoShowDisabled = true;
        ads.interstitialAd.showAd(false);
        idle();
        assertNull(ad(AD));
        Ads.showRewardVideo("gems");
        idle();
        AdConfigHolder.autoShowDisabled = false;
        assertNotNull(ad(AD));
    }

    @Test
    public void clickPostsBackOnlyOnceRewardedAndAfterTheClickDelay() {
        Ads.showRewardVideo("coins");
        idle();
        View body = ad(AD).findViewWithTag(StandInAdView.TAG_BODY);
        body.performClick();
        // A click before the video has played out queues no message 43.
        assertFalse(HTHandler.getInstance().hasMessages(43));
        idleFor(16);
        long before = System.currentTimeMillis();
        body.performClick();
        // After the reward, a click stamps lastPostBackTime at once, but message 43 appears only
        // after two more seconds.
        assertTrue(HTMonitor.lastPostBackTime >= before);
        idleFor(2);
        assertTrue(HTHandler.getInstance().hasMessages(43));
    }
}
