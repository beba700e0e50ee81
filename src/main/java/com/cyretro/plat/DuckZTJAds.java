/*
 * Shows the ztj network's ads for the generic ad manager by mapping each show request to a ztj ad
 * type and handing it to the static show method. That method looks up the ztj position id, loads
 * the ad, shows it as soon as it loads, and turns the SDK's callbacks into listener states. Banner
 * and feed banner share one banner slot, so a new one replaces the old. Splash ads go to the
 * activity given to splashActivityInit, and the other ad types go to getActivity(). The
 * interstitial, reward and full-screen helpers call back into the same static show method.
 */
package com.cyretro.plat;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.peldevel.NativeLoader;
import com.cyretro.api.IDuckAdsListener;
import com.cyretro.plat.impl.ztj.FullScreenVideo;
import com.cyretro.plat.impl.ztj.Interstitial;
import com.cyretro.plat.impl.ztj.PrivacyIcon;
import com.cyretro.plat.impl.ztj.RewardVideo;
import com.cyretro.sdk.DuckAds;
import com.cyretro.sdk.DuckAdsBaseConfig;
import com.cyretro.sdk.DuckAdsConstants;
import com.cyretro.sdk.DuckAdsManager;
import com.cyretro.sdk.DuckAdsRuntimeItem;
import com.cyretro.sdk.DuckAdsUtils;
import com.ztj.sdk.ZTJAd;
import com.ztj.sdk.ZTJSdk;

/**
 * Shows the ztj network's ads through its SDK. The static block below must finish before any method runs, and
 * loading the class makes sure of that.
 */
public class DuckZTJAds extends DuckAds {

    static {
        NativeLoader.d51t957b2h2rclassesIvaUnQK(73);
    }

    private static final String TAG = "DuckZTJAds";
    /** The banner on screen (null: none) and the splash activity the splash ads go to. */
    private ZTJAd banner;
    /**
     * Only splashActivityInit sets this, and nothing here clears it, so splash ads keep going to
     * that activity afterwards; while it is null they fall back to getActivity().
     */
    private Activity splashActivity;

    /**
     * Loads a ztj ad of the type for the item's position id and shows it with the layout params (null: full
     * screen) on the activity; its states reach the listener, a reward ad's close only after its reward.
     */
    public static ZTJAd show(Activity activity, String adType, DuckAdsRuntimeItem item, IDuckAdsListener listener,
                             FrameLayout.LayoutParams params) {
        // getPosId returns null when the config has no ztj entry, and that null goes to ZTJAd
        // unchanged.
        String posId = DuckAdsManager.getDuckAdsBaseConfig().getPosId(DuckAdsConstants.ZTJ, item.getDuckAdsItem().pos);
        ZTJAd ad = new ZTJAd(activity, adType, posId);
        ad.load(new ZTJAd.Listener() {
            // Each show call builds its own listener, so this flag belongs to that one ad; it only
            // affects the result when onClose is called.
            boolean rewarded;

            @Override
            public void onLoaded() {
                // The ad is shown as soon as it loads, with the same params, so the caller needs
                // no separate show step.
                ad.show(params);
            }

            @Override
            public void onError(int code, String msg) {
                Log.e(TAG, adType + " " + posId + " failed: " + code + " " + msg);
                listener.onAdsCurrentState(IDuckAdsListener.STATE_FAIL);
            }

            @Override
            public void onShow() {
                listener.onAdsCurrentState(IDuckAdsListener.STATE_SHOW);
            }

            @Override
            public void onClick() {
                listener.onAdsCurrentState(IDuckAdsListener.STATE_CLICK);
            }

            @Override
            public void onReward() {
                rewarded = true;
            }

            @Override
            public void onClose() {
                // A rewarded video closed before onReward gives STATE_FAIL, and one closed after
                // it gives STATE_CLOSE; any other type, such as a banner, always gives
                // STATE_CLOSE.
                boolean earned = rewarded || !DuckAdsConstants.REWARDED_VIDEO.equals(adType);
                listener.onAdsCurrentState(earned ? IDuckAdsListener.STATE_CLOSE : IDuckAdsListener.STATE_FAIL);
            }
        });
        // The ad is returned before it has loaded, so the caller can keep it and destroy it later,
        // as hideBanner does.
        return ad;
    }

