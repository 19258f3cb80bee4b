// Stand-in for the maker's billing module (com.lanbenix.billing): asks BillingManager what is owned.
package com.lanbenix.billing

class BillingState private constructor() {
    fun hasPurchase(productId: String): Boolean = BillingManager.isPurchased(productId)

    companion object {
        @JvmStatic
        val instance: BillingState by lazy { BillingState() }
    }
}
