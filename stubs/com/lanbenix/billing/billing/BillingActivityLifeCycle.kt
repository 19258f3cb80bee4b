// Stand-in for the maker's billing module (com.lanbenix.billing): the billing connection that follows a
// screen's lifecycle. There is no Play connection in this build: on create it loads the plans from
// ProductCatalog and the purchases from BillingManager (none), then reports ready; a purchase flow comes
// back with BILLING_UNAVAILABLE and no purchase, i.e. unpaid.
package com.lanbenix.billing.billing

import android.app.Activity
import android.app.Application
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.lanbenix.billing.BillingManager
import com.lanbenix.billing.ProductCatalog

class BillingActivityLifeCycle(
    private val activity: Activity,
    private val application: Application
) : DefaultLifecycleObserver {

    /** The events of one purchase flow; the two names of each event are both called. */
    interface Listener {
        fun onBillingReady() {}
        fun onPurchaseStart() {}
        fun onResult(billingResult: BillingResult, purchases: List<Purchase>?) {}
        fun onPurchaseResult(billingResult: BillingResult, purchases: List<Purchase>?) {}
    }

    interface PurchaseListener {
        fun onPurchaseStarted() {}
        fun onPurchaseCancelled() {}
        fun onPurchaseFinished(billingResult: BillingResult, purchases: List<Purchase>?)
    }

    private val handler = Handler(Looper.getMainLooper())
    private var callback: BillingCallback? = null
    private var listener: BillingListener? = null
    private val productDetails = MutableLiveData<Map<String, ProductDetails>>()
    private var connected = false

    /** Product id -> details of the products this screen asked for, once loaded. */
    val productDetailsLiveData: LiveData<Map<String, ProductDetails>>
        get() = productDetails

    fun setCallback(callback: BillingCallback) {
        this.callback = callback
    }

    fun attach(listener: BillingListener) {
        this.listener = listener
    }

    override fun onCreate(owner: LifecycleOwner) {
        connect()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        connected = false
        handler.removeCallbacksAndMessages(null)
        callback?.onRelease()
        listener?.onBillingCleared()
    }

    private fun connect() {
        if (connected) return
        connected = true
        callback?.onSetupStart()
        handler.post {
            if (!connected) return@post
            val ids = LinkedHashSet<String>()
            callback?.let {
                ids += it.getProductIds(); ids += it.getInAppProductIds()
                ids += it.getSubscriptionIds(); ids += it.getSubscriptionProductIds()
            }
            listener?.let { ids += it.productIds; ids += it.subscriptionIds }

            val products = ProductCatalog.instance().getProducts(ids)
            BillingManager.saveProducts(products)
            productDetails.value = products

            val owned = BillingManager.getPurchases().filterKeys { it in ids }.values.toList()
            callback?.onPurchasesUpdated(owned)
            listener?.onPurchasesUpdated(owned)

            callback?.onBillingReady()
            callback?.onPurchaseComplete()
            callback?.onBillingSetupFinished()
            listener?.onPremiumChecked()
        }
    }

    /** Whether any of the ids this screen asked for is owned. */
    fun hasActivePurchase(): Boolean {
        val ids = LinkedHashSet<String>()
        callback?.let {
            ids += it.getProductIds(); ids += it.getInAppProductIds()
            ids += it.getSubscriptionIds(); ids += it.getSubscriptionProductIds()
        }
        listener?.let { ids += it.productIds; ids += it.subscriptionIds }
        return ids.any { BillingManager.isPurchased(it) }
    }

    private fun unavailable(): BillingResult = BillingResult.newBuilder()
        .setResponseCode(BillingClient.BillingResponseCode.BILLING_UNAVAILABLE)
        .setDebugMessage("Play Billing is not available in this build")
        .build()

    /** A purchase that did not go through is also reported to the screen's error hooks. */
    private fun reportPurchaseError(result: BillingResult) {
        callback?.onBillingError(result.responseCode, result.debugMessage)
        callback?.onPurchaseError(result.responseCode, result.debugMessage)
        this.listener?.onBillingError(result.responseCode, result.debugMessage)
    }

    /** Starts a purchase of [productDetails]; the result comes back unpaid. */
    fun launchPurchaseFlow(productDetails: ProductDetails, listener: Listener) {
        listener.onBillingReady()
        listener.onPurchaseStart()
        handler.post {
            val result = unavailable()
            listener.onResult(result, null)
            listener.onPurchaseResult(result, null)
            reportPurchaseError(result)
        }
    }

    fun launchBillingFlow(productDetails: ProductDetails, listener: PurchaseListener) {
        listener.onPurchaseStarted()
        handler.post {
            val result = unavailable()
            listener.onPurchaseFinished(result, null)
            reportPurchaseError(result)
        }
    }

    fun purchase(productDetails: ProductDetails?, listener: PurchaseListener) {
        if (productDetails == null) {
            listener.onPurchaseCancelled()
            return
        }
        launchBillingFlow(productDetails, listener)
    }
}
