/*
 * Holds one process-wide list of cloud theme styles, which updateStyles replaces as a whole;
 * lookups scan it and return the first style whose themeStyle matches.
 */
package com.elrelin.commons.extensions

import com.elrelin.commons.models.CloudThemeStyle

object CloudThemeStyleCache {
    var styles: List<CloudThemeStyle> = emptyList()

    fun findByThemeStyle(themeStyle: Int): CloudThemeStyle? {
        return styles.find { it.themeStyle == themeStyle }
    }

    fun updateStyles(list: List<CloudThemeStyle>) {
        styles = list
    }
}
