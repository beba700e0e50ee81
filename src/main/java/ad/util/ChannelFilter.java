/*
 * A single static check that compares the current channel with AdConfigHolder's greenChannels
 * array.
 */
package ad.util;

import com.ht.adsdk.core.config.AdConfigHolder;

/**
 * Tells the green channels (configured in greenChannels: no ads, rewards granted at once) apart.
 */
public class ChannelFilter {
    public static boolean isNotGreenChannel() {
        // A linear scan; an empty array makes every channel non-green. A null current channel
        // never matches, since equals(null) is false.
        for (int i = 0; i < AdConfigHolder.greenChannels.length(); i++) {
            if (AdConfigHolder.greenChannels.optString(i).equals(AdConfigHolder.channel)) {
                return false;
            }
        }
        return true;
    }
}
