/*
 * Base for an ad manager that owns one controller per ad format, the Application, the AdListener,
 * and an ActivityLifecycleTracker built from callbacks that subclasses supply. setup must run
 * first. It stores the application, registers the tracker, loads the AdConfigHolder configuration
 * and pre-initialises UMConfigure; initSdk, isAdReady and unregisterLifecycle later rely on that
 * stored application. onActivityStarted starts a heartbeat Timer that calls the subclass's
 * loadAds. pauseAds, resumeAds and destroyAds reach out to whichever controllers are non-null, and
 * destroyAds also stops the heartbeat and the music.
 */
package ad.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.ht.adsdk.core.config.AdConfigHolder;
import com.ht.adsdk.core.config.HTMonitor;
import com.ht.adsdk.core.music.MusicPlayer;
import com.ht.adsdk.ya.AdsLoginListener;
import com.umeng.commonsdk.UMConfigure;

import java.util.Timer;
import java.util.TimerTask;

import ad.config.AdConstants;
import ad.listener.AdListener;
import ad.track.AdTracker;
import ad.util.AdLogger;
import ad.util.ChannelFilter;
import ad.util.PrefsStore;
import ad.util.PrivacyUtil;

import ad.controller.AdBannerController;
import ad.controller.AdController;
import ad.controller.AdController2;
import ad.controller.AdInteractionController;
import ad.controller.AdNativeFeedController;
import ad.controller.AdNativePatchController;
import ad.controller.AdSplashController;
import ad.controller.AdViewLifecycle;
import ad.controller.AdViewLifecycleB;
import ad.controller.FloatController;
import ad.controller.OaidCallback;

public abstract class AdManager {
    public static final String TAG = AdConstants.LOG_TAG_PREFIX + AdManager.class.getSimpleName();
    /**
     * The timer and its task are null while no heartbeat runs, and startHeartbeat replaces them as
     * a pair.
     */
    public TimerTask heartbeatTask;
    public Timer heartbeatTimer;

    public AdController2 getInterstitialAd() {
        return interstitialAd;
    }


    public AdBannerController getSplashAd() {
        return splashAd;
    }


    public AdSplashController getCachedSplashAd() {
        return cachedSplashAd;
    }


    public AdNativeFeedController getNativeFeedAd() {
        return nativeFeedAd;
    }

    public AdSplashController getSplashSecondAd() {
        return splashSecondAd;
    }

    public FloatController getAppOpenAd() {
        return appOpenAd;
    }

    /**
     * One controller per ad format. Any of them may be null, and each bulk method below checks
     * every controller it calls before using it.
     */
    public OaidCallback interstitialFullAd;
    public AdViewLifecycleB bannerAd;
    public AdViewLifecycleB feedAd;
    public AdViewLifecycle drawAd;
    public AdController2 interstitialAd;
    public AdBannerController splashAd;
    public AdSplashController cachedSplashAd;
    public AdNativeFeedController nativeFeedAd;
    public AdSplashController splashSecondAd;
    public FloatController appOpenAd;
    public AdNativePatchController nativePatchAd;
    public AdController rewardVideoAd;
    public AdInteractionController videoAd;
    public AdController fullVideoAd;
    public AdInteractionController interactionAd;
    public AdBannerController nativeAd;
    public AdListener adListener;
    public Application application;
    public ActivityLifecycleTracker activityTracker;

    public OaidCallback getInterstitialFullAd() {
        return interstitialFullAd;
    }

    public AdListener getAdListener() {
        return adListener;
    }


    public AdBannerController getNativeAd() {
        return nativeAd;
    }

    public AdController getRewardVideoAd() {
        return rewardVideoAd;
    }


    public AdViewLifecycle getDrawAd() {
        return drawAd;
    }


    public AdController getFullVideoAd() {
        return fullVideoAd;
    }

    public AdInteractionController getVideoAd() {
        return videoAd;
    }

    public AdInteractionController getInteractionAd() {
        return interactionAd;
    }

    public AdNativePatchController getNativePatchAd() {
        return nativePatchAd;
    }

    public AdViewLifecycleB getBannerAd() {
        return bannerAd;
    }

