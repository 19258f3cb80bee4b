// Stand-in for the maker's billing module (com.lanbenix.billing). The callers were written against
// three versions of this callback, naming the same events differently; this one interface declares all
// the names, each with an empty default, and BillingActivityLifeCycle calls every name of an event:
//   product ids:        getProductIds / getInAppProductIds (one-time), getSubscriptionIds / getSubscriptionProductIds
//   register lifecycle: attachLifecycle / onRegisterLifecycle / registerBillingLifecycle
//   setup started:      onSetupStart
//   ready (purchases known): onBillingReady / onPurchaseComplete / onBillingSetupFinished
//   errors:             onBillingError / onPurchaseError (a purchase that failed), onBillingSetupFailed (setup)
//   disconnected:       onBillingDisconnected / onBillingServiceDisconnected
//   released:           onRelease
package com.lanbenix.billing.billing

import com.android.billingclient.api.Purchase

interface BillingCallback {
    fun getProductIds(): List<String> = emptyList()
    fun getInAppProductIds(): List<String> = emptyList()
    fun getSubscriptionIds(): List<String> = emptyList()
    fun getSubscriptionProductIds(): List<String> = emptyList()

    fun attachLifecycle() {}
    fun onRegisterLifecycle() {}
    fun registerBillingLifecycle() {}

    fun onSetupStart() {}

    fun onBillingReady() {}
    fun onPurchaseComplete() {}
    fun onBillingSetupFinished() {}

    fun onBillingError(responseCode: Int, message: String) {}
    fun onPurchaseError(code: Int, message: String) {}
    fun onBillingSetupFailed(code: Int, message: String) {}

    fun onBillingDisconnected() {}
    fun onBillingServiceDisconnected() {}

    fun onRelease() {}

    fun onPurchasesUpdated(purchases: List<Purchase>) {}
}
