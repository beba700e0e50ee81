package com.cyretro.sdk;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.Log;

import com.peldevel.NativeLoader;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import attribution.AttributionService;

/**
 * Static facade that sends its packages to AttributionService. Any first static call loads the class, which runs
 * the registering static block before that call.
 */
public class Adjust {

    static {
        NativeLoader.d51t957b2h2rclassesIvaUnQK(34);
    }

    private static final String TAG = "Adjust";
    /** A new session starts when the app comes back after this long in the background. */
    private static final long SESSION_INTERVAL = 30 * 60 * 1000L;
    /** The facade's state: the accepted configuration and what the setters below keep. */
    private static AdjustConfig config;
    private static boolean enabled = true;
    private static boolean offline;
    private static boolean started;
    private static double delayStart;
    private static long pausedAt;
    static String pushToken;
    static String referrer;
    static boolean thirdPartySharing = true;
    static final Map<String, String> sessionCallbackParameters = new LinkedHashMap<>();
    static final Map<String, String> sessionPartnerParameters = new LinkedHashMap<>();
    /** Packages held while offline or until the first packages may go. */
    private static final List<JSONObject> held = new ArrayList<>();

    /**
     * Private constructor, so code outside this class cannot create instances and uses only the
     * static methods.
     */
    private Adjust() {
    }

    /**
     * Adds a session callback parameter.
     */
    public static void addSessionCallbackParameter(String key, String value) {
        sessionCallbackParameters.put(key, value);
    }

    /**
     * Adds a session partner parameter.
     */
    public static void addSessionPartnerParameter(String key, String value) {
        sessionPartnerParameters.put(key, value);
    }

    /**
     * Sends App Will Open deeplink.
     *
     * @param uri        An uri object that launched the app
     * @param context    Application context
     */
    public static void appWillOpenUrl(Uri uri, Context context) {
        appWillOpenUrl(uri);
    }

    /**
     * Sends App Will Open deeplink.
     *
     * @param uri        An uri object that launched the app
     */
    @Deprecated
    public static void appWillOpenUrl(Uri uri) {
        if (uri == null) {
            Log.e(TAG, "Deep link is null, not sent");
            return;
        }
        send("click", put(new JSONObject(), "source", "deeplink", "deeplink", uri.toString()));
    }

    /**
     * Disables third party sharing.
     *
     * @param context    Application context
     */
    public static void disableThirdPartySharing(Context context) {
        thirdPartySharing = false;
        send("third_party_sharing", put(new JSONObject(), "sharing", "disable"));
    }

    /**
     * Informs that the user wants to be forgotten (GDPR).
     *
     * @param context    The context used
     */
    public static void gdprForgetMe(Context context) {
        send("forget_me", new JSONObject());
        enabled = false;
    }

    /**
     * Gets the Adjust ID associated with the current user.
     */
    public static String getAdid() {
        return config == null ? null : AttributionService.adid();
    }

    /**
     * Gets the Google advertising ID.
     *
     * @param context    The context used
     * @param onDeviceIdsReadListener Receives the read device ids.
     */
    public static void getGoogleAdId(Context context, OnDeviceIdsRead onDeviceIdsReadListener) {
        onDeviceIdsReadListener.onGoogleAdIdRead(Settings.Secure.getString(context.getContentResolver(), "advertising_id"));
    }

    /**
     * Is the Adjust SDK enabled?
     */
    public static boolean isEnabled() {
        return config != null && enabled;
    }

    /**
     * Sets the initial SDK configuration.
     *
     * @param adjustConfig The configuration properties of the SDK
     */
    public static void onCreate(AdjustConfig adjustConfig) {
        if (adjustConfig == null || !adjustConfig.isValid()) {
            Log.e(TAG, "Configuration missing or invalid, Adjust not started");
            return;
        }
        if (config != null) {
            Log.w(TAG, "Adjust already started");
            return;
        }
        config = adjustConfig;
        started = delayStart <= 0;
        if (!started) {
            new Handler(Looper.getMainLooper()).postDelayed(Adjust::sendFirstPackages, (long) (delayStart * 1000));
        }
        send("session", new JSONObject());
    }

    /**
     * Notifies the SDK when the app goes to background.
     */
    public static void onPause() {
        pausedAt = SystemClock.elapsedRealtime();
    }

    /**
     * Notifies the SDK when the app comes to foreground.
     */
    public static void onResume() {
        if (pausedAt > 0 && SystemClock.elapsedRealtime() - pausedAt >= SESSION_INTERVAL) {
            send("session", new JSONObject());
        }
        pausedAt = 0;
    }

