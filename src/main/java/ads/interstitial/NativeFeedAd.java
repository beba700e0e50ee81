/*
 * Adapts the feed slot to AdsController: non-zero action codes from the heartbeat are posted to
 * the main thread and handled there.
 */
package ads.interstitial;

import android.os.Handler;
import android.os.Looper;

import ad.controller.AdNativeFeedController;
import app.ads.AdsController;

/**
 * 信息流位——心跳按配置的动作码触发广告
 */
public class NativeFeedAd implements AdNativeFeedController {

    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * The heartbeat runs on a timer thread, so the action is posted to the main thread. A null or
     * 0 code shows nothing.
     */
    @Override
    public void showAd(Integer action) {
        if (action == null || action == 0) {
            return;
        }
        // Runs later on the main looper, so the action meets AdsController's state as it is then,
        // not at the time of the call.
        handler.post(() -> AdsController.getInstance().handleAdAction(action));
    }

    @Override
    public void destroy() {
        // Drops every pending action, so codes posted before destroy never run.
        handler.removeCallbacksAndMessages(null);
    }
}
