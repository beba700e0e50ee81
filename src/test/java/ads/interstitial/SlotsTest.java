/*
 * Checks AdsController slot behaviour tied to threads and the activity lifecycle. A feed action
 * started off the main thread takes effect only after the main looper runs. Destroying the game
 * activity closes the splash gate and clears heartbeatTimer. Setting up a second game activity
 * cancels the first heartbeatTask.
 */
package ads.interstitial;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.unity3d.player.UnityPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.TimerTask;

/** Job 7: the splash gate, the feed's action from the heartbeat thread, and the slots' end with the activity. */
@RunWith(RobolectricTestRunner.class)
public class SlotsTest extends SlotTestBase {

    @Test
    public void feedActionRunsOnMainThreadAndDestroyEndsTheSlots() throws Exception {
        assertTrue(ads.splashAd.canShow());
        Thread heartbeat = new Thread(() -> ads.nativeFeedAd.showAd(6));
        heartbeat.start();
        heartbeat.join();
        // The ad is still not showing after join, so the work was handed to the main looper rather
        // than run on the calling thread.
        assertFalse(ads.drawAd.isShowing());
        idle();
        assertTrue(ads.drawAd.isShowing());
        game.pause().stop().destroy();
        assertFalse(ads.splashAd.canShow());
        assertNull(ads.heartbeatTimer);
    }

    @Test
    public void aSecondGameActivityStopsTheFirstHeartbeat() {
        TimerTask first = ads.heartbeatTask;
        Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        // Cancelling an already cancelled task prevents nothing.
        assertFalse(first.cancel());
    }
}
