/*
 * A single static check over PrefsStore.
 */
package ad.util;

import android.content.Context;

import com.ht.adsdk.core.config.AdConfigHolder;

/**
 * Reads the stored privacy agreement.
 */
public class PrivacyUtil {
    public static boolean checkPrivacy(Context context) {
        // Agreement is stored as the string "true". A missing key reads "false", and parseBoolean
        // ignores case, so every other value counts as not agreed.
        return Boolean.parseBoolean(PrefsStore.getString(context, AdConfigHolder.PRIVACY_AGREED_KEY, "false"));
    }
}
