/*
 * Default handlers for native ad events. The load and render callbacks are empty, and the show,
 * click, close and action callbacks each log one debug line under TAG.
 */
package ad.listener;

import ad.config.AdConstants;
import ad.util.AdLogger;

public class NativeAdListener {
    public static final String TAG = AdConstants.LOG_TAG_PREFIX + NativeAdListener.class.getSimpleName();

    public void onNativeAdLoaded() {
    }

    public void onNativeAdRendered() {
    }

    // 监听_Native广告展示事件
    public void onNativeAdShow() {
        AdLogger.debug(TAG, "onNativeAdShow");
    }


    // 监听_Native广告点击事件
    public void onNativeAdClick() {
        AdLogger.debug(TAG, "onNativeAdClick");
    }


    // 监听_Native广告关闭事件
    public void onNativeAdClose() {
        AdLogger.debug(TAG, "onNativeAdClose");
    }

    // 监听_Native广告上报返回跳转标识事件
    public void onAdAction() {
        AdLogger.debug(TAG, "onAdAction");
    }

}
