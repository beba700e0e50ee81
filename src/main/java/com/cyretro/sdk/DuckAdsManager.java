/*
 * Runs an ad system through shared static state. initApp stores the application and calls Init,
 * which runs initSdk on the main thread the first time it is called. initSdk loads the JSON
 * configuration, builds a platform object per configured platform key and starts each one.
 * initMainActivity records the activity, then on the main thread hands it to each loaded platform
 * and restarts the position timers. ShowAd asks the controller for a position's next item, wraps
 * it in a runtime item and, on the main thread, reflectively calls the platform's show method
 * named for the item's type. Timer threads call ShowAd with isShow false, so those shows are
 * skipped while the game is paused.
 */
package com.cyretro.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.util.Log;
import android.widget.Toast;

import com.peldevel.NativeLoader;
import com.cyretro.api.DuckAdsApi;
import com.cyretro.api.DuckAdsGameValue;
import com.cyretro.api.IDuckAdsListener;
import com.ht.adsdk.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Scanner;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class DuckAdsManager {

	static {
		NativeLoader.d51t957b2h2rclassesIvaUnQK(55);
	}

	public static Activity getActivity() {
		// Null until setActivity or initMainActivity has run.
		return mainActivity;
	}
	public static Context getContext() {
		// Falls back to the application when no activity is set, and is null before either is set.
		return mainActivity != null ? mainActivity : app;
	}
	public static void hiddenBannerE() {
		// Goes through runOnUiThread, so timer threads can call it.
		runOnUiThread(new hiddenBanner());
	}

	public static void initContext(Context c) {
		// Only an Application context is stored; any other input keeps the previous app.
		if (c != null && c.getApplicationContext() instanceof Application) {
			app = (Application) c.getApplicationContext();
			DuckAdsApi.App = app;
		}
	}

	/**
	 * Only platforms already in duckAdsHashMap receive the activity, and the position timers are
	 * then started again from scratch.
	 */
	public static void initActivityState(Activity activity) {
		for (IDuckAds duckAds : duckAdsHashMap.values()) {
			duckAds.mainActivityInit(activity);
		}
		initTiming();
	}

/**
 * A unit of work for runOnUiThread.
 */
public interface AbstractBase
	{
		void run();
	}
	public static class MainActivityBase implements AbstractBase
		{
			public final Activity activity;

			static {
				NativeLoader.d51t957b2h2rclassesIvaUnQK(96);
			}

			@Override
			public void run() {
				initActivityState(activity);
			}
			public MainActivityBase(Activity activity)
			{
				this.activity = activity;
			}
		}
	/**
	 * Adapts an AbstractBase to Runnable so it can be posted to a Handler.
	 */
	public static class RunnerableNow implements Runnable
	{
		public final AbstractBase abstractBase;

		static {
			NativeLoader.d51t957b2h2rclassesIvaUnQK(121);
		}

		@Override
		public void run() {
			abstractBase.run();
		}
		public RunnerableNow(AbstractBase abstractBase)
		{
			this.abstractBase = abstractBase;
		}
	}

	/**
	 * On the main thread the work finishes before this returns; from any other thread it is only
	 * queued on the main looper.
	 */
	public static void runOnUiThread(AbstractBase abstractBase) {
		if (Looper.myLooper() == Looper.getMainLooper()) {
			abstractBase.run();
		} else {
			new Handler(Looper.getMainLooper()).post(new RunnerableNow(abstractBase));
		}
	}


/**
 * Always logs the event, and sends it to attribution only when reportFlag is set, with the value
 * as the "value" callback parameter.
 */
public static class RunnableReport implements Runnable
		{
			public final String eventName;
			public final String eventValue;
			public final boolean reportFlag;

			static {
				NativeLoader.d51t957b2h2rclassesIvaUnQK(54);
			}

			@Override
			public void run() {
				Log.d("DuckAds", "event " + eventName + " = " + eventValue);
				if (reportFlag) {
					AdjustEvent event = new AdjustEvent(eventName);
					event.addCallbackParameter("value", eventValue);
					Adjust.trackEvent(event);
				}
			}

			public RunnableReport( String eventName , String eventValue , boolean reportFlag)
			{
				this.eventName = eventName;
				this.eventValue = eventValue;
				this.reportFlag = reportFlag;
			}
		}
		public static void reportEvent(String eventName, String eventValue, boolean reportFlag) {
			// Each event gets its own thread, so events have no guaranteed order.
			new Thread(new RunnableReport(eventName, eventValue, reportFlag)).start();
		}
		public static class InitImpl implements AbstractBase
		{
			static {
				NativeLoader.d51t957b2h2rclassesIvaUnQK(90);
			}

			@Override
			public void run() {
				initSdk();
			}
		}
		public static class SecondDialogClickListener implements DialogInterface.OnClickListener
		{
			static {
				NativeLoader.d51t957b2h2rclassesIvaUnQK(134);
			}

			@Override
			public void onClick(DialogInterface dialog, int which) {
				// The player stays in the game.
				dialog.dismiss();
			}
		}
		/**
		 * Reads the bundled configuration first and uses the cached copy only when the asset
		 * cannot be opened. A missing cache gives null, which loadAdsConfig treats like any
		 * unparsable text. The analytics init and the platform loop then use duckAdsBaseConfig,
		 * which is still the previous or default config if parsing failed.
		 */
		public static void initSdk() {
			Context context = getContext();
			String config = null;
			try (InputStream in = context.getAssets().open("duck_ads_config.json")) {
				config = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
			} catch (IOException e) {
				Log.e("DuckAds", "no ad configuration in assets, using the cached one: " + e);
				config = DuckAdsUtils.getCacheData(context, "duck_ads_config.json");
			}
			loadAdsConfig(config);
			duckAdsBaseConfig.umengPreInit(context);
			duckAdsBaseConfig.UmengInit(context);
			for (String plat : duckAdsBaseConfig.getPlatValues().keySet()) {
				try {
					// A platform key names its class: "ztj" -> com.cyretro.plat.DuckZTJAds.
					IDuckAds duckAds = (IDuckAds) Class.forName("com.cyretro.plat.Duck" + plat.toUpperCase(Locale.ROOT) + "Ads")
							.getDeclaredConstructor().newInstance();
					duckAdsHashMap.put(plat, duckAds);
					// A key with no matching class is logged and skipped, so the other platforms
					// still load.
					duckAds.applicationInit(context);
				} catch (ReflectiveOperationException e) {
					Log.d("DuckAds", "no ad platform for " + plat);
				}
			}
		}

		/**
		 * The positions' delay and period timers. Each game activity starts them afresh, so a
		 * recreated activity does not double them.
		 */
		private static Timer posTimer = new Timer(true);

		/**
		 * A positive period repeats the task after the first delay; zero or less runs it once.
		 */
		static synchronized void schedulePosTask(TimerTask task, long delay, long period) {
			if (period > 0) {
				posTimer.schedule(task, delay, period);
			} else {
				posTimer.schedule(task, delay);
			}
		}

		/**
		 * Shares a lock with schedulePosTask. The old timer is cancelled with all of its tasks,
		 * and one one-shot PosTimerTask is scheduled for each enabled position with a delay or a
		 * period. For example, delay 5 and period 30 give a first show at 5 s, after which
		 * PosTimerTask starts a 30 s repeat.
		 */
		public static synchronized void initTiming() {
			posTimer.cancel();
			posTimer = new Timer(true);
			for (DuckAdsPosItem posItem : adsController.posItems.values()) {
				if (posItem.status == 1 && (posItem.delayTime() > 0 || posItem.periodTime() > 0)) {
					delayShowAd(posItem.name());
				}
			}
		}

		public static boolean isAllInitReady() {
			// True only when both "config" and "permission" have been marked through markOK.
			for (String key : new PermissionKeyList()) {
				if (!isInitReady(key)) {
					return false;
				}
			}
			return true;
		}
		public static boolean isInitReady(String key) {
			return InitOkMap.containsKey(key);
		}
		// Maps ad type names to the names of their show methods
		public static final HashMap<String,String> AD_TYPE_MAP = new AdTypeMap();
		public static class AdTypeMap extends HashMap<String,String>
		{
			public AdTypeMap()
			{
				put("Banner", "showBanner");
				put("FullScreenVideo", "showFullScreen");
				put("RewardedVideo", "showReward");
				put("Inline", "showInterstitial");
				put("Splash", "showSplashAd");
				put("Feed", "showFeed");
				put("NativeIcon", "showNativeIcon");
				put("FeedBanner", "showFeedBanner");
				put("FeedInterstitial", "showFeedInterstitial");
				put("FeedSplash", "showFeedSplash");
				put("FeedFloat", "showFeedFloat");
			}
		}
		public static class PermissionKeyList extends ArrayList<String>
		{
			public PermissionKeyList()
			{
				add("config");
				add("permission");
			}
		}
		public static boolean initFlag = false;
		public static void setActivity(Activity activity) {
			mainActivity = activity;
			initContext(activity);
		}
		public static void permissionOk() {
			markOK("permission");
		}
		public static void exit() {
			runOnUiThread(new CallExit());
		}
		public static int getAppLanuchTime() {
			// Before initApp, startTime is 0, so the result is seconds since the epoch.
			return (int) ((System.currentTimeMillis() - startTime) / 1000);
		}

		public static void onPause(Context context) {
			// The flag is set before the platforms are told, so timer shows stop at once.
			isPaused = true;
			for (IDuckAds duckAds : duckAdsHashMap.values()) {
				duckAds.onPause();
			}
		}
		public static boolean isPaused = false;
		public static void onResume(Context context) {
			isPaused = false;
			for (IDuckAds duckAds : duckAdsHashMap.values()) {
				duckAds.onResume();
			}
		}
		/**
		 * Null when the position is unknown or has an empty extra_ad_name; otherwise it names the
		 * position to show next.
		 */
		public static DuckAdsController.ExtraConfigItem getExtraConfig(String posName) {
			DuckAdsPosItem posItem = adsController.getPosItem(posName);
			if (posItem == null || !posItem.hasExtraAdName()) {
				return null;
			}
			return new DuckAdsController.ExtraConfigItem(posItem.extraAdName(), posItem.getExtra_data());
		}

		public static DuckAdsBaseConfig getDuckAdsBaseConfig() {
			return duckAdsBaseConfig;
		}

		public static void showAd(DuckAdsRuntimeItem duckAdsRuntimeItem, IDuckAdsListener iDuckAdsListener) {
			ShowAdRunner1(duckAdsRuntimeItem, iDuckAdsListener);
		}
		/**
		 * Keyed by the configuration's platform keys; show() finds a platform here through
		 * DuckAdsItem.plat.
		 */
		public static HashMap<String,IDuckAds>  duckAdsHashMap = new HashMap<>();

		/**
		 * Both parts must parse. The && means the positions are not parsed when the base config
		 * fails. On success the new config replaces the old one, "config" is marked, and the text
		 * is cached for the next start. On any failure the positions are emptied and "config" is
		 * unmarked, while the previous duckAdsBaseConfig stays.
		 */
		public static void loadAdsConfig(String configString) {
			DuckAdsBaseConfig baseConfig = new DuckAdsBaseConfig();
			try {
				JSONObject json = new JSONObject(configString);
				if (baseConfig.parse(json) && adsController.parse(json.getJSONArray("pos"))) {
					duckAdsBaseConfig = baseConfig;
					markOK("config");
					DuckAdsUtils.save(getContext(), "duck_ads_config.json", configString);
					// The attribution facade starts with the configuration's app token and environment.
					JSONObject adjust = json.optJSONObject("adjust");
					if (adjust != null) {
						Adjust.onCreate(new AdjustConfig(getContext(), adjust.optString("app_token"), adjust.optString("environment")));
					}
					return;
				}
			} catch (Exception e) {
				Log.e("DuckAds", "ad configuration does not parse: " + e);
			}
			// A configuration that does not parse leaves no positions.
			adsController.posItems.clear();
			InitOkMap.remove("config");
		}
		public static void initMainActivity(Activity activity) {
			setActivity(activity);
			runOnUiThread(new MainActivityBase(activity));
		}
		public static DuckAdsBaseConfig duckAdsBaseConfig = new DuckAdsBaseConfig();
		public static Activity  mainActivity;
		public static Application app;

		public static void initApp(Application application, DuckAdsGameValue gameValue) {
			app = application;
			DuckAdsApi.App = application;
			adsGameValue = gameValue;
			// A null custom activity leaves DuckAdsApi.CustomActivity unchanged.
			if (gameValue.getCustomActivity() != null) {
				DuckAdsApi.CustomActivity = gameValue.getCustomActivity();
			}
			// Set before Init, so getAppLanuchTime counts from here.
			startTime = System.currentTimeMillis();
			Init();
		}
		public static void Init() {
			if (initFlag) {
				return;
			}
			initFlag = true;
			runOnUiThread(new InitImpl());
		}
		public static DuckAdsController getAdsController() {
			return adsController;
		}
		public static DuckAdsController adsController = new DuckAdsController();
		public static DuckAdsGameValue GetAdsGameValue() {
			return adsGameValue;
		}
		private static long startTime;

		public static void markOK(String key) {
			InitOkMap.put(key, "ok");
		}
public static DuckAdsGameValue adsGameValue;
		/**
		 * Only the presence of a key matters; the stored value is always "ok".
		 */
		public static HashMap<String,String>  InitOkMap = new HashMap<>();
		public static void showAdInternal(DuckAdsRuntimeItem duckAdsRuntimeItem) {
			// Each call makes its own daemon timer; delayTime is in seconds, so 3 becomes 3000 ms
			// before the show is posted to the main thread.
			new Timer(true).schedule(new TimerTaskRunImpl(duckAdsRuntimeItem), duckAdsRuntimeItem.getDuckAdsPosItem().delayTime() * 1000L);
		}
		public static class ShowAdRunner implements AbstractBase
		{
			/**
			 * Wraps the caller's listener. Each state is reported under the item's type with
			 * "position:state" as the value, and only show and click reach attribution. On close,
			 * a position with an extra ad name chains a show of that position. For example,
			 * "videofreecoin" with extra "bonus" shows "bonus" after it closes.
			 */
			public class ShowAdRunnerListener implements IDuckAdsListener
			{
				static {
					NativeLoader.d51t957b2h2rclassesIvaUnQK(125);
				}

				@Override
				public void  onAdsCurrentState(int state) {
					DuckAdsPosItem posItem = duckAdsRuntimeItem.getDuckAdsPosItem();
					reportEvent(duckAdsRuntimeItem.getDuckAdsItem().type, posItem.name() + ":" + state, state == STATE_SHOW || state == STATE_CLICK);
					if (listener != null) {
						listener.onAdsCurrentState(state);
					}
					DuckAdsController.ExtraConfigItem extra = getExtraConfig(posItem.name());
					if (state == STATE_CLOSE && extra != null) {
						ShowAd(extra.name, new DuckAdsListenerEmpty(), 0, true);
					}
				}
			}

			public final DuckAdsRuntimeItem duckAdsRuntimeItem;
			public final IDuckAdsListener listener;

			static {
				NativeLoader.d51t957b2h2rclassesIvaUnQK(41);
			}

			@Override
			public void run() {
				show(duckAdsRuntimeItem, new ShowAdRunnerListener());
			}
			public ShowAdRunner(DuckAdsRuntimeItem duckAdsRuntimeItem, IDuckAdsListener listener)
			{
				this.duckAdsRuntimeItem = duckAdsRuntimeItem;
				this.listener=  listener;
			}
		}
		/**
		 * Direct calls pass isShow true, so they are not blocked by the pause.
		 */
		public static void ShowAd(String posName, int showMode, IDuckAdsListener  iDuckAdsListener) {
			ShowAd(posName, iDuckAdsListener, showMode, true);
		}
		public static void ShowAd(String posName, IDuckAdsListener iDuckAdsListener, int showMode ,boolean isShow) {
			// A timer's show (isShow false) waits (and takes no turn of the rotation) while the game is paused.
			if (!isShow && isPaused) {
				return;
			}
			DuckAdsPosItem posItem = adsController.getPosItem(posName);
			// Null when the position is unknown, disabled (status other than 1) or has no next
			// item; the listener then gets STATE_FAIL right away.
			DuckAdsItem item = posItem == null || posItem.status != 1 ? null : adsController.nextItem(posItem);
			if (item == null) {
				Log.e("DuckAds", "no ad for position " + posName);
				if (iDuckAdsListener != null) {
					iDuckAdsListener.onAdsCurrentState(IDuckAdsListener.STATE_FAIL);
				}
				return;
			}
			showAd(new DuckAdsRuntimeItem(posItem, item, showMode), iDuckAdsListener);
		}
		public  static void ShowAd(DuckAdsRuntimeItem duckAdsRuntimeItem) {
			showAdInternal(duckAdsRuntimeItem);
		}
		public static  void ShowAdRunner1(DuckAdsRuntimeItem duckAdsRuntimeItem, IDuckAdsListener iDuckAdsListener) {
			runOnUiThread(new ShowAdRunner(duckAdsRuntimeItem, iDuckAdsListener));
		}
		/**
		 * A repeating position show. For a banner, the open banners are hidden first so the new
		 * show does not stack on them.
		 */
		public static class AdsTimer extends TimerTask
		{
			public class DuckAdsListerner implements IDuckAdsListener
			{
				static {
					NativeLoader.d51t957b2h2rclassesIvaUnQK(62);
				}

				@Override
				public void  onAdsCurrentState(int state) {
					Log.d("DuckAds", "timer ad " + adName + " state " + state);
				}
			}

			static {
				NativeLoader.d51t957b2h2rclassesIvaUnQK(80);
			}

			@Override
			public void run() {
				if (isBanner) {
					hiddenBannerE();
				}
				ShowAd(adName, new DuckAdsListerner(), 0, false);
			}

			public final boolean isBanner;
			public final String adName;
			public AdsTimer(boolean isBanner, String adName)
			{
				this.isBanner = isBanner;
				this.adName = adName;
			}
		}
		public static void delayShowAd(String posName) {
			// An unknown position schedules nothing; otherwise PosTimerTask runs once after
			// delayTime seconds.
			DuckAdsPosItem posItem = adsController.getPosItem(posName);
			if (posItem != null) {
				schedulePosTask(new PosTimerTask(posName), posItem.delayTime() * 1000L, 0);
			}
		}
		/**
		 * Used where no caller waits on the result; it only logs the state.
		 */
		public static class DuckAdsListenerEmpty implements IDuckAdsListener
		{
			static {
				NativeLoader.d51t957b2h2rclassesIvaUnQK(142);
			}

			@Override
			public void onAdsCurrentState(int state) {
				Log.d("DuckAds", "ad state " + state);
			}
		}
		public static class CallExit implements AbstractBase
		{
			static {
				NativeLoader.d51t957b2h2rclassesIvaUnQK(27);
			}

			@Override
			public void run() {
				Activity activity = getActivity();
				// No dialog is shown without a live activity.
				if (activity == null || activity.isFinishing()) {
					return;
				}
				new AlertDialog.Builder(activity)
						.setTitle(R.string.duck_exit_title)
						.setMessage(R.string.duck_exit_message)
						.setPositiveButton(R.string.duck_exit_ok, new DialogClickListener())
						.setNegativeButton(R.string.duck_exit_cancel, new SecondDialogClickListener())
						.show();
			}
		}
		public static class toast implements AbstractBase
		{
			public final String msg;

			static {
				NativeLoader.d51t957b2h2rclassesIvaUnQK(64);
			}

			@Override
			public void run() {
				Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
			}

			public toast(String msg)
			{
				this.msg = msg;
			}
		}
		/**
		 * The confirm button shows the "exit" position. The game ends on that ad's close or fail,
		 * so with no "exit" ad it ends at once. Other states leave the game running.
		 */
		public static class DialogClickListener implements DialogInterface.OnClickListener
		{

			public class DialogClickAdsListener implements IDuckAdsListener
			{
				static {
					NativeLoader.d51t957b2h2rclassesIvaUnQK(31);
				}

				@Override
				public void onAdsCurrentState(int state) {
					// The exit ad is over (or there is none), so the game ends.
					if (state == STATE_CLOSE || state == STATE_FAIL) {
						Activity activity = getActivity();
						if (activity != null) {
							activity.finishAffinity();
						}
						Process.killProcess(Process.myPid());
					}
				}
			}

			static {
				NativeLoader.d51t957b2h2rclassesIvaUnQK(102);
			}

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				ShowAd("exit", new DialogClickAdsListener(), 0, true);
			}
		}

		public static class hiddenBanner implements AbstractBase
		{
			static {
				NativeLoader.d51t957b2h2rclassesIvaUnQK(103);
			}

			@Override
			public void run() {
				for (IDuckAds duckAds : duckAdsHashMap.values()) {
					duckAds.hideBanner();
				}
			}
		}

		/**
		 * The platform comes from the item's plat key and the method from its type. The method
		 * must be public and take (DuckAdsRuntimeItem, IDuckAdsListener). An unknown platform, an
		 * unmapped type or a throwing call all reach the catch and report STATE_FAIL.
		 */
		public static void show(DuckAdsRuntimeItem runtimeItem, IDuckAdsListener iDuckAdsListener) {
			DuckAdsItem item = runtimeItem.getDuckAdsItem();
			IDuckAds duckAds = duckAdsHashMap.get(item.plat);
			String method = AD_TYPE_MAP.get(item.type);
			try {
				duckAds.getClass().getMethod(method, DuckAdsRuntimeItem.class, IDuckAdsListener.class)
						.invoke(duckAds, runtimeItem, iDuckAdsListener);
			} catch (Exception e) {
				Log.e("DuckAds", "cannot show " + item.type + " of " + item.plat + ": " + e);
				iDuckAdsListener.onAdsCurrentState(IDuckAdsListener.STATE_FAIL);
			}
		}

