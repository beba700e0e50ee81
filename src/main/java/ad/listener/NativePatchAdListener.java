/*
 * Default handlers for the dialog-style native patch ad's show, failure, close and confirm events.
 * Each only writes one debug line under TAG through AdLogger.
 */
package ad.listener;

import ad.config.AdConstants;
import ad.util.AdLogger;

public class NativePatchAdListener {
    public static final String TAG = AdConstants.LOG_TAG_PREFIX + NativePatchAdListener.class.getSimpleName();

    // 对话框广告展示事件
    public void onNativePatchAdShow() {
        AdLogger.debug(TAG, "onNativePatchAdShow");
    }


    // 对话框广告展示失败
    public void onNativePatchAdFail() {
        AdLogger.debug(TAG, "onNativePatchAdFail");
    }


    // 对话框广告关闭事件
    public void onNativePatchAdClose() {
        AdLogger.debug(TAG, "onNativePatchAdClose");
    }

    // 对话框广告确认事件
    public void onNativePatchAdConfirm() {
        AdLogger.debug(TAG, "onNativePatchAdConfirm");
    }

}
