package com.elrelin.commons.models

/** A theme bundled with the app: its theme number, theme resource and preview picture. */
data class LocalThemeStyle(
    var theme: Int,
    var resId: Int,
    var preview: String,
    var isPro: Boolean = false,
    var previewInternal: String = ""
) : ThemeStyle()
