package com.elrelin.commons.models

/** Colours read from the shared-theme provider. */
data class SharedTheme(
    val textColor: Int,
    val backgroundColor: Int,
    val primaryColor: Int,
    val appIconColor: Int,
    val navigationBarColor: Int,
    val lastUpdatedTS: Int = 0
)
