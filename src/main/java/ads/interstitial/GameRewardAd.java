/*
 * Wraps the mediation template ad as the game reward slot. The constructor runs the Friday check.
 * Each showAd call creates a fresh container and template and loads it; on success it adds the
 * container to the decor view and shows the first ad. The interaction callbacks forward to the
 * NativeAdListener and report shows and clicks to AdTracker as NATIVE_XXL. A dismissal or a show
 * error removes the container.
 */
package ads.interstitial;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ht.adsdk.core.constants.AdEnums;
import com.ht.adsdk.core.view.HTGameRewardFridayController;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.template.MMAdTemplate;
import com.xiaomi.ad.mediation.template.MMTemplateAd;

import java.util.List;

import ad.controller.AdSplashController;
import ad.listener.NativeAdListener;
import ad.track.AdTracker;
import ad.util.AdLogger;

/**
 * 游戏奖励广告: a template ad over the game; its listener hears show, click and close.
 */
public class GameRewardAd implements AdSplashController {
    private static final String logTag = "HT_AD_" + GameRewardAd.class.getSimpleName();

    private final Activity activity;
    private final String unitId;
    private final NativeAdListener listener;

    /**
     * The game's daily Friday check runs when the slot is made, once per game activity.
     */
    public GameRewardAd(Activity activity, String unitId, NativeAdListener listener) {
        this.activity = activity;
        this.unitId = unitId;
        this.listener = listener;
        HTGameRewardFridayController.FridayCheck(activity, unitId, 2);
    }

    /**
     * Loads the ad and shows it centred over the game; an empty unit id shows nothing.
     */
    @Override
    public void showAd() {
        // TextUtils.isEmpty covers null too; either way the call ends with no listener call.
        if (TextUtils.isEmpty(unitId)) {
            return;
        }
        // Each call gets its own container, and the callbacks close over it, so a later removal
        // affects only the container this call added.
        FrameLayout container = new FrameLayout(activity);
        MMAdConfig adConfig = new MMAdConfig();
        adConfig.setTemplateContainer(container);
        MMAdTemplate template = new MMAdTemplate(activity, unitId);
        // onCreate is called on each new template before it is loaded.
        template.onCreate();
        template.load(adConfig, new MMAdTemplate.TemplateAdListener() {
            @Override
            public void onTemplateAdLoaded(List<MMTemplateAd> list) {
                // An empty result is dropped quietly: no listener call and no container added.
                if (list == null || list.isEmpty()) {
                    return;
                }
                // The listener hears that the ad loaded before the container is attached and the
                // ad is shown.
                listener.onNativeAdLoaded();
                ((ViewGroup) activity.getWindow().getDecorView()).addView(container,
                        new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
                // Only the first template ad is shown; the rest of the list is ignored.
                list.get(0).showAd(new MMTemplateAd.TemplateAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        listener.onNativeAdShow();
                        // No extras and no callback, so the service's answer to this show report
                        // is not read.
                        AdTracker.getInstance().reportAdShowWithCallback(activity, AdEnums.AdType.NATIVE_XXL, unitId, null, null);
                    }

                    @Override
                    public void onAdClicked() {
                        listener.onNativeAdClick();
                        AdTracker.getInstance().reportAdClick(activity, AdEnums.AdType.NATIVE_XXL, unitId, null);
                    }

                    @Override
                    public void onAdDismissed() {
                        // The container is removed before the listener hears close, so the
                        // listener sees the window without it.
                        removeContainer(container);
                        listener.onNativeAdClose();
                    }

                    @Override
                    public void onError(MMAdError error) {
                        AdLogger.log(logTag, "game reward onError, code=" + error.errorCode + ",msg=" + error.errorMessage);
                        // On a show error the container is removed and the listener hears nothing.
                        removeContainer(container);
                    }
                });
            }

            @Override
            public void onTemplateAdLoadError(MMAdError error) {
                // A load failure is only logged; nothing was added, so there is nothing to remove.
                AdLogger.log(logTag, "game reward load failed. code=" + error.errorCode + ", msg=" + error.errorMessage);
            }
        });
    }

    private static void removeContainer(FrameLayout container) {
        // Guards against a second removal when both dismiss and error arrive, or when the
        // container was never attached.
        if (container.getParent() != null) {
            ((ViewGroup) container.getParent()).removeView(container);
        }
    }
}
