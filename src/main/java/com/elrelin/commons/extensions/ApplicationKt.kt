/*
 * Forces the app's resources into English when the user setting asks for it, but only before
 * Tiramisu, by changing the shared resource configuration in place.
 */
package com.elrelin.commons.extensions

import android.app.Application
import android.content.res.Configuration
import com.elrelin.commons.helpers.isTiramisuPlus
import java.util.Locale

fun Application.applyEnglishLocale() {
    if (config.useEnglishLocale && !isTiramisuPlus()) {
        @Suppress("DEPRECATION") val conf: Configuration = resources.configuration
        conf.locale = Locale.ENGLISH
        resources.updateConfiguration(conf, resources.displayMetrics)
    }
}
