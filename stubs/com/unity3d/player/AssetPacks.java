// Stand-in for the Unity engine's asset-pack part (the engine that hosts the game): the game's scripts call these
// static methods with pack names; each hands the request to the asset-pack wrapper a_2 (made by a_2.a with the game
// activity), and every answer goes to the game object "AssetPacks" through UnityPlayer.UnitySendMessage:
//   OnStatusResult           "totalBytes|pack,pack|[status, status]|[error, error]"
//   OnDownloadStatus         "pack,status,totalBytes,bytesDownloaded,error" (a cancel shows here as status 6)
//   OnPackLocation           "pack,path", the path empty while the pack is not installed
//   OnMobileDataConfirmation "true" or "false"
package com.unity3d.player;

import java.util.Arrays;

public final class AssetPacks implements IAssetPackManagerDownloadStatusCallback, IAssetPackManagerStatusQueryCallback,
        IAssetPackManagerMobileDataConfirmationCallback {
    private static final String GAME_OBJECT = "AssetPacks";
    private static final AssetPacks engine = new AssetPacks();

    private static d wrapper() {
        return a_2.a(UnityPlayer.currentActivity);
    }

    public static void getStates(String[] packNames) {
        wrapper().a(packNames, (IAssetPackManagerStatusQueryCallback) engine);
    }

    public static void download(String[] packNames) {
        wrapper().a(packNames, (IAssetPackManagerDownloadStatusCallback) engine);
    }

    public static void getLocation(String packName) {
        UnityPlayer.UnitySendMessage(GAME_OBJECT, "OnPackLocation", packName + "," + wrapper().a(packName));
    }

    public static void cancel(String[] packNames) {
        wrapper().a(packNames);
    }

    public static void remove(String packName) {
        wrapper().b(packName);
    }

    public static void askMobileData() {
        wrapper().a(UnityPlayer.currentActivity, engine);
    }

    @Override
    public void onStatusUpdate(String pack, int status, long total, long done, int progress, int error) {
        UnityPlayer.UnitySendMessage(GAME_OBJECT, "OnDownloadStatus", pack + "," + status + "," + total + "," + done + "," + error);
    }

    @Override
    public void onStatusResult(long total, String[] packs, int[] statuses, int[] errors) {
        UnityPlayer.UnitySendMessage(GAME_OBJECT, "OnStatusResult", total + "|" + String.join(",", packs) + "|" + Arrays.toString(statuses) + "|" + Arrays.toString(errors));
    }

    @Override
    public void onMobileDataConfirmationResult(boolean confirmed) {
        UnityPlayer.UnitySendMessage(GAME_OBJECT, "OnMobileDataConfirmation", String.valueOf(confirmed));
    }
}
