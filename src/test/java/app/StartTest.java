/*
 * Walks the cold start the manifest defines by opening each activity from the intent the previous
 * one started. coldStart first resets the static state a new process would have. It then moves
 * through the health notice, DuckAdsSplashActivity with its permission request and ad,
 * LaunchActivity, and the game activity named by AdConfigHolder.mainClassName, and asserts nothing
 * starts after that. The test around it points reporting at a local TrackingServer and collects
 * what AttributionService received during the start.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyretro.api.DuckAdsSplashActivity;
import com.cyretro.api.DuckHealthActivity;
import com.cyretro.sdk.DuckAdsManager;
import com.ht.adsdk.R;
import com.ht.adsdk.core.config.AdConfigHolder;
import com.ht.adsdk.core.config.HTMonitor;
import com.ztj.sdk.ZTJAd;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import ad.frequency.AdFrequencyGuard;
import ad.track.TrackingServer;
import app.ads.AdsController;
import app.splash.LaunchActivity;
import attribution.AttributionService;

/**
 * The cold start from the manifest's launcher: health notice, the packed SDK's splash and its ad, the splash
 * host, the game activity; the packed SDK's reports reach the attribution service on the way.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @SuppressWarnings("unchecked")
    static <T extends Activity> ActivityController<T> open(Intent intent) throws ClassNotFoundException {
        // Builds and fully sets up whatever class the intent names, so the walk follows the app's
        // own intents; the cast is unchecked, so T must match that class.
        return Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup();
    }

    /** The activity that a started next, waiting for its timers (the health notice's three seconds). */
    static Intent next(Activity a) throws InterruptedException {
        // Polls up to 100 times with 50 ms sleeps, about five seconds of real time, idling the
        // looper each round so both posted work and timers can start the next activity.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(a).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("nothing started after " + a);
    }

    /**
     * Follows the manifest's launcher as the device and a person do: the permissions granted, the splash ad
     * clicked and closed. Returns the game activity it ends in.
     */
    public static Activity coldStart() throws Exception {
        // A new process: the packed SDK initialised afresh, no splash ad yet, permissions not asked, no ad hidden
        // or closed lately, no activity started, and the background stamp at its start value (read from HTMonitor
        // as a new process loads it, outside this sandbox).
        DuckAdsManager.initFlag = false;
        DuckAdsManager.Init();
        DuckAdsSplashActivity.splashState = 0;
        DuckAdsSplashActivity.adShownd = false;
        HTMonitor.lastHideTime = HTMonitor.lastCloseTime = AdFrequencyGuard.lastHideTime = 0;
        HTMonitor.activeActivityCount.set(0);
        // getLong(null) requires backgroundSinceMillis to be a public static long field.
        HTMonitor.backgroundSinceMillis = ClassLoader.getSystemClassLoader().loadClass(HTMonitor.class.getName())
                .getField("backgroundSinceMillis").getLong(null);
        Application app = RuntimeEnvironment.getApplication();
        Activity health = open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).get();
        assertTrue(health instanceof DuckHealthActivity);
        // The notice is taken as the content view's first child, and only its start is compared,
        // so more text may follow the resource string.
        TextView notice = (TextView) ((ViewGroup) health.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(notice.getText().toString().startsWith(app.getString(R.string.duck_health_notice)));

        Intent packedSplash = next(health);
        assertEquals(DuckAdsSplashActivity.class.getName(), packedSplash.getComponent().getClassName());
        ActivityController<DuckAdsSplashActivity> splashController = open(packedSplash);
        DuckAdsSplashActivity splash = splashController.get();
        // The device's dialog grants what the manifest declares; back from it, the splash shows its ad.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(app).getNextStartedActivity().getAction());
        shadowOf(app).grantPermissions(shadowOf(splash).getLastRequestedPermission().requestedPermissions);
        // The pause and resume bring the splash back from the permission dialog; idling afterwards
        // lets its ad load.
        splashController.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(splash.adLoaded);
        splash.getWindow().getDecorView().findViewWithTag(ZTJAd.TAG_BODY).performClick();
        splash.getWindow().getDecorView().findViewWithTag(ZTJAd.TAG_CLOSE).performClick();

        Intent host = next(splash);
        assertEquals(LaunchActivity.class.getName(), host.getComponent().getClassName());
        // The splash host is opened only to read the intent it starts next.
        Intent game = next(open(host).get());
        assertEquals(AdConfigHolder.mainClassName, game.getComponent().getClassName());
        Activity main = open(game).get();
        // Nothing else may be pending on the application once the game has started, not even
        // another permission request.
        assertNull(shadowOf(app).getNextStartedActivity());
        return main;
    }

    @Test
    public void launcherRunsHealthNoticeSplashAdAndSplashHostToTheGame_reportsReachAttribution() throws Exception {
        // Port 0 lets the server choose a free port, which is read back to build trackUrl.
        TrackingServer tracking = new TrackingServer(0);
        tracking.start();
        AdConfigHolder.trackUrl = "http://127.0.0.1:" + tracking.getListeningPort() + "/track";
        // AttributionService keeps reports from earlier runs, so only entries after this index are
        // counted.
        int before = AttributionService.received().size();
        coldStart();
        AdsController ads = AdsController.getInstance();
        assertNotNull(ads.drawAd);
        assertNotNull(ads.rewardVideoAd);
        assertNotNull(ads.heartbeatTimer);
        // Stopped so the heartbeat does not keep queueing work while the test waits for reports.
        ads.stopHeartbeat();

        Set<String> reports = new HashSet<>(), wanted = Set.of("login ztj", "Splash splash:1", "Splash splash:2");
        // Waits up to 50 rounds of 100 ms for at least one tracking event and all three wanted
        // reports; the whole list is re-read each round, and the set keeps repeats once.
        for (int i = 0; i < 50 && (tracking.events.isEmpty() || !reports.containsAll(wanted)); i++) {
            Thread.sleep(100);
            List<JSONObject> received = AttributionService.received();
            for (JSONObject sent : received.subList(before, received.size())) {
                // Each report becomes its event_token and callback value joined by a space, for
                // example "login ztj".
                reports.add(sent.optString("event_token") + " " + sent.optJSONObject("callback_params").optString("value"));
            }
        }
        tracking.stop();
        assertEquals("show", tracking.events.get(0).get("event"));
        assertTrue(reports.toString(), reports.containsAll(wanted));
        // No log line under the Adjust tag may mention "dropped".
        assertTrue(ShadowLog.getLogsForTag("Adjust").stream().noneMatch(log -> log.msg.contains("dropped")));
    }
}
