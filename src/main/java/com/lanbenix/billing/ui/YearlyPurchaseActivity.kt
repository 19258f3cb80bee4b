/*
 * Runs a subscription paywall where the user picks a yearly or weekly plan and buys it through the
 * billing flow supplied by the base activity. onCreate inflates and wires the views, shows a
 * loading state, and binds cached product details when BillingManager already holds some.
 * Otherwise the billing callback waits for setup, then observes the product-details LiveData and
 * fills in the prices. The radio group, the free-trial switch and selectedTrialDays together
 * decide which guide texts, trial message and button label are shown. A purchase that leaves an
 * active purchase marks the user as purchased, returns RESULT_OK and closes the screen.
 */
package com.lanbenix.billing.ui

import android.app.Activity
import android.content.res.Configuration
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewTreeObserver
import android.widget.CompoundButton
import android.widget.RadioGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.lanbenix.billing.BillingManager
import com.elrelin.colordialer.R
import com.lanbenix.billing.ProductCatalog
import com.lanbenix.billing.base.BaseBillingActivity
import com.lanbenix.billing.billing.BillingActivityLifeCycle
import com.lanbenix.billing.billing.BillingCallback
import com.lanbenix.billing.ext.formatTrialPrice
import com.lanbenix.billing.ext.formatYearlyPrice
import com.lanbenix.billing.ext.getPriceAmountAndCurrency
import com.lanbenix.billing.ext.buildLinkedTerms
import com.lanbenix.billing.ext.openPrivacyPolicy
import com.lanbenix.billing.ext.openTerms
import com.lanbenix.billing.LoadingLiveData
import com.bumptech.glide.Glide
import com.lanbenix.billing.databinding.ActivityYearlyPurchaseBinding
import com.lanbenix.billing.PurchaseStore

/**
 * Subscription screen offering a yearly and a weekly plan.
 * Subclasses supply the product ids, the plan items and the billing callbacks.
 */
abstract class YearlyPurchaseActivity : BaseBillingActivity() {

    /**
     * Trial length in days of the weekly product, taken from its product details; any value above
     * zero shows the trial switch and trial wording.
     */
    private var selectedTrialDays = 0
    /**
     * Inflated once, on first access, so createContentView and every later binding use share the
     * same view tree.
     */
    private val bindingLazy by lazy { ActivityYearlyPurchaseBinding.inflate(layoutInflater) }
    private val binding get() = bindingLazy
    /**
     * Starts true in onCreate and turns false when billing is ready, fails, or cached products are
     * already present.
     */
    private val loadingState = LoadingLiveData<Boolean>()

