// Stand-in for the maker's ads module (com.lanbenix.tormezo): the same start-up as AdsManager.initialize.
package com.lanbenix.tormezo

import android.content.Context

object AdsInitializer {
    @JvmStatic
    fun init(context: Context, testMode: Boolean, isShowAOA: Boolean, isAnalytic: Boolean, onDone: () -> Unit) {
        AdsManager.initialize(context, testMode, isShowAOA, isAnalytic) { _, _ -> onDone() }
    }
}
