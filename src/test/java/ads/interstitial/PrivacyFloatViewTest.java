/*
 * Checks the privacy float button with id R.id.com_ht_adsdk_btn_introduce. On the game activity,
 * clicking it opens an alert dialog, and calling dismissFloat on the app open ad removes the
 * button once the looper has run. PrivacyFloatView adds the button to an activity only while
 * AdConfigHolder.privacyFloatHidden is false.
 */
package ads.interstitial;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.ht.adsdk.core.R;
import com.ht.adsdk.core.config.AdConfigHolder;
import com.unity3d.player.UnityPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import app.ads.AdsController;

@RunWith(RobolectricTestRunner.class)
public class PrivacyFloatViewTest {
    @Test
    public void floatButtonOpensPrivacyDialogAndDismissFloatRemovesIt() {
        Activity game = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        game.findViewById(R.id.com_ht_adsdk_btn_introduce).performClick();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AdsController.getInstance().getAppOpenAd().dismissFloat();
        // The button is looked up only after the main looper has run, so the check holds whether
        // removal is direct or posted.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(game.findViewById(R.id.com_ht_adsdk_btn_introduce));
    }

    @Test
    public void noFloatWhenConfigHidesIt() {
        // A plain Activity is used, so no game setup adds the button before PrivacyFloatView is
        // constructed.
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        AdConfigHolder.privacyFloatHidden = true;
        new PrivacyFloatView(a);
        assertNull(a.findViewById(R.id.com_ht_adsdk_btn_introduce));
        // Reset before the second construction, which also keeps later tests from finding the
        // float hidden.
        AdConfigHolder.privacyFloatHidden = false;
        new PrivacyFloatView(a);
        assertNotNull(a.findViewById(R.id.com_ht_adsdk_btn_introduce));
    }
}
