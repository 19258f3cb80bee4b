/*
 * Runs a weekly-subscription purchase screen. It fills a plan list, legal links and price labels,
 * and starts a billing flow when the purchase button is tapped. Subclasses supply the plans, the
 * product id that is shown and bought, the ids to query, and handlers for errors, results and
 * completion. Prices come either from products already held by BillingManager at creation or from
 * purchaseLiveData after completion, and both paths go through applyProductDetails. loadingState
 * starts true and drives a loading overlay; it is cleared when cached products exist, on error, or
 * on completion.
 */
package com.lanbenix.billing.ui

import android.content.res.Configuration
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.util.TypedValue
import android.view.View
import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.ProductDetails
import com.lanbenix.billing.BillingManager
import com.lanbenix.billing.BillingRepository
import com.lanbenix.billing.LoadingLiveData
import com.elrelin.colordialer.R
import com.lanbenix.billing.base.BaseBillingActivity
import com.lanbenix.billing.billing.BillingActivityLifeCycle
import com.lanbenix.billing.billing.BillingCallback
import com.lanbenix.billing.ext.createLinkedText
import com.lanbenix.billing.ext.dpToPx
import com.lanbenix.billing.ext.openPrivacy
import com.lanbenix.billing.ext.openTerms
import com.bumptech.glide.Glide
import com.lanbenix.billing.databinding.PurchaseBinding
import com.lanbenix.billing.PurchaseStore

abstract class WeeklyPurchaseActivity : BaseBillingActivity() {

    /**
     * Created on first access, so getContentView and every later view lookup share one inflated
     * layout.
     */
    private val binding by lazy {
        PurchaseBinding.inflate(layoutInflater)
    }
    private val loadingState = LoadingLiveData<Boolean>()

    abstract fun getPurchaseItems(): List<PlanItem>

    /**
     * Id whose price fills the labels and which the purchase button buys; labels change only if it
     * is a key of the products map.
     */
    abstract fun getProductId(): String

    abstract fun getSubscriptionIds(): List<String>

    abstract fun getProductIds(): List<String>

    override fun getContentView(): View = binding.root

    abstract fun onPurchaseError(code: Int, message: String)

    abstract fun onPurchaseResult(billingResult: BillingResult, purchases: List<Purchase>?)

    abstract fun onPurchaseComplete()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loadingState.value = true
        setupViews()
        bindClickListeners()
        observeLoading()

