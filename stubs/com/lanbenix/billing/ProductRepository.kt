// Stand-in for the maker's billing module (com.lanbenix.billing): the loaded products.
package com.lanbenix.billing

import com.android.billingclient.api.ProductDetails

object ProductRepository {
    @JvmStatic
    fun getProducts(): Map<String, ProductDetails> = BillingManager.products
}
