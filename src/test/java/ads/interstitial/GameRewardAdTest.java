package ads.interstitial;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;
import com.xiaomi.ad.mediation.StandInAdView;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.ads.AdsController;

@RunWith(RobolectricTestRunner.class)
public class GameRewardAdTest {
    @Test
    public void closingTheGameRewardAdGivesReward2() {
        MiMoNewSdk.init(RuntimeEnvironment.getApplication(), "app", "key", null, null);
        ViewGroup decor = (ViewGroup) Robolectric.buildActivity(UnityPlayerActivity.class).setup().get().getWindow().getDecorView();
        UnityPlayer.sentMessages.clear();
        AdsController.getInstance().getSplashSecondAd().showAd();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup ad = (ViewGroup) decor.getChildAt(decor.getChildCount() - 1);
        ad.findViewWithTag(StandInAdView.TAG_CLOSE).performClick();
        assertArrayEquals(new String[]{"AdsManager", "showGameNewReward", "2"}, UnityPlayer.sentMessages.get(UnityPlayer.sentMessages.size() - 1));
        assertNull(ad.getParent());
    }
}