    public AdViewLifecycleB getFeedAd() {
        return feedAd;
    }


    /**
     * Holds the result of PrivacyUtil.checkPrivacy, taken once in setup; it stays false until
     * setup has run.
     */
    public boolean privacyChecked;

    /**
     * Same as init with consent set to false, so initSdk records privacy as not agreed.
     */
    public void initDefault(Context context) {
        init(context, false);
    }

    /**
     * Always passes isShouldFree as true, so the given consent value is written through
     * AdConfigHolder.setPrivacyAgreed before UMConfigure.init runs.
     */
    public void init(Context context, boolean isAgreePrivacy) {
        initSdk(context, isAgreePrivacy, true);
    }

    public void initAdConfig(Application app) {
        AdConfigHolder.init(app);
    }

    /**
     * Resumes only the banner, feed, draw, video and interaction controllers, plus the music
     * player. The other controllers are not touched here.
     */
    public void resumeAds(Activity activity) {
        if (bannerAd != null) bannerAd.resume();
        if (feedAd != null) feedAd.resume();
        if (drawAd != null) drawAd.resume();
        if (videoAd != null) videoAd.resume();
        if (interactionAd != null) interactionAd.resume();
        MusicPlayer.getInstance().resume();
    }

    /**
     * Wraps UMConfigure.init between PrefsStore.recordInitStart and recordInitEnd, and first
     * resets HTMonitor.sessionStartMillis. Every context used here comes from the stored
     * application, so setup must have run before this.
     */
    public void initSdk(Context context, boolean isAgreePrivacy, boolean isShouldFree) {
        PrefsStore.recordInitStart(application.getApplicationContext());
        HTMonitor.sessionStartMillis = System.currentTimeMillis();
        if (isShouldFree) {
            AdConfigHolder.setPrivacyAgreed(application.getApplicationContext(), isAgreePrivacy);
        }
        UMConfigure.init(application.getApplicationContext(), AdConfigHolder.umengAppKey, AdConfigHolder.channel, UMConfigure.DEVICE_TYPE_PHONE, "");
        PrefsStore.recordInitEnd(application.getApplicationContext());

    }

    /**
     * Returns false when ChannelFilter.isNotGreenChannel is false. It also returns false when
     * PrefsStore reports an init as recorded and the channel equals one fixed name or starts with
     * one fixed prefix. Otherwise it returns true.
     */
    public boolean isAdReady() {
        if (!ChannelFilter.isNotGreenChannel())
            return false;
        if (PrefsStore.isInitRecorded(application.getApplicationContext())
                && ("toutiao".equals(AdConfigHolder.channel)
                || AdConfigHolder.channel.startsWith("bytedance"))) {
            AdLogger.log("ad not init, channel: " + AdConfigHolder.channel);
            return false;
        }
        return true;
    }

    /**
     * Does nothing unless ChannelFilter.isNotGreenChannel is true. When it is true, this starts
     * the HTMonitor session, restarts the heartbeat and starts the music, and it keeps the
     * activity for login when AdsLoginListener.needLogin says so.
     */
    public void onActivityStarted(Activity activity) {
        if (!ChannelFilter.isNotGreenChannel())
            return;
        HTMonitor.startSession();
        startHeartbeat();
        // 播放背景音乐
        MusicPlayer.getInstance().start(activity);
        if (AdsLoginListener.needLogin()) {
            loginActivity = activity;
        }
    }

    /**
     * Mirror of resumeAds: it pauses the same five controllers and the music player.
     */
    public void pauseAds(Activity activity) {
        if (bannerAd != null) bannerAd.pause();
        if (feedAd != null) feedAd.pause();
        if (drawAd != null) drawAd.pause();
        if (videoAd != null) videoAd.pause();
        if (interactionAd != null) interactionAd.pause();
        MusicPlayer.getInstance().pause();
    }

    /**
     * Like notifyActivityStarted below, this only forwards the event when setup was given a
     * non-null listener.
     */
    public void notifyActivityCreated(Activity activity) {
        if (adListener != null) {
            adListener.onActivityCreated(activity);
        }
    }

    public void notifyActivityStarted(Activity activity) {
        if (adListener != null) {
            adListener.onActivityStarted(activity);
        }
    }

