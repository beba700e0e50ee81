/*
 * Adapts the splash slot's gate to AdsController.canShowOnActivity for the activity it was made
 * with, and drops that reference on destroy.
 */
package ads.interstitial;

import android.app.Activity;

import ad.controller.AdBannerController;
import app.ads.AdsController;

/**
 * 开屏位——判断当前Activity能否接收定时插屏
 */
public class SplashAd implements AdBannerController {

    private Activity activity;

    public SplashAd(Activity activity) {
        this.activity = activity;
    }

    /**
     * False once destroyed, or when the controller blocks the activity.
     */
    @Override
    public boolean canShow() {
        return activity != null && AdsController.getInstance().canShowOnActivity(activity);
    }

    @Override
    public void destroy() {
        // Clearing the reference makes canShow false from now on and lets the activity be
        // collected.
        this.activity = null;
    }
}
