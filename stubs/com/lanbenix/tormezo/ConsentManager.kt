// Stand-in for the maker's ads module (com.lanbenix.tormezo): the consent step. With no consent SDK,
// gathering counts as done: the callback reports completion (posted, as the real flow answers later).
package com.lanbenix.tormezo

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper

class ConsentManager private constructor(context: Context) {

    interface Callback {
        fun onConsentCompleted()
        fun onConsentFailed()
    }

    fun gatherConsent(activity: Activity, testDeviceId: String, callback: Callback) {
        Handler(Looper.getMainLooper()).post { callback.onConsentCompleted() }
    }

    fun canInitAds(): Boolean = true

    fun canRequestAds(): Boolean = true

    companion object {
        @Volatile
        private var instance: ConsentManager? = null

        @JvmStatic
        fun getInstance(context: Context): ConsentManager =
            instance ?: synchronized(this) {
                instance ?: ConsentManager(context.applicationContext ?: context).also { instance = it }
            }
    }
}
