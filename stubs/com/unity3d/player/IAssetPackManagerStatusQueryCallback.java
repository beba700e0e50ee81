// Stand-in for the Unity engine's asset-pack status query callback (the engine that hosts the game).
package com.unity3d.player;

public interface IAssetPackManagerStatusQueryCallback {
    void onStatusResult(long totalBytes, String[] packNames, int[] statuses, int[] errorCodes);
}
