/*
 * Wraps one full-screen interstitial slot from the mediation SDK, loading it on demand and showing
 * it in the held activity. The constructor runs initAd, which builds the config, the SDK loader
 * and two listeners, and sets available only when a slot id is present. showAd, loadAd and isReady
 * do no ad work while available is false. loadAd starts a request, and the load listener stores
 * the result in loadedAd and calls showAd again when a show was pending. The interaction listener
 * updates the shared HTMonitor state and forwards events to the caller's callback, and closing or
 * destroy marks loadedAd destroyed so the next showAd loads afresh.
 */
package ads.interstitial;

import android.app.Activity;
import android.text.TextUtils;

import com.ht.adsdk.core.config.AdConfigHolder;
import com.ht.adsdk.core.config.HTMonitor;
import com.ht.adsdk.core.constants.AdEnums;
import com.ht.adsdk.manager.handler.HTHandler;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;

import ad.util.AdLogger;
import ad.track.AdTracker;
import ad.listener.InterstitialFullAdListener;
import app.ads.AdsController;
import ad.manager.AdManager;
import ads.controller.AdController;

public class InterstitialAdController implements AdController {

    public static final String TAG = "HT_AD_" + InterstitialAdController.class.getSimpleName();
    /**
     * Set true only as the last step of initAd, after the config, loader and both listeners exist,
     * so checking it guards against null fields.
     */
    public boolean available;
    public MMAdFullScreenInterstitial fullScreenAd;
    public MMAdConfig adConfig;
    public MMAdFullScreenInterstitial.FullScreenInterstitialAdListener loadListener;
    public MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener interactionListener;
    public MMFullScreenInterstitialAd loadedAd;
    /**
     * Holds the show flag from the most recent loadAd call; the load listener reads it to decide
     * whether to show the ad or report a load error.
     */
    public boolean pendingShow;
    /**
     * Blocks overlapping requests; both load callbacks clear it.
     */
    public boolean loading;
    /**
     * Filled from the tracker's show result and overwritten on click, then passed along by
     * reportRequest; it stays null until one of those runs.
     */
    public String interactionResult;
    public AdEnums.AdType adType;
    public String slotId;
    public Activity activity;
    public InterstitialFullAdListener callback;

    public InterstitialAdController(AdEnums.AdType adType, Activity activity, String slotId, InterstitialFullAdListener callback) {
        this.adType = adType;
        this.slotId = slotId;
        this.activity = activity;
        this.callback = callback;
        initAd();
    }

    @Override
    public void reportRequest() {
        AdManager.getInstance().reportRequest(activity, adType, interactionResult);
    }

    @Override
    public void reportShow() {
        AdManager.getInstance().reportShow(activity, adType);
    }

    @Override
    public void showAd() {
        if (!available) {
            return;
        }
        // A destroyed ad is never reused, so this falls back to loadAd(true), and the load
        // listener then calls showAd again once an ad arrives.
        if (loadedAd != null && !loadedAd.isDestroyed()) {
            loadedAd.setInteractionListener(interactionListener);
            loadedAd.showAd(activity);
        } else {
            loadAd(true);
        }
    }

    @Override
    public boolean isReady() {
        if (!available) {
            return false;
        }
        // Reflects only whether initAd succeeded, not whether an ad is loaded.
        return true;
    }

    @Override
    public void loadAd(boolean show) {
        // Overwritten even when no request starts, so loadAd(false) during a load that was meant
        // to show cancels the automatic show.
        pendingShow = show;
        // Skips the request when a usable ad is already held or one is in flight.
        if (available && !loading && (loadedAd == null || loadedAd.isDestroyed())) {
            loading = true;
            fullScreenAd.load(adConfig, loadListener);
        }
    }

