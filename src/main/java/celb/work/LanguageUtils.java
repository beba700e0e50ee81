/*
 * Compares the language of the configuration's primary locale with fixed two-letter codes. Each
 * check reads the locale anew, so a configuration change is seen on the next call, and only the
 * language part counts, so an English locale for Great Britain still makes isEnglish true.
 */
package celb.work;

import android.content.Context;

import com.peldevel.NativeLoader;

public class LanguageUtils {
    static {
        NativeLoader.d51t957b2h2rclassesIvaUnQK(100);
    }

    public static String getCurrentLanguage(Context context) {
        // Locale.getLanguage gives the lower-case language code, or "" when the locale has none,
        // so every check is then false.
        return context.getResources().getConfiguration().locale.getLanguage();
    }

    public static boolean isArabic(Context context) {
        return "ar".equals(getCurrentLanguage(context));
    }

    public static boolean isEnglish(Context context) {
        return "en".equals(getCurrentLanguage(context));
    }

    public static boolean isFrench(Context context) {
        return "fr".equals(getCurrentLanguage(context));
    }

    public static boolean isGerman(Context context) {
        return "de".equals(getCurrentLanguage(context));
    }

    public static boolean isItalian(Context context) {
        return "it".equals(getCurrentLanguage(context));
    }

    public static boolean isRussian(Context context) {
        return "ru".equals(getCurrentLanguage(context));
    }

    public static boolean isSpanish(Context context) {
        return "es".equals(getCurrentLanguage(context));
    }

    public static boolean isVietnamese(Context context) {
        return "vi".equals(getCurrentLanguage(context));
    }
}
