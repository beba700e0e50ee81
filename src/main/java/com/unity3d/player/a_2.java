/*
 * Wraps Play Core's AssetPackManager as a process-wide singleton behind com.unity3d.player.d,
 * turning its task results and state updates into calls on Unity's asset pack callback interfaces.
 * Each result is posted through a Handler to a Looper captured from the requesting thread. A
 * download first queries each pack's state, and packs still in progress are fetched and tracked in
 * the name set c under one shared listener d, which is unregistered once the set empties. Status
 * queries, cellular-data confirmation, cancel, removal and location lookups map directly onto the
 * manager.
 */
package com.unity3d.player;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.play.core.assetpacks.AssetPackLocation;
import com.google.android.play.core.assetpacks.AssetPackManager;
import com.google.android.play.core.assetpacks.AssetPackManagerFactory;
import com.google.android.play.core.assetpacks.AssetPackState;
import com.google.android.play.core.assetpacks.AssetPackStateUpdateListener;
import com.google.android.play.core.assetpacks.AssetPackStates;
import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.OnSuccessListener;
import com.google.android.play.core.tasks.RuntimeExecutionException;
import com.google.android.play.core.tasks.Task;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

final class a_2 implements com.unity3d.player.d {
    /**
     * The single instance, also used as the lock that guards c and d.
     */
    private static a_2 a;
    private AssetPackManager b;
    /**
     * Shared listener for fetched packs, or null when no fetch is being followed; it is held as
     * Object and cast back to b when callbacks are added.
     */
    private Object d;
    /**
     * Names of packs that were fetched and have not yet reached a final state.
     */
    private HashSet<String> c;

    /**
     * Delivers one pack status update to every callback in a snapshot set when run on the
     * requester's Looper.
     */
    private static final class a_3 implements Runnable {
        private Set<IAssetPackManagerDownloadStatusCallback> a;
        private int g;
        private String b;
        private int c;
        private int f;
        private long d;
        private long e;

        a_3(Set<IAssetPackManagerDownloadStatusCallback> callbacks, String packName, int status, long totalBytesToDownload, long bytesDownloaded, int transferProgress, int errorCode) {
            this.a = callbacks;
            this.b = packName;
            this.c = status;
            this.d = totalBytesToDownload;
            this.e = bytesDownloaded;
            this.f = transferProgress;
            this.g = errorCode;
        }

        @Override
        public final void run() {
            for (IAssetPackManagerDownloadStatusCallback callback : this.a) {
                callback.onStatusUpdate(this.b, this.c, this.d, this.e, this.f, this.g);
            }
        }
    }

    /**
     * State listener that fans each update out to a set of callbacks on a single Looper; it serves
     * both as the shared fetch listener and as the listener handed out by the public registration
     * method.
     */
    private final class b implements AssetPackStateUpdateListener {
        private HashSet<IAssetPackManagerDownloadStatusCallback> b;
        private Looper c;

        public b(IAssetPackManagerDownloadStatusCallback callback) {
            // Updates will be posted to the Looper of the thread that constructs this listener.
            this(callback, Looper.myLooper());
        }

        public b(IAssetPackManagerDownloadStatusCallback callback, Looper looper) {
            this.b = new HashSet();
            this.b.add(callback);
            this.c = looper;
        }

        /**
         * Copies the set, so the posted Runnable iterates a snapshot even if another thread adds a
         * callback to the original afterwards.
         */
        private Set<IAssetPackManagerDownloadStatusCallback> a(HashSet<IAssetPackManagerDownloadStatusCallback> callbacks) {
            return (Set) callbacks.clone();
        }

        /**
         * The listener's own lock keeps adds and snapshots apart, and the outer lock a guards c
         * and d. Every b instance, including those from the public registration, removes a
         * finished pack from c.
         */
        private void a(AssetPackState assetPackState) {
            synchronized (this) {
                // Once no fetched pack is still in progress, the shared listener is dropped.
                if (assetPackState.status() == 4 || assetPackState.status() == 5 || assetPackState.status() == 0) {
                    synchronized (a_2.a) {
                        a_2.this.c.remove(assetPackState.name());
                        if (a_2.this.c.isEmpty()) {
                            a_2.this.a(a_2.this.d);
                            a_2.this.d = null;
                        }
                    }
                }
                if (this.b.size() != 0) {
                    new Handler(this.c).post(new a_3(a(this.b), assetPackState.name(), assetPackState.status(), assetPackState.totalBytesToDownload(), assetPackState.bytesDownloaded(), assetPackState.transferProgressPercentage(), assetPackState.errorCode()));
                }
            }
        }

