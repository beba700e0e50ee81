// Stand-in for the Unity engine's mobile-data confirmation callback (the engine that hosts the game).
package com.unity3d.player;

public interface IAssetPackManagerMobileDataConfirmationCallback {
    void onMobileDataConfirmationResult(boolean confirmed);
}
