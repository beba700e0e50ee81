/*
 * Starts the ad layer in a fixed order when the process starts, then starts DuckAdsApi with
 * LaunchActivity as its custom activity and the configured channel.
 */
package app;

import android.app.Application;

import com.cyretro.api.DuckAdsApi;
import com.cyretro.api.DuckAdsGameValue;
import com.ht.adsdk.core.config.AdConfigHolder;

import app.ads.AdsController;
import app.splash.LaunchActivity;

/**
 * The app's start: sets the ad layer going (configuration, lifecycle tracking, SDK init, the ad
 * mediation SDK) and starts the packed ad SDK, whose splash hands on to the ad layer's splash host.
 */
public class GameApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        AdsController ads = AdsController.getInstance();
        // The steps run in order: config first, then setup with no listener, init with the stored
        // privacy flag, then the mediation SDK.
        ads.initAdConfig(this);
        ads.setup(this, null);
        // privacyChecked is read from the controller as it stands after the two calls above.
        ads.init(this, ads.privacyChecked);
        ads.initMiMoNew(this, null);
        // The channel is read from AdConfigHolder at this point, after the ad layer's steps have
        // run.
        DuckAdsApi.applicationInit(this, new DuckAdsGameValue.Builder()
                .customActivity(LaunchActivity.class).mediumChannelId(AdConfigHolder.channel).build());
    }
}
