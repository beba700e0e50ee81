// Stand-in for Play asset delivery's AssetPackLocation (not served on Maven Central): where an installed pack lies.
package com.google.android.play.core.assetpacks;

/**
 * Only assetsPath is offered here; Play's AssetPackLocation also has path and packStorageMethod.
 */
public class AssetPackLocation {
    private final String assetsPath;

    public AssetPackLocation(String assetsPath) {
        this.assetsPath = assetsPath;
    }

    /** Folder holding the pack's assets. */
    public String assetsPath() {
        return assetsPath;
    }
}
