// Stand-in for Play Asset Delivery (com.google.android.play:asset-delivery), which the registry does not
// serve: only the members this app calls.
package com.google.android.play.core.assetpacks;

public interface AssetPackStateUpdateListener {
    void onStateUpdate(AssetPackState state);
}
