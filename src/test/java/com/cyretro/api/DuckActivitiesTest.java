/*
 * Robolectric checks of the startup chain: the health notice, then the ad splash and its timer,
 * ending at the game activity. setUp starts the ad SDK through DuckAdsManagerTest.start and resets
 * the splash's static splashState and adShownd. Those fields outlive activity instances and tests,
 * so leaving them would change how a new splash behaves. Timer work is run directly with run()
 * instead of waiting for its schedule.
 */
package com.cyretro.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyretro.sdk.DuckAdsManagerTest;
import com.unity3d.player.UnityPlayerActivity;
import com.ztj.sdk.ZTJAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class DuckActivitiesTest {
    @Before
    public void setUp() {
        // null keeps the shipped ad configuration.
        DuckAdsManagerTest.start(null);
        DuckAdsSplashActivity.splashState = 0;
        DuckAdsSplashActivity.adShownd = false;
    }

    @Test
    public void healthNoticeShowsTheAgeThenGoesOnToTheSplash() {
        DuckHealthActivity health = Robolectric.buildActivity(DuckHealthActivity.class).setup().get();
        TextView notice = (TextView) ((ViewGroup) health.findViewById(android.R.id.content)).getChildAt(0);
        // The notice must contain the age string formatted with 12, the play age that start passes
        // to the SDK.
        assertTrue(notice.getText().toString().contains(health.getString(com.ht.adsdk.R.string.duck_play_age, 12)));
        // Runs the health task at once instead of waiting for its schedule; it must start the
        // splash and finish the notice.
        new DuckHealthTask(health).run();
        assertEquals(DuckAdsSplashActivity.class.getName(),
                shadowOf(health).getNextStartedActivity().getComponent().getClassName());
        assertTrue(health.isFinishing());
    }

    @Test
    public void splashAsksPermissionsShowsItsAdThenGoesOnToTheGame() {
        ActivityController<DuckAdsSplashActivity> controller = Robolectric.buildActivity(DuckAdsSplashActivity.class).setup();
        DuckAdsSplashActivity splash = controller.get();
        assertTrue(splash.permissionList.contains(Manifest.permission.INTERNET));
        assertTrue(Arrays.asList(shadowOf(splash).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.INTERNET));
        // Takes out the start recorded during setup, so the null check below sees only later
        // starts.
        shadowOf(splash).getNextStartedActivity();
        // A pause and resume, with the looper drained, leads the splash to load its ad.
        controller.pause().resume();
        DuckAdsManagerTest.idle();
        assertTrue(splash.adLoaded);
        // While its ad is on screen the splash starts nothing.
        assertNull(shadowOf(splash).getNextStartedActivity());
        DuckAdsManagerTest.adView(splash, ZTJAd.TAG_CLOSE).performClick();
        DuckAdsManagerTest.idle();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(UnityPlayerActivity.class.getName(), next.getComponent().getClassName());
        // The splash is checked as finishing only after stop, once the game activity has been
        // started.
        controller.stop();
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashGoesOnWhenItsTimeIsUpUnlessAnAdIsShowing() {
        // With splashState 2 and adShownd true, a new splash goes straight to the game on setup.
        DuckAdsSplashActivity.splashState = 2;
        DuckAdsSplashActivity.adShownd = true;
        DuckAdsSplashActivity splash = Robolectric.buildActivity(DuckAdsSplashActivity.class).setup().get();
        assertEquals(UnityPlayerActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // Built without setup, so only the timer task decides whether anything starts.
        DuckAdsSplashActivity other = Robolectric.buildActivity(DuckAdsSplashActivity.class).get();
        other.adLoaded = true;
        // With an ad loaded the timer starts nothing; once adLoaded is false the same task starts
        // the game activity.
        new SplashTimerTask(other, null).run();
        assertNull(shadowOf(other).getNextStartedActivity());
        other.adLoaded = false;
        new SplashTimerTask(other, null).run();
        assertEquals(UnityPlayerActivity.class.getName(), shadowOf(other).getNextStartedActivity().getComponent().getClassName());
    }
}
