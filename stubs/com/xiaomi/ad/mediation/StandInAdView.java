// Stand-in part of the Xiaomi ad mediation SDK (an outside ad service): the plain view every stand-in ad shows, and the
// load rule. A person (or a test acting as one, via findViewWithTag + performClick) decides what happens: the body is
// the ad's click target, "Skip" ends a video early, "Close" removes the ad. Nothing here clicks by itself.
package com.xiaomi.ad.mediation;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;

public class StandInAdView extends FrameLayout {
    public static final String TAG_BODY = "mm_ad_body";
    public static final String TAG_SKIP = "mm_ad_skip";
    public static final String TAG_CLOSE = "mm_ad_close";
    /** How long the "video" of a reward ad and of an interstitial runs before it completes. */
    public static final long REWARD_VIDEO_MILLIS = 15000;
    public static final long INTERSTITIAL_VIDEO_MILLIS = 5000;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** What a person did to the view, reported to the ad that owns it. */
    public interface Events {
        void onShown();

        void onClicked();

        default void onVideoComplete() {
        }

        default void onSkipped() {
        }

        void onClosed();
    }

    private final Events events;
    private final long videoMillis;
    private final Button skip;
    private final Button close;
    private final Runnable videoEnd;

    public StandInAdView(Context context, String label, long videoMillis, Events events) {
        super(context);
        this.events = events;
        this.videoMillis = videoMillis;
        setBackgroundColor(videoMillis > 0 ? 0xEE202020 : 0xFF37474F);
        TextView body = new TextView(context);
        body.setText(label);
        body.setTextColor(Color.WHITE);
        body.setGravity(Gravity.CENTER);
        body.setPadding(24, 48, 24, 48);
        body.setTag(TAG_BODY);
        body.setOnClickListener(v -> events.onClicked());
        addView(body, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        skip = button(context, "Skip", TAG_SKIP, Gravity.TOP | Gravity.START);
        close = button(context, "Close", TAG_CLOSE, Gravity.TOP | Gravity.END);
        skip.setVisibility(videoMillis > 0 ? VISIBLE : GONE);
        close.setVisibility(videoMillis > 0 ? GONE : VISIBLE);
        videoEnd = () -> {
            endVideo();
            events.onVideoComplete();
        };
        skip.setOnClickListener(v -> {
            MAIN.removeCallbacks(videoEnd);
            endVideo();
            events.onSkipped();
        });
        close.setOnClickListener(v -> {
            dismiss();
            events.onClosed();
        });
    }

    private Button button(Context context, String text, String tag, int gravity) {
        Button b = new Button(context);
        b.setText(text);
        b.setTag(tag);
        addView(b, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity));
        return b;
    }

    private void endVideo() {
        skip.setVisibility(GONE);
        close.setVisibility(VISIBLE);
    }

    /**
     * Adds the view to the parent; the show is reported, and the video starts, on the next main-loop turn.
     */
    public void showIn(ViewGroup parent, ViewGroup.LayoutParams params) {
        parent.addView(this, params);
        MAIN.post(() -> {
            events.onShown();
            if (videoMillis > 0) {
                MAIN.postDelayed(videoEnd, videoMillis);
            }
        });
    }

    /** Stops the video and takes the view off the screen. */
    public void dismiss() {
        MAIN.removeCallbacks(videoEnd);
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    /**
     * The load rule of the stand-in: null when an ad can be served for the unit id, else the error.
     */
    public static MMAdError loadError(String unitId) {
        if (!MiMoNewSdk.isInitialized()) {
            return new MMAdError(MMAdError.SDK_NOT_INITIALIZED, "sdk not initialized");
        }
        if (TextUtils.isEmpty(unitId) || unitId.trim().isEmpty()) {
            return new MMAdError(MMAdError.EMPTY_UNIT_ID, "empty ad unit id");
        }
        return null;
    }

    /** Runs the work on the main thread's next turn, where the SDK reports everything. */
    public static void onMain(Runnable r) {
        MAIN.post(r);
    }

    public static boolean canShowOn(android.app.Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }
}
