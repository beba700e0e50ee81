package com.cyretro.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;

import com.peldevel.NativeLoader;
import com.cyretro.api.DuckAdsGameValue;
import com.cyretro.api.IDuckAdsListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.TimerTask;

public class DuckAdsManager {

	static {
		// Runs when the class initializes, before any static member can be used, so the natives
		// are bound before the first call.
		NativeLoader.registerNatives(55);
	}

	public static native Activity getActivity();
	public static native Context getContext();
	public static native void hiddenBannerE();

	public static native void initContext(Context c);

	public static native void initActivityState(Activity activity);

/**
 * Single-method task type taken by runOnUiThread and wrapped by RunnerableNow. MainActivityBase,
 * InitImpl, ShowAdRunner, CallExit, toast and hiddenBanner implement it.
 */
public interface AbstractBase
	{
		void run();
	}
	/**
	 * Keeps the Activity passed at construction; the final field cannot be pointed at another one
	 * later.
	 */
	public static class MainActivityBase implements AbstractBase
		{
			public final Activity activity;

			static {
				NativeLoader.registerNatives(96);
			}

			@Override
			public native void run();
			public MainActivityBase(Activity activity)
			{
				this.activity = activity;
			}
		}
	/**
	 * Adapts an AbstractBase to Runnable. The wrapped task is fixed at construction.
	 */
	public static class RunnerableNow implements Runnable
	{
		public final AbstractBase abstractBase;

		static {
			NativeLoader.registerNatives(121);
		}

		@Override
		public native void run();
		public RunnerableNow(AbstractBase abstractBase)
		{
			this.abstractBase = abstractBase;
		}
	}

	public static native void runOnUiThread(AbstractBase abstractBase);


/**
 * The event name, value and flag are final, so they cannot change between construction and run.
 */
public static class RunnableReport implements Runnable
		{
			public final String eventName;
			public final String eventValue;
			public final boolean reportFlag;

			static {
				NativeLoader.registerNatives(54);
			}

			@Override
			public native void run();

			public RunnableReport( String eventName , String eventValue , boolean reportFlag)
			{
				this.eventName = eventName;
				this.eventValue = eventValue;
				this.reportFlag = reportFlag;
			}
		}
		public static native void reportEvent(String eventName, String eventValue, boolean reportFlag);
		public static class InitImpl implements AbstractBase
		{
			static {
				NativeLoader.registerNatives(90);
			}

			@Override
			public native void run();
		}
		public static class SecondDialogClickListener implements DialogInterface.OnClickListener
		{
			static {
				NativeLoader.registerNatives(134);
			}

			@Override
			public native void onClick(DialogInterface dialog, int which);
		}
		public static native void initSdk();

		public static native void initTiming();

		public static native boolean isAllInitReady();
		public static native boolean isInitReady(String astName);
		// Maps ad type names to the names of their show methods
		public static final HashMap<String,String> AD_TYPE_MAP = new AdTypeMap();
		/**
		 * Keys are case-sensitive, and "Inline" maps to "showInterstitial". A type not listed
		 * gives null from get, and the map stays mutable after construction.
		 */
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
		/**
		 * An ArrayList keeps insertion order, so "config" always precedes "permission" in a new
		 * list.
		 */
		public static class PermissionKeyList extends ArrayList<String>
		{
			public PermissionKeyList()
			{
				add("config");
				add("permission");
			}
		}
		public static boolean initFlag = false;
		public static native void setActivity(Activity activity);
		public static native void permissionOk();
		public static native void exit();
		public static native int getAppLanuchTime();

		public static native void onPause(Context context);
		public static boolean isPaused = false;
		public static native void onResume(Context context);
		public static native DuckAdsController.ExtraConfigItem getExtraConfig(String posId);

		public static native DuckAdsBaseConfig getDuckAdsBaseConfig();

		public static native void showAd(DuckAdsRuntimeItem duckAdsRuntimeItem, IDuckAdsListener iDuckAdsListener);
		public static HashMap<String,IDuckAds>  duckAdsHashMap = new HashMap<>();

		public static native void loadAdsConfig(String configString);
		public static native void initMainActivity(Activity activity);
		/**
		 * Created during class initialization, after the natives are registered, so this is not
		 * null unless reassigned.
		 */
		public static DuckAdsBaseConfig duckAdsBaseConfig = new DuckAdsBaseConfig();
		public static Activity  mainActivity;
		public static Application app;

		public static native void initApp(Application application, DuckAdsGameValue gameValue);
		public static native void Init();
		public static native DuckAdsController getAdsController();
		/**
		 * Also created during class initialization, before any static method can run.
		 */
		public static DuckAdsController adsController = new DuckAdsController();
		public static native DuckAdsGameValue GetAdsGameValue();
		private static long startTime;

