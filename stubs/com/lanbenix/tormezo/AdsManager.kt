// Stand-in for the maker's ads module (com.lanbenix.tormezo): starts no ad SDK and shows no ad; every
// "show an ad, then continue" call continues at once.
package com.lanbenix.tormezo

import android.app.Activity
import android.content.Context

class AdsManager private constructor() {

    fun showInterstitialAd(activity: Activity, onDone: () -> Unit) {
        onDone()
    }

    fun showInterstitial(activity: Activity, onDone: () -> Unit) {
        showInterstitialAd(activity, onDone)
    }

    companion object {
        /** Set by the app from its purchase state; a purchased user gets no ads. */
        @JvmStatic
        var isPurchased: Boolean = false

        private val INSTANCE by lazy { AdsManager() }

        @JvmStatic
        fun getInstance(): AdsManager = INSTANCE

        /**
         * The ad SDK would start here. Nothing is started; callback(initialized = false, error) reports
         * that at once.
         */
        @JvmStatic
        fun initialize(
            context: Context,
            testMode: Boolean,
            isShowAOA: Boolean,
            isAnalytic: Boolean,
            callback: ((initialized: Boolean, error: String?) -> Unit)? = null
        ) {
            callback?.invoke(false, "no ad SDK in this build")
        }
    }
}
