/*
 * Shows a grid of theme styles that the user can preview and apply, with pro styles locked behind
 * purchases and cloud styles downloaded from Firebase Storage. onCreate styles the toolbar and
 * apply button from either the current cloud theme or the theme attributes. It then builds the
 * style list on a background thread and hands it to the adapter on the UI thread. Tapping a style
 * does one of three things: it marks the style as selected and slides the apply button in, it
 * parks the style in pendingStyle and opens the purchase screen, or it lists and downloads the
 * style's files. The apply button writes selectedTheme into config, posts a theme-changed event,
 * copies colours and asset names into config, and finishes with RESULT_OK, while the billing
 * callbacks keep AdsConfig.adsEnabled and the banner in step with the purchase state.
 */
package com.elrelin.dialer.activities

import android.app.AlertDialog
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.view.Menu
import android.view.animation.LinearInterpolator
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.transition.ChangeBounds
import androidx.transition.Transition
import androidx.transition.TransitionManager
import androidx.work.Constraints
import androidx.work.NetworkType
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.lanbenix.tormezo.AdsConfig
import com.lanbenix.tormezo.AdsManager
import com.lanbenix.billing.BillingManager
import com.lanbenix.billing.BillingState
import com.lanbenix.billing.billing.BillingActivityLifeCycle
import com.lanbenix.billing.billing.BillingListener
import com.lanbenix.billing.dialog.DiscountDialog
import com.elrelin.colordialer.R
import com.elrelin.commons.extensions.CloudThemeStyleCache
import com.elrelin.commons.extensions.config
import com.elrelin.commons.extensions.getAttrColor
import com.elrelin.commons.extensions.getAttrResourceId
import com.elrelin.commons.extensions.getSelectedCloudTheme
import com.elrelin.commons.extensions.isNetworkAvailable
import com.elrelin.commons.extensions.setBackgroundTint
import com.elrelin.commons.extensions.setTopMargin
import com.elrelin.commons.helpers.ConnectionState
import com.elrelin.commons.helpers.ConnectivityHelper
import com.elrelin.commons.helpers.ThemeAssetManager
import com.elrelin.commons.models.CloudThemeStyle
import com.elrelin.commons.models.LocalThemeStyle
import com.elrelin.commons.models.ThemeStyle
import com.elrelin.dialer.adapters.ThemeStyleAdapter
import com.elrelin.dialer.extensions.isYearlyDiscountActive
import com.elrelin.dialer.extensions.setVisibleOr
import com.elrelin.dialer.helpers.EventBusHolder
import com.elrelin.dialer.helpers.Events
import com.google.android.play.core.assetpacks.AssetPackStateUpdateListener
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.StorageReference
import app.databinding.ActivityThemeBinding
import app.databinding.DownloadThemeDialogBinding
import com.lanbenix.billing.PurchaseStore

class ThemeActivity : com.elrelin.dialer.activities.SimpleActivity(), BillingListener  {

    /**
     * The binding is inflated on first access, which is setContentView in onCreate, so every later
     * view lookup uses that same tree.
     */
    internal val binding by lazy {
        return@lazy ActivityThemeBinding.inflate(layoutInflater)
    }

    /**
     * Font for the toolbar title and apply button. onCreate may replace it with a cloud font file
     * or a theme font attribute, and a non-empty config.fontAssetPath overrides both.
     */
    private var typeface: Typeface = Typeface.DEFAULT
    /**
     * A style number that has been picked but not applied yet, -1 until set. Only the apply button
     * copies it into config.themeStyle.
     */
    internal var selectedTheme = -1
    /**
     * Created lazily so the lifecycle object is built in onCreate, once the activity has its
     * Application, and not during field initialisation.
     */
    private val billingLifeCycle by lazy { BillingActivityLifeCycle(this, application) }
    internal lateinit var mAdapter: ThemeStyleAdapter
    /**
     * Reused by setCoverVisible. Each call clones the current layout into it first, so edits from
     * earlier calls do not pile up.
     */
    private lateinit var constraintSet: ConstraintSet
    private var storage: FirebaseStorage? = null
    /**
     * Root reference set in onCreate. In downloadCloudTheme the ?. chain skips the listing while
     * it is null.
     */
    private var storageRef: StorageReference? = null
    private var loadingDialog: AlertDialog? = null
    /**
     * The style that needed a purchase. onPurchaseResult applies or downloads it after a
     * successful return, and nothing here clears it.
     */
    private var pendingStyle: ThemeStyle? = null

