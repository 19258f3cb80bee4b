// Stand-in for the maker's billing module (com.lanbenix.billing): the listener form of the billing
// events that a screen attaches with BillingActivityLifeCycle.attach.
package com.lanbenix.billing.billing

import com.android.billingclient.api.Purchase

interface BillingListener {
    val productIds: List<String>
    val subscriptionIds: List<String>

    /** Purchases are known: the screen can check its premium state. */
    fun onPremiumChecked()

    fun onPurchasesUpdated(purchases: List<Purchase>)

    /** The billing connection was released. */
    fun onBillingCleared()

    /** Asks the screen to add the lifecycle observer. */
    fun observeLifecycle()

    fun onBillingError(code: Int, message: String)

    /** The billing connection is started again. */
    fun onBillingReset()
}
