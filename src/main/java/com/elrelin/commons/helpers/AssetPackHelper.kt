package com.elrelin.commons.helpers

import android.content.Context
import com.google.android.play.core.assetpacks.AssetPackManager
import com.google.android.play.core.assetpacks.AssetPackManagerFactory
import com.google.android.play.core.assetpacks.AssetPackStateUpdateListener
import java.io.File

/** Access to the on-demand asset packs (Play Asset Delivery) of the app. */
class AssetPackHelper private constructor(context: Context) {
    private val assetPackManager: AssetPackManager = AssetPackManagerFactory.getInstance(context)

    fun registerListener(listener: AssetPackStateUpdateListener) {
        assetPackManager.registerListener(listener)
    }

    fun unregisterListener(listener: AssetPackStateUpdateListener?) {
        if (listener != null) {
            assetPackManager.unregisterListener(listener)
        }
    }

    /** Absolute path of relativePath inside the installed pack, or null when the pack is not installed. */
    fun getString(packName: String, relativePath: String): String? {
        val location = assetPackManager.getPackLocation(packName) ?: return null
        return File(location.assetsPath(), relativePath).absolutePath
    }

    companion object {
        @Volatile
        private var instance: AssetPackHelper? = null

        fun getInstance(context: Context?): AssetPackHelper {
            return instance ?: synchronized(this) {
                instance ?: AssetPackHelper(context!!.applicationContext).also { instance = it }
            }
        }
    }
}
