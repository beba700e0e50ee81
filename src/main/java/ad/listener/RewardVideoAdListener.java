/*
 * Default reward video ad handlers. onRewardVideoLoaded is empty, and the others log one debug
 * line under TAG2 through AdLogger, ready for a subclass to override.
 */
package ad.listener;

import ad.config.AdConstants;
import ad.util.AdLogger;

public class RewardVideoAdListener {
    public static final String TAG2 = AdConstants.LOG_TAG_PREFIX + RewardVideoAdListener.class.getSimpleName();


    /**
     * The logged text is "onVideoError", not the method name.
     */
    public void onRewardVideoError() {
        AdLogger.debug(TAG2, "onVideoError");
    }

    public void onRewardVideoLoaded() {
    }

    // 监听_激励视频广告点击事件
    public void onRewardClick() {
        AdLogger.debug(TAG2, "onRewardClick");
    }

    // 监听_激励视频广告缓存成功事件
    public void onRewardVideoCached() {
        AdLogger.debug(TAG2, "RewardVideo ad cached!");
    }

    // 监听_激励视频广告加载错误事件
    public void onRewardVideoLoadFail() {
        AdLogger.debug(TAG2, "onRewardVideoLoadFail");
    }

    // 监听_激励视频广告关闭事件
    public void onRewardedAdClosed() {
        AdLogger.debug(TAG2, "onRewardedAdClosed");
    }

    // 监听_激励视频广告展示事件
    public void onRewardedAdShow() {
        AdLogger.debug(TAG2, "onRewardedAdShow");
    }

    // 监听_激励视频广告跳过事件
    public void onRewardSkippedVideo() {
        // Logs "onSkippedVideo", and onRewardVideoComplete logs "onVideoComplete". These are the
        // same texts the interstitial listener uses, so only the tag tells them apart in the logs.
        AdLogger.debug(TAG2, "onSkippedVideo");
    }

    // 监听_激励视频广告播放完成事件
    public void onRewardVideoComplete() {
        AdLogger.debug(TAG2, "onVideoComplete");
    }


}
