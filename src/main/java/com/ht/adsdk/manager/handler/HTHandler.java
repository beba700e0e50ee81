/*
 * Singleton Handler bound to the main looper. Any thread can call send, with a bare code or a
 * prepared Message, and handleMessage then runs the matching AdsController slot call on the main
 * thread. Messages that arrive before the controller's slots exist are dropped, not kept for
 * later.
 */
package com.ht.adsdk.manager.handler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ht.adsdk.core.config.AdConfigHolder;
import com.ht.adsdk.core.config.HTMonitor;

import ad.config.AdConstants;
import ad.util.AdLogger;
import app.ads.AdsController;

/**
 * Main-thread handler that turns each message code into its ad action on AdsController's slots.
 */
public class HTHandler extends Handler {
    public static final String TAG = AdConstants.LOG_TAG_PREFIX + "HTHandler";
    /**
     * The main looper exists from process start, so the eager instance can be built at class load.
     */
    private static final HTHandler instance = new HTHandler();

    private HTHandler() {
        super(Looper.getMainLooper());
    }

    public static HTHandler getInstance() {
        return instance;
    }

    /**
     * A delay of 0 runs the message on a later pass of the main loop, never inside this call.
     */
    public void send(int what, long delayMs) {
        sendEmptyMessageDelayed(what, delayMs);
    }

    /** Sends a prepared message (with its data) after delayMs. */
    public void send(Message msg, long delayMs) {
        sendMessageDelayed(msg, delayMs);
    }

    @Override
    public void handleMessage(Message msg) {
        AdsController c = AdsController.getInstance();
        AdLogger.debug(TAG, "message " + msg.what);
        // The slots exist once the game activity was created.
        if (c.bannerAd == null) {
            // A dropped message is not re-queued; its sender must send again.
            return;
        }
        switch (msg.what) {
            case 6: // interval insert ad
                // If interstitials are off or another ad is on screen, that tick shows nothing and
                // is lost.
                if (AdsController.interstitialEnabled && HTMonitor.showingCount.get() == 0) {
                    c.rewardVideoAd.showAd();
                }
                break;
            case 36: // interstitials off or pause window: drop pending interval ads
                // removeMessages cancels every queued code-6 message, including ones still
                // delayed.
                removeMessages(6);
                break;
            case 17: // banner refresh
                c.bannerAd.loadAd();
                break;
            case 37: // banner hide
                c.bannerAd.onAdHidden();
                break;
            case 19: // freeze: no interval ads for getFreezeSeconds() seconds
                c.setInterstitialEnabled(false);
                // The multiplication is done in long; for example 15 freeze seconds re-enable
                // after 15000 ms, and 0 re-enables on the next loop pass. Each code 19 schedules
                // its own re-enable, so the earliest one ends an overlapping freeze.
                postDelayed(() -> c.setInterstitialEnabled(true), AdConfigHolder.config.getFreezeSeconds() * 1000L);
                break;
            case 27:
                // Bundle.getInt gives 0 when the message carries no "adType".
                c.handleAdAction(msg.getData().getInt("adType"));
                break;
            case 30:
                c.fullVideoAd.showAd();
                break;
            case 31:
                c.interstitialAd.showAd(false);
                break;
            case 38: // the delayed ad
                c.drawAd.showAd();
                break;
            case 40: // express ad loaded: the second express ad goes under it
                c.secondaryBannerAd.show();
                break;
            case 41:
                c.rewardVideoAd.reportRequest();
                break;
            case 42:
                c.fullVideoAd.reportRequest();
                break;
            case 43:
                c.interstitialAd.recordImpression();
                break;
            case 45:
                c.drawAd.openAdDetail();
                break;
            case 52:
                c.bannerAd.reportAdOpen();
                break;
            // Unknown codes are ignored.
            default:
                break;
        }
    }
}
