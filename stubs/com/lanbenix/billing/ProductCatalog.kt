// Stand-in for the maker's billing module (com.lanbenix.billing), which cannot be had. There is no Play
// connection in this build: the plans offered are this catalogue, with their prices, given to the
// callers as Play Billing ProductDetails (built from the same JSON form Play answers with).
package com.lanbenix.billing

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import org.json.JSONArray
import org.json.JSONObject
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

/**
 * Builds a ProductDetails for each plan once, on first lookup, by passing the plan's JSON to the
 * library's String constructor, made accessible through reflection; getProductDetails and
 * getProducts then read that map, and ids not in the catalogue give null or are left out. Prices
 * go from micros to text in US format, so 4_990_000 in USD shows as $4.99.
 */
class ProductCatalog private constructor() {

    /** One plan: a subscription when [period] is set (ISO 8601, e.g. P1W), else a one-time product. */
    private class Plan(
        val id: String,
        val title: String,
        val priceMicros: Long,
        val period: String? = null,
        val trialDays: Int = 0,
        val currency: String = "USD"
    )

    private val plans = listOf(
        Plan("remove_ads2", "Remove ads", 4_990_000L),
        Plan("premium_weekly", "Premium weekly", 2_990_000L, "P1W"),
        Plan("premium_weekly_9", "Premium weekly", 9_990_000L, "P1W"),
        Plan("premium_weekly_14", "Premium weekly", 14_990_000L, "P1W", trialDays = 3),
        Plan("premium_monthly_1", "Premium monthly", 4_990_000L, "P1M"),
        Plan("premium_yearly_1", "Premium yearly", 19_990_000L, "P1Y"),
        Plan("premium_yearly_39", "Premium yearly", 39_990_000L, "P1Y"),
        Plan("pro_yearly_discount", "Premium yearly (offer)", 19_990_000L, "P1Y"),
    )

    private val details: Map<String, ProductDetails> by lazy {
        val constructor = ProductDetails::class.java.getDeclaredConstructor(String::class.java)
        constructor.isAccessible = true
        plans.associate { it.id to constructor.newInstance(toJson(it).toString()) }
    }

    private fun formatPrice(micros: Long, currency: String): String {
        val format = NumberFormat.getCurrencyInstance(Locale.US)
        format.currency = Currency.getInstance(currency)
        return format.format(micros / 1_000_000.0)
    }

    private fun phase(period: String, micros: Long, currency: String, recurrence: Int, cycles: Int) = JSONObject()
        .put("billingPeriod", period)
        .put("priceCurrencyCode", currency)
        .put("formattedPrice", if (micros == 0L) "Free" else formatPrice(micros, currency))
        .put("priceAmountMicros", micros)
        .put("recurrenceMode", recurrence)
        .put("billingCycleCount", cycles)

    private fun toJson(plan: Plan): JSONObject {
        val json = JSONObject()
            .put("productId", plan.id)
            .put("title", plan.title)
            .put("name", plan.title)
            .put("description", plan.title)
        if (plan.period == null) {
            json.put("type", BillingClient.ProductType.INAPP)
            json.put(
                "oneTimePurchaseOfferDetails", JSONObject()
                    .put("formattedPrice", formatPrice(plan.priceMicros, plan.currency))
                    .put("priceAmountMicros", plan.priceMicros)
                    .put("priceCurrencyCode", plan.currency)
            )
        } else {
            json.put("type", BillingClient.ProductType.SUBS)
            val phases = JSONArray()
            if (plan.trialDays > 0) {
                // A free phase of one cycle, then the recurring price (Play's NON_RECURRING = 2, INFINITE_RECURRING = 1).
                phases.put(phase("P${plan.trialDays}D", 0L, plan.currency, 2, 1))
            }
            phases.put(phase(plan.period, plan.priceMicros, plan.currency, 1, 0))
            json.put(
                "subscriptionOfferDetails", JSONArray().put(
                    JSONObject()
                        .put("basePlanId", plan.id.replace('_', '-'))
                        .put("offerIdToken", "local:${plan.id}")
                        .put("offerTags", JSONArray())
                        .put("pricingPhases", phases)
                        .apply { if (plan.trialDays > 0) put("offerId", "free-trial") }
                )
            )
        }
        return json
    }

    fun getProductDetails(productId: String): ProductDetails? = details[productId]

    /** The catalogue's products among [productIds], keyed by id. */
    fun getProducts(productIds: Collection<String>): Map<String, ProductDetails> =
        productIds.mapNotNull { id -> details[id]?.let { id to it } }.toMap()

    companion object {
        private val INSTANCE by lazy { ProductCatalog() }

        @JvmStatic
        fun instance(): ProductCatalog = INSTANCE
    }
}
