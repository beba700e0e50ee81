// Stand-in for Play asset delivery's AssetPackManager (not served on Maven Central): a small working replacement that
// serves asset packs from a folder instead of the store.
// Settings (system properties, read on every call):
//   assetpacks.source    - folder the packs are served from, one sub-folder per pack (default <filesDir>/assetpack_source)
//   assetpacks.installed - folder packs are installed into, <pack>/assets per pack (default <filesDir>/assetpacks)
// A fetch copies the pack in 64 KB steps run on the main looper, reporting PENDING, DOWNLOADING (bytes so far),
// TRANSFERRING and a final COMPLETED, CANCELED or FAILED to every registered listener.
package com.google.android.play.core.assetpacks;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.play.core.tasks.RuntimeExecutionException;
import com.google.android.play.core.tasks.Task;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import static com.google.android.play.core.assetpacks.AssetPackState.*;

/**
 * A class built from a Context in this package, unlike Play's AssetPackManager, an interface got
 * from AssetPackManagerFactory.
 */
public class AssetPackManager {
    private static final String TAG = "AssetPackManager";
    private static final int CHUNK = 64 * 1024;
    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<AssetPackStateUpdateListener> listeners = new CopyOnWriteArrayList<>();
    /** Last state of packs fetched since start that are not installed (in progress, canceled or failed). */
    private final Map<String, AssetPackState> states = new HashMap<>();
    /** Downloads under way, by pack name. */
    private final Map<String, Download> downloads = new HashMap<>();

    /** One pack being copied from the source folder. */
    private static final class Download {
        final String name;
        final List<File> files = new ArrayList<>();
        final File from;
        final File tmp;
        long total;
        long done;
        int index;
        InputStream in;
        OutputStream out;
        boolean canceled;

        Download(String name, File from, File tmp) {
            this.name = name;
            this.from = from;
            this.tmp = tmp;
        }
    }

    AssetPackManager(Context context) {
        this.context = context;
    }

    private File sourceDir() {
        return new File(System.getProperty("assetpacks.source", new File(context.getFilesDir(), "assetpack_source").getPath()));
    }

    private File installedDir() {
        return new File(System.getProperty("assetpacks.installed", new File(context.getFilesDir(), "assetpacks").getPath()));
    }

    private File assetsDir(String name) {
        return new File(new File(installedDir(), name), "assets");
    }

