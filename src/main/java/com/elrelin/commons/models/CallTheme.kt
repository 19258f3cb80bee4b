package com.elrelin.commons.models

/**
 * One tab of the call-theme catalogue, read by Gson from CallThemeStyle*.json or
 * CallThemeVideo*.json: the files in background live under folder.
 */
data class CallTheme(val name: String, val folder: String, val background: List<String>)
