// Stand-in part of the Xiaomi ad mediation SDK (an outside ad service): what every loaded stand-in ad holds, and its
// destroy, which takes the shown view away.
package com.xiaomi.ad.mediation;

public abstract class StandInAd {
    protected final String unitId;
    protected final MMAdConfig config;
    protected StandInAdView view;
    protected boolean destroyed;

    protected StandInAd(String unitId, MMAdConfig config) {
        this.unitId = unitId;
        this.config = config;
    }

    public void destroy() {
        if (view != null) {
            view.dismiss();
            view = null;
        }
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    public void setDestroyed(boolean destroyed) {
        this.destroyed = destroyed;
    }
}
