/*
 * Checks DuckAdsManager and DuckAdsApi end to end with the ztj platform, whose ads appear as
 * tagged views in the activity's window. start() clears the manager's static flags and maps, runs
 * the application init, optionally replaces the configuration, then inits a plain Activity as the
 * main activity. It drains the main looper after each step. Other test classes reuse start, idle
 * and adView. Tests drive ads by clicking the view tagged TAG_CLOSE, and they read the states
 * listeners reported from the states list.
 */
package com.cyretro.sdk;

import static com.cyretro.api.IDuckAdsListener.STATE_CLOSE;
import static com.cyretro.api.IDuckAdsListener.STATE_FAIL;
import static com.cyretro.api.IDuckAdsListener.STATE_SHOW;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Context;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.widget.TextView;

import com.cyretro.api.DuckAdsApi;
import com.cyretro.api.DuckAdsGameValue;
import com.cyretro.plat.DuckZTJAds;
import com.umeng.commonsdk.UMConfigure;
import com.unity3d.player.UnityPlayerActivity;
import com.ztj.sdk.ZTJAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DuckAdsManagerTest {
    /**
     * The config uses single quotes, which org.json's lenient parser accepts. Its positions cover
     * a rewarded video and weighted items with a follow-up extra ad. They also cover a banner, a
     * position switched off with status 0, one whose pos key "none" is missing from the ztj pos
     * map, and an exit position.
     */
    static final String CONFIG = "{'plat':{'ztj':{'appid':'a','appkey':'k','pos':{'r':'r1','i':'i1','f':'f1','b':'b1'}}},'pos':["
            + "{'name':'videofreecoin','items':[{'plat':'ztj','type':'RewardedVideo','pos':'r'}]},"
            + "{'name':'inter','extra_ad_name':'banner','items':[{'plat':'ztj','type':'Inline','pos':'i','weight':2},"
            + "{'plat':'ztj','type':'FullScreenVideo','pos':'f'},{'plat':'ztj','type':'Inline','pos':'i','weight':0}]},"
            + "{'name':'banner','items':[{'plat':'ztj','type':'Banner','pos':'b'}]},"
            + "{'name':'off','status':0,'items':[{'plat':'ztj','type':'Inline','pos':'i'}]},"
            + "{'name':'nokey','items':[{'plat':'ztj','type':'Inline','pos':'none'}]},"
            + "{'name':'exit','items':[{'plat':'ztj','type':'Inline','pos':'i'}]}]}";

    private Activity activity;
    private final List<Integer> states = new ArrayList<>();

    /** Starts the SDK as the app does, then the game activity; a config (if given) replaces the shipped one. */
    public static Activity start(String config) {
        // Resets the manager's static state so this start initializes again instead of reusing a
        // previous test's run.
        DuckAdsManager.initFlag = false;
        DuckAdsManager.duckAdsHashMap.clear();
        DuckAdsManager.InitOkMap.clear();
        DuckAdsManager.isPaused = false;
        DuckAdsApi.applicationInit(RuntimeEnvironment.getApplication(),
                new DuckAdsGameValue.Builder().customActivity(UnityPlayerActivity.class).playAge(12).build());
        // Loaded after applicationInit, so it replaces the configuration that init loaded.
        if (config != null) {
            DuckAdsManager.loadAdsConfig(config);
        }
        // Runs the work init posted to the main looper before the activity is built and handed to
        // mainActivityInit.
        idle();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DuckAdsApi.mainActivityInit(activity);
        idle();
        return activity;
    }

    public static void idle() {
        // Runs everything due on the main looper now; delayed work stays queued until the clock is
        // advanced.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static View adView(Activity activity, String tag) {
        // Searches the whole decor view by tag, and returns null when no such ad view is attached.
        return activity.getWindow().getDecorView().findViewWithTag(tag);
    }

    @Before
    public void setUp() {
        activity = start(CONFIG);
    }

    private String body() {
        View body = adView(activity, ZTJAd.TAG_BODY);
        return body == null ? null : ((TextView) body).getText().toString();
    }

    private void close() {
        adView(activity, ZTJAd.TAG_CLOSE).performClick();
        idle();
    }

    @Test
    public void applicationInitRegistersZtjAndLoadsTheShippedConfiguration() {
        // Starts again with the shipped configuration, replacing the one setUp loaded.
        activity = start(null);
        assertTrue(DuckAdsManager.duckAdsHashMap.get(DuckAdsConstants.ZTJ) instanceof DuckZTJAds);
        assertTrue(DuckAdsManager.isInitReady(DuckAdsConstants.ZTJ));
        assertNotNull(DuckAdsManager.getAdsController().getPosItem("videofreecoin"));
        assertTrue(UMConfigure.initialized);
        // Full init stays incomplete until permissionOk is called, even though ztj is already
        // ready.
        assertFalse(DuckAdsManager.isAllInitReady());
        DuckAdsManager.permissionOk();
        assertTrue(DuckAdsManager.isAllInitReady());
        assertEquals(UnityPlayerActivity.class, DuckAdsApi.CustomActivity);
        DuckAdsApi.setCustomActivity(Activity.class);
        assertEquals(Activity.class, DuckAdsManager.GetAdsGameValue().getCustomActivity());
    }

    @Test
    public void aConfigurationThatDoesNotParseLeavesNoPositions() {
        // A position without items and an empty platform map leave no positions and no ready flag
        // for config. After the malformed text, showing a position fails at once with STATE_FAIL.
        DuckAdsManager.loadAdsConfig("{'plat':{},'pos':[{'name':'x'}]}");
        assertTrue(DuckAdsManager.getAdsController().posItems.isEmpty());
        assertFalse(DuckAdsManager.isInitReady("config"));
        DuckAdsManager.loadAdsConfig("{");
        DuckAdsApi.showAD("videofreecoin", 0, states::add);
        assertEquals(Arrays.asList(STATE_FAIL), states);
    }

    @Test
    public void rewardAdReportsItsStatesAndClosesOnlyAfterItsReward() {
        DuckAdsApi.showAD("videofreecoin", 0, states::add);
        idle();
        assertEquals(Arrays.asList(STATE_SHOW), states);
        // Advancing the clock by VIDEO_MILLIS lets the video run out, so the close that follows is
        // rewarded and reports STATE_CLOSE and removes the close view.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ZTJAd.VIDEO_MILLIS));
        close();
        assertEquals(Arrays.asList(STATE_SHOW, STATE_CLOSE), states);
        assertNull(adView(activity, ZTJAd.TAG_CLOSE));
        states.clear();
        DuckAdsApi.showAD("videofreecoin", 0, states::add);
        idle();
        // Closing right away, before the video time passes, reports STATE_FAIL after STATE_SHOW.
        close();
        assertEquals(Arrays.asList(STATE_SHOW, STATE_FAIL), states);
    }

    @Test
    public void itemsTakeTurnsByWeight() {
        DuckAdsPosItem inter = DuckAdsManager.getAdsController().getPosItem("inter");
        List<Integer> picked = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            // Weights 2, none and 0 give the repeating order 0, 0, 1. Over six picks, item 0 comes
            // twice per round of three, the unweighted item 1 once, and item 2 with weight 0
            // never.
            picked.add(DuckAdsManager.getAdsController().nextItem(inter).index);
        }
        assertEquals(Arrays.asList(0, 0, 1, 0, 0, 1), picked);
    }

    @Test
    public void unknownSwitchedOffOrUnservedPositionsFail() {
        // An unknown name, status 0 and an unmapped pos key each report exactly one STATE_FAIL.
        DuckAdsApi.showAD("nothere", 0, states::add);
        DuckAdsApi.showAD("off", 0, states::add);
        DuckAdsApi.showAD("nokey", 0, states::add);
        idle();
        assertEquals(Arrays.asList(STATE_FAIL, STATE_FAIL, STATE_FAIL), states);
    }

    @Test
    public void extraAdFollowsTheCloseAndHideBannerRemovesIt() {
        DuckAdsApi.showAD("inter", 0, states::add);
        idle();
        // The body text shows the type and the resolved key; closing inter reports its close and
        // then shows its extra_ad_name position, the banner.
        assertEquals("Inline ad i1", body());
        close();
        assertEquals(Arrays.asList(STATE_SHOW, STATE_CLOSE), states);
        assertEquals("Banner ad b1", body());
        DuckAdsApi.hideBanner();
        assertNull(body());
    }

    @Test
    public void timerShowsWaitWhileTheGameIsPaused() {
        // While the game is paused, a position timer shows nothing; after resume the same task
        // shows the banner.
        DuckAdsApi.onPause(activity);
        new PosTimerTask("banner").run();
        idle();
        assertNull(body());
        DuckAdsApi.onResume(activity);
        new PosTimerTask("banner").run();
        idle();
        assertEquals("Banner ad b1", body());
    }

    @Test
    public void exitGameAsksThenShowsTheExitAdAndEnds() {
        DuckAdsApi.exitGame();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The negative button dismisses the dialog and leaves the process alive. The positive one
        // shows the exit ad, and closing that ad finishes the activity and kills the process.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        DuckAdsApi.exitGame();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        close();
        assertTrue(activity.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        // Clears the recorded kill so later kill checks in this process start from none.
        ShadowProcess.clearKilledProcesses();
    }

    @Test
    public void toastAndDestroy() {
        DuckAdsApi.showToast("hello");
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
        DuckAdsApi.onDestroy(activity);
        // onDestroy drops the platform's reference to the main activity.
        assertNull(((DuckAds) DuckAdsManager.duckAdsHashMap.get(DuckAdsConstants.ZTJ)).mainActivity);
    }

    @Test
    public void utilsCacheNamesAndOrientation() {
        Context context = RuntimeEnvironment.getApplication();
        // A saved cache entry reads back, and clearCache removes it so the read returns null.
        DuckAdsUtils.save(context, "f", "data");
        assertEquals("data", DuckAdsUtils.getCacheData(context, "f"));
        DuckAdsUtils.clearCache(context);
        assertNull(DuckAdsUtils.getCacheData(context, "f"));
        assertEquals(context.getPackageName(), DuckAdsUtils.getProcessName(context));
        assertEquals(context.getString(com.ht.adsdk.R.string.app_name), DuckAdsUtils.getAppName(context));
        assertFalse(DuckAdsUtils.getOrientation(context));
        // getOrientation is false in the default configuration and true once the landscape
        // qualifier is added.
        RuntimeEnvironment.setQualifiers("+land");
        assertTrue(DuckAdsUtils.getOrientation(context));
    }
}
