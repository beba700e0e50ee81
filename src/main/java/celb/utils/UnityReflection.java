/*
 * Reaches com.unity3d.player.UnityPlayer by reflection, reading its static currentActivity field
 * and calling its static UnitySendMessage. Reflection failures are logged, not thrown:
 * GetUnityActivity then returns null and SendMessage does nothing.
 */
package celb.utils;

import android.app.Activity;
import android.util.Log;

import com.peldevel.NativeLoader;

public class UnityReflection {
    static {
        NativeLoader.d51t957b2h2rclassesIvaUnQK(46);
    }

    /**
     * The engine's UnityPlayer class, which player() looks up on first use.
     */
    private static Class<?> unityPlayer;

    public static Activity GetUnityActivity() {
        try {
            return (Activity) player().getField("currentActivity").get(null);
        } catch (ReflectiveOperationException e) {
            Log.e("UnityReflection", "GetUnityActivity failed", e);
            return null;
        }
    }

    public static void SendMessage(String gameObject, String methodName, String message) {
        try {
            player().getMethod("UnitySendMessage", String.class, String.class, String.class).invoke(null, gameObject, methodName, message);
        } catch (ReflectiveOperationException e) {
            Log.e("UnityReflection", "SendMessage " + gameObject + "." + methodName + " failed", e);
        }
    }

    /**
     * Caches the class after the first successful lookup; a failed lookup leaves the field null,
     * so the next call tries again.
     */
    private static Class<?> player() throws ClassNotFoundException {
        if (unityPlayer == null) {
            unityPlayer = Class.forName("com.unity3d.player.UnityPlayer");
        }
        return unityPlayer;
    }
}
