/*
 * Resolves theme preview files, preferring a path from the on-demand theme asset pack via
 * AssetPackHelper and falling back to app storage.
 */
package com.elrelin.commons.helpers

import android.content.Context
import com.google.android.play.core.assetpacks.AssetPackStateUpdateListener
import java.io.File

object ThemeAssetManager {
    fun unregisterAssetPackListener(context: Context?, listener: AssetPackStateUpdateListener?) {
        AssetPackHelper.getInstance(context).unregisterListener(listener)
    }

    fun getPreviewFile(context: Context, preview: String): File {
        val file = getAssetPackFile(context, preview)
        // If the pack path is null or not a regular file, preview "p.png" resolves to
        // filesDir/p.png, whether or not that file exists.
        return if (file != null && file.isFile) file else File(context.filesDir, preview)
    }


    fun getAssetPackFile(context: Context, preview: String): File? {
        val path = AssetPackHelper.getInstance(context)
            .getString("on_demand_theme_asset_pack", preview)
        return path?.let { File(it) }
    }

}
