/*
 * Shared setup for the slot tests. Each test starts with zeroed HTMonitor counters, an empty
 * UnityPlayer message log, interval inserts off, MiMoNewSdk initialised and a new
 * UnityPlayerActivity set up. Each test ends with the heartbeat stopped and inserts on again.
 * Helpers run the main looper, press views by StandInAdView tag, and search the decor tree for a
 * StandInAdView by its body text.
 */
package ads.interstitial;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ht.adsdk.core.config.HTMonitor;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;
import com.xiaomi.ad.mediation.StandInAdView;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import app.ads.AdsController;

/** Opens the game activity (whose creation makes every slot) and acts as the person on the stand-in ad views. */
abstract class SlotTestBase {
    /**
     * The singleton keeps its state between tests, so setup resets only the values that the tests
     * read.
     */
    final AdsController ads = AdsController.getInstance();
    ActivityController<UnityPlayerActivity> game;
    Activity activity;

    @Before
    public void openGame() throws Exception {
        HTMonitor.showingCount.set(0);
        HTMonitor.actionCode = 0;
        UnityPlayer.sentMessages.clear();
        // Heartbeat timers that earlier tests left running must not slip interval inserts in.
        AdsController.interstitialEnabled = false;
        MiMoNewSdk.init(RuntimeEnvironment.getApplication(), "mimo-app-id", "mimo-app-key", null, null);
        game = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        activity = game.get();
        // onActivityStarted preloads the reward video on its own thread.
        Thread.sleep(300);
        idle();
    }

    @After
    public void stopHeartbeat() {
        ads.stopHeartbeat();
        // Set back to true after every test so the flag cleared in setup does not carry over.
        AdsController.interstitialEnabled = true;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void idleFor(long seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    ViewGroup decor() {
        return (ViewGroup) activity.getWindow().getDecorView();
    }

    static void press(View root, String tag) {
        // Throws NullPointerException when no view under root has the tag.
        root.findViewWithTag(tag).performClick();
        idle();
    }

    /** The stand-in ad view on screen whose text is label, or null. */
    View ad(String label) {
        return find(decor(), label);
    }

    /**
     * Searches depth-first in child order and returns the first matching StandInAdView, so when
     * two views share a label the one earlier in the tree wins.
     */
    private static View find(View v, String label) {
        if (v instanceof StandInAdView && label.equals(label(v))) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static String label(View ad) {
        // Assumes the body view is a TextView; a view without a body view throws.
        return ((TextView) ad.findViewWithTag(StandInAdView.TAG_BODY)).getText().toString();
    }

    boolean sent(String method, String arg) {
        for (String[] m : UnityPlayer.sentMessages) {
            // Compares only the method and argument entries; entry 0, the receiver name, is
            // ignored.
            if (m[1].equals(method) && m[2].equals(arg)) {
                return true;
            }
        }
        return false;
    }
}