        // With an empty cache the overlay stays up until the billing callback clears it; otherwise
        // prices apply at once.
        if (BillingManager.products.isEmpty())
            loadingState.value = true
        else {
            loadingState.value = false
            applyProductDetails(BillingManager.products)
        }

    }

    private fun setupViews() {
        val typedValue = TypedValue()
        theme.resolveAttribute(R.attr.backgroundImage, typedValue, true)
        Glide.with(this).load(typedValue.resourceId).into(binding.ivBackground)
        // Widths are only known at layout, so this runs once before the first draw and removes
        // itself. For example, a 360px top view and a 48px spacer cap the title at 312px.
        binding.viewTop.viewTreeObserver.addOnPreDrawListener(object :
            ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                binding.viewTop.viewTreeObserver.removeOnPreDrawListener(this)
                binding.tvTitle.maxWidth = binding.viewTop.width - binding.viewSpacer.width
                return true
            }
        })
        binding.rvPlans.apply {
            adapter = PlanAdapter().also { it.setItems(getPurchaseItems()) }
            layoutManager = LinearLayoutManager(
                this@WeeklyPurchaseActivity,
                LinearLayoutManager.VERTICAL,
                false
            )
        }
        val linkColorValue = android.util.TypedValue()
        theme.resolveAttribute(R.attr.linkColor, linkColorValue, true)
        val linkColor = linkColorValue.data
        val termsStr = getString(R.string.lb_terms)
        val privacyStr = getString(R.string.lb_privacy_policy)
        // The two link labels are formatted into the sentence so createLinkedText can find them as
        // substrings and turn them into coloured click spans.
        val fullText = getString(R.string.lb_description_privacy_policy, termsStr, privacyStr)
        val spannable = fullText.createLinkedText(
            linkText1 = termsStr,
            linkText2 = privacyStr,
            colorInt = linkColor,
            clickListener1 = { openTerms(ctx = this@WeeklyPurchaseActivity) },
            clickListener2 = { openPrivacy(ctx = this@WeeklyPurchaseActivity) }
        )
        binding.tvLegal.apply {
            text = spannable
            // Without LinkMovementMethod, taps on the clickable spans would not reach their
            // listeners.
            movementMethod = LinkMovementMethod.getInstance()
        }
        adjustForOrientation()
    }

    private fun bindClickListeners() {
        binding.btnPurchase.setOnClickListener {
            // When buildPurchase yields null, startPurchase returns without starting billing.
            startPurchase(BillingRepository.get().buildPurchase(getProductId()))
        }
        binding.btnBack.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
    }

    private fun applyProductDetails(products: Map<String, ProductDetails>) {
        // A missing id leaves the labels untouched, but the whole map is still cached.
        products[getProductId()]?.let { details ->
            val price = details.getFormattedPrice()
            val days = details.getFreeTrialDays()
            updatePriceLabels(price, days)
        }
        BillingManager.cacheProducts(products)
    }

    private fun updatePriceLabels(priceLabel: String, trialDays: Int) {
        // With price "$3.99" and 3 trial days, the trial strings and the "start free trial" button
        // text are used. With 0 or fewer days, the weekly strings are used instead.
        if (trialDays > 0) {
            binding.tvPrice.text = getString(R.string.lb_price_with_trial, priceLabel, trialDays)
            binding.btnPurchase.text = getString(R.string.lb_start_free_trial)
            binding.tvSubtext.text = getString(R.string.lb_trial_footer, priceLabel, trialDays)
        } else {
            binding.tvPrice.text = getString(R.string.lb_price_weekly, priceLabel)
            binding.btnPurchase.text = getString(R.string.lb_continue)
            binding.tvSubtext.text = getString(R.string.lb_footer_weekly, priceLabel)
        }
        binding.tvSubheading.text = getString(R.string.lb_subtitle, priceLabel)
        // New label text can change the subtext height, so the content height is recomputed.
        adjustForOrientation()
    }

    private fun observeLoading() {
        loadingState.observe(this) { isLoading ->
            binding.llLoading.root.isVisible = isLoading
        }
    }

    private fun startPurchase(params: ProductDetails?) {
        if (params == null) return
        startBilling(params, object : BillingActivityLifeCycle.Listener {
            override fun onBillingReady() {
            }

            override fun onResult(billingResult: BillingResult, purchases: List<Purchase>?) {
                // Results are ignored unless isPurchaseRequired() is true; then the screen always
                // finishes. A purchase counts only with an OK response and at least one purchase
                // in the PURCHASED state, so pending ones don't.
                if (isPurchaseRequired()) {
                    val purchased =
                        billingResult.responseCode == BillingClient.BillingResponseCode.OK &&
                            purchases?.any { it.purchaseState == Purchase.PurchaseState.PURCHASED } == true
                    if (purchased) {
                        // Stored before onPurchaseResult so the subclass handler already sees the
                        // purchased flag.
                        PurchaseStore.setPurchased(this@WeeklyPurchaseActivity, true)
                    }
                    onPurchaseResult(billingResult, purchases)
                    if (purchased) {
                        setResult(android.app.Activity.RESULT_OK)
                    }
                    finish()
                }
            }

        })
    }

    // In portrait, sizes the content so the subtext stays within the full screen height.
    private fun adjustForOrientation() {
        if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            // This replaces any earlier insets listener on clContent, so repeated calls don't
            // stack.
            ViewCompat.setOnApplyWindowInsetsListener(binding.clContent) { _, insets ->
                val totalHeightScreen = resources.displayMetrics.heightPixels + insets.systemWindowInsetBottom
                // Posted so the subtext has been measured before its height is read.
                binding.tvSubtext.post {
                    val params = binding.clContent.layoutParams as ConstraintLayout.LayoutParams
                    val subtextHeight = binding.tvSubtext.height
                    // Example: 2000px screen plus 100px bottom inset gives 2100; minus a 150px
                    // subtext and 24dp at density 3 (72px) gives 1878px.
                    params.height = totalHeightScreen - subtextHeight - 24.dpToPx(resources)
                    binding.clContent.layoutParams = params
                }
                // Insets are returned unconsumed so child views still receive them.
                insets
            }
        }
    }

    // Fills the price labels with a sample price.
    private fun testUi(version: Int = 0) {
        // The version argument is used as the trial-day count, so 0 shows the weekly labels and
        // any positive value shows the trial labels.
        updatePriceLabels("\$3.99", version)
    }

    override fun createBillingCallback(): BillingCallback = object : BillingCallback {

        override fun getProductIds(): List<String> = this@WeeklyPurchaseActivity.getProductIds()

        override fun getSubscriptionIds(): List<String> =
            this@WeeklyPurchaseActivity.getSubscriptionIds()


        override fun attachLifecycle() {
            // An observer is added only when billingLifeCycle is non-null.
            billingLifeCycle?.let { lifecycle.addObserver(it) }
        }

        override fun onPurchasesUpdated(purchases: List<Purchase>) = Unit

        override fun onBillingReady() = Unit

        override fun onBillingDisconnected() = Unit

        override fun onPurchaseError(code: Int, message: String) {
            // Clears the overlay before the subclass handles the error.
            loadingState.value = false
            this@WeeklyPurchaseActivity.onPurchaseError(code, message)
        }

        override fun onPurchaseComplete() {
            loadingState.value = false
            // If isPurchaseRequired() is false, the screen stays open and reapplies prices
            // whenever purchaseLiveData emits a product map.
            if (isPurchaseRequired()) {
                finish()
            } else {
                purchaseLiveData?.observe(this@WeeklyPurchaseActivity) { map ->
                    applyProductDetails(map)
                }
            }
            this@WeeklyPurchaseActivity.onPurchaseComplete()
        }
    }
}
