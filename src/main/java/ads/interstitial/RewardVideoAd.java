/*
 * Adapts a mediation SDK's reward video to `AdController2`, and creates the SDK loader and its two
 * listeners only when a non-empty unit id is given. `requestAd` starts a load, and the load
 * listener keeps the returned ad and shows it if a show was requested. `showAd` either shows the
 * ready ad or starts a load that shows on arrival. The interaction listener tracks whether the
 * reward was earned, reports impressions and clicks, and updates the shared `HTMonitor` counters.
 * It notifies `callback` and, when a reward is pending, `AdsListener`. On close it destroys the ad
 * and preloads the next one. The flags `loading`, `requested` and `pendingReward` are shared
 * between the public calls and the SDK callbacks.
 */
package ads.interstitial;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.ht.adsdk.core.config.AdConfigHolder;
import com.ht.adsdk.core.config.HTMonitor;
import com.ht.adsdk.core.constants.AdEnums;
import com.ht.adsdk.manager.handler.HTHandler;
import com.ht.adsdk.ya.Ads;
import com.ht.adsdk.ya.AdsListener;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdReward;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;

import ad.core.ActivityLifecycleTracker;
import ad.listener.RewardVideoAdListener;
import ad.track.AdTracker;
import ad.util.AdLogger;
import ad.util.ChannelFilter;
import app.ads.AdsController;
import ad.manager.AdManager;
import ad.controller.AdController2;

/**
 * 激励视频——适配层
 * 包含初始化、统一回调
 */
public class RewardVideoAd implements AdController2 {

    private static final String TAG = "HT_AD_" + RewardVideoAd.class.getSimpleName();
    private Activity activity;
    private String adUnitId;
    private MMAdConfig adConfig;
    private MMAdRewardVideo rewardVideo;
    private MMAdRewardVideo.RewardVideoAdListener rewardVideoListener;
    /**
     * A null or destroyed ad means a new load is needed before anything can be shown.
     */
    private MMRewardVideoAd rewardAd;
    private MMRewardVideoAd.RewardVideoAdInteractionListener interactionListener;

    // 是否加载中
    private boolean loading;
    // 加载完成后是否展示
    private boolean requested;
    // 是否需要回调奖励结果
    private boolean pendingReward;

    // 监测是否可以获得奖励
    private boolean rewarded;
    // 上报状态
    private String status;
    // 是否开启广告
    private boolean enabled;
    // 回调给调用方
    private RewardVideoAdListener callback;

    /**
     * Setup runs at once. With an empty id, `enabled` stays false and no SDK objects exist, so the
     * methods guarded by `enabled` return early.
     */
    public RewardVideoAd(Activity activity, String id, RewardVideoAdListener callback) {
        this.activity = activity;
        this.adUnitId = id;
        this.callback = callback;
        initAd();
    }

