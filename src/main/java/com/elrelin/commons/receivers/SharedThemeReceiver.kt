/*
 * Reacts to two broadcast actions by copying the colors of a loaded shared theme into the app
 * config. It refreshes the app icon only when that copy changed the icon color. Activation sets
 * the shared-theme flags and runs only while the shared theme is not yet active. An update runs
 * only while the shared theme is in use. Both paths read the icon color before loading, so the
 * callback can compare old against new.
 */
package com.elrelin.commons.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.elrelin.commons.extensions.config
import com.elrelin.commons.extensions.loadCloudTheme
import com.elrelin.commons.extensions.updateAppIcon

class SharedThemeReceiver : BroadcastReceiver() {
    /**
     * Compares the icon color read before loading with the one read after the setters ran. For
     * example, 5 against 5 skips the icon update, while 5 against 7 triggers it.
     */
    private fun applyThemeIfChanged(previous: Int, current: Int, context: Context) {
        if (previous != current) {
            context.updateAppIcon()
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        val config = context.config
        // Read before any setter runs, so the callback still holds the old value even after
        // setAppIconColor overwrites the stored one.
        val previousValue = config.getAppIconColor()
        when (intent.action) {
            "com.elrelin.commons.SHARED_THEME_ACTIVATED" -> {
                // Makes repeated activation broadcasts no-ops once the shared theme is active.
                if (!config.isSharedThemeActive()) {
                    config.setUsingSharedTheme(true)
                    config.setSharedThemeEverActivated(true)
                    config.setSharedThemeApplied(true)
                    // The three flags are already set at this point, so a null theme leaves them
                    // set while no colors are copied.
                    context.loadCloudTheme { theme ->
                        theme?.apply {
                            config.setTextColor(textColor)
                            config.setBackgroundColor(backgroundColor)
                            config.setPrimaryColor(primaryColor)
                            config.setAppIconColor(appIconColor)
                            config.setNavigationBarColor(navigationBarColor)
                            applyThemeIfChanged(previousValue, config.getAppIconColor(), context)
                        }
                    }
                }
            }

            "com.elrelin.commons.SHARED_THEME_UPDATED" -> {
                // Updates are ignored unless the shared theme is in use.
                if (config.isUsingSharedTheme()) {
                    context.loadCloudTheme { theme ->
                        theme?.apply {
                            config.setTextColor(textColor)
                            config.setBackgroundColor(backgroundColor)
                            config.setPrimaryColor(primaryColor)
                            config.setAppIconColor(appIconColor)
                            config.setNavigationBarColor(navigationBarColor)
                            applyThemeIfChanged(previousValue, config.getAppIconColor(), context)
                        }
                    }
                }
            }
        }
    }
}
