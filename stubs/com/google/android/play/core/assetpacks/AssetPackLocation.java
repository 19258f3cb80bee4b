// Stand-in for Play Asset Delivery (com.google.android.play:asset-delivery), which the registry does not
// serve: only the members this app calls.
package com.google.android.play.core.assetpacks;

public class AssetPackLocation {
    private final String assetsPath;

    public AssetPackLocation(String assetsPath) {
        this.assetsPath = assetsPath;
    }

    /** Absolute path of the folder that holds the pack's assets. */
    public String assetsPath() {
        return assetsPath;
    }
}
