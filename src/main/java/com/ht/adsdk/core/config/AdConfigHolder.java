/*
 * All state here is static and shared by the whole app. init reads the manifest meta-data into the
 * channel, app key, main class and privacy-float placement. loadConfig reads the JSON asset into
 * delays and flags and wraps the same JSON in AdUnitIdConfig. Both must run before any of these
 * fields are read; until they do, the strings are empty, the numbers are 0 and the flags are
 * false.
 */
package com.ht.adsdk.core.config;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import ad.config.AdConstants;
import ad.util.AdLogger;
import ad.util.PrefsStore;

/**
 * App-wide ad configuration: manifest meta-data (init) and the ad-unit settings asset (loadConfig).
 */
public class AdConfigHolder {
    public static final String CONFIG_ASSET = "ht_ad_config.json";
    public static final String PRIVACY_AGREED_KEY = "privacy_agreed";

    /**
     * These hold "" until init runs.
     */
    public static String channel = "";
    public static String umengAppKey = "";
    public static String mainClassName = "";
    /**
     * Null until init runs; afterwards it defaults to "BOTTOM".
     */
    public static String privacyFloatPos;
    public static String privacyFloatAlign;
    public static Integer privacyFloatOffset = 0;
    public static boolean privacyFloatHidden;

    public static long actionDelay;
    public static long type3ActionDelay;
    public static long postBackDelay;
    public static long clickedPostBackDelay;
    /**
     * Filled from the showSuccessDelay and showFailDelay keys, in milliseconds as loadConfig reads
     * them.
     */
    public static long AD_SYS_DATA_SHOW_SUCCESS;
    public static long AD_SYS_DATA_SHOW_FAIL;
    public static boolean rewardOnPostBack;
    public static boolean adBlocked;
    public static boolean autoShowDisabled;
    /** Channels that show no ads (reward granted at once). */
    public static JSONArray greenChannels = new JSONArray();
    /** Address of the tracking service. */
    public static String trackUrl = "";
    /** Reviewing mode: handleAdAction defers to showReviewingAd. */
    public static boolean reviewing;
    /** Unity game object that receives the bridge's messages (handed to AdsLoginListener). */
    public static String unityObject = "";
    /** The game runs its own login (no silent login). */
    public static boolean needLogin;
    /** Blocks the silent login. */
    public static boolean noSilentLogin;
    /** The ad-unit settings. */
    public static AdUnitIdConfig config = new AdUnitIdConfig(new JSONObject());

    /**
     * If the package is not found, the error is logged and every field keeps its previous value.
     */
    public static void init(Application app) {
        try {
            Bundle meta = app.getPackageManager().getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA).metaData;
            // An app with no meta-data at all gets an empty Bundle, so each field takes its
            // default instead of failing.
            if (meta == null) {
                meta = new Bundle();
            }
            mainClassName = meta(meta, AdConstants.MAIN_ACTIVITY_KEY, "");
            umengAppKey = meta(meta, AdConstants.UMENG_APPKEY_KEY, "");
            channel = meta(meta, AdConstants.UMENG_CHANNEL_KEY, "");
            privacyFloatPos = meta(meta, AdConstants.PRIVACY_POS_KEY, AdUnitIdConfig.Pos.BOTTOM.name());
            privacyFloatAlign = meta(meta, AdConstants.PRIVACY_ALIGN_KEY, AdUnitIdConfig.Align.LEFT.name());
            // A value that is not numeric makes Integer.valueOf throw NumberFormatException. Only
            // NameNotFoundException is caught, so the fields after this one stay unset.
            privacyFloatOffset = Integer.valueOf(meta(meta, AdConstants.PRIVACY_MARGIN_KEY, "0"));
            privacyFloatHidden = Boolean.parseBoolean(meta(meta, AdConstants.PRIVACY_HIDE_KEY, "false"));
        } catch (PackageManager.NameNotFoundException e) {
            AdLogger.error("HT_AD_AdConfigHolder", "meta-data not found", e);
        }
    }

    /**
     * Reads with get and String.valueOf, so a typed meta-data value comes back as text: an integer
     * 40 becomes "40" and a boolean true becomes "true".
     */
    private static String meta(Bundle meta, String key, String def) {
        Object value = meta.get(key);
        return value == null ? def : String.valueOf(value);
    }

    /**
     * Any failure, such as a missing asset or bad JSON, falls back to an empty object. Every field
     * below is then reset to its default: delays 0, flags false, strings "", no green channels.
     */
    public static void loadConfig(Context context) {
        JSONObject json;
        try (InputStream in = context.getAssets().open(CONFIG_ASSET)) {
            json = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (Exception e) {
            AdLogger.error("HT_AD_AdConfigHolder", "config not read: " + CONFIG_ASSET, e);
            json = new JSONObject();
        }
        actionDelay = json.optLong("actionDelay", 0);
        type3ActionDelay = json.optLong("type3ActionDelay", 0);
        postBackDelay = json.optLong("postBackDelay", 0);
        clickedPostBackDelay = json.optLong("clickedPostBackDelay", 0);
        AD_SYS_DATA_SHOW_SUCCESS = json.optLong("showSuccessDelay", 0);
        AD_SYS_DATA_SHOW_FAIL = json.optLong("showFailDelay", 0);
        rewardOnPostBack = json.optBoolean("rewardOnPostBack");
        adBlocked = json.optBoolean("adBlocked");
        autoShowDisabled = json.optBoolean("autoShowDisabled");
        reviewing = json.optBoolean("reviewing");
        needLogin = json.optBoolean("needLogin");
        noSilentLogin = json.optBoolean("noSilentLogin");
        unityObject = json.optString("unityObject");
        trackUrl = json.optString("trackUrl");
        // optJSONArray gives null when the key is missing or is not an array, so greenChannels is
        // never left null.
        greenChannels = json.optJSONArray("greenChannels") != null ? json.optJSONArray("greenChannels") : new JSONArray();
        // Replaced as a whole, so code that held the previous AdUnitIdConfig keeps reading the old
        // JSON.
        config = new AdUnitIdConfig(json);
        AdLogger.log("config loaded, channel=" + channel);
    }

    /**
     * Stored as the text "true" or "false", not as a preference boolean.
     */
    public static void setPrivacyAgreed(Context context, boolean agreed) {
        PrefsStore.putString(context, PRIVACY_AGREED_KEY, String.valueOf(agreed));
    }

    public static boolean isAdBlocked() {
        return adBlocked;
    }

    public static boolean isAutoShowDisabled() {
        return autoShowDisabled;
    }

    /**
     * True in the reviewing mode, where handleAdAction defers to showReviewingAd.
     */
    public static boolean isReviewing() {
        return reviewing;
    }
}
