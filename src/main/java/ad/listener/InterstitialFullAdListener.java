/*
 * Default handlers for interstitial and full-screen video ad events. Each writes one debug line
 * under TAG through AdLogger, and a subclass can override any of them to react.
 */
package ad.listener;

import ad.config.AdConstants;
import ad.util.AdLogger;

public class InterstitialFullAdListener {
    public static final String TAG = AdConstants.LOG_TAG_PREFIX + InterstitialFullAdListener.class.getSimpleName();

    public void onFullVideoCached() {
        AdLogger.debug(TAG, "onFullVideoCached....缓存成功！");
    }

    // 监听_插屏广告点击事件
    public void onInterstitialFullClick() {
        AdLogger.debug(TAG, "onInterstitialFullClick");
    }

    // 监听_插屏广告关闭事件
    public void onInterstitialFullClosed() {
        AdLogger.debug(TAG, "onInterstitialFullClosed");
    }

    // 监听_插屏广告加载错误
    public void onInterstitialLoadError() {
        // Logs "load interaction ad error" rather than the method name, so search for that text
        // when tracing this event.
        AdLogger.debug(TAG, "load interaction ad error");
    }

    // 监听_插屏广告展示失败
    public void onInterstitialFullShowFail() {
        AdLogger.debug(TAG, "onInterstitialFullShowFail");
    }

    // 监听_插屏广告展示事件
    public void onInterstitialFullShow() {
        AdLogger.debug(TAG, "onInterstitialFullShow");
    }

    // 监听_全屏视频广告跳过事件
    public void onSkippedVideo() {
        AdLogger.debug(TAG, "onSkippedVideo");
    }

    // 监听_全屏视频广告播放完成事件
    public void onVideoComplete() {
        AdLogger.debug(TAG, "onVideoComplete");
    }


}
