/*
 * A lazily created singleton requests ads through DuckAdsApi and rate-limits extra ads with one
 * shared timestamp. Extra ads are skipped unless ten seconds have passed since that timestamp.
 * Reward ads ignore the limit but still refresh the timestamp, as do showNullAd and each extra-ad
 * state callback.
 */
package com.midatro;

import android.util.Log;

import com.cyretro.api.DuckAdsApi;
import com.cyretro.api.IDuckAdsListener;

public class AdsManager {
    private static AdsManager instance;

    public static AdsManager getInstance() {
        if (instance == null) {
            synchronized (AdsManager.class) {
                if (instance == null) {
                    instance = new AdsManager();
                }
            }
        }
        return instance;
    }

    public void Init() {
        System.loadLibrary("hero-lib");
    }

    /**
     * Starts at zero, so the first extra ad passes the gate, because the current epoch time is far
     * above ten seconds.
     */
    private long lastTimeMillis = 0;

    // Extra ads may only be shown once at least 10 seconds have passed since the last one.
    public boolean isShowExtraAds() {
        long nowTimeMillis = System.currentTimeMillis();
        // Example: a last stamp of 50,000 ms and a current time of 58,000 ms give 8,000, which is
        // under 10,000, so the ad is refused.
        if (nowTimeMillis - lastTimeMillis < 10000)
            return false;
        return true;
    }

    public void showNullAd() {
        lastTimeMillis = System.currentTimeMillis();
    }

    public void showExtraAd() {
        showExtraAd("intervalmainmenu");
    }

    public void showExtraAd(String adStr) {
        Log.e("yynl", "showExtraAd: " + adStr);
        if (isShowExtraAds()) {
            // Stamped before the request, so a second call within ten seconds is refused even
            // while the first ad is still pending.
            lastTimeMillis = System.currentTimeMillis();
            DuckAdsApi.showAD(adStr, 0, new IDuckAdsListener() {
                @Override
                public void onAdsCurrentState(int i) {
                }

            });
        }
    }
    public void showExtraAdCall(String adStr, IAdCallBack adBack) {
        Log.e("yynl", "showExtraAdCall: " + adStr);
        if (isShowExtraAds()) {
            lastTimeMillis = System.currentTimeMillis();
            DuckAdsApi.showAD(adStr, 0, new IDuckAdsListener() {
                @Override
                public void onAdsCurrentState(int i) {
                    // Each state report restarts the ten-second window.
                    lastTimeMillis = System.currentTimeMillis();
                    if (adBack != null) {
                        adBack.onAdsShowBack(i);
                    }
                }

            });
        }else {
            if (adBack != null) {
                // A refused request still answers with state 0, so the caller sees the same value
                // an ad could report.
                adBack.onAdsShowBack(0);
            }
        }
    }
    public void showRewardAd() {
        Log.e("yynl", "AdsManager showRewardAd");
        showRewardAdCall(new IAdCallBack() {
            @Override
            public void onAdsShowBack(int i) {
                lastTimeMillis = System.currentTimeMillis();
            }
        });
    }

    public void showRewardAdCall(IAdCallBack adBack) {
        Log.e("yynl", "AdsManager showRewardAdCall");
        // Not gated by isShowExtraAds. Only state 0 restarts the window and reaches the callback;
        // other states are dropped.
        DuckAdsApi.showAD("videofreecoin", 0, new IDuckAdsListener() {
            @Override
            public void onAdsCurrentState(int i) {
                if (i == 0) {
                    lastTimeMillis = System.currentTimeMillis();
                    if (adBack != null) {
                        adBack.onAdsShowBack(i);
                    }
                }
            }

        });
    }

    public void showToast(String s) {
        Log.e("yynl", "AdsManager showToast: " + s);
    }
}