    private fun setupViews() {
        val backgroundImageRes = run {
            val tv = android.util.TypedValue()
            // The banner comes from the theme attribute, so each theme can supply its own image
            // through resourceId.
            theme.resolveAttribute(R.attr.billingBannerImage, tv, true)
            tv.resourceId
        }
        Glide.with(this).load(backgroundImageRes).into(binding.ivBanner)

        // Limits the title to the width left beside the header icon once the layout is measured.
        binding.layoutHeader.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                // The listener removes itself first so the width is applied only once, after the
                // first measure; returning true lets that frame draw.
                binding.layoutHeader.viewTreeObserver.removeOnPreDrawListener(this)
                // For example, a 1080px header with a 200px icon caps the title at 880px.
                binding.tvHeaderTitle.maxWidth = binding.layoutHeader.width - binding.ivHeaderIcon.width
                return true
            }
        })

        binding.rvPlanItems.apply {
            // The plan list is read from the subclass once, when the screen is set up.
            setAdapter(PlanAdapter().apply { submitList(getPlanItems()) })
            setLayoutManager(LinearLayoutManager(this@YearlyPurchaseActivity, LinearLayoutManager.VERTICAL, false))
        }

        val linkColor = run {
            val tv = android.util.TypedValue()
            theme.resolveAttribute(R.attr.billingLinkColor, tv, true)
            // data holds the resolved color value itself, unlike resourceId used for the banner.
            tv.data
        }
        val termsLabel = getString(R.string.lb_terms)
        val privacyLabel = getString(R.string.lb_privacy_policy)
        val fullText = getString(R.string.lb_terms_privacy_description, termsLabel, privacyLabel)
        val spannable = fullText.buildLinkedTerms(
            text1 = termsLabel,
            text2 = privacyLabel,
            linkColor = linkColor,
            onTermsClick = { openTerms() },
            onPrivacyClick = { openPrivacyPolicy() },
        )
        binding.tvTermsPrivacy.apply {
            text = spannable
            // Without LinkMovementMethod, taps on the linked terms and privacy spans would not
            // reach their click handlers.
            movementMethod = LinkMovementMethod.getInstance()
        }
        setupWindowInsets()
    }

    private fun observe() {
        loadingState.observe(this, this::applyLoadingVisibility)
    }

    private fun applyLoadingVisibility(loading: Boolean) {
        binding.llLoading.root.visibility = if (loading) View.VISIBLE else View.GONE
        // INVISIBLE rather than GONE keeps the banner and button's space, so the layout does not
        // jump when loading ends.
        binding.clBannerPurchase.visibility = if (loading) View.INVISIBLE else View.VISIBLE
        binding.btnPurchase.visibility = if (loading) View.INVISIBLE else View.VISIBLE
    }

    private fun startPurchase(productDetails: ProductDetails?) {
        // A null ProductDetails, such as a product not yet loaded into ProductCatalog, makes the
        // tap do nothing.
        productDetails?.let {
            launchPurchaseFlow(it, object : BillingActivityLifeCycle.Listener {
                override fun onPurchaseStart() {}

                override fun onPurchaseResult(
                    billingResult: BillingResult,
                    purchases: List<Purchase>?,
                ) {
                    // Only a result that leaves an active purchase closes the screen; a cancelled
                    // or failed flow leaves the user on it with no change.
                    if (hasActivePurchase()) {
                        PurchaseStore.setPurchased(this@YearlyPurchaseActivity, true)
                        onPurchaseCompleted(billingResult, purchases)
                        setResult(Activity.RESULT_OK)
                        finish()
                    }
                }
            })
        }
    }

    private fun setupWindowInsets() {
        // Landscape keeps the layout's own height; only portrait gets the stretched content.
        if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            // ViewCompat keeps one listener per view, so the repeated calls from
            // updatePlanSelection replace this listener rather than stack it.
            ViewCompat.setOnApplyWindowInsetsListener(binding.layoutContent) { view, insets ->
                val windowHeight =
                    resources.displayMetrics.heightPixels + insets.systemWindowInsetBottom
                val layoutParams =
                    binding.layoutContent.layoutParams as ConstraintLayout.LayoutParams
                // The content height is set explicitly from the display height plus insets.systemWindowInsetBottom,
                // not from the parent's constraints.
                layoutParams.height = windowHeight
                binding.layoutContent.layoutParams = layoutParams
                return@setOnApplyWindowInsetsListener insets
            }
        }
    }

    // Fills the price texts with placeholder values.
    private fun updatePrices() {
        val yearlyPriceText = "$39.99"
        val yearlyRawPrice = Pair(39_000_000L, "USD")
        binding.rbYearly.text =
            this.formatYearlyPrice(yearlyPriceText, yearlyRawPrice)
        binding.tvGuideYearly.text =
            this.getString(R.string.bl_guide_yearly, yearlyPriceText)
        binding.tvSub2Yearly.text =
            this.getString(R.string.bl_sub2_yearly)

        val weeklyPriceText = "$9.99"
        selectedTrialDays = 3
        binding.swEnableFreeTrial.visibility =
            if (selectedTrialDays > 0) View.VISIBLE else View.GONE
        if (selectedTrialDays > 0) {
            binding.rbWeekly.text =
                this.formatTrialPrice(weeklyPriceText, selectedTrialDays)
            binding.tvGuideWeekly.text =
                this.getString(R.string.bl_guide_weekly_trial, weeklyPriceText, selectedTrialDays)
        } else {
            binding.rbWeekly.text =
                String.format(this.getString(R.string.bl_label_price_weekly), weeklyPriceText)
            binding.tvGuideWeekly.text =
                this.getString(R.string.bl_guide_weekly, weeklyPriceText)
        }
        binding.tvSub2Weekly.text =
            this.getString(R.string.bl_sub2_weekly, weeklyPriceText)

        val hasTrialAvailable =
            binding.rbWeekly.isChecked && selectedTrialDays > 0
        binding.tvMessageTrial.visibility =
            if (hasTrialAvailable) View.VISIBLE else View.INVISIBLE
        binding.btnPurchase.text =
            if (hasTrialAvailable) this.getString(R.string.bl_button_trial) else this.getString(
                R.string.bl_button_subscribe
            )
    }

    private fun updatePlanSelection() {
        // A trial is offered only when the weekly plan is selected and its product has a trial;
        // yearly never shows the trial message.
        val hasTrialAvailable =
            binding.rbWeekly.isChecked && selectedTrialDays > 0
        binding.tvMessageTrial.visibility =
            if (hasTrialAvailable) View.VISIBLE else View.INVISIBLE

        binding.btnPurchase.text =
            if (hasTrialAvailable) this.getString(R.string.bl_button_trial) else this.getString(
                R.string.bl_button_subscribe
            )
        // Keeping the switch in step with the radio buttons can fire onTrialToggled, but it then
        // sets the same checked states again, so the calls settle.
        binding.swEnableFreeTrial.isChecked = binding.rbWeekly.isChecked
        binding.tvGuideWeekly.visibility =
            if (binding.rbWeekly.isChecked) View.VISIBLE else View.GONE
        binding.tvSub2Weekly.visibility =
            if (binding.rbWeekly.isChecked) View.VISIBLE else View.GONE
        binding.tvGuideYearly.visibility =
            if (binding.rbWeekly.isChecked) View.GONE else View.VISIBLE
        binding.tvSub2Yearly.visibility =
            if (binding.rbWeekly.isChecked) View.GONE else View.VISIBLE
        // The visible guide texts change with the plan, so the content height is set again through
        // the insets listener.
        setupWindowInsets()
    }

    private fun bindProductDetails(map: Map<String, ProductDetails>) {
        map[getYearlyProductId()]?.let {
            // The yearly texts are updated only when a raw amount and currency can be read;
            // otherwise the previous texts stay.
            val rawPrice = it.getPriceAmountAndCurrency()
            if (rawPrice != null) {
                val priceText = it.getPrice()
                binding.rbYearly.text = this.formatYearlyPrice(priceText, rawPrice)
                binding.tvGuideYearly.text = this.getString(R.string.bl_guide_yearly, priceText)
                binding.tvSub2Yearly.text = this.getString(R.string.bl_sub2_yearly)
            }
        }
        map[getWeeklyProductId()]?.let {
            val priceText = it.getPrice()
            // Overwrites the shared trial length, which updatePlanSelection reads on later plan
            // changes.
            selectedTrialDays = it.getTrialDays()
            binding.swEnableFreeTrial.visibility =
                if (selectedTrialDays > 0) View.VISIBLE else View.GONE
            // With 3 trial days the weekly label shows the trial price and the switch is visible;
            // with 0 the switch is hidden and the plain weekly price is shown.
            if (selectedTrialDays > 0) {
                binding.rbWeekly.text =
                    this.formatTrialPrice(priceText, selectedTrialDays)
                binding.tvGuideWeekly.text =
                    this.getString(R.string.bl_guide_weekly_trial, priceText, selectedTrialDays)
            } else {
                binding.rbWeekly.text =
                    String.format(this.getString(R.string.bl_label_price_weekly), priceText)
                binding.tvGuideWeekly.text =
                    this.getString(R.string.bl_guide_weekly, priceText)
            }
            binding.tvSub2Weekly.text =
                this.getString(R.string.bl_sub2_weekly, priceText)

            val hasTrialAvailable = binding.rbWeekly.isChecked && selectedTrialDays > 0
            binding.tvMessageTrial.visibility =
                if (hasTrialAvailable) View.VISIBLE else View.INVISIBLE
        }

        // Evaluated after both products are bound, so the label reflects the trial length just
        // read, whether or not the weekly product was in the map.
        if (binding.rbWeekly.isChecked && selectedTrialDays > 0) {
            binding.btnPurchase.text =
                getString(R.string.bl_button_trial)
        } else {
            binding.btnPurchase.text = getString(R.string.bl_button_subscribe)
        }
        // Caching the map lets the next onCreate bind prices at once instead of waiting for
        // billing.
        BillingManager.saveProducts(map)
    }

    abstract fun getProductIds(): List<String>

    abstract fun getSubscriptionIds(): List<String>

    abstract fun getYearlyProductId(): String

    abstract fun getWeeklyProductId(): String

    abstract fun getPlanItems(): List<PlanItem>

    abstract fun onBillingReady()

    abstract fun onBillingError(responseCode: Int, message: String)

    abstract fun onPurchaseCompleted(billingResult: BillingResult, purchases: List<Purchase>?)

    override fun createBillingCallback(): BillingCallback = object : BillingCallback {

        override fun getProductIds(): List<String> =
            this@YearlyPurchaseActivity.getProductIds()

        override fun onSetupStart() {
        }

        override fun onBillingReady() {
            loadingState.value = false

            // A user who already owns a subscription is not shown the paywall; the activity closes
            // without setting a result.
            if (hasActivePurchase()) {
                finish()
            } else {
                // The LiveData may be null, in which case no prices are bound from this callback.
                productDetailsLiveData?.observe(this@YearlyPurchaseActivity, ::bindProductDetails)
            }
            this@YearlyPurchaseActivity.onBillingReady()
        }

        override fun getSubscriptionIds(): List<String> =
            this@YearlyPurchaseActivity.getSubscriptionIds()

        override fun onRegisterLifecycle() {
            // Registers the base activity's billing lifecycle observer so it follows this
            // activity's lifecycle.
            billingLifeCycle?.let { lifecycle.addObserver(it) }
        }

        override fun onRelease() {
        }

        override fun onPurchasesUpdated(purchases: List<Purchase>) {
        }

        override fun onBillingError(responseCode: Int, message: String) {
            // Hides the loading view before handing the error to the subclass.
            loadingState.value = false
            this@YearlyPurchaseActivity.onBillingError(responseCode, message)
        }
    }

    override fun createContentView(): View = binding.root

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Loading is shown first and cleared below if cached products make waiting unnecessary.
        loadingState.value = true
        setupViews()
        // Listeners are bound before the initial plan is checked, so that check also runs
        // onPlanChanged when the state changes.
        bindListeners()
        observe()
        // With no saved state, the weekly plan is selected by default.
        val defaultSelectWeeklyPlan = savedInstanceState?.getBoolean(KEY_PURCHASE_IS_WEEKLY) ?: true
        binding.rbWeekly.isChecked = defaultSelectWeeklyPlan
        // Called explicitly because setting isChecked to its current value fires no listener.
        updatePlanSelection()
        if (BillingManager.products.isEmpty()) {
            loadingState.value = true
        } else {
            loadingState.value = false
            bindProductDetails(BillingManager.products)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves only the selected plan; prices and trial days are bound again from product
        // details.
        outState.putBoolean(KEY_PURCHASE_IS_WEEKLY, binding.rbWeekly.isChecked)
    }

    private fun bindListeners() {
        with(binding) {
            btnPurchase.setOnClickListener(::onPurchaseClick)
            btnClose.setOnClickListener(::onBackClick)
            swEnableFreeTrial.setOnCheckedChangeListener(::onTrialToggled)
            // Every selection change in the group, whether from a tap, the switch, or code,
            // refreshes the dependent views.
            rgPlans.setOnCheckedChangeListener(::onPlanChanged)
            rbYearly.setOnClickListener(::onYearlyClick)
            rbWeekly.setOnClickListener(::onWeeklyClick)
        }
    }

    private fun onPurchaseClick(view: View) = with(binding) {
        startPurchase(
            if (rbYearly.isChecked) {
                ProductCatalog.instance().getProductDetails(getYearlyProductId())
            } else {
                ProductCatalog.instance().getProductDetails(getWeeklyProductId())
            },
        )
    }

    private fun onBackClick(view: View) {
        onBackPressedDispatcher.onBackPressed()
    }

    private fun onTrialToggled(button: CompoundButton, checked: Boolean) = with(binding) {
        // Switching the trial on selects the weekly plan; switching it off selects yearly.
        rbYearly.isChecked = !checked
        rbWeekly.isChecked = checked
    }

    private fun onPlanChanged(group: RadioGroup, checkedId: Int) {
        updatePlanSelection()
    }

    private fun onYearlyClick(view: View) {
        // Tapping a plan's radio button starts that plan's purchase at once, besides selecting it.
        startPurchase(ProductCatalog.instance().getProductDetails(getYearlyProductId()))
    }

    private fun onWeeklyClick(view: View) {
        startPurchase(ProductCatalog.instance().getProductDetails(getWeeklyProductId()))
    }

    companion object {
        /**
         * Bundle key for whether the weekly plan was selected when state was saved.
         */
        const val KEY_PURCHASE_IS_WEEKLY = "purchase_is_weekly"
    }
}
