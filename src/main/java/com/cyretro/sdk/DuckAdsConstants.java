package com.cyretro.sdk;

public class DuckAdsConstants {


    /**
     * These ad type names are passed to ZTJAd as its ad type, and DuckZTJAds compares against
     * REWARDED_VIDEO to decide whether closing an ad counts as success.
     */
    public static final String SPLASH = "Splash";
    public static final String BANNER = "Banner";
    public static final String INLINE = "Inline";
    public static final String FEED = "Feed";//资讯流广告
    public static final String FEEDBANNER = "FeedBanner";
    public static final String FEEDINTERSTITIAL = "FeedInterstitial"; //插屏转资讯流
    public static final String FEEDSPLASH = "FeedSplash";//开屏转资讯流
    public static final String FEEDFLOAT = "FeedFloat";
    public static final String REWARDED_VIDEO = "RewardedVideo";
    public static final String NATIVEICON = "NativeIcon";
    public static final String FULL_SCREEN_VIDEO = "FullScreenVideo"; // 全面屏视频

    public static final String APIPath = "https://server.example/";
    public static final String ExtraAdPath = "https://server.example/";

    /**
     * Platform keys name entries in the config's plat map; DuckZTJAds uses ZTJ for its app id, key
     * and position ids.
     */
    public static final String TT = "tt";
    public static final String KUAISHOU = "ks";
    public static final String ZTJ = "ztj";
    public static final String GDT = "gdt";
    public static final String YYH = "yyh";
    public static final String KONG = "kong";
    public static final String OPPO = "oppo";
    public static final String MSBMI = "msbmi";
    public static final String MSBOPPO = "msboppo";
    public static final String MSBVIVO = "msbvivo";
    public static final String XIAOMI  = "mi";
    public static final String TOPON = "topon";


    public static final String DOUYIN = "douyin";



    /**
     * These two keys are plain string constants like the platform keys above.
     */
    public static final String GAME_233 = "233";
    public static final String GAME_4399 = "4399";


}
