/*
 * Base for one ad type: subclasses give its type string, init, readiness check, show and hide,
 * while getPosId looks up position ids across every configured platform.
 */
package com.cyretro.sdk;

import com.peldevel.NativeLoader;

public abstract class AdTypeImpl {

    /**
     * Set per instance from the runtime subclass, so each subclass logs under its own class name.
     */
    protected String TAG = getClass().getSimpleName();

    /**
     * These are static, so every subclass shares one value; both start empty.
     */
    protected static String rewardParam2 = "";

    protected static String adpoint = "";

    static {
        NativeLoader.d51t957b2h2rclassesIvaUnQK(68);
    }

    /**
     * @return ad type string
     */
    public abstract String getADType();


    /**
     * 查找对应的广告的位置id
     */
    public String getPosId(String adpointKey) {
        // The platform values come from a HashMap, so when several platforms define the key, which
        // one wins is not fixed.
        for (DuckAdsPlatValue platValue : DuckAdsManager.getDuckAdsBaseConfig().getPlatValues().values()) {
            String posId = platValue.getPosId(adpointKey);
            if (posId != null) {
                return posId;
            }
        }
        // Returns an empty string, not null, when no platform has the key.
        return "";
    }

    /**
     * 初始化广告接入平台sdk方法
     */
    public abstract void init();

    /**
     * 广告是否有缓存
     *
     * @return 是否存在广告内容
     */
    public abstract boolean isReady();

    /**
     * 展示广告
     *
     * @param target_adpoint 如果当前位置id无广告，在同类广告内查找位置id的key
     */
    public abstract void show(String target_adpoint, String param2);

    /**
     * 隐藏广告扩展
     */
    public abstract void hidden();


}
