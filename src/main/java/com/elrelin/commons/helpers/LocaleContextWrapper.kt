/*
 * Builds a context whose resources use a requested language. wrap reads the current locale from
 * the given context's configuration, choosing the Nougat or legacy accessors by isNougatPlus(). It
 * replaces that locale and the JVM default locale when needed, then returns a new
 * LocaleContextWrapper over a configuration context.
 */
package com.elrelin.commons.helpers

import android.annotation.TargetApi
import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration
import android.os.Build
import java.util.Locale

class LocaleContextWrapper(context: Context) : ContextWrapper(context) {
    @TargetApi(Build.VERSION_CODES.N)
    private fun getLocaleNougat(configuration: Configuration): Locale {
        return configuration.locales.get(0)
    }

    @Suppress("DEPRECATION")
    private fun getLocaleLegacy(configuration: Configuration): Locale {
        return configuration.locale
    }

    @TargetApi(Build.VERSION_CODES.N)
    private fun setLocaleNougat(configuration: Configuration, locale: Locale) {
        configuration.setLocale(locale)
    }

    @Suppress("DEPRECATION")
    private fun setLocaleLegacy(configuration: Configuration, locale: Locale) {
        configuration.locale = locale
    }

    fun wrap(context: Context, language: String): ContextWrapper {
        var ctx = context
        val resources = ctx.resources
        val configuration = resources.configuration

        val locale = if (isNougatPlus()) {
            getLocaleNougat(configuration)
        } else {
            getLocaleLegacy(configuration)
        }

        // An empty language, or one equal to the current locale's language, skips the change. For
        // example, "fr" over an English locale sets Locale("fr") both as the default and on the
        // configuration.
        if (language != "" && locale.language != language) {
            val updateLocale = Locale(language)
            Locale.setDefault(updateLocale)
            if (isNougatPlus()) {
                setLocaleNougat(configuration, updateLocale)
            } else {
                setLocaleLegacy(configuration, updateLocale)
            }
        }

        // This runs in every case, so the returned wrapper always sits over a fresh configuration
        // context.
        ctx = ctx.createConfigurationContext(configuration)

        return LocaleContextWrapper(ctx)
    }
}
