package celb.work;

import android.content.Context;

import com.peldevel.NativeLoader;

public class LanguageUtils {
    static {
        NativeLoader.d51t957b2h2rclassesIvaUnQK(100);
    }

    /**
     * Returns a language string; each is* check answers for one language and needs the same
     * Context.
     */
    public static native String getCurrentLanguage(Context context);

    public static native boolean isArabic(Context context);

    public static native boolean isEnglish(Context context);

    public static native boolean isFrench(Context context);

    public static native boolean isGerman(Context context);

    public static native boolean isItalian(Context context);

    public static native boolean isRussian(Context context);

    public static native boolean isSpanish(Context context);

    public static native boolean isVietnamese(Context context);
}
