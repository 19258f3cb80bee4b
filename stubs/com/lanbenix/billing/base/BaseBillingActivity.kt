// Stand-in for the maker's billing module (com.lanbenix.billing): the base of the purchase screens. It
// sets the screen's content view, creates the BillingActivityLifeCycle with the screen's callback and
// registers it. The two screens were written against two versions of this base; both names of each
// member are here:
//   content view: createContentView / getContentView     start a purchase: launchPurchaseFlow / startBilling
//   owned already: hasActivePurchase / isPurchaseRequired    products: productDetailsLiveData / purchaseLiveData
package com.lanbenix.billing.base

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import com.android.billingclient.api.ProductDetails
import com.lanbenix.billing.billing.BillingActivityLifeCycle
import com.lanbenix.billing.billing.BillingCallback

abstract class BaseBillingActivity : AppCompatActivity() {

    var billingLifeCycle: BillingActivityLifeCycle? = null
        private set

    abstract fun createBillingCallback(): BillingCallback

    open fun createContentView(): View? = null

    open fun getContentView(): View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (createContentView() ?: getContentView())?.let { setContentView(it) }
        val lifeCycle = BillingActivityLifeCycle(this, application)
        billingLifeCycle = lifeCycle
        val callback = createBillingCallback()
        lifeCycle.setCallback(callback)
        callback.attachLifecycle()
        callback.onRegisterLifecycle()
    }

    val productDetailsLiveData: LiveData<Map<String, ProductDetails>>?
        get() = billingLifeCycle?.productDetailsLiveData

    val purchaseLiveData: LiveData<Map<String, ProductDetails>>?
        get() = productDetailsLiveData

    fun hasActivePurchase(): Boolean = billingLifeCycle?.hasActivePurchase() == true

    fun isPurchaseRequired(): Boolean = hasActivePurchase()

    fun launchPurchaseFlow(productDetails: ProductDetails, listener: BillingActivityLifeCycle.Listener) {
        billingLifeCycle?.launchPurchaseFlow(productDetails, listener)
    }

    fun startBilling(productDetails: ProductDetails, listener: BillingActivityLifeCycle.Listener) =
        launchPurchaseFlow(productDetails, listener)

    fun isAlive(): Boolean = !isFinishing && !isDestroyed
}