		public static native void markOK(String adName);
public static DuckAdsGameValue adsGameValue;
		public static HashMap<String,String>  InitOkMap = new HashMap<>();
		public static native void showAdInternal(DuckAdsRuntimeItem duckAdsRuntimeItem);
		/**
		 * Captures the item and listener for a later run. ShowAdRunnerListener is an inner class,
		 * so each instance holds a reference to its enclosing ShowAdRunner.
		 */
		public static class ShowAdRunner implements AbstractBase
		{
			public class ShowAdRunnerListener implements IDuckAdsListener
			{
				static {
					NativeLoader.registerNatives(125);
				}

				@Override
				public native void  onAdsCurrentState(int state);
			}

			public final DuckAdsRuntimeItem duckAdsRuntimeItem;
			public final IDuckAdsListener iDuckAdsListenerb;

			static {
				NativeLoader.registerNatives(41);
			}

			@Override
			public native void run();
			public ShowAdRunner(DuckAdsRuntimeItem duckAdsRuntimeItem, IDuckAdsListener iDuckAdsListenerb)
			{
				this.duckAdsRuntimeItem = duckAdsRuntimeItem;
				this.iDuckAdsListenerb=  iDuckAdsListenerb;
			}
		}
		/**
		 * Java names are case-sensitive, so these ShowAd overloads are separate from showAd and
		 * ShowAdRunner1.
		 */
		public static native void ShowAd(String appName, int type, IDuckAdsListener  iDuckAdsListener);
		public static native void ShowAd(String posName, IDuckAdsListener iDuckAdsListener, int index ,boolean isShow);
		public  static native void ShowAd(DuckAdsRuntimeItem duckAdsRuntimeItem);
		public static native  void ShowAdRunner1(DuckAdsRuntimeItem duckAdsRuntimeItem, IDuckAdsListener iDuckAdsListener);
		/**
		 * A java.util.Timer rejects a TimerTask that was already scheduled, so schedule a new
		 * AdsTimer each time.
		 */
		public static class AdsTimer extends TimerTask
		{
			public class DuckAdsListerner implements IDuckAdsListener
			{
				static {
					NativeLoader.registerNatives(62);
				}

				@Override
				public native void  onAdsCurrentState(int state);
			}

			static {
				NativeLoader.registerNatives(80);
			}

			@Override
			public native void run();

			public final boolean isBanner;
			public final String adName;
			public AdsTimer(boolean isBanner, String adName)
			{
				this.isBanner = isBanner;
				this.adName = adName;
			}
		}
		public static native void delayShowAd(String posName);
		public static class DuckAdsListenerEmpty implements IDuckAdsListener
		{
			static {
				NativeLoader.registerNatives(142);
			}

			@Override
			public native void onAdsCurrentState(int state);
		}
		public static class CallExit implements AbstractBase
		{
			static {
				NativeLoader.registerNatives(27);
			}

			@Override
			public native void run();
		}
		public static class toast implements AbstractBase
		{
			public final String msg;

			static {
				NativeLoader.registerNatives(64);
			}

			@Override
			public native void run();

			public toast(String msg)
			{
				this.msg = msg;
			}
		}
		/**
		 * DialogClickAdsListener is an inner class, so creating one needs an enclosing
		 * DialogClickListener instance.
		 */
		public static class DialogClickListener implements DialogInterface.OnClickListener
		{

			public class DialogClickAdsListener implements IDuckAdsListener
			{
				static {
					NativeLoader.registerNatives(31);
				}

				@Override
				public native void onAdsCurrentState(int i);
			}

			static {
				NativeLoader.registerNatives(102);
			}

			@Override
			public native void onClick(DialogInterface dialog, int which);
		}

		public static class hiddenBanner implements AbstractBase
		{
			static {
				NativeLoader.registerNatives(103);
			}

			@Override
			public native void run();
		}

		public static native void show(DuckAdsRuntimeItem duckAdsPosItem, IDuckAdsListener iDuckAdsListener);

public static native void DelayShowInterval(String ad, String posId , long delay);
		/**
		 * The same single-schedule rule applies here. The runtime item is fixed at construction.
		 */
		public static class TimerTaskRunImpl extends TimerTask
		{

			public class TimerListener implements IDuckAdsListener
			{
				static {
					NativeLoader.registerNatives(122);
				}

				@Override
				public native void onAdsCurrentState(int i);
			}
			public final DuckAdsRuntimeItem duckAdsRuntimeItem;

			static {
				NativeLoader.registerNatives(4);
			}

			public TimerTaskRunImpl(DuckAdsRuntimeItem duckAdsRuntimeItem)
			{
				this.duckAdsRuntimeItem = duckAdsRuntimeItem;
			}



			@Override
			public native void run();
		}

}
