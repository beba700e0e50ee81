/*
 * Checks how NativeExpressAd places itself from the expressPos, expressOffset and
 * expressOrientation config values. It also checks how the express ad (AdsController.drawAd) pairs
 * with the banner holder's copy, which sits one child index below it in the decor view. Show,
 * click, dismiss, activity destruction and an SDK error are each checked against
 * HTMonitor.showingCount, which reads 2 while the pair is up. The config is swapped through
 * AdConfigHolder.config and restored at the end of the placement test.
 */
package ads.interstitial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ht.adsdk.core.config.AdConfigHolder;
import com.ht.adsdk.core.config.AdUnitIdConfig;
import com.ht.adsdk.core.config.HTMonitor;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.StandInAdView;
import com.xiaomi.ad.mediation.template.MMTemplateAd;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

import ad.listener.NativeAdListener;

/** Job 3: native express placement, show/click/dismiss, and the overlay copy under the slot it overlays. */
@RunWith(RobolectricTestRunner.class)
public class NativeExpressAdTest extends SlotTestBase {
    /**
     * The body text that StandInAdView shows for the express unit, which ad() uses to find the
     * view.
     */
    static final String AD = "Ad express-unit";

    @Test
    public void placedByExpressPosOffsetAndOrientation() throws Exception {
        AdUnitIdConfig saved = AdConfigHolder.config;
        // {pos, offset, orientation} -> gravity, margins left/top/right/bottom (offset / 2 in dp).
        Object[][] cases = {
                {"TOP", 40, 1, Gravity.TOP | Gravity.CENTER_HORIZONTAL, new int[]{0, 20, 0, 0}},
                {"BOTTOM", -40, 1, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, new int[]{0, 0, 0, 0}},
                {"CENTER", -40, 1, Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL, new int[]{0, 0, 0, 20}},
                {"TOP", 40, 0, Gravity.START | Gravity.CENTER_VERTICAL, new int[]{20, 0, 0, 0}},
                {"BOTTOM", 40, 0, Gravity.END | Gravity.CENTER_VERTICAL, new int[]{0, 0, 20, 0}},
                {"CENTER", 40, 0, Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, new int[]{20, 0, 0, 0}},
        };
        float density = activity.getResources().getDisplayMetrics().density;
        // Expected width is the screen's shorter side less 10 dp on each side, with dp turned into
        // pixels as (int)(dp * density + 0.5f); at density 1 on a 320 by 470 screen this is 320 -
        // 20 = 300.
        int width = Math.min(activity.getResources().getDisplayMetrics().widthPixels,
                activity.getResources().getDisplayMetrics().heightPixels) - 2 * (int) (10 * density + 0.5f);
        for (Object[] c : cases) {
            AdConfigHolder.config = new AdUnitIdConfig(new JSONObject().put("expressPos", c[0])
                    .put("expressOffset", c[1]).put("expressOrientation", c[2]));
            new NativeExpressAd(activity, "express-unit", true, new NativeAdListener()).show();
            idle();
            View ad = ad(AD);
            // The layout params are read from the ad's parent, the container that the placement
            // code sizes, not from the ad view itself.
            FrameLayout.LayoutParams p = (FrameLayout.LayoutParams) ((View) ad.getParent()).getLayoutParams();
            int[] m = (int[]) c[4];
            String at = c[0] + " " + c[1] + " " + c[2];
            assertEquals(at, (int) c[3], p.gravity);
            assertEquals(at, width, p.width);
            assertEquals(at, (int) (m[0] * density + 0.5f), p.leftMargin);
            assertEquals(at, (int) (m[1] * density + 0.5f), p.topMargin);
            assertEquals(at, (int) (m[2] * density + 0.5f), p.rightMargin);
            assertEquals(at, (int) (m[3] * density + 0.5f), p.bottomMargin);
            // Each case's ad is closed so the count does not pile up; the final zero shows that
            // every close gave its count back.
            press(ad, StandInAdView.TAG_CLOSE);
        }
        AdConfigHolder.config = saved;
        assertEquals(0, HTMonitor.showingCount.get());
    }

    @Test
    public void showsWithOverlayBelowItThenClickAndDismissHideBoth() {
        for (String act : new String[]{StandInAdView.TAG_CLOSE, StandInAdView.TAG_BODY}) {
            // Action 6 shows the express ad; its load sends message 40, which puts the copy under it.
            ads.handleAdAction(6);
            idle();
            // drawAd reports its index among the decor's children, or -1 once removed; the banner
            // holder must sit exactly one index below it.
            int index = ads.drawAd.getChildIndex();
            View main = decor().getChildAt(index);
            assertEquals(AD, label(((ViewGroup) main).getChildAt(0)));
            assertEquals(ads.getBannerAdHolder().getChildIndex(), index - 1);
            assertEquals(2, HTMonitor.showingCount.get());
            press(main, act);
            assertEquals(-1, ads.drawAd.getChildIndex());
            assertEquals(-1, ads.getBannerAdHolder().getChildIndex());
            assertNull(ad(AD));
            // Each show counts up once and down once, though both click and dismiss hide.
            assertEquals(0, HTMonitor.showingCount.get());
        }
    }

    @Test
    public void destroyedWhileShowingGivesBackItsCountWithoutAHideTime() {
        ads.handleAdAction(6);
        idle();
        assertEquals(2, HTMonitor.showingCount.get());
        HTMonitor.lastHideTime = 0;
        // Destroying the activity must give back both counts but, unlike a hide, leave
        // lastHideTime alone, which is why that stamp is zeroed just before.
        game.pause().stop().destroy();
        assertEquals(0, HTMonitor.showingCount.get());
        assertFalse(HTMonitor.adShowing);
        assertEquals(0, HTMonitor.lastHideTime);
    }

    @Test
    public void errorAfterShowHidesTheAdAndGivesBackItsCount() throws Exception {
        ads.handleAdAction(6);
        idle();
        assertEquals(2, HTMonitor.showingCount.get());
        // The SDK reports an error for the ad on screen; the copy under it stays.
        Field listener = NativeExpressAd.class.getDeclaredField("interactionListener");
        listener.setAccessible(true);
        ((MMTemplateAd.TemplateAdInteractionListener) listener.get(ads.drawAd)).onError(new MMAdError(MMAdError.CANNOT_SHOW, "render failed"));
        assertEquals(-1, ads.drawAd.getChildIndex());
        assertFalse(ads.drawAd.isShowing());
        // One count remains, belonging to the overlay copy, which is still showing.
        assertEquals(1, HTMonitor.showingCount.get());
    }
}
