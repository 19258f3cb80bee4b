package com.elrelin.commons.helpers

import android.net.Uri

/** The contacts content provider shared by the apps of this family (selection "favorites_only" gives favourites). */
object ContactsLoaderSource {
    private const val AUTHORITY = "com.elrelin.commons.contactsprovider"

    fun getContactsUri(): Uri = Uri.parse("content://$AUTHORITY/contacts")
}

/**
 * The shared-theme content provider (columns text_color, background_color, primary_color,
 * app_icon_color, navigation_bar_color, last_updated_ts).
 */
object ThemeLoaderSource {
    private const val AUTHORITY = "com.elrelin.commons.provider"

    fun getThemesUri(): Uri = Uri.parse("content://$AUTHORITY/themes")
}