    private void initAd() {

        // A null or empty id disables the ad for the life of this instance.
        if (TextUtils.isEmpty(adUnitId)) {
            enabled = false;
            return;
        }

        adConfig = new MMAdConfig();
        adConfig.supportDeeplink = true;
        adConfig.setRewardVideoActivity(activity);
        rewardVideo = new MMAdRewardVideo(activity, adUnitId);

        rewardVideoListener = new MMAdRewardVideo.RewardVideoAdListener() {

            @Override
            public void onRewardVideoAdLoaded(MMRewardVideoAd mRewardVideoAd) {
                // `loading` is cleared on both success and error so that the next `requestAd` can
                // start a fresh load.
                loading = false;
                if (mRewardVideoAd != null) {
                    AdLogger.log(TAG, "rewardAd load success.");
                    rewardAd = mRewardVideoAd;
                    // `requested` is true only if the latest `requestAd` asked to show. The show
                    // reuses the `pendingReward` of the `showAd` call that caused the load.
                    if (requested) {
                        showAd(pendingReward);
                    }
                } else {
                    AdLogger.log(TAG, "rewardAd load fail, no ad.");
                    // A failed load is only reported when a show was requested. It goes to
                    // `AdsListener` when a reward is pending and to `callback` otherwise, while a
                    // plain preload fails silently.
                    if (requested) {
                        if (pendingReward) {
                            AdsListener.showRewardVideoFailure(Ads.rewardArgs);
                        } else {
                            callback.onRewardVideoLoadFail();
                        }
                    }

                }
            }

            @Override
            public void onRewardVideoAdLoadError(MMAdError mmAdError) {
                loading = false;
                AdLogger.log(TAG, "rewardAd load fail, code=" + mmAdError.errorCode + ", msg=" + mmAdError.errorMessage);
                if (requested) {
                    if (pendingReward) {
                        AdsListener.showRewardVideoFailure(Ads.rewardArgs);
                    } else {
                        callback.onRewardVideoLoadFail();
                    }
                }
            }
        };

        interactionListener = new MMRewardVideoAd.RewardVideoAdInteractionListener() {

            @Override
            public void onAdShown(MMRewardVideoAd mmRewardVideoAd) {
                AdLogger.log(TAG, "rewardAd onAdShown");
                // `showingCount` goes up here and back down in `onAdClosed`. `rewarded` is reset
                // so that each showing must earn its own reward.
                HTMonitor.showingCount.getAndIncrement();
                rewarded = false;
                callback.onRewardedAdShow();

                HTMonitor.setAdShowing(true);

                // The status returned by the impression report goes to `handleStatus`, which may
                // send a postback.
                AdTracker.getInstance().trackImpression(
                        activity
                        , AdEnums.AdType.REWARD_VIDEO
                        , adUnitId
                        , null
                        , result -> handleStatus(result));
            }

            @Override
            public void onAdError(MMRewardVideoAd mmRewardVideoAd, MMAdError mmAdError) {
                AdLogger.log(TAG, "rewardAd onAdError");
                // `AdsListener` only hears of the failure when a reward was pending, but
                // `callback` is always told.
                rewarded = false;
                if (pendingReward) {
                    AdsListener.showRewardVideoFailure(Ads.rewardArgs);
                }
                callback.onRewardVideoError();
                HTMonitor.setAdShowing(false);
            }

            @Override
            public void onAdReward(MMRewardVideoAd mmRewardVideoAd, MMAdReward mmAdReward) {
                AdLogger.log(TAG, "rewardAd onAdReward");
                // Either the reward event or the end of the video marks the reward as earned,
                // while skipping does not.
                if (!rewarded) {
                    rewarded = true;
                }
            }

            @Override
            public void onAdVideoComplete(MMRewardVideoAd mmRewardVideoAd) {
                AdLogger.log(TAG, "rewardAd onAdVideoComplete");
                if (!rewarded) {
                    rewarded = true;
                }
            }

            @Override
            public void onAdVideoSkipped(MMRewardVideoAd mmRewardVideoAd) {
                AdLogger.log(TAG, "rewardAd onAdVideoSkipped");
            }

            @Override
            public void onAdClosed(MMRewardVideoAd mmRewardVideoAd) {
                AdLogger.log(TAG, "rewardAd onAdClosed");
                // The ad is destroyed and flagged on close, so the next `showAd` or `requestAd`
                // sees it as unusable and loads a new one.
                if (rewardAd != null && !rewardAd.isDestroyed()) {
                    rewardAd.destroy();
                    rewardAd.setDestroyed(true);
                }
                HTMonitor.showingCount.getAndDecrement();
                // 关闭弹窗的安全时间
                HTMonitor.lastCloseTime = System.currentTimeMillis();
                HTMonitor.setAdShowing(false);
                // The reward outcome goes to `AdsListener` only when a reward was pending:
                // complete if earned, failure otherwise.
                if (rewarded) {
                    if (pendingReward) {
                        AdsListener.showRewardVideoComplete(Ads.rewardArgs);
                    }
                } else {
                    if (pendingReward) {
                        AdsListener.showRewardVideoFailure(Ads.rewardArgs);
                    }
                }
                callback.onRewardedAdClosed();
                // 预加载下一个广告
                requestAd(false);
            }

            @Override
            public void onAdClicked(MMRewardVideoAd mmRewardVideoAd) {
                AdLogger.log(TAG, "rewardAd onAdClicked");
                callback.onRewardClick();

                AdTracker.getInstance().trackClick(
                        activity
                        , AdEnums.AdType.REWARD_VIDEO
                        , adUnitId
                        , null);

                // A click is reported as status "3", which makes `handleStatus` use the click
                // postback delay.
                handleStatus("3");
            }
        };

        enabled = true;
    }

