/*
 * Robolectric checks of the celb helpers: the local asset HTTP server, device and package readers,
 * language checks, the first-run and upgrade record, the Unity bridge and the string form of
 * EventMessage. Tests edit the shadow package info and the application info in place through
 * packageInfo(), so DeviceUtil and UserDataRecord read the changed values on their next call. The
 * UserDataRecord test depends on call order, because each refreshData is judged against what the
 * previous refresh recorded.
 */
package celb;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.telephony.TelephonyManager;

import celb.utils.DeviceUtil;
import celb.utils.UnityReflection;
import celb.utils.UserDataRecord;
import celb.work.EventMessage;
import celb.work.LanguageUtils;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.SocketAddress;
import java.net.URL;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class CelbTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private PackageInfo packageInfo() {
        // Returns Robolectric's internal mutable PackageInfo, so field writes reach later
        // package-manager lookups within the same test.
        return shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName());
    }

    @Test
    public void assetServerServesAssetsByPathAnd404sMissingOnes() throws Exception {
        String asset = "duck_ads_config.json";
        // Port 0 asks for any free port, and getListeningPort then reports the real one.
        AssetServer server = new AssetServer(0, context);
        server.setServerSocketFactory(() -> new ServerSocket() {
            @Override
            public void bind(SocketAddress address, int backlog) throws java.io.IOException {
                super.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), backlog);
            }
        });
        server.start();
        try {
            String base = "http://127.0.0.1:" + server.getListeningPort() + "/";
            HttpURLConnection ok = (HttpURLConnection) new URL(base + asset).openConnection();
            assertEquals(200, ok.getResponseCode());
            // The served content type must equal what the server's own MIME lookup gives for the
            // file name.
            assertEquals(AssetServer.getMimeTypeForFile(asset), ok.getContentType());
            try (InputStream in = context.getAssets().open(asset); InputStream served = ok.getInputStream()) {
                // The response body must match the asset's bytes exactly.
                assertArrayEquals(in.readAllBytes(), served.readAllBytes());
            }
            // A path with no matching asset must answer 404 rather than fail the connection.
            assertEquals(404, ((HttpURLConnection) new URL(base + "no/such.png").openConnection()).getResponseCode());
        } finally {
            // Stopping in finally frees the port even when an assertion above fails.
            server.stop();
        }
    }

    @Test
    @Config(qualifiers = "fr-rFR")
    public void deviceUtilReadsVersionCountryLanguageInstallDaysAndDebuggable() {
        PackageInfo info = packageInfo();
        info.versionCode = 7;
        info.versionName = "1.7";
        // Three days plus one hour before now, which keeps the expected 3 away from a day boundary
        // so run time cannot shift the count.
        info.firstInstallTime = System.currentTimeMillis() - Duration.ofDays(3).plusHours(1).toMillis();
        shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).setSimCountryIso("de");
        // Sets the debuggable bit on the live ApplicationInfo of this context.
        context.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        assertEquals(7, DeviceUtil.getAppVersionCode(context));
        assertEquals("1.7", DeviceUtil.getAppVersionName(context));
        // The SIM country is given in lower case and must come back upper case.
        assertEquals("DE", DeviceUtil.getCountryBySim(context));
        assertEquals("FR", DeviceUtil.getLocalCountry(context));
        assertEquals("fr", DeviceUtil.getLocalLanguage(context));
        assertEquals(3, DeviceUtil.getInstallDays(context));
        assertTrue(new DeviceUtil().isApkDebuggable(context));
    }

    @Test
    public void languageUtilsAnswersForTheCurrentLanguage() {
        // Changes the qualifiers inside the test, after the runner has already set up the default
        // configuration.
        RuntimeEnvironment.setQualifiers("ru");
        assertEquals("ru", LanguageUtils.getCurrentLanguage(context));
        assertTrue(LanguageUtils.isRussian(context));
        assertFalse(LanguageUtils.isEnglish(context));
    }

    @Test
    public void userDataRecordTellsFirstRunFromLaterRunsAndUpgrades() throws Exception {
        // The first refresh records the install: a new user on first run, not an upgrade, with the
        // install-or-upgrade time equal to the install time.
        UserDataRecord.refreshData(context);
        long installed = UserDataRecord.getFirstInstallTime(context);
        assertTrue(UserDataRecord.isNewUserFirstRun(context));
        assertFalse(UserDataRecord.isUpgradeUser(context));
        assertEquals(installed, UserDataRecord.getFirstInstallOrUpgradeTime(context));

        // A second refresh with nothing changed is neither kind of first run and keeps the install
        // time.
        UserDataRecord.refreshData(context);
        assertFalse(UserDataRecord.isNewUserFirstRun(context));
        assertFalse(UserDataRecord.isUpgradeUserFirstRun(context));
        assertEquals(installed, UserDataRecord.getFirstInstallOrUpgradeTime(context));

        // The 5 ms sleep makes upgraded later than the install time, so the final >= check fails
        // if the install time were returned.
        Thread.sleep(5);
        long upgraded = System.currentTimeMillis();
        // Raising versionCode on the live package info is what the next refresh sees as an
        // upgrade, while the first install time stays the same.
        packageInfo().versionCode++;
        UserDataRecord.refreshData(context);
        assertTrue(UserDataRecord.isUpgradeUserFirstRun(context));
        assertTrue(UserDataRecord.isUpgradeUser(context));
        assertFalse(UserDataRecord.isNewUserFirstRun(context));
        assertEquals(installed, UserDataRecord.getFirstInstallTime(context));
        assertTrue(UserDataRecord.getFirstInstallOrUpgradeTime(context) >= upgraded);
    }

    @Test
    public void unityReflectionReachesTheEngine() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The static currentActivity is set directly, so GetUnityActivity can be checked to return
        // that same instance.
        UnityPlayer.currentActivity = activity;
        assertSame(activity, UnityReflection.GetUnityActivity());
        UnityReflection.SendMessage("GameManager", "OnAdClosed", "reward");
        // sentMessages holds each call as object, method and message; the newest entry is this
        // call.
        String[] last = UnityPlayer.sentMessages.get(UnityPlayer.sentMessages.size() - 1);
        assertEquals("GameManager.OnAdClosed(reward)", last[0] + "." + last[1] + "(" + last[2] + ")");
    }

    @Test
    public void eventMessageToStringShowsTypeAndMessage() {
        assertEquals("EventMessage{type=2, message='b'}", new EventMessage(2, "b").toString());
    }
}
