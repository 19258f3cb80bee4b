// Stand-in for the maker's language-picker module (com.lanbenix.languagepicker): the languages offered,
// and the chosen one, kept in SharedPreferences and applied as the app locale.
package com.lanbenix.languagepicker.utils

import android.content.Context
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import com.lanbenix.languagepicker.model.LanguageItem
import java.util.Locale

object LanguageUtils {
    private const val PREFS = "language_picker"
    private const val KEY_LANGUAGE = "language_tag"

    private val TAGS = listOf(
        "en", "ar", "de", "es", "fr", "hi", "in", "it", "ja", "ko", "pt", "ru", "th", "tr", "vi", "zh"
    )

    @JvmStatic
    fun getLanguages(context: Context): List<LanguageItem> = TAGS.map { LanguageItem(Locale.forLanguageTag(it)) }

    /** The saved choice, or null when none was made. */
    @JvmStatic
    fun getSelectedLanguage(context: Context): LanguageItem? =
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_LANGUAGE, null)
            ?.let { LanguageItem(Locale.forLanguageTag(it)) }

    /** Saves the choice and makes it the app locale. */
    @JvmStatic
    fun setLanguage(context: Context, item: LanguageItem) {
        val tag = item.locale.toLanguageTag()
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY_LANGUAGE, tag).apply()
        AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(tag))
    }
}
