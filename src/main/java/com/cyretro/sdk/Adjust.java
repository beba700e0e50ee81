package com.cyretro.sdk;

import android.content.Context;
import android.net.Uri;

import com.peldevel.NativeLoader;

import org.json.JSONObject;

/**
 * Static facade whose methods are all native. Any first static call loads the class, which runs
 * the registering static block before that call.
 */
public class Adjust {

    static {
        NativeLoader.initNative(34);
    }

    /**
     * Private constructor, so code outside this class cannot create instances and uses only the
     * static methods.
     */
    private Adjust() {
    }

    /**
     * Adds a session callback parameter.
     */
    public static native void addSessionCallbackParameter(String key, String value);

    /**
     * Adds a session partner parameter.
     */
    public static native void addSessionPartnerParameter(String key, String value);

    /**
     * Sends App Will Open deeplink.
     *
     * @param uri        An uri object that launched the app
     * @param context    Application context
     */
    public static native void appWillOpenUrl(Uri uri, Context context);

    /**
     * Sends App Will Open deeplink.
     *
     * @param uri        An uri object that launched the app
     */
    @Deprecated
    public static native void appWillOpenUrl(Uri uri);

    /**
     * Disables third party sharing.
     *
     * @param context    Application context
     */
    public static native void disableThirdPartySharing(Context context);

    /**
     * Informs that the user wants to be forgotten (GDPR).
     *
     * @param context    The context used
     */
    public static native void gdprForgetMe(Context context);

    /**
     * Gets the Adjust ID associated with the current user.
     */
    public static native String getAdid();

    /**
     * Gets the Google advertising ID.
     *
     * @param context    The context used
     * @param onDeviceIdsReadListener Receives the read device ids.
     */
    public static native void getGoogleAdId(Context context, OnDeviceIdsRead onDeviceIdsReadListener);

    /**
     * Is the Adjust SDK enabled?
     */
    public static native boolean isEnabled();

    /**
     * Sets the initial SDK configuration.
     *
     * @param adjustConfig The configuration properties of the SDK
     */
    public static native void onCreate(AdjustConfig adjustConfig);

    /**
     * Notifies the SDK when the app goes to background.
     */
    public static native void onPause();

    /**
     * Notifies the SDK when the app comes to foreground.
     */
    public static native void onResume();

    /**
     * Removes a session callback parameter.
     */
    public static native void removeSessionCallbackParameter(String key);

    /**
     * Removes a session partner parameter.
     */
    public static native void removeSessionPartnerParameter(String key);

    /**
     * Resets all session callback parameters.
     */
    public static native void resetSessionCallbackParameters();

    /**
     * Removes all session partner parameters.
     */
    public static native void resetSessionPartnerParameters();

    /**
     * Sends the first SDK packages.
     */
    public static native void sendFirstPackages();

    /**
     * Enables or disables the Adjust SDK.
     *
     * @param enabled true enables the SDK, false disables it.
     */
    public static native void setEnabled(boolean enabled);

    /**
     * Enables or disables offline mode.
     *
     * @param enabled true puts the SDK in offline mode, false takes it out of offline mode.
     */
    public static native void setOfflineMode(boolean enabled);

    /**
     * Sets the push token.
     *
     * @param token The push token string.
     */
    public static native void setPushToken(String token);

    /**
     * Sets the push token.
     *
     * @param token The push token string.
     * @param context The context used
     */
    public static native void setPushToken(String token, Context context);

    /**
     * Sets the referrer information.
     */
    public static native void setReferrer(String referrer, Context context);

    /**
     * Tracks ad revenue.
     *
     * @param source Ad revenue source identifier
     * @param payload Ad revenue data
     */
    public static native void trackAdRevenue(String source, JSONObject payload);

    /**
     * Tracks an event.
     *
     * @param event The event to track
     */
    public static native void trackEvent(AdjustEvent event);

    /**
     * Unlike every other method here, this one is not static. Because the constructor is private,
     * only code inside Adjust can create an instance to call it on.
     */
    public native void setDelayStart(double delayStart);

    /**
     * A static final String literal is a compile-time constant and is inlined into callers. If its
     * value changes, those callers must be recompiled to see the new value.
     */
    public static final String URL_STRATEGY_INDIA = "url_strategy_india";

}
