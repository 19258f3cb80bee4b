// Stand-in for Play Asset Delivery (com.google.android.play:asset-delivery), which the registry does not
// serve: only the members this app calls.
package com.google.android.play.core.assetpacks;

public class AssetPackState {
    private final String name;
    private final int status;

    public AssetPackState(String name, int status) {
        this.name = name;
        this.status = status;
    }

    public String name() {
        return name;
    }

    /** One of AssetPackStatus. */
    public int status() {
        return status;
    }
}
