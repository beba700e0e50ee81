/*
 * Shows one template ad from the Xiaomi mediation SDK inside a draggable floating container that
 * is created hidden and only revealed when an ad arrives. The constructor builds the container,
 * SDK template, both listeners and the floating placement once, and only a full build sets ready.
 * loadAd asks the SDK for an ad. The load listener swaps in the first result and shows it, while
 * the interaction listener reports shows and clicks and sends dismissals to onAdHidden. pause and
 * resume only toggle whether loadAd may start a request.
 */
package ads.interstitial;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.ht.adsdk.core.config.AdConfigHolder;
import com.ht.adsdk.core.config.AdUnitIdConfig;
import com.ht.adsdk.core.config.HTMonitor;
import com.ht.adsdk.core.constants.AdEnums;
import com.ht.adsdk.manager.handler.HTHandler;
import com.lzf.easyfloat.enums.SidePattern;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.template.MMAdTemplate;
import com.xiaomi.ad.mediation.template.MMTemplateAd;

import java.util.List;

import ad.floating.AdPlacementManager;
import ad.frequency.AdFrequencyGuard;
import ad.lifecycle.AdViewLifecycleB;
import ad.manager.AdManager;
import ad.track.AdTracker;
import ad.util.AdLogger;
import ad.util.DensityUtil;

/**
 * 原生广告工具类
 */
public class NativeAd implements AdViewLifecycleB {
    private static final String logTag = "HT_AD_" + NativeAd.class.getSimpleName();

    /**
     * 广告位id
     */
    private String unitId;
    /**
     * 当前Activity
     */
    private Activity activity;
    /**
     * 当前广告位可使用标识
     */
    private boolean ready;
    /**
     * 当前广告位加载开关
     */
    private boolean active = true;
    /**
     * 广告跳转标识
     */
    private String actionType = "0";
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

    public NativeAd(Activity activity, String unitId) {
        this.activity = activity;
        this.unitId = unitId;
        initAd();
        // Message 17 goes out only when initAd built everything; otherwise ready stays false and
        // loadAd, pause, resume and destroy return early.
        if (ready) {
            HTHandler.getInstance().send(17, 0L);
        }
    }

