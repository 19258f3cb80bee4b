package com.elrelin.commons.activities

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.android.billingclient.api.ProductDetails
import com.lanbenix.billing.BillingManager
import com.lanbenix.billing.ProductCatalog
import com.lanbenix.billing.ext.displayPrice
import com.lanbenix.billing.ext.freeTrialDays

/**
 * Base of screens that need the purchase state while they run (the splash screen): in onCreate it
 * loads the app's products and owned purchases from billing, then calls onBillingSetupFinished.
 * isPremium reports only what billing says is owned.
 */
abstract class BaseBillingActivity : AppCompatActivity() {
    private val priceMap = MutableLiveData<Map<String, ProductDetails>>()
    private val handler = Handler(Looper.getMainLooper())

    abstract fun getRootLayout(): ViewGroup

    open fun onBillingSetupFinished() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        handler.post {
            if (isFinishing || isDestroyed) return@post
            val products = ProductCatalog.instance().getProducts(PRODUCT_IDS)
            BillingManager.saveProducts(products)
            priceMap.value = products
            onBillingSetupFinished()
        }
    }

    override fun onDestroy() {
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    /** Whether billing reports one of the app's products as owned. */
    fun isPremium(): Boolean = PRODUCT_IDS.any { BillingManager.getInstance().isPurchased(it) }

    /** Free-trial days of the product's offer; 0 when it has none or is not loaded. */
    fun getFreeDays(productId: String): Int = BillingManager.products[productId]?.freeTrialDays() ?: 0

    /** Product id → details of the app's products, once billing has loaded them. */
    fun getPriceMap(): LiveData<Map<String, ProductDetails>>? = priceMap

    /** The price text shown for a product. */
    fun getPriceText(productDetails: ProductDetails): String = productDetails.displayPrice()

    companion object {
        /** The products the app sells (the ids the main screen checks). */
        val PRODUCT_IDS = listOf(
            "premium_monthly_1", "premium_yearly_1", "remove_ads2", "premium_weekly", "pro_yearly_discount",
            "premium_yearly_39", "premium_weekly_14", "premium_weekly_9"
        )
    }
}
