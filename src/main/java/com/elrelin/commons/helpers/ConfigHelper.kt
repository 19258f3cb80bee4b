package com.elrelin.commons.helpers

import android.content.Context
import com.lanbenix.billing.PurchaseStore

/** Read access to the app's stored purchase state (the one PurchaseStore flag). */
class ConfigHelper private constructor(private val context: Context) {

    fun isPremium(): Boolean = PurchaseStore.isPremium(context)

    companion object {
        fun getInstance(context: Context) = ConfigHelper(context.applicationContext)
    }
}
