/*
 * Follows the native float ad that the game activity creates as AdsController's banner slot, using
 * AdPlacementManager.isShowing("native") as its visible state. The ad appears only after the
 * looper runs and disappears when closed. It then stays hidden while AdFrequencyGuard holds it
 * after a hide, or while the ad is paused. It shows again only once both are cleared.
 */
package ads.interstitial;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.ht.adsdk.core.config.HTMonitor;
import com.unity3d.player.UnityPlayerActivity;
import com.xiaomi.ad.mediation.StandInAdView;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import ad.floating.AdPlacementManager;
import ad.frequency.AdFrequencyGuard;
import app.ads.AdsController;

@RunWith(RobolectricTestRunner.class)
public class NativeAdTest {
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void nativeFloatHiddenUntilLoadedHiddenOnDismissNoLoadWhilePausedOrHeld() {
        MiMoNewSdk.init(RuntimeEnvironment.getApplication(), "app", "key", null, null);
        // Both hide stamps and the close stamp are zeroed, so a hide left by an earlier test
        // cannot hold back this first load.
        AdFrequencyGuard.lastHideTime = 0;
        HTMonitor.lastCloseTime = HTMonitor.lastHideTime = 0;
        ActivityController<UnityPlayerActivity> game = Robolectric.buildActivity(UnityPlayerActivity.class).create();
        assertFalse(AdPlacementManager.isShowing("native"));
        idle(); // message 17 loads the banner slot
        assertTrue(AdPlacementManager.isShowing("native"));
        // The cast assumes that the banner slot is a NativeAd under this configuration.
        NativeAd ad = (NativeAd) AdsController.getInstance().bannerAd;
        Activity a = game.get();
        a.getWindow().getDecorView().findViewWithTag(StandInAdView.TAG_CLOSE).performClick();
        assertFalse(AdPlacementManager.isShowing("native"));

        ad.loadAd(); // held by the guard right after a hide
        idle();
        assertFalse(AdPlacementManager.isShowing("native"));
        // Clearing the guard's stamp leaves the pause as the only reason the next load stays
        // hidden.
        AdFrequencyGuard.lastHideTime = 0;
        ad.pause();
        ad.loadAd();
        idle();
        assertFalse(AdPlacementManager.isShowing("native"));
        ad.resume();
        ad.loadAd();
        idle();
        assertTrue(AdPlacementManager.isShowing("native"));
    }
}
