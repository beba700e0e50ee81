/*
 * Shows a large template ad from the Xiaomi mediation SDK in a container added straight to the
 * activity's decor view. The constructor builds the container, SDK template, listeners and layout
 * params, and sets ready only for a non-empty unit id. show adds the container and shows a held
 * ad, or, when none is held, calls loadAd(true) so the load listener calls show again. Interaction
 * events update the shared HTMonitor showing state, go to the NativeAdListener, and click, dismiss
 * and error all route to onAdHidden, which detaches the view and destroys the ad so the next show
 * loads afresh.
 */
package ads.interstitial;

import android.app.Activity;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.ht.adsdk.core.config.AdConfigHolder;
import com.ht.adsdk.core.config.AdUnitIdConfig;
import com.ht.adsdk.core.config.HTMonitor;
import com.ht.adsdk.core.constants.AdEnums;
import com.ht.adsdk.manager.handler.HTHandler;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.template.MMAdTemplate;
import com.xiaomi.ad.mediation.template.MMTemplateAd;

import java.util.List;

import ad.lifecycle.AdViewLifecycle;
import ad.listener.NativeAdListener;
import ad.manager.AdManager;
import ad.track.AdTracker;
import ad.util.AdLogger;
import ad.util.DensityUtil;
import app.ads.AdsController;

/**
 * 超大插屏广告工具类
 */
public class NativeExpressAd implements AdViewLifecycle {
    private static final String logTag = "HT_AD_" + NativeExpressAd.class.getSimpleName();

    /**
     * 广告位id
     */
    private String unitId;
    /**
     * 当前Activity
     */
    private Activity activity;
    /**
     * 广告回调
     */
    private NativeAdListener callback;
    /**
     * 是否上报数据
     */
    private boolean reportEnabled;
    /**
     * 当前广告位可使用标识
     */
    private boolean ready;
    /**
     * 广告是否在加载中
     */
    private boolean loading = false;
    /**
     * 是否在ready状态后展示广告
     */
    private boolean pendingShow = false;
    /**
     * 是否处于展示状态
     */
    private boolean showing = false;
    /**
     * 广告跳转标识
     */
    private String actionType = "0";
    /**
     * 布局参数
     */
    private FrameLayout.LayoutParams layoutParams;
    /**
     * 广告容器根布局
     */
    private FrameLayout container;
    /**
     * 广告配置
     */
    private MMAdConfig adConfig;
    /**
     * 信息流实例
     */
    private MMAdTemplate template;
    /**
     * 信息流监听器
     */
    private MMAdTemplate.TemplateAdListener templateListener;
    /**
     * 原生广告信息对象
     */
    private MMTemplateAd templateAd;
    /**
     * 原生广告交互监听器
     */
    private MMTemplateAd.TemplateAdInteractionListener interactionListener;

    public NativeExpressAd(Activity activity, String unitId, boolean reportEnabled, NativeAdListener callback) {
        this.activity = activity;
        this.unitId = unitId;
        this.callback = callback;
        this.reportEnabled = reportEnabled;
        // No request is started here; callers must call loadAd or show to fetch an ad.
        initAdView();
    }

