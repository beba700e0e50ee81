/*
 * Tests InterstitialAdController in two ways: as AdsController drives it for action 2, and when
 * built directly with a listener that records callbacks. The first test follows the full-screen
 * video from show to close and then the insert chained after it. HTMonitor.showingCount stays at
 * one while either ad is up and drops to zero after both close. The second test records callbacks
 * in order for a normal show, a render on a destroyed activity, and a load failure. Every show
 * needs the main looper idled before its view exists.
 */
package ads.interstitial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.ht.adsdk.core.config.HTMonitor;
import com.ht.adsdk.core.constants.AdEnums;
import com.xiaomi.ad.mediation.StandInAdView;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import ad.listener.InterstitialFullAdListener;

/** Job 1: full-screen video and insert through the stand-in's listeners and AdsController's close chains. */
@RunWith(RobolectricTestRunner.class)
public class InterstitialAdControllerTest extends SlotTestBase {

    /**
     * Records each InterstitialFullAdListener callback under a short name, so a test can assert
     * the exact order as one string, such as [show, click, close].
     */
    static class Recorder extends InterstitialFullAdListener {
        final List<String> events = new ArrayList<>();

        @Override
        public void onInterstitialFullShow() {
            events.add("show");
        }

        @Override
        public void onInterstitialFullClick() {
            events.add("click");
        }

        @Override
        public void onInterstitialFullClosed() {
            events.add("close");
        }

        @Override
        public void onInterstitialFullShowFail() {
            events.add("showFail");
        }

        @Override
        public void onInterstitialLoadError() {
            events.add("loadError");
        }
    }

    @Test
    public void fullVideoShowsClicksClosesThenChainsTheInsert() {
        // Action 2: full video now, insert preloaded; closing the video shows the insert.
        ads.handleAdAction(2);
        idle();
        View video = ad("Interstitial ad full-video-unit");
        // The count is 1 here and still 1 once the insert replaces the video, so the video's close
        // gave its count back before the insert took one.
        assertEquals(1, HTMonitor.showingCount.get());
        press(video, StandInAdView.TAG_SKIP);
        press(video, StandInAdView.TAG_CLOSE);
        assertNull(ad("Interstitial ad full-video-unit"));
        assertTrue(HTMonitor.lastCloseTime > 0);
        View insert = ad("Interstitial ad insert-unit");
        assertEquals(1, HTMonitor.showingCount.get());
        idleFor(6);
        press(insert, StandInAdView.TAG_CLOSE);
        assertNull(ad("Interstitial ad insert-unit"));
        assertEquals(0, HTMonitor.showingCount.get());
    }

    @Test
    public void eventsRenderFailureAndLoadErrorReachTheListener() {
        Recorder r = new Recorder();
        new InterstitialAdController(AdEnums.AdType.INSERT, activity, "insert-unit", r).showAd();
        idle();
        View insert = ad("Interstitial ad insert-unit");
        press(insert, StandInAdView.TAG_BODY);
        // The skip press adds no event: after body, skip and close, the record holds only show,
        // click and close.
        press(insert, StandInAdView.TAG_SKIP);
        press(insert, StandInAdView.TAG_CLOSE);
        assertEquals("[show, click, close]", r.events.toString());
        r.events.clear();
        // The ad loads, then renders on an activity that is gone.
        new InterstitialAdController(AdEnums.AdType.INSERT,
                Robolectric.buildActivity(Activity.class).create().destroy().get(), "insert-unit", r).showAd();
        idle();
        assertEquals("[showFail]", r.events.toString());
        // Re-initialising with an empty app id and key is what makes the next controller's loads
        // fail, as the final assertions depend on.
        MiMoNewSdk.init(activity, "", "", null, null);
        InterstitialAdController failing = new InterstitialAdController(AdEnums.AdType.INSERT, activity, "insert-unit", r);
        // A failed silent preload is only logged; a failed load for a show reaches the listener.
        failing.loadAd(false);
        idle();
        failing.showAd();
        idle();
        assertEquals("[showFail, loadError]", r.events.toString());
        assertEquals(0, HTMonitor.showingCount.get());
    }
}