        /**
         * Adds the callback of a later fetch to the shared listener; from then on it receives
         * updates for every followed pack, not only its own.
         */
        public final void a(IAssetPackManagerDownloadStatusCallback callback) {
            synchronized (this) {
                this.b.add(callback);
            }
        }

        public final void onStateUpdate(AssetPackState assetPackState) {
            a(assetPackState);
        }
    }

    /**
     * Turns the result of the cellular-data confirmation into a boolean and posts it to the
     * requesting thread's Looper; with a null callback the result is dropped.
     */
    private static final class c implements OnSuccessListener {
        private IAssetPackManagerMobileDataConfirmationCallback a;
        private Looper b;

        private static final class a_3 implements Runnable {
            private IAssetPackManagerMobileDataConfirmationCallback a;
            private boolean b;

            a_3(IAssetPackManagerMobileDataConfirmationCallback callback, boolean confirmed) {
                this.a = callback;
                this.b = confirmed;
            }

            @Override
            public final void run() {
                this.a.onMobileDataConfirmationResult(this.b);
            }
        }

        public c(IAssetPackManagerMobileDataConfirmationCallback callback) {
            this.a = callback;
            this.b = Looper.myLooper();
        }

        private void a(Integer resultCode) {
            if (this.a != null) {
                // -1 is Activity.RESULT_OK
                new Handler(this.b).post(new a_3(this.a, resultCode.intValue() == -1));
            }
        }

        public final void onSuccess(Object result) {
            a((Integer) result);
        }
    }

    /**
     * Completion listener for a per-pack state query from the download method; it either reports a
     * final state at once or hands the pack over to the fetch path.
     */
    private static final class d implements OnCompleteListener {
        private IAssetPackManagerDownloadStatusCallback a;
        private Looper b;
        private String c;

        public d(IAssetPackManagerDownloadStatusCallback callback, String packName) {
            this.a = callback;
            this.b = Looper.myLooper();
            this.c = packName;
        }

        /**
         * Builds a one-off update for this callback only, with progress always 0. Bytes downloaded
         * equal the total when status is 4 and are 0 otherwise; for example, status 4 with 2048
         * total bytes reports 2048 of 2048.
         */
        private void a(String packName, int status, int errorCode, long totalBytes) {
            long bytesDownloaded = status == 4 ? totalBytes : 0;
            new Handler(this.b).post(new a_3(Collections.singleton(this.a), packName, status, totalBytes, bytesDownloaded, 0, errorCode));
        }

        public final void onComplete(Task task) {
            AssetPackStates assetPackStates;
            // A failed query reports status 0 with the task's error code and zero bytes for the
            // requested pack name.
            try {
                assetPackStates = (AssetPackStates) task.getResult();
            } catch (RuntimeExecutionException e) {
                a(this.c, 0, e.getErrorCode(), 0);
                return;
            }
            Map<String, AssetPackState> packStates = assetPackStates.packStates();
            // An empty result posts nothing, so the callback gets no update for that pack.
            if (packStates.size() != 0) {
                for (AssetPackState assetPackState : packStates.values()) {
                    // Packs that are still in progress are fetched and followed until they finish.
                    if (assetPackState.errorCode() == 0 && assetPackState.status() != 4 && assetPackState.status() != 5 && assetPackState.status() != 0) {
                        // Starts the download and attaches this callback to the shared listener,
                        // which reports progress from then on.
                        a_2.a.a(assetPackState.name(), this.a, this.b);
                    } else {
                        a(assetPackState.name(), assetPackState.status(), assetPackState.errorCode(), assetPackStates.totalBytes());
                    }
                }
            }
        }
    }

    /**
     * Completion listener for a status query over several packs; it reports total bytes plus
     * parallel arrays of names, statuses and error codes in a single callback on the requester's
     * Looper.
     */
    private static final class e implements OnCompleteListener {
        private IAssetPackManagerStatusQueryCallback a;
        private Looper b;
        private String[] c;

        private static final class a_3 implements Runnable {
            private IAssetPackManagerStatusQueryCallback a;
            private int[] e;
            private String[] c;
            private int[] d;
            private long b;

            a_3(IAssetPackManagerStatusQueryCallback callback, long totalBytes, String[] names, int[] statuses, int[] errorCodes) {
                this.a = callback;
                this.b = totalBytes;
                this.c = names;
                this.d = statuses;
                this.e = errorCodes;
            }

            @Override
            public final void run() {
                this.a.onStatusResult(this.b, this.c, this.d, this.e);
            }
        }

        public e(IAssetPackManagerStatusQueryCallback callback, String[] packNames) {
            this.a = callback;
            this.b = Looper.myLooper();
            this.c = packNames;
        }

