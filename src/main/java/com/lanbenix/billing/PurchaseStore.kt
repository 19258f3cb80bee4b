package com.lanbenix.billing

import android.content.Context

/**
 * The app's one stored purchase state. The code reads and writes it under several names
 * (PurchaseStore.setPurchased/setPremium/isPurchased, PremiumPrefs.isPremium/setPremium,
 * PromoPrefs.canShowGif); all of them are this one flag under one key, so a purchase recorded by any
 * screen is seen by every reader.
 */
object PurchaseStore {
    private const val PREFS_NAME = "purchase_store"
    private const val KEY_PURCHASED = "is_purchased"

    private fun prefs(context: Context) =
        context.applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    @JvmStatic
    fun isPurchased(context: Context): Boolean = prefs(context).getBoolean(KEY_PURCHASED, false)

    @JvmStatic
    fun setPurchased(context: Context, purchased: Boolean) {
        prefs(context).edit().putBoolean(KEY_PURCHASED, purchased).apply()
    }

    @JvmStatic
    fun isPremium(context: Context): Boolean = isPurchased(context)

    @JvmStatic
    fun setPremium(context: Context, premium: Boolean) = setPurchased(context, premium)

    /** The promotion banner is for users who have not bought premium. */
    @JvmStatic
    fun canShowGif(context: Context): Boolean = !isPurchased(context)
}
