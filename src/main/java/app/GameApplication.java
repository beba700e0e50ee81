package app;

import android.app.Application;

import com.cyretro.api.DuckAdsApi;
import com.cyretro.api.DuckAdsGameValue;
import com.ht.adsdk.core.config.AdConfigHolder;
import com.unity3d.player.UnityPlayerActivity;

import app.ads.AdsController;

/**
 * The app's start: sets the ad layer going (configuration, lifecycle tracking, SDK init, the ad
 * mediation SDK) and starts the packed ad SDK with the game activity as its custom activity.
 */
public class GameApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        AdsController ads = AdsController.getInstance();
        ads.initAdConfig(this);
        ads.setup(this, null);
        ads.init(this, ads.privacyChecked);
        ads.initMiMoNew(this, null);
        DuckAdsApi.applicationInit(this, new DuckAdsGameValue.Builder()
                .customActivity(UnityPlayerActivity.class).mediumChannelId(AdConfigHolder.channel).build());
    }
}
