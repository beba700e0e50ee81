/*
 * Robolectric tests of float placement. Each case sets the static config, constructs the view,
 * which registers itself in AdPlacementManager.floats, and then checks gravity and margins. Only
 * vertical margins ever vary; left and right stay 0.
 */
package ad.floating;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.ht.adsdk.core.config.AdConfigHolder;
import com.ht.adsdk.core.config.AdUnitIdConfig;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ad.util.DensityUtil;
import ads.interstitial.NativeAd;
import ads.interstitial.PrivacyFloatView;

/** Where the privacy float and the native float sit: gravity and margins per configured position. */
@RunWith(RobolectricTestRunner.class)
public class AdPlacementManagerTest {
    /**
     * JUnit makes a new test instance for each test method, so each test gets a fresh activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Sets the three static privacy fields, builds the view, and reads back the params of the
     * float registered under "shiling".
     */
    private FrameLayout.LayoutParams privacy(String pos, String align, int offset) {
        AdConfigHolder.privacyFloatPos = pos;
        AdConfigHolder.privacyFloatAlign = align;
        AdConfigHolder.privacyFloatOffset = offset;
        new PrivacyFloatView(activity);
        return (FrameLayout.LayoutParams) AdPlacementManager.floats.get("shiling").getLayoutParams();
    }

    private void assertPlaced(FrameLayout.LayoutParams p, int gravity, int top, int bottom) {
        assertEquals(gravity, p.gravity);
        assertEquals(top, p.topMargin);
        assertEquals(bottom, p.bottomMargin);
        assertEquals(0, p.leftMargin);
        assertEquals(0, p.rightMargin);
    }

    @Test
    public void privacyFloatPerPosition() {
        // The cases show the rules. At TOP, offset 40 gives a 40 dp top margin. A null align falls
        // back to LEFT, and offset 0 gives 100 dp. CENTER with offset 0 gives no margin, and a
        // negative CENTER offset stays negative. A null pos falls back to BOTTOM, with the margin
        // on the bottom. BOTTOM with offset 0 also uses 100 dp.
        assertPlaced(privacy("TOP", "RIGHT", 40), Gravity.TOP | Gravity.RIGHT, DensityUtil.dp2px(activity, 40), 0);
        assertPlaced(privacy("TOP", null, 0), Gravity.TOP | Gravity.LEFT, DensityUtil.dp2px(activity, 100), 0);
        assertPlaced(privacy("CENTER", "RIGHT", 0), Gravity.CENTER_VERTICAL | Gravity.RIGHT, 0, 0);
        assertPlaced(privacy("CENTER", "LEFT", -30), Gravity.CENTER_VERTICAL | Gravity.LEFT, DensityUtil.dp2px(activity, -30), 0);
        assertPlaced(privacy(null, "LEFT", 60), Gravity.BOTTOM | Gravity.LEFT, 0, -DensityUtil.dp2px(activity, -60));
        assertPlaced(privacy("BOTTOM", "RIGHT", 0), Gravity.BOTTOM | Gravity.RIGHT, 0, -DensityUtil.dp2px(activity, -100));
    }

    @Test
    public void nativeFloatPerPosition() throws Exception {
        // RIGHT, TOP, 40 is expected to give a 20 dp top margin, half the configured offset.
        AdConfigHolder.config = new AdUnitIdConfig(new JSONObject("{\"nativeAlign\":\"RIGHT\",\"nativePos\":\"TOP\",\"nativeOffset\":40}"));
        new NativeAd(activity, "native-unit");
        assertPlaced((FrameLayout.LayoutParams) AdPlacementManager.floats.get("native").getLayoutParams(),
                Gravity.TOP | Gravity.RIGHT, DensityUtil.dp2px(activity, 20), 0);
        // With no nativeAlign, getNativeAlign falls back to LEFT. CENTER with -40 is expected to
        // give a -20 dp top margin. AdConfigHolder.config is left set after the test.
        AdConfigHolder.config = new AdUnitIdConfig(new JSONObject("{\"nativePos\":\"CENTER\",\"nativeOffset\":-40}"));
        new NativeAd(activity, "native-unit");
        assertPlaced((FrameLayout.LayoutParams) AdPlacementManager.floats.get("native").getLayoutParams(),
                Gravity.LEFT | Gravity.CENTER_VERTICAL, DensityUtil.dp2px(activity, -20), 0);
    }
}
