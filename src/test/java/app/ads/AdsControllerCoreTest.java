/*
 * Exercises AdsController's core through its singleton, with HTHandler's queue and the main looper
 * between each request and its effect. Setup starts a local TrackingServer for reports and resets
 * HTMonitor and the message log. It then initialises MiMoNew, sets up a game activity, stops the
 * heartbeat and empties the handler, so every test starts with nothing queued. Tests check queued
 * codes with hasMessages, run the looper to carry them out, and read results from HTMonitor,
 * pendingShow flags, UnityPlayer.sentMessages and the server's events.
 */
package app.ads;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ht.adsdk.core.config.AdConfigHolder;
import com.ht.adsdk.core.config.AdUnitIdConfig;
import com.ht.adsdk.core.config.HTMonitor;
import com.ht.adsdk.manager.handler.HTHandler;
import com.ht.adsdk.ya.Ads;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;

import java.time.Duration;
import java.util.List;

import ad.track.TrackingServer;
import ads.interstitial.InterstitialAdController;

/** The jobs of AdsController's core, through the controller the start (GameApplication) sets up. */
@RunWith(RobolectricTestRunner.class)
public class AdsControllerCoreTest {
    /**
     * These are the same singletons the app code uses, so whatever a test changes here is what the
     * controller sees.
     */
    private final AdsController c = AdsController.getInstance();
    private final HTHandler h = HTHandler.getInstance();
    private TrackingServer server;
    private Activity game;