    public final void initAd() {
        // A null or empty slot id leaves available false and every SDK field null.
        if (TextUtils.isEmpty(slotId)) {
            available = false;
            return;
        }
        adConfig = new MMAdConfig();
        adConfig.supportDeeplink = true;
        adConfig.setInsertActivity(activity);
        fullScreenAd = new MMAdFullScreenInterstitial(activity, slotId);
        // 需要完成初始化
        fullScreenAd.onCreate();

        loadListener = new MMAdFullScreenInterstitial.FullScreenInterstitialAdListener() {
            @Override
            public void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd interstitialAd) {
                // Cleared before anything else so later loadAd calls are not blocked, whatever the
                // outcome.
                loading = false;
                if (interstitialAd != null) {
                    AdLogger.log(TAG, "interstitialAd load success.");
                    loadedAd = interstitialAd;
                    if (pendingShow) {
                        showAd();
                    }
                } else {
                    AdLogger.log(TAG, "interstitialAd load fail, no ad.");
                    if (pendingShow) {
                        // The caller hears of a failure only when the load was meant for a show; a
                        // preload fails with just the log line.
                        callback.onInterstitialLoadError();
                    }
                }
            }

            @Override
            public void onFullScreenInterstitialAdLoadError(MMAdError mmAdError) {
                loading = false;
                AdLogger.log(TAG, "interstitialAd load fail, code=" + mmAdError.errorCode + ", msg=" + mmAdError.errorMessage);
                if (pendingShow) {
                    callback.onInterstitialLoadError();
                }
            }
        };


        interactionListener = new MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener() {

            @Override
            public void onAdShown(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                AdLogger.log(TAG, "interstitialAd onAdShown");
                HTMonitor.showingCount.getAndIncrement();
                HTMonitor.setShowing(true);
                callback.onInterstitialFullShow();
                // The tracker's show result is handed to handleResult, which updates
                // interactionResult.
                AdTracker.getInstance().trackShow(activity, adType, slotId, null, (s) -> handleResult(s));
            }

            @Override
            public void onAdClosed(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                AdLogger.log(TAG, "interstitialAd onAdClosed");
                // Marking the ad destroyed makes the next showAd request a new one instead of
                // reshowing this ad.
                if (loadedAd != null && !loadedAd.isDestroyed()) {
                    loadedAd.setDestroyed(true);
                }
                // Balances the increment in onAdShown.
                HTMonitor.showingCount.getAndDecrement();
                HTMonitor.lastCloseTime = System.currentTimeMillis();
                HTMonitor.setShowing(false);
                callback.onInterstitialFullClosed();
            }

            /**
             * 广告点击时会触发该函数
             */
            @Override
            public void onAdClicked(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                AdLogger.log(TAG, "interstitialAd onAdClicked");
                callback.onInterstitialFullClick();
                AdTracker.getInstance().trackClick(activity, adType, slotId, null);
                // A click sets this result so the next reportRequest carries it, and the handler
                // message id depends on whether adType is INSERT.
                interactionResult = "3";
                HTHandler.getInstance().send(AdEnums.AdType.INSERT.equals(adType) ? 41 : 42, 0L);
            }

            /**
             * 广告渲染失败时会触发该函数
             */
            @Override
            public void onAdRenderFail(MMFullScreenInterstitialAd mmFullScreenInterstitialAd, int errorCode, String errorMessage) {
                AdLogger.log(TAG, "interstitialAd onAdRenderFail");
                // Clears the showing flag but leaves showingCount alone, since that count rises
                // only in onAdShown.
                HTMonitor.setShowing(false);
                AdTracker.getInstance().trackShowResult(activity, adType, slotId, AdEnums.AdShowResult.fail, null);
                callback.onInterstitialFullShowFail();
            }

            @Override
            public void onAdVideoSkipped(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                AdLogger.log(TAG, "interstitialAd onAdVideoSkipped");
            }

            @Override
            public void onAdVideoComplete(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                AdLogger.log(TAG, "interstitialAd onAdVideoComplete");
                callback.onVideoComplete();
            }

            private void handleResult(String s) {
                interactionResult = s;
                // Only a non-null result other than "0" records the click time and messages the
                // handler; a result of "3" selects the show-success value and any other selects
                // show-fail.
                if (interactionResult != null && !interactionResult.equals("0")) {
                    HTMonitor.lastClickTime = System.currentTimeMillis();
                    HTHandler.getInstance().send(AdEnums.AdType.INSERT.equals(adType) ? 41 : 42, "3".equals(interactionResult) ? AdConfigHolder.AD_SYS_DATA_SHOW_SUCCESS : AdConfigHolder.AD_SYS_DATA_SHOW_FAIL);
                }
            }
        };
        available = true;
    }

    @Override
    public void destroy() {
        // Cleared before the availability check, so the activity reference is dropped even when
        // initAd failed.
        activity = null;
        if (!available) {
            return;
        }
        if (loadedAd != null && !loadedAd.isDestroyed()) {
            loadedAd.setDestroyed(true);
        }
    }

}
