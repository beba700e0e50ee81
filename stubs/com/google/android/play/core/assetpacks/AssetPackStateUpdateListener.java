// Stand-in for Play asset delivery's state update listener (not served on Maven Central).
package com.google.android.play.core.assetpacks;

public interface AssetPackStateUpdateListener {
    void onStateUpdate(AssetPackState state);
}
