// Stand-in for the maker's ads module (com.lanbenix.tormezo): the in-memory switches the app sets to turn
// ads off. The purchase itself is stored by the app's own PurchaseStore, not here.
package com.lanbenix.tormezo

import android.content.Context

object AdsConfig {
    /** Read by Java views: ads are turned off. */
    @JvmField
    var adsDisabled: Boolean = false

    /** Read by com.tormezo.MyBannerView: ads are removed. */
    @JvmField
    var adsRemoved: Boolean = false

    var isAdsDisabled: Boolean = false
    var isPurchased: Boolean = false
    var isPremium: Boolean = false

    /** Set from the premium state by ThemeActivity: true means the user has premium (ads off). */
    var adsEnabled: Boolean = false

    enum class AdType { NATIVE_ADMOB }

    /** No ad units are configured in this stand-in. */
    @JvmStatic
    fun getAdUnitId(context: Context, type: AdType): String = ""
}
