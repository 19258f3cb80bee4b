package billing.common.util

import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails

/**
 * In-memory record of what BillingClientLifecycle last learned from Play Billing: the acknowledged
 * purchases, the pending and unspecified ones, and the SKU details by SKU.
 */
class BillingCache private constructor() {
    private val purchases = ArrayList<Purchase>()
    private val pendingPurchases = ArrayList<Purchase>()
    private val unspecifiedPurchases = ArrayList<Purchase>()
    private val skuDetails = LinkedHashMap<String, SkuDetails>()

    @Synchronized
    fun setPurchases(list: List<Purchase>) {
        purchases.clear()
        purchases.addAll(list)
    }

    /** Adds the purchases not recorded yet (by purchase token). */
    @Synchronized
    fun addPurchase(list: List<Purchase>) {
        for (purchase in list) {
            if (purchases.none { it.purchaseToken == purchase.purchaseToken }) purchases.add(purchase)
        }
    }

    @Synchronized
    fun getPurchase(): List<Purchase> = ArrayList(purchases)

    @Synchronized
    fun addPendingPurchase(purchase: Purchase) {
        pendingPurchases.add(purchase)
    }

    @Synchronized
    fun getPendingPurchase(): List<Purchase> = ArrayList(pendingPurchases)

    @Synchronized
    fun clearPendingPurchase() = pendingPurchases.clear()

    @Synchronized
    fun addUnspecifiedPurchase(purchase: Purchase) {
        unspecifiedPurchases.add(purchase)
    }

    @Synchronized
    fun clearUnspecifiedPurchase() = unspecifiedPurchases.clear()

    @Synchronized
    fun addSkuDetail(detail: SkuDetails) {
        skuDetails[detail.sku] = detail
    }

    @Synchronized
    fun addSkuDetails(list: List<SkuDetails>) {
        for (detail in list) skuDetails[detail.sku] = detail
    }

    companion object {
        private val INSTANCE by lazy { BillingCache() }

        fun getInstance(): BillingCache = INSTANCE
    }
}