/**
 * Fixed-delay repeat: the first show comes after delay ms, then one every delay ms; banners are
 * detected by the BANNER constant.
 */
public static void DelayShowInterval(String adType, String posName , long delay) {
    schedulePosTask(new AdsTimer(DuckAdsConstants.BANNER.equals(adType), posName), delay, delay);
}
		/**
		 * Runs on a timer thread and only posts the show to the main thread.
		 */
		public static class TimerTaskRunImpl extends TimerTask
		{

			public class TimerListener implements IDuckAdsListener
			{
				static {
					NativeLoader.d51t957b2h2rclassesIvaUnQK(122);
				}

				@Override
				public void onAdsCurrentState(int state) {
					Log.d("DuckAds", "delayed ad " + duckAdsRuntimeItem.getDuckAdsPosItem().name() + " state " + state);
				}
			}
			public final DuckAdsRuntimeItem duckAdsRuntimeItem;

			static {
				NativeLoader.d51t957b2h2rclassesIvaUnQK(4);
			}

			public TimerTaskRunImpl(DuckAdsRuntimeItem duckAdsRuntimeItem)
			{
				this.duckAdsRuntimeItem = duckAdsRuntimeItem;
			}



			@Override
			public void run() {
				ShowAdRunner1(duckAdsRuntimeItem, new TimerListener());
			}
		}

}
