// Stand-in for one ad of the ztj ad network (an outside ad service). load() serves an ad when the SDK is initialised and
// the position id is set; show() puts a plain view on the activity: its body is the ad's click target, "Close" (tag
// TAG_CLOSE) removes it. A video type (RewardedVideo, FullScreenVideo) runs VIDEO_MILLIS, then a reward ad earns its reward.
// Nothing here clicks by itself; every event is reported on the main thread.
package com.ztj.sdk;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

public class ZTJAd {
    public static final String TAG_BODY = "ztj_ad_body";
    public static final String TAG_CLOSE = "ztj_ad_close";
    public static final long VIDEO_MILLIS = 5000;
    public static final int ERROR_NOT_INITIALIZED = 1;
    public static final int ERROR_NO_POS_ID = 2;
    public static final int ERROR_NO_ACTIVITY = 3;

    public interface Listener {
        void onLoaded();

        void onError(int code, String msg);

        void onShow();

        void onClick();

        void onReward();

        void onClose();
    }

    private final Activity activity;
    private final String adType;
    private final String posId;
    private Listener listener;
    private FrameLayout view;
    private final Runnable videoEnd = this::videoEnd;

    public ZTJAd(Activity activity, String adType, String posId) {
        this.activity = activity;
        this.adType = adType;
        this.posId = posId;
    }

    public void load(Listener listener) {
        this.listener = listener;
        ZTJSdk.MAIN.post(() -> {
            if (!ZTJSdk.isInitialized()) {
                listener.onError(ERROR_NOT_INITIALIZED, "sdk not initialized");
            } else if (TextUtils.isEmpty(posId)) {
                listener.onError(ERROR_NO_POS_ID, "no position id");
            } else if (activity == null || activity.isFinishing()) {
                listener.onError(ERROR_NO_ACTIVITY, "no activity");
            } else {
                listener.onLoaded();
            }
        });
    }

    /** Shows the loaded ad with the layout params (null: the whole screen). */
    public void show(FrameLayout.LayoutParams params) {
        view = new FrameLayout(activity);
        view.setBackgroundColor(params == null ? 0xEE202020 : 0xFF37474F);
        TextView body = new TextView(activity);
        body.setText(adType + " ad " + posId);
        body.setTextColor(Color.WHITE);
        body.setGravity(Gravity.CENTER);
        body.setTag(TAG_BODY);
        body.setOnClickListener(v -> listener.onClick());
        view.addView(body, new FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT));
        Button close = new Button(activity);
        close.setText("Close");
        close.setTag(TAG_CLOSE);
        close.setOnClickListener(v -> {
            destroy();
            listener.onClose();
        });
        view.addView(close, new FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT, Gravity.TOP | Gravity.END));
        activity.addContentView(view, params != null ? params : new FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT));
        ZTJSdk.MAIN.post(() -> {
            listener.onShow();
            if (adType.endsWith("Video")) {
                ZTJSdk.MAIN.postDelayed(videoEnd, VIDEO_MILLIS);
            }
        });
    }

    private void videoEnd() {
        if (view != null && "RewardedVideo".equals(adType)) {
            listener.onReward();
        }
    }

    /** Takes the ad off the screen. */
    public void destroy() {
        ZTJSdk.MAIN.removeCallbacks(videoEnd);
        if (view != null && view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        view = null;
    }
}
