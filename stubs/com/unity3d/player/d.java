// Stand-in for the Unity engine's asset-pack manager interface (the engine that hosts the game), the one that a_2
// implements and the engine calls.
package com.unity3d.player;

import android.app.Activity;

interface d {
    /** Cancels the downloads of these packs. */
    void a(String[] packNames);

    /** Where the pack's assets lie; "" when it has none. */
    String a(String packName);

    /** Asks the states of these packs; the answer goes to the callback. */
    void a(String[] packNames, IAssetPackManagerStatusQueryCallback callback);

    /** Registers a callback for every pack state update; returns the handle to unregister with. */
    Object a(IAssetPackManagerDownloadStatusCallback callback);

    /** Removes an installed pack. */
    void b(String packName);

    /** Asks the person to allow downloading over mobile data; the answer goes to the callback. */
    void a(Activity activity, IAssetPackManagerMobileDataConfirmationCallback callback);

    /** Reports each pack's download status, fetching unfinished packs and following them to a final state. */
    void a(String[] packNames, IAssetPackManagerDownloadStatusCallback callback);

    /** Unregisters a handle returned by a(IAssetPackManagerDownloadStatusCallback). */
    void a(Object listener);
}
