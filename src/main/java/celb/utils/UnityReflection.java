package celb.utils;

import android.app.Activity;

import com.peldevel.NativeLoader;

public class UnityReflection {
    static {
        NativeLoader.d51t957b2h2rclassesIvaUnQK(46);
    }

    /**
     * No Java code here reads or writes this; only the native methods can.
     */
    private static Class<?> unityPlayer;

    public static native Activity GetUnityActivity();

    public static native void SendMessage(String str, String str2, String str3);
}