    /**
     * 创建广告View对象
     */
    private void initAdView() {
        // With an empty unit id, container, template and layoutParams stay null and ready stays
        // false; show, loadAd, getChildIndex and destroy all check ready first.
        if (TextUtils.isEmpty(unitId)) {
            return;
        }
        container = (FrameLayout) LayoutInflater.from(activity).inflate(com.ht.adsdk.R.layout.com_ht_adsdk_layout_native_express, null);
        adConfig = new MMAdConfig();
        // 信息流广告宽高
        adConfig.viewWidth = 1080;
        adConfig.viewHeight = 1920;
        adConfig.setTemplateContainer(container);
        //创建广告服务实例
        template = new MMAdTemplate(activity, unitId);
        template.onCreate();
        //设置信息流广告监听器
        templateListener = new MMAdTemplate.TemplateAdListener() {
            @Override
            public void onTemplateAdLoaded(List<MMTemplateAd> list) {
                // loading is cleared on every outcome so the next loadAd can request again; an
                // empty result leaves templateAd untouched.
                loading = false;
                if (list != null && list.size() > 0) {
                    AdLogger.log(logTag, "nativeExpress load success.");
                    templateAd = list.get(0);
                    callback.onNativeAdLoaded();
                    // pendingShow holds the flag from the most recent loadAd call, so a later
                    // loadAd(false) cancels a show queued by an earlier loadAd(true).
                    if (pendingShow) {
                        show();
                    }
                } else {
                    AdLogger.log(logTag, "加载广告失败，无广告填充");
                }
            }

            @Override
            public void onTemplateAdLoadError(MMAdError error) {
                loading = false;
                AdLogger.log(logTag, "nativeExpress load failed. code=" + error.errorCode + ", msg=" + error.errorMessage);
            }
        };
        //设置信息流交互监听器
        interactionListener = new MMTemplateAd.TemplateAdInteractionListener() {
            @Override
            public void onAdShow() {
                AdLogger.log(logTag, "nativeExpress show");
                showing = true;
                // The shared count and showing flag rise once per onAdShow; onAdHidden and destroy
                // lower them only while showing is true.
                HTMonitor.showingCount.getAndIncrement();
                HTMonitor.setAdShowing(true);
                callback.onNativeAdShow();
                // With reporting off, the show is not tracked and handleAction never runs, so
                // actionType keeps its last value, "0" at first.
                if (reportEnabled) {
                    AdTracker.getInstance().reportAdShowWithCallback(activity, AdEnums.AdType.NATIVE_XXL, unitId, null, result -> handleAction(result));
                }
            }

            @Override
            public void onAdClicked() {
                AdLogger.log(logTag, "nativeExpress click");
                // A click hides and destroys the ad before the callback and the click report run.
                onAdHidden();
                callback.onNativeAdClick();
                AdTracker.getInstance().reportAdClick(activity, AdEnums.AdType.NATIVE_XXL, unitId, null);
            }

            @Override
            public void onAdDismissed() {
                AdLogger.log(logTag, "nativeExpress dismiss");
                onAdHidden();
                callback.onNativeAdClose();
            }

            @Override
            public void onError(MMAdError error) {
                AdLogger.log(logTag, "nativeExpress onError, code=" + error.errorCode + ",msg=" + error.errorMessage);
                // Hidden as a dismiss is, so an ad already on screen gives back its count.
                onAdHidden();
            }

            private void handleAction(String result) {
                actionType = result;
                // "1" only calls onAdAction; "3" calls it and also sends message 45; "2" stamps
                // the last action time and sends 45 without the callback; any other value,
                // including "0", is only stored for openAdDetail.
                if ("1".equals(actionType)) {
                    callback.onAdAction();
                } else if ("3".equals(actionType)) {
                    callback.onAdAction();
                    HTHandler.getInstance().send(45, 0L);
                } else if ("2".equals(actionType)) {
                    HTMonitor.lastActionTime = System.currentTimeMillis();
                    HTHandler.getInstance().send(45, 0L);
                }
            }
        };
        //设置广告信息流样式
        int margin = DensityUtil.dp2px(activity, 10);
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        // Width is the shorter screen side minus 10 dp on each side; on a 1080 by 2340 screen
        // where 10 dp is 30 px this gives 1080 - 60 = 1020 px.
        int minLength = Math.min(dm.heightPixels, dm.widthPixels) - margin * 2;
        layoutParams = new FrameLayout.LayoutParams(minLength, ViewGroup.LayoutParams.WRAP_CONTENT);
        String pos = AdConfigHolder.config.getExpressPos();
        Integer offsetPx = AdConfigHolder.config.getExpressOffset();
        //区分纵向还是横向
        if (AdConfigHolder.config.getExpressOrientation().equals(1)) {
            int gravity;
            if (pos.equals(AdUnitIdConfig.Pos.TOP.name())) {
                gravity = Gravity.TOP;
                if (offsetPx > 0) {
                    layoutParams.topMargin = DensityUtil.dp2px(activity, offsetPx / 2f);
                }
            } else if (pos.equals(AdUnitIdConfig.Pos.BOTTOM.name())) {
                gravity = Gravity.BOTTOM;
                if (offsetPx > 0) {
                    layoutParams.bottomMargin = DensityUtil.dp2px(activity, offsetPx / 2f);
                }
            } else {
                gravity = Gravity.CENTER_VERTICAL;
                if (offsetPx > 0) {
                    layoutParams.topMargin = DensityUtil.dp2px(activity, offsetPx / 2f);
                } else if (offsetPx < 0) {
                    layoutParams.bottomMargin = DensityUtil.dp2px(activity, Math.abs(offsetPx) / 2f);
                }
            }
            layoutParams.gravity = gravity | Gravity.CENTER_HORIZONTAL;
        } else {
            int gravity;
            // In the other orientation pos TOP maps to START with a left margin, BOTTOM to END
            // with a right margin, and any other pos centres horizontally, always centred
            // vertically.
            if (pos.equals(AdUnitIdConfig.Pos.TOP.name())) {
                gravity = Gravity.START;
                if (offsetPx > 0) {
                    layoutParams.leftMargin = DensityUtil.dp2px(activity, offsetPx / 2f);
                }
            } else if (pos.equals(AdUnitIdConfig.Pos.BOTTOM.name())) {
                gravity = Gravity.END;
                if (offsetPx > 0) {
                    layoutParams.rightMargin = DensityUtil.dp2px(activity, offsetPx / 2f);
                }
            } else {
                gravity = Gravity.CENTER_HORIZONTAL;
                if (offsetPx > 0) {
                    layoutParams.leftMargin = DensityUtil.dp2px(activity, offsetPx / 2f);
                } else if (offsetPx < 0) {
                    layoutParams.rightMargin = DensityUtil.dp2px(activity, Math.abs(offsetPx) / 2f);
                }
            }

            layoutParams.gravity = gravity | Gravity.CENTER_VERTICAL;
        }
        ready = true;
    }