    private FrameLayout.LayoutParams bannerLayoutParam() {
        // The banner goes across the bottom; in landscape it is as wide as the screen is high.
        Activity activity = getActivity();
        // When getOrientation returns true the width is the screen height in pixels, for example
        // 1080 px when heightPixels is 1080; otherwise the banner uses MATCH_PARENT.
        int width = DuckAdsUtils.getOrientation(activity) ? activity.getResources().getDisplayMetrics().heightPixels
                : FrameLayout.LayoutParams.MATCH_PARENT;
        return new FrameLayout.LayoutParams(width, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
    }

    private FrameLayout.LayoutParams nativeIconParam(int width, int height) {
        // The icon is width by height pixels, at the right edge.
        return new FrameLayout.LayoutParams(width, height, Gravity.END | Gravity.CENTER_VERTICAL);
    }

    private void login() {
        DuckAdsManager.reportEvent("login", DuckAdsConstants.ZTJ, true);
    }

    private void checkPackageName(Context context) {
        // Ads belong to the app's main process.
        String processName = DuckAdsUtils.getProcessName(context);
        // A mismatch is only logged, and SDK init still goes ahead in that process.
        if (!context.getPackageName().equals(processName)) {
            Log.w(TAG, "ztj started in process " + processName + " of " + context.getPackageName());
        }
    }

    @Override
    public void applicationInit(Context applicationContext) {
        checkPackageName(applicationContext);
        DuckAdsBaseConfig config = DuckAdsManager.getDuckAdsBaseConfig();
        // With no ztj entry in the config, getPlatAppid and getPlatAppKey pass empty strings here.
        ZTJSdk.init(applicationContext, config.getPlatAppid(DuckAdsConstants.ZTJ), config.getPlatAppKey(DuckAdsConstants.ZTJ),
                new ZTJSdk.InitListener() {
                    @Override
                    public void onSuccess() {
                        // Only a successful init marks ztj as ready; a failure is only logged.
                        DuckAdsManager.markOK(DuckAdsConstants.ZTJ);
                    }

                    @Override
                    public void onFail(String msg) {
                        Log.e(TAG, "ztj init failed: " + msg);
                    }
                });
    }

    @Override
    public void mainActivityInit(Activity activity) {
        // super runs first so getActivity() already returns this activity when the privacy icon
        // looks up where to go.
        super.mainActivityInit(activity);
        login();
        showPrivacyIcon();
    }

    @Override
    public void splashActivityInit(Activity activity) {
        super.splashActivityInit(activity);
        splashActivity = activity;
    }

    @Override
    public void showSplashAd(DuckAdsRuntimeItem item, IDuckAdsListener listener) {
        show(splashActivity != null ? splashActivity : getActivity(), DuckAdsConstants.SPLASH, item, listener, null);
    }

    @Override
    public void showBanner(DuckAdsRuntimeItem item, IDuckAdsListener listener) {
        // Destroying the old banner first keeps at most one banner in the slot.
        hideBanner();
        banner = show(getActivity(), DuckAdsConstants.BANNER, item, listener, bannerLayoutParam());
    }

    @Override
    public void hideBanner() {
        if (banner != null) {
            banner.destroy();
            banner = null;
        }
    }

    @Override
    public void showInterstitial(DuckAdsRuntimeItem item, IDuckAdsListener listener) {
        // Interstitial uses the manager's current activity rather than getActivity().
        Interstitial.show(item, listener);
    }

    @Override
    public void showFeedInterstitial(DuckAdsRuntimeItem item, IDuckAdsListener listener) {
        show(getActivity(), DuckAdsConstants.FEEDINTERSTITIAL, item, listener, null);
    }

    public void showFeedSplash(DuckAdsRuntimeItem item, IDuckAdsListener listener) {
        show(splashActivity != null ? splashActivity : getActivity(), DuckAdsConstants.FEEDSPLASH, item, listener, null);
    }

    public void showFeedFloat(DuckAdsRuntimeItem item, IDuckAdsListener listener) {
        // The size is 96 dp in pixels: at density 2.0 it is 192, so the ad is 384 by 192 px.
        int size = (int) (96 * getActivity().getResources().getDisplayMetrics().density);
        show(getActivity(), DuckAdsConstants.FEEDFLOAT, item, listener, nativeIconParam(size * 2, size));
    }

    @Override
    public void showFeedBanner(DuckAdsRuntimeItem item, IDuckAdsListener listener) {
        hideBanner();
        // This uses the same slot as showBanner, so a feed banner and a plain banner replace each
        // other, and hideBanner removes either one.
        banner = show(getActivity(), DuckAdsConstants.FEEDBANNER, item, listener, bannerLayoutParam());
    }

    @Override
    public void showReward(DuckAdsRuntimeItem item, IDuckAdsListener listener) {
        RewardVideo.show(item, listener);
    }

    @Override
    public boolean isReadyReardVideo() {
        // Both the SDK and the manager must report ztj as initialized.
        return ZTJSdk.isInitialized() && DuckAdsManager.isInitReady(DuckAdsConstants.ZTJ);
    }

    @Override
    public void showFeed(DuckAdsRuntimeItem item, IDuckAdsListener listener) {
        // Feed ads are not kept in the banner slot, so hideBanner does not remove them.
        show(getActivity(), DuckAdsConstants.FEED, item, listener, bannerLayoutParam());
    }

    @Override
    public void showPrivacyIcon() {
        PrivacyIcon.show();
    }

    @Override
    public void showExit() {
        DuckAdsManager.exit();
    }

    @Override
    public void showFullScreen(DuckAdsRuntimeItem item, IDuckAdsListener listener) {
        FullScreenVideo.show(item, listener);
    }

    @Override
    public void showNativeIcon(DuckAdsRuntimeItem item, IDuckAdsListener listener) {
        // At density 3.0 the 72 dp size is 216 px, giving a square icon of 216 by 216.
        int size = (int) (72 * getActivity().getResources().getDisplayMetrics().density);
        show(getActivity(), DuckAdsConstants.NATIVEICON, item, listener, nativeIconParam(size, size));
    }
}
