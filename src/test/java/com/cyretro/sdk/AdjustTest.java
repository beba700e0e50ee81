/*
 * Exercises Adjust through AttributionService.received(), the list of packages it has sent, with
 * last() returning the newest. Adjust's state lives for the whole process, so the tests run in
 * name order a to d and build on one another. Test a checks the start the app already made, b and
 * c send through that started instance, and d's forget-me disables it. leaveItOn re-enables Adjust
 * and turns offline mode off after every test, so later tests and classes find it running.
 */
package com.cyretro.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.Uri;
import android.provider.Settings;

import attribution.AttributionService;

import org.json.JSONObject;
import org.junit.After;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.List;

/** Adjust keeps static state for the process: the app's start has started it, and each test leaves it on. */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class AdjustTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private AdjustConfig valid() {
        // Meets all three validity rules checked in test a: a known environment, a nonempty token
        // and a nonnull context.
        return new AdjustConfig(context, "app-token-1", AdjustConfig.ENVIRONMENT_SANDBOX);
    }

    private static JSONObject last() {
        // Throws if nothing has been received, so callers first cause at least one package to be
        // sent.
        List<JSONObject> received = AttributionService.received();
        return received.get(received.size() - 1);
    }

    @Test
    public void a_theAppsStartStartsItWithTheShippedSettingAndOnlyAValidConfigWouldDo() throws Exception {
        assertTrue(Adjust.isEnabled());
        // The sent package still carries the token from the app's start, not app-token-1, so this
        // later onCreate does not replace the settings already applied.
        Adjust.onCreate(valid());
        Adjust.trackEvent(new AdjustEvent("evt"));
        assertEquals("adjust-app-token sandbox", last().getString("app_token") + " " + last().getString("environment"));
        assertNotNull(Adjust.getAdid());
        // Each invalid config breaks one rule: an unknown environment, an empty token, then a null
        // context.
        assertFalse(new AdjustConfig(context, "app-token-1", "staging").isValid());
        assertFalse(new AdjustConfig(context, "", AdjustConfig.ENVIRONMENT_SANDBOX).isValid());
        assertFalse(new AdjustConfig(null, "app-token-1", AdjustConfig.ENVIRONMENT_SANDBOX).isValid());
    }

    /** Later tests and test classes find it started and enabled, as the app leaves it. */
    @After
    public void leaveItOn() {
        Adjust.setEnabled(true);
        Adjust.setOfflineMode(false);
    }

    @Test
    public void b_tracksValidEventsWithSessionParametersAndDropsInvalidOnes() throws Exception {
        // tmp is removed and the partner parameters are reset before tracking, so only user
        // remains as a session callback parameter and no session partner parameter reaches the
        // event.
        Adjust.addSessionCallbackParameter("user", "u1");
        Adjust.addSessionCallbackParameter("tmp", "x");
        Adjust.removeSessionCallbackParameter("tmp");
        Adjust.addSessionPartnerParameter("p", "1");
        Adjust.resetSessionPartnerParameters();
        AdjustEvent event = new AdjustEvent("purchase");
        event.setRevenue(0.99, "EUR");
        event.setCallbackId("cb");
        event.setOrderId("order-1");
        event.addCallbackParameter("level", "3");
        event.addPartnerParameter("sku", "gems");
        Adjust.trackEvent(event);
        JSONObject sent = last();
        // Session callback parameters come before the event's own in callback_params, and
        // partner_params holds only the event's parameter.
        assertEquals("event purchase 0.99 EUR cb order-1 {\"user\":\"u1\",\"level\":\"3\"} {\"sku\":\"gems\"}",
                String.join(" ", sent.getString("kind"), sent.getString("event_token"), sent.getString("revenue"),
                        sent.getString("currency"), sent.getString("callback_id"), sent.getString("order_id"),
                        sent.getString("callback_params"), sent.getString("partner_params")));

        // Nothing after this count may be sent: an event with a null token, a null event, and any
        // event while Adjust is disabled are all dropped.
        int count = AttributionService.received().size();
        Adjust.trackEvent(new AdjustEvent(null));
        Adjust.trackEvent(null);
        Adjust.setEnabled(false);
        Adjust.trackEvent(new AdjustEvent("purchase"));
        assertFalse(Adjust.isEnabled());
        assertEquals(count, AttributionService.received().size());
        // Clears the session parameter so packages in later tests do not carry it.
        Adjust.resetSessionCallbackParameters();
    }

    @Test
    public void c_offlineHoldsPackagesAndDeepLinksRevenueAndSettingsGoOut() throws Exception {
        int count = AttributionService.received().size();
        // While offline, the deep link and the ad revenue are held back; going online sends them
        // in call order, at positions count and count + 1.
        Adjust.setOfflineMode(true);
        Adjust.appWillOpenUrl(Uri.parse("game://open?id=1"), context);
        Adjust.trackAdRevenue("mopub", new JSONObject().put("revenue", 0.01));
        assertEquals(count, AttributionService.received().size());
        Adjust.setOfflineMode(false);
        List<JSONObject> received = AttributionService.received();
        assertEquals("game://open?id=1", received.get(count).getString("deeplink"));
        assertEquals(0.01, received.get(count + 1).getJSONObject("payload").getDouble("revenue"), 0);

        Adjust.setPushToken("push-1", context);
        Adjust.disableThirdPartySharing(context);
        // The newest package must carry both the push token and the sharing choice.
        assertEquals("push-1 disable", last().getString("push_token") + " " + last().getString("sharing"));

        count = AttributionService.received().size();
        // A pause and resume with no time between sends nothing, but after 31 minutes paused the
        // resume sends a session package.
        Adjust.onPause();
        Adjust.onResume();
        assertEquals(count, AttributionService.received().size());
        Adjust.onPause();
        ShadowSystemClock.advanceBy(Duration.ofMinutes(31));
        Adjust.onResume();
        assertEquals("session", last().getString("kind"));
    }

    @Test
    public void d_googleAdIdComesFromTheDeviceAndForgetMeDisables() {
        // The ad id is written to the secure setting advertising_id, and the callback must have
        // run before getGoogleAdId returns, since read[0] is checked right after.
        Settings.Secure.putString(context.getContentResolver(), "advertising_id", "gaid-1");
        String[] read = new String[1];
        Adjust.getGoogleAdId(context, id -> read[0] = id);
        assertEquals("gaid-1", read[0]);

        // Forget-me leaves Adjust disabled with no adid until leaveItOn turns it back on.
        Adjust.gdprForgetMe(context);
        assertFalse(Adjust.isEnabled());
        assertNull(Adjust.getAdid());
    }
}
