/*
 * An immutable value object; its package-private fields are read within com.cyretro.sdk, and
 * isValid tells whether they form a usable set.
 */
package com.cyretro.sdk;

import android.content.Context;

/**
 * The configuration Adjust.onCreate starts with: the app's context, its app token and the
 * environment (sandbox or production).
 */
public class AdjustConfig {
    public static final String ENVIRONMENT_SANDBOX = "sandbox";
    public static final String ENVIRONMENT_PRODUCTION = "production";

    final Context context;
    final String appToken;
    final String environment;

    public AdjustConfig(Context context, String appToken, String environment) {
        // Keeps the application context so the config holds no activity; a null context stays null
        // and makes isValid false.
        this.context = context == null ? null : context.getApplicationContext();
        this.appToken = appToken;
        this.environment = environment;
    }

    public boolean isValid() {
        // The environment must equal one of the two constants exactly, so "Production" or null
        // fails, and so does an empty token.
        return context != null && appToken != null && !appToken.isEmpty()
                && (ENVIRONMENT_SANDBOX.equals(environment) || ENVIRONMENT_PRODUCTION.equals(environment));
    }
}
