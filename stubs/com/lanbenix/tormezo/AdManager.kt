// Stand-in for the maker's ads module (com.lanbenix.tormezo): the same interstitial call as AdsManager.
package com.lanbenix.tormezo

import android.app.Activity

class AdManager private constructor() {
    fun showInterstitialAd(activity: Activity, onDone: () -> Unit) {
        AdsManager.getInstance().showInterstitialAd(activity, onDone)
    }

    companion object {
        private val INSTANCE by lazy { AdManager() }

        @JvmStatic
        fun getInstance(): AdManager = INSTANCE
    }
}
