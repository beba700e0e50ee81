/*
 * Holds the settings for the purchase component. The constructor fixes the app token and
 * environment, and setters add an optional SDK prefix, a buffering flag and a log level.
 * AdjustPurchase.init calls isValid before it stores this object, then reads those package-private
 * fields.
 */
package com.cyretro.sdk.purchase;

import com.cyretro.sdk.AdjustConfig;
import com.peldevel.NativeLoader;

public class ADJPConfig {

    static {
        NativeLoader.d51t957b2h2rclassesIvaUnQK(59);}

    private String appToken;
    private String environment;

    private String sdkPrefix;
    /** Set through their setters; AdjustPurchase.init reads them. */
    Boolean eventBufferingEnabled;
    ADJPLogLevel logLevel;

    public ADJPConfig(String newAppToken, String newEnvironment) {
        appToken = newAppToken;
        environment = newEnvironment;
    }

    // Method to get the app token
    public String getAppToken() {
        return appToken;
    }

    // Method to get the environment
    public String getEnvironment() {
        return environment;
    }

    // SDK prefix setter
    public void setSdkPrefix(String newSdkPrefix) {
        sdkPrefix = newSdkPrefix;
    }

    public String getClientSdk() {
        // With no prefix set, only the base name is returned; a prefix "abc" gives
        // "abc@android-purchase".
        return sdkPrefix == null ? "android-purchase" : sdkPrefix + "@android-purchase";
    }

    public boolean isValid() {
        // The config is valid only with a non-empty token and an environment equal to one of the
        // two AdjustConfig constants. A null environment fails, because equals is called on the
        // constant.
        return appToken != null && !appToken.isEmpty() && (AdjustConfig.ENVIRONMENT_SANDBOX.equals(environment)
                || AdjustConfig.ENVIRONMENT_PRODUCTION.equals(environment));
    }

    public void setEventBufferingEnabled(Boolean eventBufferingEnabled) {
        this.eventBufferingEnabled = eventBufferingEnabled;
    }

    public void setLogLevel(ADJPLogLevel logLevel) {
        this.logLevel = logLevel;
    }

}
