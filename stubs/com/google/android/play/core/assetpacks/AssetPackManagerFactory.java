// Stand-in for Play Asset Delivery (com.google.android.play:asset-delivery), which the registry does not
// serve: only the members this app calls.
package com.google.android.play.core.assetpacks;

import android.content.Context;

public final class AssetPackManagerFactory {
    private static AssetPackManager instance;

    private AssetPackManagerFactory() {
    }

    public static synchronized AssetPackManager getInstance(Context context) {
        if (instance == null) {
            instance = new AssetPackManager(context);
        }
        return instance;
    }
}