    /**
     * 创建广告View对象以及所需对象
     */
    private void initAd() {
        // An empty unit id, native ads switched off in config, or ads blocked leaves container,
        // template and listeners null, so ready must stay false to keep later calls away from
        // them.
        if (TextUtils.isEmpty(unitId) || !AdConfigHolder.config.isNativeEnabled() || AdConfigHolder.isAdBlocked()) {
            ready = false;
            return;
        }
        //填充布局
        container = (FrameLayout) LayoutInflater.from(activity).inflate(com.ht.adsdk.R.layout.com_ht_adsdk_layout_native, null);
        adConfig = new MMAdConfig();
        adConfig.setTemplateContainer(container);
        //创建广告服务实例
        template = new MMAdTemplate(activity, unitId);
        template.onCreate();
        //设置信息流广告监听器
        templateListener = new MMAdTemplate.TemplateAdListener() {
            @Override
            public void onTemplateAdLoaded(List<MMTemplateAd> list) {
                if (list != null && list.size() > 0) {
                    AdLogger.log(logTag, "native load success.");
                    // The previously held ad is destroyed before being replaced, so at most one
                    // live template ad is kept across repeated loads.
                    if (templateAd != null && !templateAd.isDestroyed()) {
                        templateAd.destroy();
                    }
                    // Only the first ad in the list is used; a null or empty list changes nothing
                    // and shows nothing.
                    templateAd = list.get(0);
                    showAdInternal();
                }
            }

            @Override
            public void onTemplateAdLoadError(MMAdError error) {
                AdLogger.log(logTag, "native load failed. code=" + error.externalErrorCode + ", msg=" + error.errorMessage);
            }
        };
        //设置信息流交互监听器
        interactionListener = new MMTemplateAd.TemplateAdInteractionListener() {
            @Override
            public void onAdShow() {
                AdLogger.log(logTag, "native show");
                // The tracker's callback supplies the action type that handleAction stores and
                // reportAdOpen later passes to the ad manager.
                AdTracker.getInstance().reportAdShowWithCallback(activity, AdEnums.AdType.NATIVE_ZXR, unitId, null, result -> handleAction(result));
            }

            @Override
            public void onAdClicked() {
                AdLogger.log(logTag, "native click");
                HTHandler.getInstance().send(37, 300L);
                AdTracker.getInstance().reportAdClick(activity, AdEnums.AdType.NATIVE_ZXR, unitId, null);
            }

            @Override
            public void onAdDismissed() {
                AdLogger.log(logTag, "native dismiss");
                // A dismissal runs the same cleanup as a lifecycle hide, including the frequency
                // guard's hide time.
                onAdHidden();
            }

            @Override
            public void onError(MMAdError error) {
                AdLogger.log(logTag, "native onError, code=" + error.externalErrorCode + ",msg=" + error.errorMessage);
            }

            private void handleAction(String result) {
                actionType = result;
                // Null and "0" mean no action; any other value stamps the last action time and
                // sends message 52, delayed by type3ActionDelay for "3" and by actionDelay for
                // everything else.
                if (actionType != null && !actionType.equals("0")) {
                    HTMonitor.lastActionTime = System.currentTimeMillis();
                    HTHandler.getInstance().send(52, "3".equals(actionType) ? AdConfigHolder.type3ActionDelay : AdConfigHolder.actionDelay);
                }
            }
        };
        //设置信息流广告样式
        String align = AdConfigHolder.config.getNativeAlign();
        String pos = AdConfigHolder.config.getNativePos();
        Integer offsetPx = AdConfigHolder.config.getNativeOffset();
        int gravity;
        // align RIGHT docks to the right and any other align to the left; pos TOP or BOTTOM pins
        // that edge and any other pos centres vertically, so align RIGHT with pos BOTTOM gives
        // BOTTOM|RIGHT.
        if (align.equals(AdUnitIdConfig.Align.RIGHT.name())) {
            gravity = pos.equals(AdUnitIdConfig.Pos.TOP.name()) ? Gravity.TOP | Gravity.RIGHT : pos.equals(AdUnitIdConfig.Pos.BOTTOM.name()) ? Gravity.BOTTOM | Gravity.RIGHT : Gravity.RIGHT | Gravity.CENTER_VERTICAL;
        } else {
            gravity = pos.equals(AdUnitIdConfig.Pos.TOP.name()) ? Gravity.TOP | Gravity.LEFT : pos.equals(AdUnitIdConfig.Pos.BOTTOM.name()) ? Gravity.BOTTOM | Gravity.LEFT : Gravity.LEFT | Gravity.CENTER_VERTICAL;
        }
        // The configured offset is halved before dp-to-pixel conversion, so an offset of 40
        // becomes dp2px(20), passed as the last setGravity argument.
        int left = DensityUtil.dp2px(activity, offsetPx / 2f);
        AdPlacementManager.with(activity).
                setLayout(container).
                setDragEnable(true).
                setTag("native").
                setSidePattern(SidePattern.RESULT_HORIZONTAL).
                setGravity(gravity, 0, left).
                show();
        // The placement is shown and then hidden at once so the floating window exists under the
        // tag "native" before any ad loads; showAdInternal and onAdHidden toggle it by that tag.
        AdPlacementManager.hide("native");
        ready = true;
    }

    /**
     * 展示原生广告信息流
     */
    private void showAdInternal() {
        // The floating window is revealed only if hidden, so a reload while visible does not show
        // it twice.
        if (!AdPlacementManager.isShowing("native")) {
            AdPlacementManager.show("native");
        }
        // 展示广告
        templateAd.showAd(interactionListener);
    }


    /**
     * 加载原生广告信息流
     */
    @Override
    public void loadAd() {
        // Each call that passes these checks starts a new SDK request; a result that arrives
        // replaces the held ad in onTemplateAdLoaded.
        if (!ready || !active || AdFrequencyGuard.isLimited()) {
            return;
        }
        template.load(adConfig, templateListener);
    }


    @Override
    public void reportAdOpen() {
        AdManager.getInstance().handleAdAction(activity, AdEnums.AdType.NATIVE_ZXR, actionType);
    }

    @Override
    public boolean isReady() {
        return ready;
    }

    @Override
    public void onBeforeShow() {

    }

    @Override
    public void onAdHidden() {
        // Runs without a ready check, so container and templateAd are null-checked here.
        if (container != null) {
            container.removeAllViews();
        }
        if (templateAd != null && !templateAd.isDestroyed()) {
            templateAd.destroy();
        }
        AdPlacementManager.hide("native");
        // This timestamp is kept on AdFrequencyGuard, which loadAd consults through isLimited.
        AdFrequencyGuard.lastHideTime = System.currentTimeMillis();
    }

    @Override
    public void pause() {
        if (!ready) {
            return;
        }
        // Clearing active only blocks new loads; an ad already on screen stays up.
        active = false;
    }

    @Override
    public void resume() {
        if (!ready) {
            return;
        }
        active = true;
    }

    @Override
    public void destroy() {
        // The activity reference is dropped before the ready check, so it is released even for a
        // unit that never initialised.
        activity = null;
        if (!ready) {
            return;
        }
        if (templateAd != null && !templateAd.isDestroyed()) {
            templateAd.destroy();
        }
    }

    @Override
    public boolean isBlocked() {
        return false;
    }

    @Override
    public void onDelayed(long delay) {

    }
}
