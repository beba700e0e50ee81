// Stand-in for the Xiaomi ad mediation SDK's template (feed) ad loader (an outside ad service).
package com.xiaomi.ad.mediation.template;

import android.content.Context;
import android.util.Log;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.StandInAdView;

import java.util.Collections;
import java.util.List;

public class MMAdTemplate {
    private final String unitId;

    public interface TemplateAdListener {
        void onTemplateAdLoaded(List<MMTemplateAd> ads);

        void onTemplateAdLoadError(MMAdError error);
    }

    public MMAdTemplate(Context context, String unitId) {
        this.unitId = unitId;
    }

    public void onCreate() {
        Log.d("MMAdTemplate", "onCreate unitId=" + unitId);
    }

    /** Answers on the main thread: one ad for the unit id, or the load error. */
    public void load(MMAdConfig config, TemplateAdListener listener) {
        // Nothing is requested here: the result rests only on StandInAdView.loadError for the unit
        // id, while the real SDK asks its ad servers for ads.
        StandInAdView.onMain(() -> {
            MMAdError error = StandInAdView.loadError(unitId);
            if (error != null) {
                listener.onTemplateAdLoadError(error);
            } else {
                listener.onTemplateAdLoaded(Collections.singletonList(new MMTemplateAd(unitId, config)));
            }
        });
    }
}
