/*
 * Drives the game reward ad through Ads.showGameReward on a fully set-up UnityPlayerActivity. It
 * checks that pressing the ad's close view sends reward 2 to the game and also detaches the ad
 * view from the window.
 */
package ads.interstitial;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import com.ht.adsdk.ya.Ads;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;
import com.xiaomi.ad.mediation.StandInAdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameRewardAdTest {
    @Test
    public void closingTheGameRewardAdGivesReward2() {
        ViewGroup decor = (ViewGroup) Robolectric.buildActivity(UnityPlayerActivity.class).setup().get().getWindow().getDecorView();
        // Cleared so that the last recorded message can only be one this test caused.
        UnityPlayer.sentMessages.clear();
        Ads.showGameReward();
        shadowOf(Looper.getMainLooper()).idle();
        // Takes the decor view's last child as the ad, so it assumes the reward ad is the newest
        // view added once the looper has run.
        ViewGroup ad = (ViewGroup) decor.getChildAt(decor.getChildCount() - 1);
        ad.findViewWithTag(StandInAdView.TAG_CLOSE).performClick();
        assertArrayEquals(new String[]{"AdsManager", "showGameNewReward", "2"}, UnityPlayer.sentMessages.get(UnityPlayer.sentMessages.size() - 1));
        assertNull(ad.getParent());
    }
}
