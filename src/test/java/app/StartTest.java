package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.ht.adsdk.core.config.AdConfigHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import ad.track.TrackingServer;
import app.ads.AdsController;

/** The start: the manifest's launcher, through the splash host, to the game activity. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @SuppressWarnings("unchecked")
    static Activity open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(c, intent).setup().get();
    }

    @Test
    public void launcherOpensGameWithSlotsAndHeartbeat() throws Exception {
        TrackingServer tracking = new TrackingServer(0);
        tracking.start();
        AdConfigHolder.trackUrl = "http://127.0.0.1:" + tracking.getListeningPort() + "/track";
        Application app = RuntimeEnvironment.getApplication();
        Activity splash = open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(AdConfigHolder.mainClassName, next.getComponent().getClassName());
        open(next);
        AdsController ads = AdsController.getInstance();
        assertNotNull(ads.drawAd);
        assertNotNull(ads.rewardVideoAd);
        assertNotNull(ads.heartbeatTimer);
        ads.stopHeartbeat();
        for (int i = 0; i < 50 && tracking.events.isEmpty(); i++) Thread.sleep(100);
        tracking.stop();
        assertEquals("show", tracking.events.get(0).get("event"));
    }
}
