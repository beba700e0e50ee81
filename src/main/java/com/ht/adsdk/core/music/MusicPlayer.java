/*
 * Singleton holding at most one MediaPlayer. start creates and loops it from the meta-data
 * resource, pause and resume toggle it, and stop releases it and clears the field so a later start
 * builds a new one.
 */
package com.ht.adsdk.core.music;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.os.Bundle;

import ad.config.AdConstants;
import ad.util.AdLogger;

/**
 * Background music of the game activity: the raw resource that the PLAY_MUSIC meta-data names,
 * looped. Without that meta-data no music plays.
 */
public class MusicPlayer {
    public static final String TAG = AdConstants.LOG_TAG_PREFIX + MusicPlayer.class.getSimpleName();
    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static final MusicPlayer instance = new MusicPlayer();
    /**
     * Null while no music plays.
     */
    MediaPlayer player;

    public static MusicPlayer getInstance() {
        return instance;
    }

    /**
     * Starts the music unless it already plays.
     */
    public void start(Activity activity) {
        // Makes repeated start calls no-ops while a player exists, even a paused one.
        if (player != null) {
            return;
        }
        try {
            Bundle meta = activity.getPackageManager().getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA).metaData;
            // getInt returns 0 when the key is missing or not an int; 0 is never a valid resource
            // id, so no music plays.
            int resId = meta == null ? 0 : meta.getInt(AdConstants.PLAY_MUSIC_KEY);
            if (resId == 0) {
                return;
            }
            // Uses the application context, so the player holds no reference to the activity.
            player = MediaPlayer.create(activity.getApplicationContext(), resId);
            // create returns null when the resource cannot be prepared. The field then stays null,
            // so the next start tries again.
            if (player == null) {
                AdLogger.log(TAG, "music not playable: " + resId);
                return;
            }
            player.setLooping(true);
            player.start();
        } catch (PackageManager.NameNotFoundException e) {
            AdLogger.error(TAG, "meta-data not found", e);
        }
    }

    public void pause() {
        // Skips when nothing is playing, so pausing twice does nothing.
        if (player != null && player.isPlaying()) {
            player.pause();
        }
    }

    public void resume() {
        if (player != null && !player.isPlaying()) {
            player.start();
        }
    }

    public void stop() {
        if (player != null) {
            player.stop();
            // A released MediaPlayer cannot be reused, hence the null that lets start build a
            // fresh one.
            player.release();
            player = null;
        }
    }
}