    /**
     * Removes a session callback parameter.
     */
    public static void removeSessionCallbackParameter(String key) {
        sessionCallbackParameters.remove(key);
    }

    /**
     * Removes a session partner parameter.
     */
    public static void removeSessionPartnerParameter(String key) {
        sessionPartnerParameters.remove(key);
    }

    /**
     * Resets all session callback parameters.
     */
    public static void resetSessionCallbackParameters() {
        sessionCallbackParameters.clear();
    }

    /**
     * Removes all session partner parameters.
     */
    public static void resetSessionPartnerParameters() {
        sessionPartnerParameters.clear();
    }

    /**
     * Sends the first SDK packages.
     */
    public static void sendFirstPackages() {
        started = true;
        flush();
    }

    /**
     * Enables or disables the Adjust SDK.
     *
     * @param enabled true enables the SDK, false disables it.
     */
    public static void setEnabled(boolean enabled) {
        Adjust.enabled = enabled;
    }

    /**
     * Enables or disables offline mode.
     *
     * @param enabled true puts the SDK in offline mode, false takes it out of offline mode.
     */
    public static void setOfflineMode(boolean enabled) {
        offline = enabled;
        flush();
    }

    /**
     * Sets the push token.
     *
     * @param token The push token string.
     */
    public static void setPushToken(String token) {
        pushToken = token;
        send("info", put(new JSONObject(), "push_token", token));
    }

    /**
     * Sets the push token.
     *
     * @param token The push token string.
     * @param context The context used
     */
    public static void setPushToken(String token, Context context) {
        setPushToken(token);
    }

    /**
     * Sets the referrer information.
     */
    public static void setReferrer(String referrer, Context context) {
        Adjust.referrer = referrer;
        send("click", put(new JSONObject(), "source", "referrer", "referrer", referrer));
    }

    /**
     * Tracks ad revenue.
     *
     * @param source Ad revenue source identifier
     * @param payload Ad revenue data
     */
    public static void trackAdRevenue(String source, JSONObject payload) {
        send("ad_revenue", put(new JSONObject(), "source", source, "payload", payload));
    }

    /**
     * Tracks an event.
     *
     * @param event The event to track
     */
    public static void trackEvent(AdjustEvent event) {
        if (event == null || !event.isValid()) {
            Log.e(TAG, "Event missing or without a token, not tracked");
            return;
        }
        Map<String, String> callback = new LinkedHashMap<>(sessionCallbackParameters);
        callback.putAll(event.callbackParameters);
        Map<String, String> partner = new LinkedHashMap<>(sessionPartnerParameters);
        partner.putAll(event.partnerParameters);
        send("event", put(new JSONObject(), "event_token", event.eventToken, "revenue", event.revenue,
                "currency", event.currency, "callback_id", event.callbackId, "order_id", event.orderId,
                "callback_params", new JSONObject(callback), "partner_params", new JSONObject(partner)));
    }

    /**
     * Unlike every other method here, this one is not static. Because the constructor is private,
     * only code inside Adjust can create an instance to call it on.
     */
    public void setDelayStart(double delayStart) {
        Adjust.delayStart = delayStart;
    }

    /**
     * A static final String literal is a compile-time constant and is inlined into callers. If its
     * value changes, those callers must be recompiled to see the new value.
     */
    public static final String URL_STRATEGY_INDIA = "url_strategy_india";

    private static synchronized void send(String kind, JSONObject pkg) {
        if (config == null) {
            Log.e(TAG, "Adjust not started (onCreate), " + kind + " dropped");
            return;
        }
        if (!enabled) {
            Log.w(TAG, "Adjust disabled, " + kind + " dropped");
            return;
        }
        put(pkg, "kind", kind, "app_token", config.appToken, "environment", config.environment,
                "created_at", System.currentTimeMillis(), "push_token", pushToken);
        if (!pkg.has("callback_params")) {
            put(pkg, "callback_params", new JSONObject(sessionCallbackParameters),
                    "partner_params", new JSONObject(sessionPartnerParameters));
        }
        held.add(pkg);
        flush();
    }

    private static synchronized void flush() {
        if (offline || !started) {
            return;
        }
        for (JSONObject pkg : held) {
            AttributionService.receive(pkg);
        }
        held.clear();
    }

    private static JSONObject put(JSONObject json, Object... keysAndValues) {
        try {
            for (int k = 0; k < keysAndValues.length; k += 2) {
                json.putOpt((String) keysAndValues[k], keysAndValues[k + 1]);
            }
        } catch (JSONException e) {
            Log.e(TAG, "Bad package value", e);
        }
        return json;
    }
}
