// Stand-in for the maker's billing module (com.lanbenix.billing): the billing state shared by the
// screens. The product details loaded last are cached here. Purchases: none, since this build has no
// Play connection and the purchase flow always comes back unpaid; only a test's own call
// (setPurchasedForTest) adds one.
package com.lanbenix.billing

import androidx.annotation.VisibleForTesting
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import org.json.JSONObject

object BillingManager {
    private val cachedProducts = LinkedHashMap<String, ProductDetails>()
    private val purchases = LinkedHashMap<String, Purchase>()

    @JvmStatic
    fun getInstance(): BillingManager = this

    /** Product id -> details of the products loaded last (empty until billing has loaded them). */
    val products: Map<String, ProductDetails>
        @Synchronized get() = LinkedHashMap(cachedProducts)

    /** The same cache as [products]. */
    val productDetails: Map<String, ProductDetails>
        get() = products

    @Synchronized
    fun saveProducts(map: Map<String, ProductDetails>) {
        cachedProducts.putAll(map)
    }

    fun cacheProducts(map: Map<String, ProductDetails>) = saveProducts(map)

    /** Product id -> owned purchase. */
    @Synchronized
    fun getPurchases(): Map<String, Purchase> = LinkedHashMap(purchases)

    @Synchronized
    fun isPurchased(productId: String): Boolean = purchases.containsKey(productId)

    @VisibleForTesting
    @Synchronized
    fun setPurchasedForTest(productId: String, purchased: Boolean) {
        if (purchased) {
            val json = JSONObject()
                .put("productId", productId)
                .put("purchaseState", 0)
                .put("purchaseTime", System.currentTimeMillis())
                .put("purchaseToken", "test:$productId")
                .put("acknowledged", true)
            purchases[productId] = Purchase(json.toString(), "")
        } else {
            purchases.remove(productId)
        }
    }
}