    // 处理上报返回的状态，"0" 以外的状态会发送回传消息
    private void handleStatus(String status) {
        // The status is stored for `recordImpression`. A null status or "0" does nothing more. For
        // a pending reward with `rewardOnPostBack` set, a non-zero status counts as earning the
        // reward. The message is sent only when no reward is pending or the reward is earned; for
        // example, a pending reward with `rewardOnPostBack` false and nothing earned sends
        // nothing. Status "3" uses `clickedPostBackDelay`, and any other status uses
        // `postBackDelay`.
        this.status = status;
        if (this.status != null && !this.status.equals("0")) {
            if (pendingReward && AdConfigHolder.rewardOnPostBack) {
                rewarded = true;
            }
            if (!pendingReward || rewarded) {
                HTMonitor.lastPostBackTime = System.currentTimeMillis();
                HTHandler.getInstance().send(43, "3".equals(this.status) ? AdConfigHolder.clickedPostBackDelay : AdConfigHolder.postBackDelay);
            }
        }
    }

    @Override
    public void setCallback(RewardVideoAdListener callback) {
        this.callback = callback;
    }

    @Override
    public void destroy() {
        // The activity is released even when the ad is disabled. The ad is also flagged as
        // destroyed, so later calls see it as unusable.
        this.activity = null;

        if (!enabled) {
            return;
        }
        if (rewardAd != null && !rewardAd.isDestroyed()) {
            rewardAd.destroy();
            rewardAd.setDestroyed(true);
        }
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    /**
     * 是否已获得奖励
     *
     * @return 未开启广告时为 false
     */
    @Override
    public boolean isReady() {
        if (!enabled) {
            return false;
        }
        // `rewarded` is reset when an ad is shown. It is set by the reward event, the end of the
        // video, or a postback status, so this does not tell whether an ad is loaded.
        return rewarded;
    }

    /**
     * 请求广告
     * 正在加载或已有可用广告时忽略
     *
     * @param showWhenLoaded true 加载完成后展示
     *                       false 仅预加载
     */
    @Override
    public void requestAd(boolean showWhenLoaded) {
        // `requested` is overwritten before the early returns. A `requestAd(true)` during a load
        // therefore makes the pending load show on arrival, and a `requestAd(false)` cancels that
        // show.
        requested = showWhenLoaded;
        if (!enabled || loading) {
            return;
        }
        // When a usable ad already exists nothing happens, not even a show, even if
        // `showWhenLoaded` is true.
        if (rewardAd == null || rewardAd.isDestroyed()) {
            loading = true;
            rewardVideo.load(adConfig, rewardVideoListener);
        }
    }


    /**
     * 展示广告，没有可用广告时先加载
     *
     * @param pendingReward true 需要回调奖励结果，false 不回调
     */
    @Override
    public void showAd(boolean pendingReward) {
        // Stored before the `enabled` check, so `hasPendingReward` reflects the last call even on
        // a disabled ad.
        this.pendingReward = pendingReward;
        if (!enabled) {
            return;
        }
        // 该渠道不展示广告，直接回调奖励完成
        if(!ChannelFilter.isNotGreenChannel()) {
            if(pendingReward) {
                AdsListener.showRewardVideoComplete(Ads.rewardArgs);
            }
            return;
        }
        // Shows with no pending reward are suppressed when automatic showing is disabled in the
        // config.
        if (!pendingReward && AdConfigHolder.isAutoShowDisabled()) {
            return;
        }
        // Without a usable ad, only reward-pending shows get the toast. `requestAd(true)` then
        // loads, and the load listener calls `showAd` again.
        if (rewardAd == null || rewardAd.isDestroyed()) {
            if (pendingReward) {
                showLoadingToast();
            }
            requestAd(true);
        } else {
            // The interaction listener is attached right before each show, so that the callbacks
            // above receive this ad's events.
            rewardAd.setInteractionListener(interactionListener);
            rewardAd.showAd(activity);
        }
    }

    @Override
    public boolean hasPendingReward() {
        return pendingReward;
    }

    @Override
    public void showLoadingToast() {
        Toast.makeText(activity, "广告加载中，请稍后", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void recordImpression() {
        // Reports the last status stored by `handleStatus`, which stays null until the first
        // impression or click report. The current activity comes from the lifecycle tracker, not
        // from the stored one.
        AdManager.getInstance().reportStatus(ActivityLifecycleTracker.getCurrentActivity(), AdEnums.AdType.REWARD_VIDEO, status);
    }

    @Override
    public boolean isEnabled() {
        if (!enabled) {
            return false;
        }
        return true;
    }
}
