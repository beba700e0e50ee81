/*
 * Static access to one private SharedPreferences file, holding string values and two init
 * timestamps. Writes use apply, so they reach disk later but can be read at once.
 */
package ad.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The ad layer's shared preferences.
 */
public class PrefsStore {
    private static final String NAME = "ht_ad_prefs";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String def) {
        return prefs(context).getString(key, def);
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static void recordInitStart(Context context) {
        prefs(context).edit().putLong("init_start", System.currentTimeMillis()).apply();
    }

    public static void recordInitEnd(Context context) {
        prefs(context).edit().putLong("init_end", System.currentTimeMillis()).apply();
    }

    /**
     * True once an init has run to its end.
     */
    public static boolean isInitRecorded(Context context) {
        // Only init_end is checked, so a start with no end counts as not recorded.
        return prefs(context).getLong("init_end", 0L) > 0L;
    }
}
