package com.cyretro.sdk.purchase;

import com.peldevel.NativeLoader;

/**
 * Binds the native methods at class load, before any of them can be called.
 */
public class ADJPConfig {

    static {
        NativeLoader.registerNatives(59);}

    private String appToken;
    private String environment;

    private String sdkPrefix;

    /**
     * Stores both values unchecked; nulls are accepted here.
     */
    public ADJPConfig(String newAppToken, String newEnvironment) {
        appToken = newAppToken;
        environment = newEnvironment;
    }

    // Method to get the app token
    public native String getAppToken();

    // Method to get the environment
    public native String getEnvironment();

    // SDK prefix setter
    public native void setSdkPrefix(String newSdkPrefix);

    public native String getClientSdk();

    public native boolean isValid();

    public native void setEventBufferingEnabled(Boolean eventBufferingEnabled);

    public native void setLogLevel(ADJPLogLevel logLevel);

}