        public final void onComplete(Task task) {
            if (this.a != null) {
                int i = 0;
                AssetPackStates assetPackStates;
                try {
                    assetPackStates = (AssetPackStates) task.getResult();
                } catch (RuntimeExecutionException e) {
                    String message = e.getMessage();
                    // On failure, the first requested name found in the error message is reported
                    // alone with status 0. For example, with a request of "base" and "extra" and a
                    // message containing "extra", only "extra" is reported. Otherwise every
                    // requested pack gets status 0 and the same error code, and total bytes are 0.
                    for (String packName : this.c) {
                        if (message.contains(packName)) {
                            new Handler(this.b).post(new a_3(this.a, 0, new String[]{packName}, new int[]{0}, new int[]{e.getErrorCode()}));
                            return;
                        }
                    }
                    String[] packNames = this.c;
                    int[] statuses = new int[packNames.length];
                    int[] errorCodes = new int[packNames.length];
                    while (true) {
                        if (i >= this.c.length) {
                            new Handler(this.b).post(new a_3(this.a, 0, this.c, statuses, errorCodes));
                            return;
                        }
                        statuses[i] = 0;
                        errorCodes[i] = e.getErrorCode();
                        i++;
                    }
                }
                // The arrays are filled in the map's iteration order, with i still 0 from its
                // declaration, so index k in names, statuses and error codes describes the same
                // pack.
                Map<String, AssetPackState> packStates = assetPackStates.packStates();
                int size = packStates.size();
                String[] names = new String[size];
                int[] statuses = new int[size];
                int[] errorCodes = new int[size];
                for (AssetPackState assetPackState : packStates.values()) {
                    names[i] = assetPackState.name();
                    statuses[i] = assetPackState.status();
                    errorCodes[i] = assetPackState.errorCode();
                    i++;
                }
                new Handler(this.b).post(new a_3(this.a, assetPackStates.totalBytes(), names, statuses, errorCodes));
            }
        }
    }

    /**
     * The check refuses a second instance, and a(Context) is the only caller of this constructor.
     */
    private a_2(Context context) {
        if (a != null) {
            throw new RuntimeException("AssetPackManagerWrapper should be created only once. Use getInstance() instead.");
        }
        this.b = AssetPackManagerFactory.getInstance(context);
        this.c = new HashSet();
    }

    /**
     * Fetch path used by d. The first call registers the shared listener with this callback and
     * Looper, and later calls only add their callback, which is then delivered on the first
     * caller's Looper. The pack joins c before the fetch starts, so the listener can clear it when
     * the pack reaches a final state.
     */
    private void a(String packName, IAssetPackManagerDownloadStatusCallback callback, Looper looper) {
        synchronized (a) {
            if (this.d == null) {
                b listener = new b(callback, looper);
                this.b.registerListener(listener);
                this.d = listener;
            } else {
                ((b) this.d).a(callback);
            }
            this.c.add(packName);
            this.b.fetch(Collections.singletonList(packName));
        }
    }

    /**
     * Creates the singleton from the first context passed in; later contexts are ignored.
     */
    public static com.unity3d.player.d a(Context context) {
        if (a == null) {
            a = new a_2(context);
        }
        return a;
    }

    @Override
    public final void a(String[] packNames) {
        this.b.cancel(Arrays.asList(packNames));
    }

    @Override
    public final String a(String packName) {
        AssetPackLocation packLocation = this.b.getPackLocation(packName);
        if (packLocation == null) {
            return "";
        }
        return packLocation.assetsPath();
    }

    @Override
    public final void a(String[] packNames, IAssetPackManagerStatusQueryCallback callback) {
        this.b.getPackStates(Arrays.asList(packNames)).addOnCompleteListener(new e(callback, packNames));
    }

    @Override
    public final Object a(IAssetPackManagerDownloadStatusCallback callback) {
        b listener = new b(callback);
        this.b.registerListener(listener);
        return listener;
    }

    @Override
    public final void b(String packName) {
        this.b.removePack(packName);
    }

    @Override
    public final void a(Activity activity, IAssetPackManagerMobileDataConfirmationCallback callback) {
        this.b.showCellularDataConfirmation(activity).addOnSuccessListener(new c(callback));
    }

    @Override
    public final void a(String[] packNames, IAssetPackManagerDownloadStatusCallback callback) {
        for (String packName : packNames) {
            this.b.getPackStates(Collections.singletonList(packName)).addOnCompleteListener(new d(callback, packName));
        }
    }

    @Override
    public final void a(Object listener) {
        if (listener instanceof b) {
            this.b.unregisterListener((b) listener);
        }
    }
}
