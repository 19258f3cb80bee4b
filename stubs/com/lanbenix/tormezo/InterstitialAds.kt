// Stand-in for the maker's ads module (com.lanbenix.tormezo): keeps the minimum time between
// interstitials the app sets, and shows none.
package com.lanbenix.tormezo

import android.app.Activity

class InterstitialAds private constructor() {
    var timeShowAds: Long = 0L
        private set

    fun setTimeShowAds(seconds: Long) {
        timeShowAds = seconds
    }

    fun show(activity: Activity, onDone: () -> Unit) {
        AdsManager.getInstance().showInterstitialAd(activity, onDone)
    }

    companion object {
        private val INSTANCE by lazy { InterstitialAds() }

        @JvmStatic
        fun getInstance(): InterstitialAds = INSTANCE
    }
}