    /**
     * Undoes the registration made in setup, and needs both application and activityTracker from
     * it.
     */
    public void unregisterLifecycle() {
        application.unregisterActivityLifecycleCallbacks(activityTracker);
    }


    /**
     * Runs in this order: the tracker gets its callbacks before it is registered, and
     * UMConfigure.preInit runs after AdConfigHolder.loadConfig, so the app key and channel it
     * reads come after the config load.
     */
    public void setup(Application application, AdListener adListener) {
        this.application = application;
        this.adListener = adListener;

        activityTracker = new ActivityLifecycleTracker(AdConfigHolder.mainClassName,
                createActivityCallback(),
                createForegroundCallback());
        AdConfigHolder.loadConfig(application.getApplicationContext());
        this.application.registerActivityLifecycleCallbacks(activityTracker);
        AdLogger.log("lifecycle tracking registered for " + AdConfigHolder.mainClassName);
        AdTracker.getInstance().setApplication(application);
        privacyChecked = PrivacyUtil.checkPrivacy(application);
        UMConfigure.preInit(application.getApplicationContext(), AdConfigHolder.umengAppKey, AdConfigHolder.channel);
    }

    /**
     * The activity held for login while AdsLoginListener.needLogin is true. It is set in
     * onActivityStarted and released in destroyAds.
     */
    public Activity loginActivity;

    public Application getApplication() {
        return application;
    }

    /**
     * Destroys each non-null controller, then stops the heartbeat and the music.
     */
    public void destroyAds(Activity activity) {
        if (splashAd != null) splashAd.destroy();
        if (nativeAd != null) nativeAd.destroy();
        if (fullVideoAd != null) fullVideoAd.destroy();
        if (rewardVideoAd != null) rewardVideoAd.destroy();
        if (interstitialAd != null) interstitialAd.destroy();
        if (interstitialFullAd != null) interstitialFullAd.destroy();
        if (nativePatchAd != null) nativePatchAd.destroy();
        if (appOpenAd != null) appOpenAd.destroy();
        if (bannerAd != null) bannerAd.destroy();
        if (feedAd != null) feedAd.destroy();
        if (drawAd != null) drawAd.destroy();
        if (nativeFeedAd != null) nativeFeedAd.destroy();
        if (videoAd != null) videoAd.destroy();
        if (interactionAd != null) interactionAd.destroy();
        stopHeartbeat();
        MusicPlayer.getInstance().stop();
        if (AdsLoginListener.needLogin() && loginActivity != null) loginActivity = null;
    }

    // 由定时器周期性调用
    public abstract void loadAds();

    /**
     * Both factories are called once, in setup, to build the tracker. The objects they return
     * receive the target activity's events and the returns to the foreground.
     */
    public abstract ActivityLifecycleTracker.ActivityCallback createActivityCallback();

    public abstract ActivityLifecycleTracker.ForegroundCallback createForegroundCallback();

    /**
     * Returns true for any activity; subclasses may override this.
     */
    public boolean canShowOnActivity(Activity activity) {
        return true;
    }

    public void startHeartbeat() {
        // A timer left by an earlier game activity would tick along with this one.
        stopHeartbeat();
        heartbeatTimer = new Timer();
        heartbeatTask = new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer's own background thread, not the main thread, so loadAds must
                // not touch views directly.
                loadAds();
            }
        };
        // The first run comes after TIMER_PERIOD_MS and later runs every HEARTBEAT_INTERVAL_MS.
        // Both are 5000 ms, so loadAds runs at 5 s, 10 s, 15 s and so on.
        heartbeatTimer.schedule(heartbeatTask, AdConstants.TIMER_PERIOD_MS, AdConstants.HEARTBEAT_INTERVAL_MS);
        AdLogger.log("heartbeat started");
    }

    /**
     * Cancels the task and the timer and nulls both, so a second call, or a call before any start,
     * does nothing.
     */
    public void stopHeartbeat() {
        if (heartbeatTask != null) {
            heartbeatTask.cancel();
            heartbeatTask = null;
        }
        if (heartbeatTimer != null) {
            heartbeatTimer.cancel();
            heartbeatTimer = null;
        }
    }

}
