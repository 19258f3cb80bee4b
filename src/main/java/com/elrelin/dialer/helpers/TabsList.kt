package com.elrelin.dialer.helpers

const val TAB_CALL_HISTORY = 1
const val TAB_CONTACTS = 2
const val TAB_FAVORITES = 4

/**
 * The main screen's tabs in pager order: recents, contacts, favourites.
 */
fun getTabsList() = arrayListOf(TAB_CALL_HISTORY, TAB_CONTACTS, TAB_FAVORITES)
