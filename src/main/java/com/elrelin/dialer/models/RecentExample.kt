package com.elrelin.dialer.models

/**
 * A sample "recents" row used to preview fonts, sizes and colours.
 */
data class RecentExample(var name: String, var date: String, var duration: String)