    @Before
    public void setUp() throws Exception {
        server = new TrackingServer(0);
        server.start();
        AdConfigHolder.trackUrl = "http://127.0.0.1:" + server.getListeningPort() + "/track";
        UnityPlayer.sentMessages.clear();
        HTMonitor.showingCount.set(0);
        HTMonitor.adShowing = false;
        HTMonitor.actionCode = 0;
        AdsController.interstitialEnabled = true;
        c.initMiMoNew(RuntimeEnvironment.getApplication(), null);
        game = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        // Removes the heartbeat and anything activity setup queued, so later code checks see only
        // what the test itself sends.
        c.stopHeartbeat();
        h.removeCallbacksAndMessages(null);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Throws when nothing has been sent; callers first run something that sends.
     */
    private String[] lastMessage() {
        return UnityPlayer.sentMessages.get(UnityPlayer.sentMessages.size() - 1);
    }

    /** Waits for the tracker's report starting with prefix to reach the stand-in service; runs the answer. */
    private void awaitEvent(String prefix) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            // Each event is compared by prefix as event:type:value, for example
            // status:REWARD_VIDEO:2.
            if (List.copyOf(server.events).stream().anyMatch(e -> (e.get("event") + ":" + e.get("type") + ":" + e.get("value")).startsWith(prefix))) {
                // After a match it waits 200 ms and idles, so work that follows the report gets
                // onto the looper and runs before the caller goes on.
                Thread.sleep(200);
                idle();
                return;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no report " + prefix);
    }

    private InterstitialAdController full() {
        return (InterstitialAdController) c.fullVideoAd;
    }

    private InterstitialAdController insert() {
        // The slot named rewardVideoAd is cast to InterstitialAdController and used as the insert
        // in these tests.
        return (InterstitialAdController) c.rewardVideoAd;
    }

    @Test
    public void initReadsMetaDataAndAsset_emptyUnitLeavesSlotUnavailable() throws Exception {
        assertEquals("com.unity3d.player.UnityPlayerActivity", AdConfigHolder.mainClassName);
        assertEquals("xiaomi", AdConfigHolder.channel);
        assertEquals("reward-unit", AdConfigHolder.config.getRewardId());
        assertTrue(full().isReady());
        // The empty fullVideoId takes effect when a new game activity is set up, and leaves the
        // full-video slot not ready.
        AdConfigHolder.config = new AdUnitIdConfig(new JSONObject("{\"fullVideoId\":\"\"}"));
        Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        assertFalse(full().isReady());
    }

    @Test
    public void heartbeatSendsIntervalAdsPauseWindowsAndBannerWork() throws Exception {
        // Zeroed so that tick 1 of the loop is the first tick of every schedule.
        c.timedAdPending = c.sceneAdPending = false;
        c.timedAdStartTick = c.sceneAdStartTick = c.sceneCount = HTMonitor.tickCount = 0;
        StringBuilder sent = new StringBuilder();
        // Each loadAds call is one tick, and matches are logged as tick:code and then removed. In
        // the expected string, 6 comes at ticks 6, 12, 18 and 30, with 36 in its place at 24. Code
        // 17 comes twice, then 37, then one banner tick is skipped: 17 at 2 and 4, 37 at 6,
        // nothing at 8.
        for (int tick = 1; tick <= 30; tick++) {
            c.loadAds();
            // Only these four codes are collected; anything else loadAds queues stays in the
            // handler.
            for (int code : new int[]{6, 36, 17, 37}) {
                if (h.hasMessages(code)) {
                    sent.append(tick).append(':').append(code).append(' ');
                    h.removeMessages(code);
                }
            }
        }
        // 30 s interval = every 6th tick; the 20 s pause window opens after three gaps (tick 24) and
        // closes 4 ticks later; banner every 2nd tick, hidden after two refreshes for 20 s.
        assertEquals("2:17 4:17 6:6 6:37 10:17 12:6 12:17 14:37 18:6 18:17 20:17 22:37 24:36 26:17 28:17 30:6 30:37 ",
                sent.toString());
        // Gaps shorter than the 5 s tick run on every tick.
        AdConfigHolder.config = new AdUnitIdConfig(new JSONObject("{\"intervalSeconds\":3,\"bannerSeconds\":3}"));
        c.loadAds();
        assertTrue(h.hasMessages(6) && h.hasMessages(17));
    }

    @Test
    public void heartbeatFeedsEveryNthTickAndTriggersSceneZero() throws Exception {
        AdConfigHolder.config = new AdUnitIdConfig(new JSONObject("{\"feedEvery\":3,\"feedNthAction\":7,\"feedAction\":0}"));
        // With feedEvery 3, the third tick sets actionCode to feedNthAction 7, and earlier ticks
        // leave it at 0.
        HTMonitor.feedCount = HTMonitor.tickCount = 0;
        for (int tick = 1; tick <= 3; tick++) {
            c.loadAds();
            idle();
            assertEquals(tick == 3 ? 7 : 0, HTMonitor.actionCode);
        }
        AdConfigHolder.config = new AdUnitIdConfig(new JSONObject("{\"scenes\":{\"0\":8}}"));
        c.loadAds();
        idle();
        assertEquals("0", Ads.getCurrScene());
        assertTrue(h.hasMessages(30));
    }

    @Test
    public void messagesRunTheirSendersActions() throws Exception {
        Message m = new Message();
        m.what = 27;
        Bundle data = new Bundle();
        data.putInt("adType", 7);
        m.setData(data);
        // Message 27 carries its action in the adType extra; sent with a 100 ms delay, it runs
        // once the clock has moved 200 ms.
        h.send(m, 100);
        idleFor(200);
        assertEquals(7, HTMonitor.actionCode);
        h.send(6, 1000);
        // Sending 36 removes the 6 that is still waiting on its delay, as the check below shows.
        h.send(36, 0);
        idle();
        assertFalse(h.hasMessages(6));
        h.send(30, 0);
        idle();
        assertTrue(full().pendingShow);
        AdConfigHolder.config = new AdUnitIdConfig(new JSONObject("{\"freezeSeconds\":10}"));
        // Code 19 turns interstitials off for freezeSeconds; moving the clock 10000 ms turns them
        // back on.
        h.send(19, 0);
        idle();
        assertFalse(AdsController.interstitialEnabled);
        idleFor(10000);
        assertTrue(AdsController.interstitialEnabled);
        server.events.clear();
        // Together these five codes must produce the five reports awaited below.
        for (int code : new int[]{41, 42, 43, 45, 52}) {
            h.send(code, 0);
            idle();
        }
        awaitEvent("request:INSERT:");
        awaitEvent("request:FULL_VIDEO:");
        awaitEvent("status:REWARD_VIDEO:");
        awaitEvent("open:NATIVE_XXL:0");
        awaitEvent("open:NATIVE_ZXR:");
    }

    @Test
    public void sceneRunsActionChain_reviewingModeDefers() {
        Ads.triggerScene("4");
        idle();
        assertEquals("4", Ads.getCurrScene());
        assertEquals(0, HTMonitor.actionCode);
        assertTrue(h.hasMessages(30));
        AdConfigHolder.reviewing = true;
        // Set to a non-zero value so the check can show that reviewing mode left it unchanged.
        HTMonitor.actionCode = 5;
        Ads.triggerScene("1");
        idle();
        assertEquals(5, HTMonitor.actionCode);
        assertFalse(insert().pendingShow);
    }

    @Test
    public void percentRollAtZeroAndHundred() throws Exception {
        // With actionPercent 0, action 18 sets the full video's pendingShow; with 100 it leaves it
        // clear, so both ends of the roll are fixed.
        AdConfigHolder.config = new AdUnitIdConfig(new JSONObject("{\"actionPercent\":0}"));
        c.handleAdAction(18);
        assertTrue(full().pendingShow);
        full().pendingShow = false;
        AdConfigHolder.config = new AdUnitIdConfig(new JSONObject("{\"actionPercent\":100}"));
        c.handleAdAction(18);
        assertFalse(full().pendingShow);
    }

    @Test
    public void rewardVideoResultReachesGame_showReportAnswerPostsBack() throws Exception {
        // The server answers the REWARD_VIDEO show report with 2, and with rewardOnPostBack set
        // this makes the post-back grant the reward.
        server.showAnswers.put("REWARD_VIDEO", "2");
        AdConfigHolder.rewardOnPostBack = true;
        Ads.showRewardVideo("level3");
        idleFor(1000);
        awaitEvent("show:REWARD_VIDEO:");
        // Moving the clock by postBackDelay lets the delayed post-back run before its status
        // report is awaited.
        idleFor(AdConfigHolder.postBackDelay);
        awaitEvent("status:REWARD_VIDEO:2");
        ViewGroup decor = (ViewGroup) game.getWindow().getDecorView();
        // Finds the reward ad among the decor's children by its body text.
        for (int i = 0; i < decor.getChildCount(); i++) {
            View ad = decor.getChildAt(i);
            TextView body = ad.findViewWithTag("mm_ad_body");
            if (body != null && body.getText().toString().startsWith("Reward")) {
                // Skipped before its end: only the post-back granted the reward.
                ad.findViewWithTag("mm_ad_skip").performClick();
                ad.findViewWithTag("mm_ad_close").performClick();
            }
        }
        idle();
        assertArrayEquals(new String[]{"AdsManager", "showRewardVideoComplete", "level3"}, lastMessage());
    }

    @Test
    public void loginResultReachesGame_silentLoginUnlessBlocked() {
        Ads.login();
        idle();
        assertEquals("AdsManager", lastMessage()[0]);
        assertEquals("onLoginSuccess", lastMessage()[1]);
        SharedPreferences account = game.getSharedPreferences("mi_account_standin", 0);
        // The mi_account_standin store is cleared so the next login finds no saved account.
        account.edit().clear().commit();
        AdConfigHolder.needLogin = false;
        Ads.login();
        idle();
        assertEquals("onLoginFail", lastMessage()[1]);
        AdConfigHolder.noSilentLogin = true;
        // With noSilentLogin set, silent login stores no uid; once it is cleared, a uid is stored.
        c.loginSilently(game);
        idle();
        assertFalse(account.contains("uid"));
        AdConfigHolder.noSilentLogin = false;
        c.loginSilently(game);
        idle();
        assertTrue(account.contains("uid"));
    }

    @Test
    public void exitKillsProcessOnlyOnConfirm() {
        ShadowProcess.clearKilledProcesses();
        Ads.exit();
        idle();
        // The negative button must leave the process running; only the positive button kills it.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        Ads.exit();
        idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void setInterstitialEnabledSendsOnlyOnChange() {
        // Already enabled, so nothing is queued: only a change queues 6 for on or 36 for off, and
        // after the 36 is removed, a repeated false queues nothing.
        c.setInterstitialEnabled(true);
        assertFalse(h.hasMessages(6));
        c.setInterstitialEnabled(false);
        assertTrue(h.hasMessages(36));
        h.removeMessages(36);
        c.setInterstitialEnabled(false);
        assertFalse(h.hasMessages(36));
        c.setInterstitialEnabled(true);
        assertTrue(h.hasMessages(6));
    }
}
