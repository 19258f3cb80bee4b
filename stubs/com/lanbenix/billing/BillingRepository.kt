// Stand-in for the maker's billing module (com.lanbenix.billing): looks up what a purchase needs.
package com.lanbenix.billing

import com.android.billingclient.api.ProductDetails

class BillingRepository private constructor() {
    /** The details to start a purchase of [productId] with; null when the product is unknown. */
    fun buildPurchase(productId: String): ProductDetails? =
        BillingManager.products[productId] ?: ProductCatalog.instance().getProductDetails(productId)

    companion object {
        private val INSTANCE by lazy { BillingRepository() }

        @JvmStatic
        fun get(): BillingRepository = INSTANCE
    }
}