    private var discountDialog: DiscountDialog? = null

    // Launch purchase activity
    private val purchaseLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
            result -> onPurchaseResult(result)
    }

    /**
     * Kept in a field so the same listener instance can be handed to unregisterAssetPackListener.
     */
    private val assetPackListener = AssetPackStateUpdateListener { state ->
        onAssetPackState(state)
    }

    companion object {
        /**
         * Returns a new 200 ms linear ChangeBounds on each call, which setCoverVisible uses to
         * animate the apply button moving.
         */
        private fun createTransition(): Transition {
            return ChangeBounds().apply {
                setDuration(200)
                setInterpolator(LinearInterpolator())
            }
        }
    }

    private fun saveThemeToPrefs() {
        // Styles 1 and 3–7 are the bundled themes. Their colours come from the chosen theme's
        // attributes, and every cloud asset field is reset to "" or 0.
        when (config.themeStyle) {
            3, 4, 5, 6, 7, 1 -> {
                applyThemeStyle()
                config.textColorPrimary = getAttrColor(R.attr.textColorPrimary)

                config.themeColor = getAttrColor(R.attr.colorTheme)
                config.accentColor = getAttrColor(R.attr.colorTheme)

                config.fontFamily = ""
                config.backgroundAvatar = ""
                config.iconTab = ""
                config.backgroundNumber = ""
                config.themeImage = ""
                config.textColorAlphabet = ""

                config.dialButtonBackground = 0
                config.callButtonBackground = ""
                config.phoneBackground = 0
                config.strokeColor = 0
                config.keypadRowBackground = ""
                config.buttonStrokeColor = 0
            }
            else -> {
                // Any other style number is treated as a cloud style. Nothing is written when
                // getSelectedCloudTheme returns null, and Color.parseColor throws
                // IllegalArgumentException on a malformed colour string.
                val item = getSelectedCloudTheme()

                item?.apply {
                    config.textColorPrimary = Color.parseColor(this.textColorPrimary)

                    config.themeColor = Color.parseColor(this.colorTheme)
                    config.accentColor = Color.parseColor(this.colorTheme)
                    // primaryColor is written only in this branch, so a bundled style leaves the
                    // stored primaryColor as it was.
                    config.primaryColor = Color.parseColor(this.colorTheme)

                    config.fontFamily = this.fontFamily
                    config.backgroundAvatar = this.backgroundAvatar
                    config.iconTab = this.iconTab
                    config.backgroundNumber = this.backgroundNumber

                    // These fields are cleared here as well, so values left by an earlier style do
                    // not carry over.
                    config.themeImage = ""
                    config.textColorAlphabet = ""

                    config.dialButtonBackground = 0
                    config.callButtonBackground = ""
                    config.phoneBackground = 0
                    config.strokeColor = 0
                    config.keypadRowBackground = ""
                    config.buttonStrokeColor = 0
                }
            }
        }
    }

    // Handle pack state
    private fun onAssetPackState(assetPackState: com.google.android.play.core.assetpacks.AssetPackState) {
        // Only COMPLETED gets a response; every other pack status is ignored.
        when (assetPackState.status()) {
            com.google.android.play.core.assetpacks.AssetPackStatus.COMPLETED -> {
                // Handler() binds to the calling thread's looper, and the list is rebuilt 50 ms
                // later through loadThemes.
                Handler().postDelayed({ loadThemes() }, 50)
            }
        }
    }

    /**
     * Registers a connectivity observer only when the device is offline at startup. When the state
     * later reaches CONNECTED, it unregisters assetPackListener.
     */
    private fun setupBilling() {
        if (!ConnectivityHelper.isConnected(this)) {
            observeConnectivity(object : SimpleActivity.ConnectivityListener {
                override fun onConnectivityChanged(state: ConnectionState?) {
                    when (state) {
                        ConnectionState.CONNECTED -> {
                            ThemeAssetManager.unregisterAssetPackListener(
                                this@ThemeActivity,
                                assetPackListener
                            )

                        }

                        else -> {}
                    }
                }
            })
        }
    }

    /**
     * If the yearly discount is not active it returns without calling onDismiss, so a callback
     * passed in, such as the one from showInterstitialAd, does not run either.
     */
    private fun showDiscountDialog(onDismiss: () -> Unit) {
        if (!isYearlyDiscountActive()) return

        // The dialog is kept in discountDialog so that dismissAllDialogs, onDestroy and a
        // successful purchase can close it.
        discountDialog = DiscountDialog(
            activity = this,
            discountProductId = "pro_yearly_discount",
            onStartPurchase = {
                val product = BillingManager.productDetails["pro_yearly_discount"]
                checkPurchase(product)
            },
            onDiscountDialogDismiss = onDismiss
        ).also { it.show() }
    }

    /**
     * Closes a dialog only while it is showing and the activity is neither finishing nor
     * destroyed.
     */
    internal fun dismissAllDialogs() {
        loadingDialog?.takeIf { it.isShowing && !isFinishing && !isDestroyed }?.dismiss()
        discountDialog?.takeIf { it.isShowing() && !isFinishing && !isDestroyed }?.dismiss()
    }

    /**
     * Checks the network first and shows a toast and returns when offline. Otherwise it shows the
     * loading dialog and lists the style's storage folder, and FileListHandler takes the files
     * from there.
     */
    private fun downloadCloudTheme(item: CloudThemeStyle) {
        val folderStorage = item.folderStorage
        val constraints =
            Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()

        if (!isNetworkAvailable()) {
            Toast.makeText(this, getString(R.string.notification_network), Toast.LENGTH_SHORT)
                .show()
            return
        }

        // The loading dialog is skipped when the activity is finishing or destroyed, because it
        // needs a live window to attach to.
        if (!isFinishing && !isDestroyed) {
            showLoadingDialog()
        }

        storageRef?.child(folderStorage)?.listAll()
            // FileListHandler downloads every listed file into filesDir/<folderLocal> and, once
            // they are in, selects the theme. On failure the previous selection stays.
            ?.addOnSuccessListener(FileListHandler(item, constraints, this))
            ?.addOnFailureListener {
                // A listing failure closes the loading and discount dialogs and leaves the
                // selection unchanged.
                dismissAllDialogs()
            }
    }

    /**
     * Highlights the theme in the adapter and records it. The cover and apply button appear only
     * when it differs from the active style, so picking the current style again only re-highlights
     * it.
     */
    private fun applyTheme(theme: Int) {
        mAdapter.selectedTheme = theme
        selectedTheme = theme
        if (theme != config.themeStyle) {
            setCoverVisible(true)
            binding.viewCover.setVisibleOr(true)
        }
    }

    // Handle click
    private fun onThemeSelected(position: Int, style: com.elrelin.commons.models.ThemeStyle) {
        when (style) {
            is com.elrelin.commons.models.LocalThemeStyle -> {
                if (isPremiumUnlocked().not() && style.isPro) {
                    pendingStyle = style
                    purchaseLauncher.launch(
                        Intent(this, PurchaseActivity::class.java)
                    )
                } else {
                    mAdapter.selectedTheme = style.theme
                    selectedTheme = style.theme
                    if (style.theme != config.themeStyle) {
                        setCoverVisible(true)
                        binding.viewCover.setVisibleOr(true)
                    }
                }
            }
            is com.elrelin.commons.models.CloudThemeStyle -> {
                when (style.themeStyle) {
                    8, 9, 10, 11, 12, 13, 14, 15 -> downloadCloudTheme(style)
                    else -> {
                        if (isPremiumUnlocked()) {
                            downloadCloudTheme(style)
                        } else {
                            pendingStyle = style
                            purchaseLauncher.launch(
                                Intent(this, PurchaseActivity::class.java)
                            )
                        }
                    }
                }

            }
        }
    }

    /**
     * True when BillingState records a purchase for any one of these eight ids, which are the same
     * set declared in productIds and subscriptionIds.
     */
    private fun isPremiumUnlocked(): Boolean {
        return BillingState.instance.hasPurchase("premium_monthly_1")
                || BillingState.instance.hasPurchase("premium_yearly_1")
                || BillingState.instance.hasPurchase("remove_ads2")
                || BillingState.instance.hasPurchase("premium_weekly")
                || BillingState.instance.hasPurchase("pro_yearly_discount")
                || BillingState.instance.hasPurchase("premium_yearly_39")
                || BillingState.instance.hasPurchase("premium_weekly_14")
                || BillingState.instance.hasPurchase("premium_weekly_9")
    }

    /**
     * The pending style is handled only when the result is RESULT_OK and AdsConfig.adsEnabled is
     * true. A cloud style whose preview file is already on disk is applied directly; otherwise it
     * is downloaded.
     */
    private fun onPurchaseResult(result: ActivityResult) {
        if (result.resultCode == RESULT_OK && com.lanbenix.tormezo.AdsConfig.adsEnabled) {
            binding.banner.setVisibleOr(false)
            pendingStyle?.let { style ->
                when (style) {
                    is com.elrelin.commons.models.CloudThemeStyle -> {
                        if (ThemeAssetManager.getPreviewFile(this, style.preview).exists()) {
                            applyTheme(style.themeStyle)
                        } else {
                            downloadCloudTheme(style)
                        }
                    }

                    is com.elrelin.commons.models.LocalThemeStyle -> applyTheme(style.theme)
                }
            }
        }
        // This runs whatever the result, and the interstitial is tied to the discount dialog's
        // dismissal.
        showInterstitialAd() // Offer the discount, then show an ad
    }

    /**
     * Replaces the adapter's whole list and redraws everything with notifyDataSetChanged. The list
     * is set on the UI thread because loadThemesAsync calls back from a worker thread.
     */
    internal fun loadThemes() {
        loadThemesAsync { list ->
            runOnUiThread {
                mAdapter.themes = list
                mAdapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Builds the list on a plain Thread, with the six bundled styles (1, 3–7) first and then the
     * cloud styles in cache order. onComplete is called on that worker thread.
     */
    private fun loadThemesAsync(onComplete: (List<ThemeStyle>) -> Unit) {
        Thread {
            val list = mutableListOf<ThemeStyle>()

            // Add local theme
            list.add(LocalThemeStyle(theme = 1, resId = R.mipmap.preview_theme_default, preview = ""))
            list.add(LocalThemeStyle(theme = 3, resId = R.mipmap.preview_theme_3, preview = ""))
            list.add(LocalThemeStyle(theme = 4, resId = R.mipmap.preview_theme_4, preview = ""))
            list.add(LocalThemeStyle(theme = 5, resId = R.mipmap.preview_theme_5, preview = ""))
            list.add(LocalThemeStyle(theme = 6, resId = R.mipmap.preview_theme_6, preview = ""))
            list.add(LocalThemeStyle(theme = 7, resId = R.mipmap.preview_theme_7, preview = ""))

            val data = CloudThemeStyleCache.styles
            if (data.isNotEmpty()) {
                data.forEach { cloudStyle ->
                    try {
                        val file = ThemeAssetManager.getPreviewFile(this, cloudStyle.preview)

                        // A cloud style whose preview is already on disk becomes a LocalThemeStyle
                        // that points at the file, so tapping it selects the style with no
                        // download. Otherwise the raw CloudThemeStyle is listed, and tapping it
                        // downloads the style. For example, a cached style 9 with a preview file
                        // becomes LocalThemeStyle(theme = 9, isPro = false), and style 16 would
                        // get isPro = true.
                        if (file.exists()) {
                            val isPro = when (cloudStyle.themeStyle) {
                                in 8..15 -> false
                                else -> true
                            }

                            list.add(
                                LocalThemeStyle(
                                    theme = cloudStyle.themeStyle,
                                    resId = 0,
                                    preview = file.path,
                                    isPro = isPro,
                                )
                            )
                        } else {
                            list.add(cloudStyle)
                        }
                    } catch (e: java.lang.NullPointerException) {
                        e.printStackTrace()
                    }
                }
            }
            onComplete(list)
        }.start()
    }

    /**
     * The single one-time product reported to the billing layer, kept apart from the subscription
     * ids below.
     */
    override val productIds: List<String>
        get() = listOf(
            "remove_ads2"
        )

    override val subscriptionIds: List<String>
        get() = listOf(
            "premium_monthly_1",
            "premium_yearly_1",
            "premium_weekly",
            "premium_weekly_9",
            "premium_weekly_14",
            "premium_yearly_39",
            "pro_yearly_discount",
        )

    /**
     * Sets adsEnabled to the premium state and shows the banner only when no premium purchase
     * exists.
     */
    override fun onPremiumChecked() {
        com.lanbenix.tormezo.AdsConfig.adsEnabled = isPremiumUnlocked()
        binding.banner.setVisibleOr(isPremiumUnlocked().not())
    }

    override fun onPurchasesUpdated(purchases: List<Purchase>) {

    }

    /**
     * Clearing billing sets adsEnabled to false.
     */
    override fun onBillingCleared() {
        com.lanbenix.tormezo.AdsConfig.adsEnabled = false
    }

    override fun observeLifecycle() {
        lifecycle.addObserver(billingLifeCycle)
    }

    /**
     * Any billing error sets adsEnabled to false, whatever the code.
     */
    override fun onBillingError(code: Int, message: String) {
        com.lanbenix.tormezo.AdsConfig.adsEnabled = false
    }

    override fun onBillingReset() {

    }

    /**
     * The activity finishes only from the interstitial's completion callback, not right away.
     */
    override fun onBackPressed() {
        // Interstitial Ad on back
        com.lanbenix.tormezo.AdsManager.getInstance().showInterstitial(this) {
            finish()
        }
    }

    /**
     * Order matters here. The content view is set before any view is touched, and storage is ready
     * before a tap can trigger a download. Billing is attached before its lifecycle observer is
     * added.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        storage = FirebaseStorage.getInstance()
        storageRef = storage!!.reference
        setupBilling()
        billingLifeCycle.attach(this)
        observeLifecycle()

        mAdapter = ThemeStyleAdapter(emptyList()) { position, theme ->
            onThemeSelected(position, theme)
        }
        mAdapter.setHasStableIds(true)
        constraintSet = ConstraintSet()

        setSupportActionBar(getToolbar())
        showBackButton(true)
        getToolbar().title = getString(R.string.theme_style)
        // The title is set first. Child 0 of the toolbar is then read as a TextView, and the cast
        // throws ClassCastException if it is some other view.
        val tvTitle = getToolbar().getChildAt(0) as TextView
        val itemTheme = isCloudTheme()
        if (itemTheme) {
            val cloudTheme = getCloudThemeStyle()
            if (cloudTheme != null) {
                getAppBar().setBackgroundColor(Color.parseColor(cloudTheme.colorToolBar))
                getToolbar().setTitleTextColor(Color.parseColor(cloudTheme.textColorTitle))
                val typeFaceFile = ThemeAssetManager.getPreviewFile(this, cloudTheme.fontFamily)
                // A font file that fails with IndexOutOfBoundsException falls back to the default
                // typeface. Other exceptions are not caught here.
                try {
                    if (typeFaceFile.exists()) {
                        typeface = Typeface.createFromFile(typeFaceFile)
                    }
                } catch (e : IndexOutOfBoundsException){
                    typeface = Typeface.DEFAULT
                }
                binding.tvApply.setTextColor(Color.parseColor(cloudTheme.textColorBtnApply))
                binding.tvApply.setBackgroundTint(Color.parseColor(cloudTheme.backgroundBtnApply))
            }
        } else {
            getAppBar().setBackgroundColor(getAttrColor(R.attr.colorToolBar))
            getToolbar().setTitleTextColor(getAttrColor(R.attr.textColorTitle))
            // A positive resource id means the current theme sets android:fontFamily, and that
            // font is loaded with normal style.
            if (getAttrResourceId(android.R.attr.fontFamily) > 0) {
                typeface = Typeface.create(
                    ResourcesCompat.getFont(
                        this,
                        getAttrResourceId(android.R.attr.fontFamily)
                    ), Typeface.NORMAL
                )
            } else {
                typeface = Typeface.DEFAULT
            }
            binding.tvApply.setTextColor(getAttrColor(R.attr.textColorBtnApply))
            binding.tvApply.setBackgroundTint(getAttrColor(R.attr.backgroundBtnApply))
        }
        // A non-empty asset path wins over both the cloud font and the theme font chosen above.
        if (config.fontAssetPath.isNotEmpty()) {
            typeface = Typeface.createFromAsset(assets, config.fontAssetPath)
        }
        tvTitle.typeface = typeface
        binding.tvApply.typeface = typeface

        // Keep the toolbar below the status bar
        ViewCompat.setOnApplyWindowInsetsListener(getToolbar()) { _, insets ->
            getToolbar().setTopMargin(insets.systemWindowInsetTop)
            insets
        }
        // Apply background
        loadThemeBackground(binding.imgBackground)
        // The column count comes from an integer resource, so it can differ between resource
        // configurations.
        binding.rcThemeStyle.layoutManager = GridLayoutManager(this, binding.rcThemeStyle.resources.getInteger(R.integer.theme_grid_column))
        binding.rcThemeStyle.adapter = mAdapter
        loadThemes()

        // At start the active style is highlighted, while selectedTheme stays -1 until a tap or a
        // cover dismissal.
        mAdapter.selectedTheme = config.themeStyle
        binding.viewCover.setOnClickListener {
            // Hide theme view
            setCoverVisible(false)
            binding.viewCover.setVisibleOr(false)
            selectedTheme = config.themeStyle
            mAdapter.selectedTheme = selectedTheme
        }
        binding.tvApply.setOnClickListener {
            // themeStyle has to be written before saveThemeToPrefs, which branches on
            // config.themeStyle to decide between bundled and cloud handling.
            config.themeStyle = selectedTheme
            EventBusHolder.post(Events.ThemeChanged())
            saveThemeToPrefs()
            setResult(RESULT_OK)
            finish()
        }
    }

    /**
     * A null ProductDetails does nothing. When the purchase finishes, success is judged by
     * isPremiumUnlocked and not by billingResult. On success it closes the discount dialog, stores
     * premium, sets adsEnabled to true, hides the banner and shows a toast.
     */
    private fun checkPurchase(w: ProductDetails?) {
        if (w != null) {
            billingLifeCycle.purchase(
                w,
                object : BillingActivityLifeCycle.PurchaseListener {
                    override fun onPurchaseStarted() {
                    }

                    override fun onPurchaseFinished(
                        billingResult: BillingResult,
                        purchases: List<Purchase>?
                    ) {

                        if (isPremiumUnlocked()) {
                            discountDialog?.takeIf { it.isShowing() }?.dismiss()
                            PurchaseStore.setPremium(this@ThemeActivity, true)
                            com.lanbenix.tormezo.AdsConfig.adsEnabled = true
                            binding.banner.setVisibleOr(false)
                            Toast.makeText(
                                this@ThemeActivity,
                                getString(R.string.lb_subscribe_success),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                }
            )
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        updateMenuItemColors(menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Open dialogs are dismissed before super.onDestroy, so they are not left attached to a
     * destroyed window.
     */
    override fun onDestroy() {
        loadingDialog?.takeIf { it.isShowing }?.dismiss()
        discountDialog?.takeIf { it.isShowing() }?.dismiss()
        super.onDestroy()
    }

    /**
     * Each call builds a new dialog and replaces the stored reference. Touching outside does not
     * cancel it.
     */
    private fun showLoadingDialog() {
        val view1 = DownloadThemeDialogBinding.inflate(layoutInflater)
        loadingDialog = AlertDialog.Builder(this)
            .setView(view1.root)
            .show()
        view1.tvDownload.setTextColor(getAttrColor(R.attr.colorDialPadInput))
        loadingDialog?.setCanceledOnTouchOutside(false)
    }

    private fun showInterstitialAd() {
        showDiscountDialog {
            // The interstitial is requested only after the discount dialog is dismissed.
            com.lanbenix.tormezo.AdsManager.getInstance().showInterstitial(this) { }
        }
    }

    /**
     * When true, the apply button's bottom is anchored 70 px above the parent's bottom. When
     * false, its top is pinned to the parent's bottom, which places it just below the visible
     * area.
     */
    internal fun setCoverVisible(value: Boolean) {
        constraintSet.clone(binding.container)
        if (value) {
            constraintSet.clear(binding.tvApply.id, ConstraintSet.TOP)
            constraintSet.connect(
                binding.tvApply.id,
                ConstraintSet.BOTTOM,
                ConstraintSet.PARENT_ID,
                ConstraintSet.BOTTOM,
                70
            )
        } else {
            constraintSet.clear(binding.tvApply.id, ConstraintSet.BOTTOM)
            constraintSet.connect(
                binding.tvApply.id,
                ConstraintSet.TOP,
                ConstraintSet.PARENT_ID,
                ConstraintSet.BOTTOM
            )
        }
        // The transition has to begin before applyTo so that ChangeBounds can capture the old
        // bounds and animate the move.
        TransitionManager.beginDelayedTransition(binding.container, createTransition())
        constraintSet.applyTo(binding.container)
    }

}