    private static void listFiles(File dir, List<File> out) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        Arrays.sort(children);
        for (File f : children) {
            if (f.isDirectory()) {
                listFiles(f, out);
            } else {
                out.add(f);
            }
        }
    }

    private static long size(File dir) {
        List<File> files = new ArrayList<>();
        listFiles(dir, files);
        long total = 0;
        for (File f : files) {
            total += f.length();
        }
        return total;
    }

    private static void delete(File f) {
        File[] children = f.listFiles();
        if (children != null) {
            for (File c : children) {
                delete(c);
            }
        }
        f.delete();
    }

    /** Current state of a pack, or null when the source folder has no such pack. */
    private synchronized AssetPackState state(String name) {
        AssetPackState s = states.get(name);
        if (s != null) {
            return s;
        }
        File source = new File(sourceDir(), name);
        if (!source.isDirectory()) {
            return null;
        }
        long total = size(source);
        if (assetsDir(name).isDirectory()) {
            return new AssetPackState(name, COMPLETED, NO_ERROR, total, total, 100);
        }
        return new AssetPackState(name, NOT_INSTALLED, NO_ERROR, 0, total, 0);
    }

    /** States of the packs; fails with PACK_UNAVAILABLE naming the first pack the source folder lacks. */
    private AssetPackStates states(List<String> names) {
        Map<String, AssetPackState> map = new LinkedHashMap<>();
        long total = 0;
        for (String name : names) {
            AssetPackState s = state(name);
            if (s == null) {
                throw new RuntimeExecutionException(PACK_UNAVAILABLE, "Asset pack unavailable: " + name);
            }
            map.put(name, s);
            total += s.totalBytesToDownload();
        }
        return new AssetPackStates(total, map);
    }

    private static <T> Task<T> task(T result, RuntimeExecutionException error) {
        Task<T> task = new Task<>();
        task.complete(result, error);
        return task;
    }

    public Task<AssetPackStates> getPackStates(List<String> packNames) {
        try {
            return task(states(packNames), null);
        } catch (RuntimeExecutionException e) {
            return task(null, e);
        }
    }

    public void registerListener(AssetPackStateUpdateListener listener) {
        listeners.add(listener);
    }

    public void unregisterListener(AssetPackStateUpdateListener listener) {
        listeners.remove(listener);
    }

    private void publish(AssetPackState s) {
        synchronized (this) {
            if (s.status() == COMPLETED) {
                states.remove(s.name());
            } else {
                states.put(s.name(), s);
            }
        }
        Log.d(TAG, s.name() + " status=" + s.status() + " " + s.bytesDownloaded() + "/" + s.totalBytesToDownload() + " error=" + s.errorCode());
        for (AssetPackStateUpdateListener l : listeners) {
            l.onStateUpdate(s);
        }
    }

    /** Starts downloading the packs that are neither installed nor under way (all must be known). */
    public void fetch(List<String> packNames) {
        for (AssetPackState s : states(packNames).packStates().values()) {
            synchronized (this) {
                if (s.status() == COMPLETED || downloads.containsKey(s.name())) {
                    continue;
                }
                File tmp = new File(installedDir(), s.name() + ".part");
                delete(tmp);
                tmp.mkdirs();
                Download dl = new Download(s.name(), new File(sourceDir(), s.name()), tmp);
                listFiles(dl.from, dl.files);
                dl.total = s.totalBytesToDownload();
                downloads.put(s.name(), dl);
                main.post(() -> {
                    publish(new AssetPackState(dl.name, PENDING, NO_ERROR, 0, dl.total, 0));
                    main.post(() -> step(dl));
                });
            }
        }
    }

    /** Copies the next chunk of a download, or finishes it. */
    private void step(Download dl) {
        try {
            if (dl.canceled) {
                finish(dl, CANCELED, NO_ERROR);
                return;
            }
            if (dl.index < dl.files.size()) {
                File f = dl.files.get(dl.index);
                if (dl.in == null) {
                    File target = new File(dl.tmp, dl.from.toURI().relativize(f.toURI()).getPath());
                    target.getParentFile().mkdirs();
                    dl.in = new FileInputStream(f);
                    dl.out = new FileOutputStream(target);
                }
                byte[] buf = new byte[CHUNK];
                int n = dl.in.read(buf);
                if (n < 0) {
                    close(dl);
                    dl.index++;
                } else {
                    dl.out.write(buf, 0, n);
                    dl.done += n;
                    publish(new AssetPackState(dl.name, DOWNLOADING, NO_ERROR, dl.done, dl.total, 0));
                }
                main.post(() -> step(dl));
                return;
            }
            publish(new AssetPackState(dl.name, TRANSFERRING, NO_ERROR, dl.done, dl.total, 0));
            File assets = assetsDir(dl.name);
            delete(assets.getParentFile());
            assets.getParentFile().mkdirs();
            if (!dl.tmp.renameTo(assets)) {
                throw new IOException("cannot move " + dl.tmp + " to " + assets);
            }
            finish(dl, COMPLETED, NO_ERROR);
        } catch (IOException e) {
            Log.e(TAG, "download of " + dl.name + " failed", e);
            finish(dl, FAILED, INTERNAL_ERROR);
        }
    }

    private void close(Download dl) {
        try {
            if (dl.in != null) {
                dl.in.close();
            }
            if (dl.out != null) {
                dl.out.close();
            }
        } catch (IOException ignored) {
        }
        dl.in = null;
        dl.out = null;
    }

    private void finish(Download dl, int status, int errorCode) {
        close(dl);
        if (status != COMPLETED) {
            delete(dl.tmp);
        }
        synchronized (this) {
            downloads.remove(dl.name);
        }
        publish(new AssetPackState(dl.name, status, errorCode, status == COMPLETED ? dl.total : dl.done, dl.total, status == COMPLETED ? 100 : 0));
    }

    /** Cancels the downloads under way; each reports CANCELED at its next step. */
    public synchronized void cancel(List<String> packNames) {
        for (String name : packNames) {
            Download dl = downloads.get(name);
            if (dl != null) {
                dl.canceled = true;
            }
        }
    }

    /** The installed pack's location, null when it is not installed. */
    public AssetPackLocation getPackLocation(String packName) {
        File assets = assetsDir(packName);
        return assets.isDirectory() ? new AssetPackLocation(assets.getPath()) : null;
    }

    /** Deletes the installed pack. */
    public synchronized void removePack(String packName) {
        delete(new File(installedDir(), packName));
        states.remove(packName);
    }

    /**
     * Asks the person whether packs may download over mobile data; the task's result is Activity.RESULT_OK when
     * allowed and Activity.RESULT_CANCELED otherwise.
     */
    public Task<Integer> showCellularDataConfirmation(Activity activity) {
        Task<Integer> task = new Task<>();
        new AlertDialog.Builder(activity)
                .setMessage("Download game data over mobile data?")
                .setPositiveButton("Download", (d, w) -> task.complete(Activity.RESULT_OK, null))
                .setNegativeButton("Wait for Wi-Fi", (d, w) -> task.complete(Activity.RESULT_CANCELED, null))
                .setOnCancelListener(d -> task.complete(Activity.RESULT_CANCELED, null))
                .show();
        return task;
    }
}
