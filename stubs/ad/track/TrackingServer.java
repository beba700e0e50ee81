// Stand-in for the ad tracking service (a server that can't be had) that ad.track.AdTracker reports to at
// AdConfigHolder.trackUrl (the asset's "trackUrl", pointing at this machine). It keeps every event it receives and
// answers a show with the result code its operator set for that ad type ("0": nothing to follow, the default).
package ad.track;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import fi.iki.elonen.NanoHTTPD;

public class TrackingServer extends NanoHTTPD {
    /** Every event received, as its query parameters. */
    public final List<Map<String, String>> events = Collections.synchronizedList(new ArrayList<>());
    /** Result code answered to a show, per ad type. */
    public final Map<String, String> showAnswers = new ConcurrentHashMap<>();

    public TrackingServer(int port) {
        super("127.0.0.1", port);
    }

    @Override
    public Response serve(IHTTPSession session) {
        Map<String, String> event = session.getParms();
        events.add(event);
        String answer = "show".equals(event.get("event")) ? showAnswers.getOrDefault(event.get("type"), "0") : "0";
        return newFixedLengthResponse(Response.Status.OK, "text/plain", answer);
    }

    /** Serves on the given port (default 8787) until the process ends. */
    public static void main(String[] args) throws IOException {
        new TrackingServer(args.length > 0 ? Integer.parseInt(args[0]) : 8787).start(NanoHTTPD.SOCKET_READ_TIMEOUT, false);
    }
}
