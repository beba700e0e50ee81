/*
 * A process-wide singleton that turns request, show, status and open reports into AdTracker events
 * that carry a type and value but no unit id and no callback.
 */
package ad.manager;

import android.app.Activity;

import com.ht.adsdk.core.constants.AdEnums;

import ad.track.AdTracker;

/**
 * Reports the ads' requests, shows, statuses and openings to the tracking service.
 */
public class AdManager {
    private static final AdManager instance = new AdManager();

    public static AdManager getInstance() {
        return instance;
    }

    /**
     * The activity is not passed on; the tracker gets only the event name, type and result.
     */
    public void reportRequest(Activity activity, AdEnums.AdType type, String result) {
        AdTracker.getInstance().report("request", type, null, result, null, null);
    }

    public void reportShow(Activity activity, AdEnums.AdType type) {
        // The event name "showDone" keeps this apart from AdTracker's own "show" event, which can
        // wait for the service's answer.
        AdTracker.getInstance().report("showDone", type, null, null, null, null);
    }

    public void reportStatus(Activity activity, AdEnums.AdType type, String status) {
        AdTracker.getInstance().report("status", type, null, status, null, null);
    }

    /**
     * Reports the opening of the ad's detail (action code from the show report); nothing is clicked.
     */
    public void handleAdAction(Activity activity, AdEnums.AdType type, String actionType) {
        AdTracker.getInstance().report("open", type, null, actionType, null, null);
    }
}
