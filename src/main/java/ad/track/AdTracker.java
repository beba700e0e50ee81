/*
 * Builds one GET URL per event from AdConfigHolder.trackUrl, with event, type, unit, value,
 * channel, the stored device id and any extras, and fetches it on one background thread.
 * setApplication must come before fetchOaid; otherwise the id stays empty and every report sends
 * an empty oaid. Only callers that pass a ResultCallback hear back, on the main thread, with the
 * trimmed response body or null on failure. The track and report methods are thin wrappers over
 * report.
 */
package ad.track;

import android.app.Activity;
import android.app.Application;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.ht.adsdk.core.config.AdConfigHolder;
import com.ht.adsdk.core.constants.AdEnums;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import ad.config.AdConstants;
import ad.controller.OaidCallback;
import ad.util.AdLogger;

/**
 * Sends ad events to the tracking service at AdConfigHolder.trackUrl; a show report hands the
 * service's answer (a result code, null when unreachable) to the caller's callback on the main thread.
 */
public class AdTracker {
    public static final String TAG = AdConstants.LOG_TAG_PREFIX + "AdTracker";

    public interface ResultCallback {
        void onResult(String result);
    }

    private static final AdTracker instance = new AdTracker();
    /**
     * One worker thread sends events in submission order, so a slow request holds back the ones
     * behind it, up to the connect and read timeouts.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Results are posted through this handler so that callbacks run on the main thread and may
     * touch views.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Application application;
    /**
     * Empty until fetchOaid reads the id; it is read each time a report URL is built.
     */
    private String oaid = "";

    public static AdTracker getInstance() {
        return instance;
    }

    public void setApplication(Application application) {
        this.application = application;
    }

    /**
     * Hands the device id (the secure Android id stands in for the OAID) to the callback.
     */
    public void fetchOaid(OaidCallback callback) {
        // Without an application the stored id stays as it was, which is empty unless it was
        // fetched before. The callback still runs at once on the calling thread.
        if (application != null) {
            String id = Settings.Secure.getString(application.getContentResolver(), Settings.Secure.ANDROID_ID);
            oaid = id == null ? "" : id;
        }
        callback.onOaid(oaid);
    }

    public void trackShow(Activity activity, AdEnums.AdType type, String unitId, Map<String, String> extra, ResultCallback callback) {
        // The only path that can carry a callback; a null callback means the answer is dropped.
        report("show", type, unitId, null, extra, callback);
    }

    public void reportAdShowWithCallback(Activity activity, AdEnums.AdType type, String unitId, Map<String, String> extra, ResultCallback callback) {
        trackShow(activity, type, unitId, extra, callback);
    }

    public void trackImpression(Activity activity, AdEnums.AdType type, String unitId, Map<String, String> extra, ResultCallback callback) {
        trackShow(activity, type, unitId, extra, callback);
    }

    public void trackClick(Activity activity, AdEnums.AdType type, String unitId, Map<String, String> extra) {
        report("click", type, unitId, null, extra, null);
    }

    public void reportAdClick(Activity activity, AdEnums.AdType type, String unitId, Map<String, String> extra) {
        trackClick(activity, type, unitId, extra);
    }

    public void trackShowResult(Activity activity, AdEnums.AdType type, String unitId, AdEnums.AdShowResult result, Map<String, String> extra) {
        // The result must not be null, since its name() becomes the value parameter.
        report("showResult", type, unitId, result.name(), extra, null);
    }

    /**
     * Sends one event off the main thread.
     */
    public void report(String event, AdEnums.AdType type, String unitId, String value, Map<String, String> extra, ResultCallback callback) {
        // Built on the caller's thread, so the URL carries the config and oaid as they are at call
        // time. trackUrl must be set before any report.
        Uri.Builder uri = Uri.parse(AdConfigHolder.trackUrl).buildUpon()
                .appendQueryParameter("event", event)
                .appendQueryParameter("type", String.valueOf(type))
                .appendQueryParameter("unit", unitId == null ? "" : unitId)
                .appendQueryParameter("value", value == null ? "" : value)
                .appendQueryParameter("channel", AdConfigHolder.channel)
                .appendQueryParameter("oaid", oaid);
        // Extras are appended after the fixed keys; a key that repeats one of them adds a second
        // parameter rather than replacing it.
        if (extra != null) {
            for (Map.Entry<String, String> e : extra.entrySet()) {
                uri.appendQueryParameter(e.getKey(), e.getValue());
            }
        }
        String url = uri.build().toString();
        executor.execute(() -> {
            String result = get(url);
            // With no callback the result is dropped after the request; a failure has already been
            // logged in get.
            if (callback != null) {
                mainHandler.post(() -> callback.onResult(result));
            }
        });
    }

    /**
     * Any exception, including an HTTP error status thrown by getInputStream, is caught and gives
     * null.
     */
    private String get(String url) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            // The setters take milliseconds as an int, so the constant is cast.
            conn.setConnectTimeout((int) AdConstants.NETWORK_TIMEOUT_MS);
            conn.setReadTimeout((int) AdConstants.NETWORK_TIMEOUT_MS);
            try (InputStream in = conn.getInputStream()) {
                // The whole body is read as UTF-8 and trimmed, so a trailing newline does not
                // change the result code.
                return new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
            } finally {
                // Try-with-resources closes the stream before this finally block runs, so the
                // stream is closed before the connection is dropped.
                conn.disconnect();
            }
        } catch (Exception e) {
            AdLogger.error(TAG, "report failed: " + url, e);
            return null;
        }
    }
}
