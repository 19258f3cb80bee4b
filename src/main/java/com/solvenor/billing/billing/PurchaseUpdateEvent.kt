package com.solvenor.billing.billing

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase

/** What a purchase flow came back with: the result and the purchases it reported, if any. */
data class PurchaseUpdateEvent(val billingResult: BillingResult, val purchases: List<Purchase>?)
