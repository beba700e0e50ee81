package com.unity3d.player;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.os.Looper;

import com.google.android.play.core.assetpacks.AssetPackManagerFactory;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Unity's asset-pack wrapper a_2, driven as the engine drives it: the engine's callbacks hand every answer on to the
 * game's scripts through UnityPlayer.UnitySendMessage, and the tests read what the game was sent.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AssetPackWrapperTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private File source;
    private d manager;

    /** The engine's part: forwards each callback to the game object "AssetPacks". */
    static final class Engine implements IAssetPackManagerDownloadStatusCallback, IAssetPackManagerStatusQueryCallback,
            IAssetPackManagerMobileDataConfirmationCallback {
        d manager;
        /** Pack whose download the engine cancels at its first progress report. */
        String cancelOnProgress;

        @Override
        public void onStatusUpdate(String pack, int status, long total, long done, int progress, int error) {
            UnityPlayer.UnitySendMessage("AssetPacks", "OnDownloadStatus", pack + "," + status + "," + total + "," + done + "," + error);
            if (status == 2 && pack.equals(cancelOnProgress)) {
                manager.a(new String[]{pack});
            }
        }

        @Override
        public void onStatusResult(long total, String[] packs, int[] statuses, int[] errors) {
            UnityPlayer.UnitySendMessage("AssetPacks", "OnStatusResult", total + "|" + String.join(",", packs) + "|" + Arrays.toString(statuses) + "|" + Arrays.toString(errors));
        }

        @Override
        public void onMobileDataConfirmationResult(boolean confirmed) {
            UnityPlayer.UnitySendMessage("AssetPacks", "OnMobileDataConfirmation", String.valueOf(confirmed));
        }
    }

    private final Engine engine = new Engine();

    @Before
    public void setUp() throws Exception {
        source = tmp.newFolder("source");
        System.setProperty("assetpacks.source", source.getPath());
        System.setProperty("assetpacks.installed", tmp.newFolder("installed").getPath());
        UnityPlayer.sentMessages.clear();
        manager = a_2.a(RuntimeEnvironment.getApplication());
        engine.manager = manager;
    }

    private void pack(String name, int... sizes) throws Exception {
        for (int i = 0; i < sizes.length; i++) {
            File f = new File(source, name + "/data/f" + i);
            f.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(f)) {
                out.write(new byte[sizes[i]]);
            }
        }
    }

    /** The arguments the game got, after letting posted work run. */
    private static List<String> sent(String method) {
        shadowOf(Looper.getMainLooper()).idle();
        List<String> args = new ArrayList<>();
        for (String[] m : UnityPlayer.sentMessages) {
            if (m[1].equals(method)) {
                args.add(m[2]);
            }
        }
        return args;
    }

    private static int status(String downloadArg) {
        return Integer.parseInt(downloadArg.split(",")[1]);
    }

    private void download(String pack) {
        manager.a(new String[]{pack}, (IAssetPackManagerDownloadStatusCallback) engine);
    }

    @Test
    public void statusQueryReportsSizesAndStates() throws Exception {
        pack("levels", 1000, 500);
        pack("music", 250);
        manager.a(new String[]{"levels", "music"}, (IAssetPackManagerStatusQueryCallback) engine);
        assertEquals(Collections.singletonList("1750|levels,music|[8, 8]|[0, 0]"), sent("OnStatusResult"));
        // A pack the server lacks fails the query; the entry is reported under its name with the error code.
        UnityPlayer.sentMessages.clear();
        manager.a(new String[]{"levels", "zzz"}, (IAssetPackManagerStatusQueryCallback) engine);
        assertEquals(Collections.singletonList("0|zzz|[0]|[-2]"), sent("OnStatusResult"));
    }

    @Test
    public void downloadReportsProgressUntilCompletedThenLocation() throws Exception {
        pack("world", 150000, 10);
        assertEquals("", manager.a("world"));
        download("world");
        List<String> updates = sent("OnDownloadStatus");
        assertEquals("world,1,150010,0,0", updates.get(0));
        assertEquals("world,2,150010,65536,0", updates.get(1));
        assertEquals("world,3,150010,150010,0", updates.get(updates.size() - 2));
        assertEquals("world,4,150010,150010,0", updates.get(updates.size() - 1));
        long last = 0;
        for (String u : updates.subList(1, updates.size() - 2)) {
            long done = Long.parseLong(u.split(",")[3]);
            assertTrue(status(u) == 2 && done > last);
            last = done;
        }
        File f = new File(manager.a("world"), "data/f0");
        assertEquals(150000, f.length());
        // Once nothing is pending, the wrapper's shared listener is gone: later fetches reach no callback.
        pack("extra", 10);
        UnityPlayer.sentMessages.clear();
        AssetPackManagerFactory.getInstance(RuntimeEnvironment.getApplication()).fetch(Collections.singletonList("extra"));
        assertEquals(0, sent("OnDownloadStatus").size());
        // An installed pack is reported at once, without a new fetch; an unknown one as status 0 with its error.
        download("world");
        download("nothere");
        assertEquals(Arrays.asList("world,4,150010,150010,0", "nothere,0,0,0,-2"), sent("OnDownloadStatus"));
    }

    @Test
    public void cancelStopsDownloadAndLaterDownloadResumes() throws Exception {
        pack("video", 200000);
        engine.cancelOnProgress = "video";
        download("video");
        List<String> updates = sent("OnDownloadStatus");
        assertEquals("video,6,200000,65536,0", updates.get(updates.size() - 1));
        assertEquals("", manager.a("video"));
        engine.cancelOnProgress = null;
        UnityPlayer.sentMessages.clear();
        download("video");
        updates = sent("OnDownloadStatus");
        assertEquals("video,4,200000,200000,0", updates.get(updates.size() - 1));
    }

    @Test
    public void removeDeletesInstalledPack() throws Exception {
        pack("voices", 10);
        download("voices");
        sent("OnDownloadStatus");
        File dir = new File(manager.a("voices"));
        assertTrue(dir.isDirectory());
        manager.b("voices");
        assertEquals("", manager.a("voices"));
        assertTrue(!dir.exists());
    }

    @Test
    public void registeredCallbackHearsEveryUpdateUntilUnregistered() throws Exception {
        pack("skins", 10);
        pack("maps", 10);
        Object handle = manager.a((IAssetPackManagerDownloadStatusCallback) engine);
        AssetPackManagerFactory.getInstance(RuntimeEnvironment.getApplication()).fetch(Collections.singletonList("skins"));
        List<String> updates = sent("OnDownloadStatus");
        assertEquals("skins,4,10,10,0", updates.get(updates.size() - 1));
        manager.a(handle);
        manager.a(new Object());
        UnityPlayer.sentMessages.clear();
        AssetPackManagerFactory.getInstance(RuntimeEnvironment.getApplication()).fetch(Collections.singletonList("maps"));
        assertEquals(0, sent("OnDownloadStatus").size());
    }

    @Test
    public void mobileDataConfirmationReportsThePersonsAnswer() throws Exception {
        UnityPlayerActivity game = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        manager.a(game, engine);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        manager.a(game, engine);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals(Arrays.asList("true", "false"), sent("OnMobileDataConfirmation"));
    }
}
