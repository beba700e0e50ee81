/*
 * Holds the shared constants of the ad layer: delays and intervals in milliseconds unless named in
 * seconds, keys used to look up configuration values, archive file names and a few layout sizes.
 * ActivityLifecycleTracker and AdManager read the background, hot-splash and heartbeat timings
 * from here, and LOG_TAG_PREFIX is put in front of each class's simple name to build its log tag,
 * giving for example "HT_AD_AdManager".
 */
package ad.config;

/**
 * Every member is a public static final constant. Products such as 20 * 60 * 1000 are worked out
 * in int arithmetic before widening, which stays far inside the int range; the largest, 30 * 60 *
 * 1000, is 1,800,000. ASPECT_RATIO_4_3 is written as 4 / 3f so the division happens in float and
 * gives about 1.333 rather than the integer 1.
 */
public class AdConstants {
    // 重试间隔
    public static final long RETRY_INTERVAL_SECONDS = 18;
    // 启用标志
    public static final long ENABLED_FLAG = 1;
    /**
     * Milliseconds per second, for turning second counts into delays: RETRY_INTERVAL_SECONDS of 18
     * gives 18 * 1000 = 18000 ms.
     */
    public static final long ONE_SECOND_MS = 1000;
    // 短延迟：700毫秒
    public static final long SHORT_DELAY_MS = 700;
    // 微小延迟：300毫秒
    public static final long TINY_DELAY_MS = 300;
    // 压缩文件名
    public static final String DATA_7Z_FILE_NAME = "data.7z";
    /**
     * The same base file name appears twice here, once with the 7z extension and once with the zip
     * extension.
     */
    public static final String DATA_ZIP_FILE_NAME = "data.zip";

    // 禁用标志值
    public static final String DISABLED_FLAG_VALUE = "0";
    // 启动页文本大小（sp）
    public static final float SPLASH_TEXT_SIZE_DP = 28.0f;
    // 缓存过期时间（毫秒）
    public static final int CACHE_EXPIRE_MS = 20 * 60 * 1000;
    // 日志标签前缀
    public static final String LOG_TAG_PREFIX = "HT_AD_";
    // 会话超时时间（毫秒）
    public static final long SESSION_TIMEOUT_MS = 30 * 60 * 1000;
    // 多渠道键
    public static final String MUL_CHANNEL_KEY = "MUL_CHANNEL";
    // 播放音乐键
    public static final String PLAY_MUSIC_KEY = "PLAY_MUSIC";
    // 隐私位置键
    public static final String PRIVACY_POS_KEY = "PRIVACY_POS";
    // 隐私边距键
    public static final String PRIVACY_MARGIN_KEY = "PRIVACY_MARGIN";
    // 版权公司键
    public static final String COPYRIGHT_COMPANY_KEY = "COPYRIGHT_COMPANY";
    // 隐私隐藏键
    public static final String PRIVACY_HIDE_KEY = "PRIVACY_HIDE";
    // 版权键
    public static final String COPYRIGHT_CODE_KEY = "COPYRIGHT_CODE";
    // 公司键
    public static final String COMPANY_CODE_KEY = "COMPANY_CODE";
    // 隐私公司代码键
    public static final String PRIVACY_COMPANY_CODE_KEY = "PRIVACY_COMPANY_CODE";
    // 心跳间隔（毫秒）
    public static final long HEARTBEAT_INTERVAL_MS = 5 * 1000;
    // 进度条最大值
    public static final int PROGRESS_MAX = 100;
    // 4:3宽高比
    public static final float ASPECT_RATIO_4_3 = 4 / 3f;
    // 屏幕比例限制
    public static final float SCREEN_RATIO_LIMIT = 59.0f;
    // 最大视频等待时间（毫秒）
    public static final long MAX_VIDEO_WAIT_MS = 90 * 1000;
    // 最大重试次数
    public static final int MAX_RETRY_COUNT = 2;
    // 检查网络键
    public static final String CHECK_NETWORK_KEY = "CHECK_NETWORK";
    // 热启动间隔（毫秒）
    public static final long HOT_SPLASH_INTERVAL_MS = 15 * 1000;
    // 网络超时（毫秒）
    public static final long NETWORK_TIMEOUT_MS = 10 * 1000;
    // 定时器周期（毫秒）
    public static final int TIMER_PERIOD_MS = 5 * 1000;
    // 添加覆盖键
    public static final String ADD_OVERLAY_BY_WM_KEY = "ADD_OVERLAY_BY_WM";
    // 强制确认隐私键
    public static final String FORCE_AGREE_PRIVACY_KEY = "FORCE_AGREE_PRIVACY";
    // 广告请求超时（毫秒）
    public static final int AD_REQUEST_TIMEOUT_MS = 30 * 1000;
    // 定时暂停键
    public static final String PAUSE_BY_SCHEDULE_KEY = "PAUSE_BY_SCHEDULE";
    // 后台时间阈值（毫秒）
    public static final long BACKGROUND_THRESHOLD_MS = 3 * 60 * 1000;
    // 最小点击间隔（毫秒）
    public static final long MIN_CLICK_INTERVAL_MS = 2000;
    // 隐私对齐键
    public static final String PRIVACY_ALIGN_KEY = "PRIVACY_ALIGN";
    // 解压数据类型键
    public static final String UNZIP_DATA_TYPE_KEY = "UNZIP_DATA_TYPE";
    // 加载超时（毫秒）
    public static final long LOAD_TIMEOUT_MS = 10 * 1000;
    // Banner高度（dp）
    public static final float BANNER_HEIGHT_DP = 40.0f;
    // Umeng应用键
    public static final String UMENG_APPKEY_KEY = "UMENG_APPKEY";
    // 主活动键
    public static final String MAIN_ACTIVITY_KEY = "MAIN_ACTIVITY";
    // Umeng渠道键
    public static final String UMENG_CHANNEL_KEY = "UMENG_CHANNEL";
    // 头条应用ID键
    public static final String TT_APP_ID_KEY = "TT_APP_ID";
    // HT应用ID键
    public static final String HT_APP_ID_KEY = "HT_APP_ID";
    // AT应用键
    public static final String AT_APPKEY_KEY = "AT_APPKEY";
}
