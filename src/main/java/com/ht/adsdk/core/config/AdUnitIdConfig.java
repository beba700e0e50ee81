/*
 * Wraps the parsed asset JSON; each getter reads its key on every call through the org.json opt
 * methods. A missing key or a value of the wrong type returns the getter's default and never
 * throws. Unit-id getters return "" when absent, which leaves that slot unavailable.
 */
package com.ht.adsdk.core.config;

import org.json.JSONObject;

/**
 * Ad-unit settings read from the asset file; an empty unit id leaves its slot unavailable.
 */
public class AdUnitIdConfig {
    public enum Pos {
        TOP, BOTTOM, CENTER
    }

    public enum Align {
        LEFT, RIGHT
    }

    /**
     * Held by reference and never copied, so getters always see this object's current content.
     */
    private final JSONObject json;

    public AdUnitIdConfig(JSONObject json) {
        this.json = json;
    }

    /**
     * optInt also converts numeric text, so "30" gives 30. Missing or non-numeric values give def,
     * which is then boxed into an Integer.
     */
    private Integer num(String key, int def) {
        return json.optInt(key, def);
    }

    public boolean isNativeEnabled() {
        // This is the only flag here that defaults to true, so native ads stay on unless the key
        // sets false.
        return json.optBoolean("nativeEnabled", true);
    }

    public String getNativeAlign() {
        // Returned as plain text and not checked against Align, so any string in the JSON comes
        // back unchanged.
        return json.optString("nativeAlign", Align.LEFT.name());
    }

    public String getNativePos() {
        // Defaults to "BOTTOM"; like the align, it is not checked against Pos.
        return json.optString("nativePos", Pos.BOTTOM.name());
    }

    public Integer getNativeOffset() {
        return num("nativeOffset", 0);
    }

    public String getExpressPos() {
        // Defaults to "CENTER", unlike the native position.
        return json.optString("expressPos", Pos.CENTER.name());
    }

    public Integer getExpressOffset() {
        return num("expressOffset", 0);
    }

    /** 1 for portrait, else landscape. */
    public Integer getExpressOrientation() {
        return num("expressOrientation", 1);
    }

    /** Reward video unit id. */
    public String getRewardId() {
        // optString returns "" when the key is absent.
        return json.optString("rewardId");
    }

    /** Full video unit id. */
    public String getFullVideoId() {
        return json.optString("fullVideoId");
    }

    /** Insert unit id. */
    public String getInsertId() {
        return json.optString("insertId");
    }

    /** Native express unit id. */
    public String getExpressId() {
        return json.optString("expressId");
    }

    /** Game reward unit id. */
    public String getGameRewardId() {
        return json.optString("gameRewardId");
    }

    /** Native (banner) unit id. */
    public String getNativeId() {
        return json.optString("nativeId");
    }

    /** Percent of the first roll in handleAdAction. */
    public Integer getActionPercent() {
        return num("actionPercent", 0);
    }

    /** Percent of one more ad after a close. */
    public Integer getMorePercent() {
        return num("morePercent", 0);
    }

    /** Percent of the insert ad over the delayed one. */
    public Integer getInsertPercent() {
        return num("insertPercent", 0);
    }

    /** Seconds between interval ads. */
    public Integer getIntervalSeconds() {
        // Defaults to 30 seconds when the key is missing.
        return num("intervalSeconds", 30);
    }

    /** Seconds of the interval pause window, 0 for none. */
    public Integer getPauseSeconds() {
        return num("pauseSeconds", 0);
    }

    /** Seconds between banner refreshes. */
    public Integer getBannerSeconds() {
        // Defaults to 10 seconds.
        return num("bannerSeconds", 10);
    }

    /** Seconds of the scene (banner) pause, 0 for none. */
    public Integer getScenePauseSeconds() {
        return num("scenePauseSeconds", 0);
    }

    /** Seconds of the freeze after start, 0 for none. */
    public Integer getFreezeSeconds() {
        return num("freezeSeconds", 0);
    }

    /** Scene key to action code, or null. */
    public JSONObject getScenes() {
        // optJSONObject returns null when the key is absent or is not an object, so callers must
        // check for null, as Ads.triggerScene does.
        return json.optJSONObject("scenes");
    }

    /** Ad type (action code) posted with message 27. */
    public Integer getSceneAdType() {
        return num("sceneAdType", 0);
    }

    /** Hot-splash mode; 2 shows the splash on return to the foreground. */
    public Integer getHotSplashMode() {
        return num("hotSplashMode", 0);
    }

    /** Every n-th feed call uses {@link #getFeedNthAction()}. */
    public Integer getFeedEvery() {
        return num("feedEvery", 0);
    }

    /** Feed action code of every n-th call. */
    public Integer getFeedNthAction() {
        return num("feedNthAction", 0);
    }

    /** Feed action code of the other calls. */
    public Integer getFeedAction() {
        return num("feedAction", 0);
    }

    /** MiMo app id. */
    public String getMimoAppId() {
        // Both MiMo values return "" when absent.
        return json.optString("mimoAppId");
    }

    /** MiMo app key. */
    public String getMimoAppKey() {
        return json.optString("mimoAppKey");
    }
}
