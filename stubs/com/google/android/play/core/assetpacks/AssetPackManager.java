// Stand-in for Play Asset Delivery (com.google.android.play:asset-delivery), which the registry does not
// serve: only the members this app calls. Without Play, no on-demand pack is ever delivered: a pack counts
// as installed only when its folder (filesDir/assetpacks/<pack>/assets) exists on the device.
package com.google.android.play.core.assetpacks;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AssetPackManager {
    private final Context context;
    private final List<AssetPackStateUpdateListener> listeners = new ArrayList<>();

    AssetPackManager(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** Where the pack's assets are, or null when the pack is not on the device. */
    public AssetPackLocation getPackLocation(String packName) {
        File dir = new File(new File(new File(context.getFilesDir(), "assetpacks"), packName), "assets");
        return dir.isDirectory() ? new AssetPackLocation(dir.getAbsolutePath()) : null;
    }

    public synchronized void registerListener(AssetPackStateUpdateListener listener) {
        listeners.add(listener);
    }

    public synchronized void unregisterListener(AssetPackStateUpdateListener listener) {
        listeners.remove(listener);
    }
}
