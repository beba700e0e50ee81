// Stand-in for the Xiaomi ad mediation SDK's MMAdConfig (an outside ad service): the request settings the code sets.
package com.xiaomi.ad.mediation;

import android.app.Activity;
import android.view.ViewGroup;

public class MMAdConfig {
    public boolean supportDeeplink;
    public int viewWidth;
    public int viewHeight;
    /** Activity a reward video is shown over. */
    public Activity rewardVideoActivity;
    /** Activity an interstitial is shown over. */
    public Activity insertActivity;
    /** Container a template ad is rendered into. */
    public ViewGroup templateContainer;

    public void setRewardVideoActivity(Activity activity) {
        this.rewardVideoActivity = activity;
    }

    public void setInsertActivity(Activity activity) {
        this.insertActivity = activity;
    }

    public void setTemplateContainer(ViewGroup container) {
        this.templateContainer = container;
    }
}
