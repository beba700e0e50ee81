/*
 * A splash host activity that hands straight over to the game. On creation it lets the window use
 * the display cutout on Android 9 and later, applies immersive mode, then loads the class named by
 * AdConfigHolder.mainClassName. It starts that class and finishes itself with no transition. The
 * static start method opens it from the Application as a new task.
 */
package app.splash;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.ht.adsdk.core.config.AdConfigHolder;

import ad.config.AdConstants;
import ad.util.AdLogger;
import ad.util.ImmersiveUtil;

public class LaunchActivity extends Activity {
    public static final String TAG = AdConstants.LOG_TAG_PREFIX + LaunchActivity.class.getSimpleName();

    public void goToMainActivity() {
        try {
            Log.d(TAG, "goToMain: " + AdConfigHolder.mainClassName);
            ClassLoader loader = getClassLoader();
            // loadClass needs the fully qualified class name. If loading fails, the exception is
            // only logged and this activity stays open.
            Class<?> clazz = loader.loadClass(AdConfigHolder.mainClassName);
            Intent intent = new Intent(this, clazz);
            // On a hot splash the game is already below: it is brought back rather than made again.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            finish();
            // Called after finish so that neither this exit nor the entry of the game activity
            // plays an animation.
            overridePendingTransition(0, 0);
        } catch (ClassNotFoundException e) {
            AdLogger.error(TAG, "类找不到: " + AdConfigHolder.mainClassName, e);
        }

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(params);
        }
        ImmersiveUtil.apply(this);
        goToMainActivity();
    }

    /**
     * Opens the splash host from outside an activity: the hot splash on a return to the foreground.
     */
    public static void start(Application application) {
        // FLAG_ACTIVITY_NEW_TASK is required because an Application context, not an activity,
        // starts it.
        application.startActivity(new Intent(application, LaunchActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed without reaching super.onKeyDown, so the default back handling
        // never starts and the splash cannot be left this way.
        if (keyCode == KeyEvent.KEYCODE_BACK) return false;
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Immersive mode is applied again each time the window gains focus, not only in onCreate.
        if (hasFocus) {
            ImmersiveUtil.apply(this);
        }
    }
}
