/*
 * Watches every activity of the application and passes lifecycle events for one target activity,
 * matched by getLocalClassName, on to an ActivityCallback. Across all activities it keeps
 * HTMonitor's shared state. activeActivityCount goes up on each start and down on each stop,
 * backgroundSinceMillis is stamped when the count reaches zero, and lastStopMillis is stamped when
 * the target stops. When an activity starts with the count at zero after a long enough gap, the
 * ForegroundCallback is told that the app came back. A weak reference to the most recently started
 * activity backs getCurrentActivity.
 */
package ad.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.ht.adsdk.core.config.AdConfigHolder;
import com.ht.adsdk.core.config.HTMonitor;
import com.ht.adsdk.core.constants.AdEnums;

import java.lang.ref.WeakReference;

import ad.config.AdConstants;
import ad.manager.AdManager;
import ad.util.AdLogger;

public class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
    public static final String TAG = AdConstants.LOG_TAG_PREFIX + ActivityLifecycleTracker.class.getSimpleName();
    public final String targetActivityName;
    public ActivityCallback activityCallback;
    public ForegroundCallback foregroundCallback;
    /**
     * The reference is static and weak, so the last started activity can be read from anywhere
     * without being kept alive. It is replaced on each start and cleared on stop.
     */
    public static WeakReference<Activity> currentActivityRef;

    public interface ActivityCallback {
        void onCreated(Activity activity);

        void onDestroyed(Activity activity);

        void onStarted(Activity activity);

        void onPaused(Activity activity);

        void onResumed(Activity activity);

        void onStopped(Activity activity);
    }

    public interface ForegroundCallback {
        void onForegroundEntered(Activity activity);
    }

    public ActivityLifecycleTracker(String targetActivityName,
                                    ActivityCallback activityCallback,
                                    ForegroundCallback foregroundCallback) {
        this.targetActivityName = targetActivityName;
        this.activityCallback = activityCallback;
        this.foregroundCallback = foregroundCallback;
    }

    /**
     * Returns null when nothing has started yet, when the reference was cleared on stop, or when
     * the activity has been garbage collected.
     */
    public static Activity getCurrentActivity() {
        if (currentActivityRef != null && currentActivityRef.get() != null)
            return currentActivityRef.get();
        else
            return null;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        if (activity.getLocalClassName().equals(targetActivityName)) {
            activityCallback.onCreated(activity);
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (activity.getLocalClassName().equals(targetActivityName)) {
            activityCallback.onDestroyed(activity);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (activity.getLocalClassName().equals(targetActivityName)) {
            activityCallback.onPaused(activity);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (activity.getLocalClassName().equals(targetActivityName)) {
            activityCallback.onResumed(activity);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (activity.getLocalClassName().equals(targetActivityName)) {
            activityCallback.onStarted(activity);
            // Resets the session start when the target returns after more than
            // BACKGROUND_THRESHOLD_MS; for example, 200000 ms away exceeds 180000 ms. A
            // lastStopMillis of 0 means the target has never stopped, so nothing is reset.
            if (HTMonitor.lastStopMillis > 0L && System.currentTimeMillis() - HTMonitor.lastStopMillis > AdConstants.BACKGROUND_THRESHOLD_MS) {
                AdLogger.log("离开游戏时间过长，重新计算累计时长");
                HTMonitor.sessionStartMillis = System.currentTimeMillis();
            }
        }
        // Sets the required gap: 15000 ms when splashDelayOverrideMs is positive, and 1000 ms
        // otherwise.
        long hotSplashInterval = HTMonitor.splashDelayOverrideMs > 0 ? AdConstants.HOT_SPLASH_INTERVAL_MS : 1_000L;
        // The count is read before this start increments it, so zero means no other activity is
        // started. With a 15000 ms gap, 20000 ms in the background fires the callback and 10000 ms
        // does not.
        if (HTMonitor.activeActivityCount.get() == 0
                && System.currentTimeMillis() - HTMonitor.backgroundSinceMillis > hotSplashInterval) {
            // The foreground callback is skipped when the channel name and the started activity's
            // class name begin with the same vendor prefix.
            if (AdConfigHolder.channel.startsWith("huawei")
                    && activity.getClass().getName().startsWith("com.huawei")) {
                AdLogger.debug(TAG, "skip hot splash, huawei activity=" + activity.getClass().getName());
            } else {
                foregroundCallback.onForegroundEntered(activity);
            }
        }
        HTMonitor.activeActivityCount.getAndIncrement();
        currentActivityRef = new WeakReference<>(activity);

        // For one channel prefix, the start of that vendor's ad activity class is reported to
        // handleAdAction as an H5 action with the argument "2".
        if (AdConfigHolder.channel.startsWith("oppo") && activity.getClass().getName().equals("com.opos.mobad.activity.AdActivity"))
            AdManager.getInstance().handleAdAction(activity, AdEnums.AdType.H5, "2");
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // The count is decremented for every activity, matching the increment on start, so the
        // zero check below sees the count after this stop.
        HTMonitor.activeActivityCount.getAndDecrement();
        if (activity.getLocalClassName().equals(targetActivityName)) {
            activityCallback.onStopped(activity);
            HTMonitor.lastStopMillis = System.currentTimeMillis();
        }
        if (HTMonitor.activeActivityCount.get() == 0) {
            HTMonitor.backgroundSinceMillis = System.currentTimeMillis();
        }
        // The reference is cleared only when the stopped activity has the same class as the
        // referenced one, so stopping an older activity after a newer one has started keeps the
        // newer reference.
        if (currentActivityRef != null && currentActivityRef.get() != null) {
            if (currentActivityRef.get().getClass().getName().equals(activity.getClass().getName())) {
                currentActivityRef.clear();
                currentActivityRef = null;
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }
}
