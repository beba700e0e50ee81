/*
 * Points the AssetPackManager stub at two temporary folders through system properties, then
 * cold-starts the app. Packs are written into the source folder as zero-filled files of given
 * sizes. The tests call AssetPacks and read what the game was sent through
 * UnityPlayer.sentMessages. Replies are strings of fields split by bars or commas, checked whole,
 * so field order matters. Replies come from work posted to the main looper, which sent() idles
 * before reading.
 */
package com.unity3d.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.StartTest;

/**
 * Unity's asset-pack wrapper a_2, reached as the game reaches it: after the cold start from the launcher the game
 * calls the engine's AssetPacks with pack names, and the tests read what the game was sent.
 */
@RunWith(RobolectricTestRunner.class)
public class AssetPackWrapperTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private File source;

    @Before
    public void openGame() throws Exception {
        // The properties are set before coldStart; TemporaryFolder deletes both folders after each
        // test.
        source = tmp.newFolder("source");
        System.setProperty("assetpacks.source", source.getPath());
        System.setProperty("assetpacks.installed", tmp.newFolder("installed").getPath());
        StartTest.coldStart();
        // Cleared so messages from the cold start don't mix with the tests' own.
        UnityPlayer.sentMessages.clear();
    }

    /**
     * Each size becomes data/f0, data/f1 and so on under the pack, so a pack's total is the sum:
     * levels is 1000 + 500 = 1500.
     */
    private void pack(String name, int... sizes) throws Exception {
        for (int i = 0; i < sizes.length; i++) {
            File f = new File(source, name + "/data/f" + i);
            f.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(f)) {
                out.write(new byte[sizes[i]]);
            }
        }
    }

    /** The arguments the game got, after letting posted work run; the list is cleared for the next step. */
    private static List<String> sent(String method) {
        shadowOf(Looper.getMainLooper()).idle();
        List<String> args = new ArrayList<>();
        for (String[] m : UnityPlayer.sentMessages) {
            if (m[1].equals(method)) {
                args.add(m[2]);
            }
        }
        UnityPlayer.sentMessages.clear();
        return args;
    }

    private static String location(String pack) {
        AssetPacks.getLocation(pack);
        // Strips the leading "pack," from the reply, leaving the path, which is empty when the
        // pack is not installed.
        return sent("OnPackLocation").get(0).substring(pack.length() + 1);
    }

    @Test
    public void statesDownloadLocationAndRemove() throws Exception {
        pack("levels", 1000, 500);
        pack("world", 150000, 10);
        AssetPacks.getStates(new String[]{"levels", "world"});
        // Fields are total|names|statuses|errors: 151510 is 1500 for levels plus 150010 for world,
        // and each list follows the request order.
        assertEquals(Collections.singletonList("151510|levels,world|[8, 8]|[0, 0]"), sent("OnStatusResult"));
        // A pack the server lacks fails the query; the entry is reported under its name with the error code.
        AssetPacks.getStates(new String[]{"levels", "zzz"});
        assertEquals(Collections.singletonList("0|zzz|[0]|[-2]"), sent("OnStatusResult"));
        assertEquals("", location("world"));
        AssetPacks.download(new String[]{"world"});
        // Each reply is name,status,total,bytes so far,error. The 150010 bytes come at most 65536
        // per step: f0 reaches 65536, 131072, then 150000, and f1's 10 bytes give 150010, before
        // statuses 3 and 4.
        assertEquals(Arrays.asList("world,1,150010,0,0", "world,2,150010,65536,0", "world,2,150010,131072,0",
                "world,2,150010,150000,0", "world,2,150010,150010,0", "world,3,150010,150010,0",
                "world,4,150010,150010,0"), sent("OnDownloadStatus"));
        File dir = new File(location("world"));
        // The installed folder keeps each file's path under the pack at full size.
        assertEquals(150000, new File(dir, "data/f0").length());
        // An installed pack is reported at once, without a new fetch; an unknown one as status 0 with its error.
        AssetPacks.download(new String[]{"world", "nothere"});
        assertEquals(Arrays.asList("world,4,150010,150010,0", "nothere,0,0,0,-2"), sent("OnDownloadStatus"));
        // Removing deletes the installed folder, so the location is empty and the folder gone.
        AssetPacks.remove("world");
        assertEquals("", location("world"));
        assertTrue(!dir.exists());
    }

    @Test
    public void cancelStopsDownloadAndLaterDownloadResumes() throws Exception {
        pack("video", 200000);
        AssetPacks.download(new String[]{"video"});
        // The game cancels on the first progress report it gets.
        for (int i = 0; i < 20 && UnityPlayer.sentMessages.stream().noneMatch(m -> m[2].startsWith("video,2,")); i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        AssetPacks.cancel(new String[]{"video"});
        // The cancel takes hold at the next step: after one 65536-byte chunk of 200000 the last
        // reply is status 6 at 65536.
        assertEquals(Arrays.asList("video,1,200000,0,0", "video,2,200000,65536,0", "video,6,200000,65536,0"),
                sent("OnDownloadStatus"));
        // The canceled download installs nothing.
        assertEquals("", location("video"));
        AssetPacks.download(new String[]{"video"});
        List<String> updates = sent("OnDownloadStatus");
        // The later download must end with status 4 and all 200000 bytes.
        assertEquals("video,4,200000,200000,0", updates.get(updates.size() - 1));
    }

    @Test
    public void mobileDataConfirmationReportsThePersonsAnswer() throws Exception {
        AssetPacks.askMobileData();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AssetPacks.askMobileData();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // sent idles once, so both answers arrive, in click order.
        assertEquals(Arrays.asList("true", "false"), sent("OnMobileDataConfirmation"));
    }
}