    /**
     * 展示原生广告信息流
     */
    @Override
    public void show() {
        // An attached container means the ad is already up, so repeated show calls do not add it
        // twice.
        if (!ready || container.getParent() != null) {
            return;
        }
        // With no live ad, a load is queued with pendingShow set so the load listener calls show
        // again; if a load is already running, loadAd only records the flag.
        if (templateAd == null || templateAd.isDestroyed()) {
            loadAd(true);
            return;
        }
        if (reportEnabled) {
            // 添加布局
            getDecorGroup(activity).addView(container, layoutParams);
            // 展示广告
            templateAd.showAd(interactionListener);
        } else {
            // 展示广告
            if (!AdsController.getInstance().getDrawAd().isShowing() || AdConfigHolder.isAdBlocked()) {
                return;
            }
            // 添加布局
            getDecorGroup(activity).addView(container, AdsController.getInstance().getDrawAd().getChildIndex(), layoutParams);
            templateAd.showAd(interactionListener);
        }
    }

    /**
     * 加载原生广告信息流
     */
    @Override
    public void loadAd(boolean showIfLoaded) {
        // pendingShow is written before the guards, so a call made mid-load or with an ad already
        // held still decides whether the finished load shows.
        pendingShow = showIfLoaded;
        // A request is skipped while one is running or while a live ad is held; destroyAd marking
        // the ad destroyed is what lets the next call load.
        if (!ready || loading || (templateAd != null && !templateAd.isDestroyed())) {
            return;
        }
        loading = true;
        template.load(adConfig, templateListener);
    }

    /**
     * 广告是否在展示中
     */
    @Override
    public boolean isShowing() {
        return showing;
    }

    /**
     * 获取位于父布局的索引位置
     */
    @Override
    public int getChildIndex() {
        // Returns -1 when not ready or not attached; otherwise the container's position in its
        // parent, which other ads use as an insertion index.
        if (!ready || container == null) {
            return -1;
        }
        ViewParent parent = container.getParent();
        if (parent == null) {
            return -1;
        }
        return ((ViewGroup) parent).indexOfChild(container);
    }

    /**
     * 获取decorView
     */
    private ViewGroup getDecorGroup(Activity activity) {
        return (ViewGroup) activity.getWindow().getDecorView();
    }

    @Override
    public void openAdDetail() {
        AdManager.getInstance().handleAdAction(activity, AdEnums.AdType.NATIVE_XXL, actionType);
    }

    @Override
    public boolean isReady() {
        return ready;
    }

    @Override
    public void onAdHidden() {
        // The counters, hide time and showing flag change only if onAdShow had marked the ad
        // showing, so an error or dismissal before display leaves them alone.
        destroyAd();
        if (showing) {
            showing = false;
            HTMonitor.showingCount.getAndDecrement();
            HTMonitor.lastHideTime = System.currentTimeMillis();
            HTMonitor.setAdShowing(false);
        }
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    /**
     * 销毁当前对象
     */
    @Override
    public void destroy() {
        // A never-initialised instance returns before the activity reference is cleared.
        if (!ready) {
            return;
        }
        // 销毁广告信息对象
        if (templateAd != null && !templateAd.isDestroyed()) {
            templateAd.destroy();
            // Marking the ad destroyed makes the isDestroyed checks in show and loadAd treat it as
            // gone and start a new load.
            templateAd.setDestroyed(true);
        }
        // An ad still on screen gives back its count as a hide does, but stamps no hide time.
        if (showing) {
            showing = false;
            HTMonitor.showingCount.getAndDecrement();
            HTMonitor.setAdShowing(false);
        }
        activity = null;
    }

    /**
     * 销毁广告
     */
    private void destroyAd() {
        // Detaching makes getParent null again, which show requires before it will re-add the
        // container.
        if (container != null && container.getParent() != null) {
            ViewGroup parent = (ViewGroup) container.getParent();
            parent.removeView(container);
        }
        if (templateAd != null && !templateAd.isDestroyed()) {
            templateAd.destroy();
            templateAd.setDestroyed(true);
        }
    }

}
