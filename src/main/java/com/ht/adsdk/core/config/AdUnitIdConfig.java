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

    private final JSONObject json;

    public AdUnitIdConfig(JSONObject json) {
        this.json = json;
    }

    private Integer num(String key, int def) {
        return json.optInt(key, def);
    }

    public boolean isNativeEnabled() {
        return json.optBoolean("nativeEnabled", true);
    }

    public String getNativeAlign() {
        return json.optString("nativeAlign", Align.LEFT.name());
    }

    public String getNativePos() {
        return json.optString("nativePos", Pos.BOTTOM.name());
    }

    public Integer getNativeOffset() {
        return num("nativeOffset", 0);
    }

    public String getExpressPos() {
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
    public String OoooooO() {
        return json.optString("rewardId");
    }

    /** Full video unit id. */
    public String OoooO00() {
        return json.optString("fullVideoId");
    }

    /** Insert unit id. */
    public String Oooo() {
        return json.optString("insertId");
    }

    /** Native express unit id. */
    public String Oooo00o() {
        return json.optString("expressId");
    }

    /** Game reward unit id. */
    public String OooooO0() {
        return json.optString("gameRewardId");
    }

    /** Native (banner) unit id. */
    public String o0O0O00() {
        return json.optString("nativeId");
    }

    /** Percent of the first roll in handleAdAction. */
    public Integer o00O0O() {
        return num("actionPercent", 0);
    }

    /** Percent of one more ad after a close. */
    public Integer Oooo0O0() {
        return num("morePercent", 0);
    }

    /** Percent of the insert ad over the delayed one. */
    public Integer Oooo0OO() {
        return num("insertPercent", 0);
    }

    /** Seconds between interval ads. */
    public Integer OooOoOO() {
        return num("intervalSeconds", 30);
    }

    /** Seconds of the interval pause window, 0 for none. */
    public Integer OooOo0() {
        return num("pauseSeconds", 0);
    }

    /** Seconds between banner refreshes. */
    public Integer o0OO00O() {
        return num("bannerSeconds", 10);
    }

    /** Seconds of the scene (banner) pause, 0 for none. */
    public Integer o0ooOOo() {
        return num("scenePauseSeconds", 0);
    }

    /** Seconds of the freeze after start, 0 for none. */
    public Integer OooOooO() {
        return num("freezeSeconds", 0);
    }

    /** Scene key to action code, or null. */
    public JSONObject o0OoOo0() {
        return json.optJSONObject("scenes");
    }

    /** Ad type (action code) posted with message 27. */
    public Integer OooO00o() {
        return num("sceneAdType", 0);
    }

    /** Hot-splash mode; 2 shows the splash on return to the foreground. */
    public Integer Ooooo00() {
        return num("hotSplashMode", 0);
    }

    /** Every n-th feed call uses {@link #Oooooo()}. */
    public Integer Oooooo0() {
        return num("feedEvery", 0);
    }

    /** Feed action code of every n-th call. */
    public Integer Oooooo() {
        return num("feedNthAction", 0);
    }

    /** Feed action code of the other calls. */
    public Integer o00000O0() {
        return num("feedAction", 0);
    }

    /** MiMo app id. */
    public String OooO0O0() {
        return json.optString("mimoAppId");
    }

    /** MiMo app key. */
    public String OooO0OO() {
        return json.optString("mimoAppKey");
    }
}
