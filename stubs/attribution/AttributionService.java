// Stand-in for the attribution service behind com.cyretro.sdk.Adjust (a service that can't be had): records what it receives.
package attribution;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Stand-in for the attribution service behind com.cyretro.sdk.Adjust, which can't be had: it
 * records every package the facade sends, gives the device an adid with its first session and
 * forgets it on a GDPR forget-me.
 */
public final class AttributionService {
    private static final List<JSONObject> received = new ArrayList<>();
    private static String adid;

    private AttributionService() {
    }

    public static synchronized void receive(JSONObject pkg) {
        received.add(pkg);
        String kind = pkg.optString("kind");
        if ("session".equals(kind) && adid == null) {
            adid = UUID.randomUUID().toString().replace("-", "");
        } else if ("forget_me".equals(kind)) {
            adid = null;
        }
    }

    public static synchronized String adid() {
        return adid;
    }

    public static synchronized List<JSONObject> received() {
        return new ArrayList<>(received);
    }
}
