/*
 * Checks that the MusicPlayer singleton plays its background track, looping, once the game's
 * UnityPlayerActivity is set up. The track pauses and resumes with that activity, and MusicPlayer
 * drops its MediaPlayer when the activity is destroyed.
 */
package com.ht.adsdk.core.music;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.media.MediaPlayer;

import com.unity3d.player.UnityPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class MusicPlayerTest {
    @Test
    public void musicFollowsTheGameActivity() {
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric's shadow player can only prepare a data source with registered media info:
        // 1000 is the duration in ms and 0 the preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + com.ht.adsdk.R.raw.com_ht_adsdk_bgm),
                new ShadowMediaPlayer.MediaInfo(1000, 0));
        // getInstance returns shared state, so stop first clears anything an earlier use left.
        MusicPlayer.getInstance().stop();
        ActivityController<UnityPlayerActivity> game = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        // Read after setup, since the activity's start is what gives the singleton its player.
        MediaPlayer player = MusicPlayer.getInstance().player;
        assertTrue(player.isPlaying() && player.isLooping());
        game.pause();
        assertFalse(player.isPlaying());
        game.resume();
        assertTrue(player.isPlaying());
        game.pause().stop().destroy();
        // After destroy the field is null, not just paused.
        assertNull(MusicPlayer.getInstance().player);
    }
}
