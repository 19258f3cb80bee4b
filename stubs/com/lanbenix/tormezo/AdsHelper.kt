// Stand-in for the maker's ads module (com.lanbenix.tormezo).
package com.lanbenix.tormezo

import android.content.Context

object AdsHelper {
    /** This stand-in starts no ad SDK, so no ad can show, whatever consent and premium say. */
    @JvmStatic
    fun canShowAds(context: Context): Boolean = false
}
