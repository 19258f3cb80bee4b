// Stand-in for the maker's billing module (com.lanbenix.billing): reading prices from ProductDetails.
package com.lanbenix.billing.ext

import com.android.billingclient.api.ProductDetails

/** The recurring (last) pricing phase of the first subscription offer, if any. */
internal fun ProductDetails.recurringPhase(): ProductDetails.PricingPhase? =
    subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList?.lastOrNull()

/** The price shown for the product: its recurring price, or its one-time price; "" if it has none. */
fun ProductDetails.displayPrice(): String =
    recurringPhase()?.formattedPrice ?: oneTimePurchaseOfferDetails?.formattedPrice ?: ""

/** Days of the free phase of the first subscription offer; 0 when it has none. */
fun ProductDetails.freeTrialDays(): Int {
    val free = subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList
        ?.firstOrNull { it.priceAmountMicros == 0L } ?: return 0
    return periodDays(free.billingPeriod) * maxOf(free.billingCycleCount, 1)
}

/** Days in an ISO 8601 period such as P3D, P1W, P1M, P1Y (months as 30 days, years as 365). */
internal fun periodDays(period: String): Int {
    val m = Regex("P(?:(\\d+)Y)?(?:(\\d+)M)?(?:(\\d+)W)?(?:(\\d+)D)?").matchEntire(period) ?: return 0
    val (y, mo, w, d) = m.destructured
    return (y.toIntOrNull() ?: 0) * 365 + (mo.toIntOrNull() ?: 0) * 30 + (w.toIntOrNull() ?: 0) * 7 + (d.toIntOrNull() ?: 0)
}

/** The recurring price in micros and its currency code; null when the product has no price. */
fun ProductDetails.getPriceAmountAndCurrency(): Pair<Long, String>? {
    recurringPhase()?.let { return it.priceAmountMicros to it.priceCurrencyCode }
    return oneTimePurchaseOfferDetails?.let { it.priceAmountMicros to it.priceCurrencyCode }
}
