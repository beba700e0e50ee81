/*
 * Drives the launch splash and the game activity under Robolectric to check when a splash host is
 * opened. The first test builds the splash and expects it to start the class named by
 * AdConfigHolder.mainClassName and then finish. The second test replaces the shared static
 * AdConfigHolder config and channel. It then cycles activities through returnAfter, which
 * backdates HTMonitor.backgroundSinceMillis to fake time spent in the background and reports what
 * the application started. These statics outlive a test, so each test sets the config it relies on
 * before acting.
 */
package app.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.ht.adsdk.core.config.AdConfigHolder;
import com.ht.adsdk.core.config.AdUnitIdConfig;
import com.ht.adsdk.core.config.HTMonitor;
import com.huawei.HuaweiTestActivity;
import com.unity3d.player.UnityPlayerActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

import app.StartTest;

@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {
    /**
     * returnAfter reads starts from the application's shadow, not an activity's, so it sees
     * whatever the app opened on the return.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void splashHostHandsOnToTheGameActivity() {
        LaunchActivity splash = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        assertEquals(AdConfigHolder.mainClassName, shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    /** Stops the activity, ages the background by ms, starts it again; returns the activity this opened. */
    private Intent returnAfter(ActivityController<? extends Activity> c, long ms) {
        c.pause().stop();
        // Subtracting ms moves the recorded background start into the past, so the resume sees ms
        // more milliseconds in the background without waiting; 0 leaves it as recorded.
        HTMonitor.backgroundSinceMillis -= ms;
        // Clearing first makes the returned intent the one this restart caused, or null when it
        // opened nothing.
        shadowOf(app).clearNextStartedActivities();
        c.restart().resume();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void returnFromBackgroundOpensHotSplashWhenConfigAsks() throws Exception {
        JSONObject json = new JSONObject(new String(app.getAssets().open(AdConfigHolder.CONFIG_ASSET).readAllBytes()));
        // JSONObject.put changes and returns the same object, so later puts reuse the shipped
        // asset contents with only hotSplashMode changed.
        AdConfigHolder.config = new AdUnitIdConfig(json.put("hotSplashMode", 2));
        HTMonitor.activeActivityCount.set(0);
        ActivityController<UnityPlayerActivity> game = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        // An immediate return opens nothing, while one aged by 2000 ms opens LaunchActivity with
        // FLAG_ACTIVITY_NEW_TASK set.
        assertNull(returnAfter(game, 0));
        Intent hot = returnAfter(game, 2000);
        assertEquals(LaunchActivity.class.getName(), hot.getComponent().getClassName());
        assertTrue((hot.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // With this channel value the return to the second activity opens nothing, yet after the
        // channel changes the same 2000 ms return opens LaunchActivity.
        AdConfigHolder.channel = "huawei";
        // The game activity is stopped first, so only the new activity's lifecycle drives the
        // following returns.
        game.pause().stop();
        ActivityController<HuaweiTestActivity> hw = Robolectric.buildActivity(HuaweiTestActivity.class).setup();
        assertNull(returnAfter(hw, 2000));
        AdConfigHolder.channel = "xiaomi";
        assertEquals(LaunchActivity.class.getName(), returnAfter(hw, 2000).getComponent().getClassName());

        // hotSplashMode 0 turns the hot splash off even under the channel that allowed it a moment
        // before.
        AdConfigHolder.config = new AdUnitIdConfig(json.put("hotSplashMode", 0));
        assertNull(returnAfter(hw, 2000));
    }

    /** The cold start is no return from background: a hot-splash build opens no splash host on the way. */
    @Test
    public void hotSplashBuildColdStartsThroughTheSameChain() throws Exception {
        JSONObject json = new JSONObject(new String(app.getAssets().open(AdConfigHolder.CONFIG_ASSET).readAllBytes()));
        AdConfigHolder.config = new AdUnitIdConfig(json.put("hotSplashMode", 2));
        // Runs the shared cold-start chain with hot-splash mode 2; the expectations live in
        // StartTest.coldStart.
        StartTest.coldStart();
    }
}
