/*
 * Runs the dialer's main screen: a ViewPager of up to three fragment pages kept in step with a
 * TabLayout, plus a toolbar search field, a dialpad button, and the billing, ad, rating and
 * permission flows around them. Other screens and events set flags instead of calling in directly.
 * The companion's needsRefresh and the instance's refreshPending are read in onResume, which
 * either refreshes fragments or runs a full re-theme of tabs, toolbar, fonts, background and
 * shortcut. Every theming step has two paths: built-in themes read theme attributes, while cloud
 * themes parse hex strings from getCloudThemeStyle(). Each full re-theme also fetches remote
 * config, which decides whether the theme JSON and background tree are downloaded and whether the
 * theme picker or the call-permission dialog follows.
 */
package com.elrelin.dialer.activities

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.PendingIntent
import android.app.ProgressDialog
import android.app.SearchManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ShortcutInfo
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.Icon
import android.graphics.drawable.LayerDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView
import androidx.cardview.widget.CardView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.IconCompat
import androidx.core.view.MenuItemCompat
import androidx.core.view.ViewCompat
import androidx.viewpager.widget.ViewPager
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.ProductDetails
import com.lanbenix.tormezo.AdsInitializer
import com.lanbenix.tormezo.AdsManager
import com.lanbenix.tormezo.InterstitialAds
import com.lanbenix.billing.BillingManager
import com.lanbenix.billing.ProductRepository
import com.lanbenix.billing.billing.BillingActivityLifeCycle
import com.lanbenix.billing.billing.BillingCallback
import com.lanbenix.billing.dialog.BillingDialog
import com.lanbenix.billing.view.BillingView
import com.lanbenix.ratemodule.RateDialog
import com.lanbenix.ratemodule.RateFragment
import com.bumptech.glide.Glide
import com.elrelin.colordialer.R
import com.elrelin.commons.dialogs.ConfirmationDialog
import com.elrelin.commons.extensions.appLaunched
import com.elrelin.commons.extensions.applyColorFilter
import com.elrelin.commons.extensions.applyTint
import com.elrelin.commons.extensions.config as baseConfig
import com.elrelin.commons.extensions.makeGone as beGone
import com.elrelin.commons.extensions.makeVisible as beVisible
import com.elrelin.commons.extensions.convertToBitmap
import com.elrelin.commons.extensions.getAttrColor as getColorFromAttr
import com.elrelin.commons.extensions.getTintedDrawable as getColoredDrawable
import com.elrelin.commons.extensions.getAttrResourceId as getResourceIdFromAttr
import com.elrelin.commons.extensions.getTextSize
import com.elrelin.commons.extensions.hasPermission
import com.elrelin.commons.extensions.isDefaultDialer
import com.elrelin.commons.extensions.doOnGlobalLayout as onGlobalLayout
import com.elrelin.commons.extensions.loadBackgroundImage as setCloudBackground
import com.elrelin.commons.extensions.setTopPadding
import com.elrelin.commons.extensions.getShortcutManager
import com.elrelin.commons.extensions.applyThemeToViews as updateTextColors
import com.elrelin.commons.helpers.AvatarLoader
import com.elrelin.commons.helpers.ThemeAssetManager
import com.elrelin.commons.helpers.isMarshmallowOrLater as isMarshmallowPlus
import com.elrelin.commons.helpers.isNougatMR1Plus
import com.elrelin.commons.helpers.isOreoPlus
import com.elrelin.commons.models.SimpleContact
import com.elrelin.dialer.adapters.TabPagerAdapter
import com.elrelin.dialer.extensions.AppPreferences as AppPrefs
import com.elrelin.dialer.extensions.observeOnMain as applySchedulers
import com.elrelin.dialer.extensions.setVisibleOr as beVisibleIf
import com.elrelin.dialer.extensions.canShowDiscountOffer
import com.elrelin.commons.extensions.config
import com.elrelin.dialer.extensions.hideKeyboard
import com.elrelin.dialer.extensions.registerShortcutReceiver as saveShortcutName
import com.elrelin.dialer.extensions.showKeyboard
import com.elrelin.dialer.fragments.MyViewPagerFragment
import com.elrelin.dialer.helpers.CallerIdManager
import com.elrelin.dialer.helpers.ConsentManager
import com.elrelin.dialer.helpers.EventBusHolder
import com.elrelin.dialer.helpers.Events
import com.elrelin.dialer.helpers.MainEvents
import com.elrelin.dialer.helpers.MissedCallNotificationManager
import com.elrelin.dialer.helpers.RecentCallRemover
import com.elrelin.dialer.helpers.getTabsList
import com.elrelin.dialer.models.DownloadFileWorker
import com.elrelin.lededge.ultis.DeviceChecker
import com.elrelin.lededge.ultis.Prefs
import com.elrelin.lededge.ultis.SettingsPrefs
import com.google.android.gms.tasks.Task
import com.google.android.material.tabs.TabLayout
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import com.google.firebase.storage.FileDownloadTask
import com.google.firebase.storage.FirebaseStorage
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.DexterError
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import app.databinding.MainActivityBinding
import io.reactivex.rxjava3.disposables.Disposable
import com.lanbenix.billing.PurchaseStore as PremiumPrefs
import com.lanbenix.billing.PurchaseStore as PromoPrefs
import java.io.File
import java.util.Date
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Billing state comes from the lifecycle observer registered in onCreate. It is copied into
 * AdsManager.isPurchased, which gates ads, and into PremiumPrefs, which seeds that flag on the
 * next launch.
 */
class MainActivity : SimpleActivity(), RateDialog.RateCallback, RateFragment.OnRateListener, BillingCallback {

    companion object {
        /**
         * Request code for SettingsActivity. A RESULT_OK return may open the rate dialog, but only
         * after shouldShowRate's one-day wait.
         */
        const val REQUEST_SETTINGS = 1001
        /**
         * Request code for the system app-details screen opened from the permissions-needed
         * dialog. On return, the call-permission dialog is dismissed only if all three call
         * permissions are now granted.
         */
        const val REQUEST_APP_SETTINGS = 99

        // Set when returning from request 1006, makes onResume reload the pager
        var needsRefresh = false
        /**
         * Set only when request 1006 returns RESULT_OK. Nothing in this class resets it to false.
         */
        var isChangeConfirmed = false

        /**
         * Unlike notifyContactChanged, passing false here clears the flag and so cancels a reload
         * that is still pending.
         */
        fun setNeedReload(needReload: Boolean) {
            needsRefresh = needReload
        }

        /**
         * A contact screen closed; when it changed the contact, the pages reload on the next resume.
         */
        fun notifyContactChanged(changed: Boolean) {
            // A false value leaves the flag as it is, so an earlier change still triggers the
            // reload.
            if (changed) needsRefresh = true
        }

        /**
         * Exposes the private adapter of an instance. The adapter is created together with the
         * activity, so it exists even before setupPagerDelayed attaches it to the ViewPager.
         */
        fun getPagerAdapterOf(activity: MainActivity): TabPagerAdapter = activity.pagerAdapter

        /**
         * Goes through the private addContactShortcut, so the handlePermission(9) check still runs
         * before anything is pinned.
         */
        fun addContactShortcutOf(activity: MainActivity, bmp: Bitmap?, contact: SimpleContact) {
            activity.addContactShortcut(bmp, contact)
        }

        /**
         * Told by the call screen when a call ends, so the call log is reloaded on the next resume.
         */
        object accessor {
            /**
             * Only true marks a reload. False never clears a reload that is already pending.
             */
            fun setCallActive(active: Boolean) {
                if (active) needsRefresh = true
            }
        }
    }

    /**
     * Inflated on first access, which is the setContentView call in onCreate. Every view reference
     * in the class goes through this one binding.
     */
    private val binding: MainActivityBinding by lazy {
        MainActivityBinding.inflate(layoutInflater)
    }

    /**
     * Assigned only in setupSearchMenu. While it is null, the collapse call in the page-scroll
     * listener does nothing.
     */
    private var searchMenuItem: MenuItem? = null
    /**
     * Kept from onCreateOptionsMenu so that setSearchMode and onResume can toggle and recolour
     * items later. It is null until the menu is first created, which the ?. calls allow for.
     */
    private var optionsMenu: Menu? = null
    /**
     * Created once and then reused. Its tag becomes non-null once it has been shown, and
     * showRateDialog checks the tag so it never shows the fragment twice.
     */
    private var rateFragment: RateFragment? = null
    /**
     * Holds the most recent call-permission dialog. It is dismissed when Dexter reports every
     * permission granted, or on return from app settings when they are all present.
     */
    private var permissionDialog: AlertDialog? = null

    /**
     * The page that was current at the end of the previous onResume. The page and tab listeners
     * compare against it to decide whether the missed-call notification and badge are cleared. It
     * is not updated on each swipe.
     */
    private var lastTabIndex = 0
    /**
     * Baselines for text colour, font size and tab colour, taken in onCreate and onPause. onResume
     * compares fresh config values against them and pushes only the values that changed to the
     * fragments.
     */
    private var lastColor = 0
    private var lastFontScale = 0f
    private var lastTabColor = 0

    /**
     * Set only by the SearchView expand and collapse listeners. While true, it gates the
     * forwarding of queries and stops onResume from refreshing the pager.
     */
    private var searchActive = false

    /**
     * Created on first use in onCreate. It is added as a lifecycle observer by
     * registerBillingLifecycle and later starts purchase flows.
     */
    private val billingLifeCycle: BillingActivityLifeCycle by lazy {
        BillingActivityLifeCycle(this, application)
    }

    // Flag indicating that the screen has to be refreshed with the current theme
    private var refreshPending = true

    /**
     * Kept so that a successful purchase can dismiss the offer dialog that started it.
     */
    private var billingDialog: BillingDialog? = null
    /**
     * Discount banner added to contentGif. Its children are removed once any premium product is
     * owned.
     */
    private var billingView: BillingView? = null

    /**
     * Shared by showDownloadProgress and both download callbacks. The callbacks act only while the
     * dialog is showing, so a result that arrives after it was dismissed does nothing.
     */
    private val progressDialog: ProgressDialog by lazy {
        ProgressDialog(this, android.R.style.Theme_Material_Dialog)
    }
    /**
     * Created lazily, because it needs the activity as its context.
     */
    private val missedCallHelper: MissedCallNotificationManager by lazy {
        MissedCallNotificationManager(this)
    }

    /**
     * getAndSet(true) lets only the first onAdsAllowed callback initialise the ad SDK, even if
     * consent reports more than once.
     */
    private val adShown = AtomicBoolean(false)

    /**
     * Built when the activity is constructed, but attached to the ViewPager only in
     * setupPagerDelayed. Both fragments and refreshListeners are looked up by page index.
     */
    private val pagerAdapter = TabPagerAdapter(this@MainActivity)

    /**
     * Root storage reference shared by the theme and background-tree downloads. workConstraints
     * make the background worker wait until the network is connected.
     */
    private var storage = FirebaseStorage.getInstance()
    private var storageRef = storage.reference
    private var workConstraints = Constraints.Builder()
        .setRequiredNetworkType(NetworkType.CONNECTED)
        .build()

    /**
     * Subscription to ThemeChanged events. It is lateinit, so onDestroy checks isInitialized
     * before disposing it.
     */
    private lateinit var disposable: Disposable

    /**
     * Registered in onCreate, before the activity starts, as the Activity Result API requires.
     * ThemeActivity results arrive in onSettingsResult.
     */
    private var themeLauncher: ActivityResultLauncher<Intent>? = null

    /**
     * Armed by the first back press and reset after two seconds.
     */
    private var doubleBackToExitPressedOnce = false

    /**
     * setupViewPager runs many times. Keeping both listeners lets each call remove the previous
     * one first; otherwise every rebuild would stack another listener and page changes would run
     * the handlers repeatedly.
     */
    private var pageChangeListener: ViewPager.OnPageChangeListener? = null
    private var tabSelectedListener: TabLayout.OnTabSelectedListener? = null


    /**
     * The layout is set and the result launcher registered first. Then come the preference
     * baseline, event subscriptions, the default-dialer or phone-number step, toolbar, search and
     * billing wiring. The pager is not attached here: that happens when the default-dialer result
     * arrives, on a refresh event, or in the first onResume.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        themeLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            onSettingsResult(it)
        }

        appLaunched("com.elrelin.colordialer")

        // Takes the baseline that the first full re-theme in onResume compares against.
        loadPreferences()

        subscribeToEvents()

        // When the app is not the default dialer, pager setup waits for the
        // REQUEST_CODE_SET_DEFAULT_DIALER result in onActivityResult.
        if (!isDefaultDialer()) {
            launchSetDefaultDialerIntent()
        } else {
            requestPhoneNumbersPermission()
        }

        setSupportActionBar(getToolbar())

        //Padding for statusbar
        ViewCompat.setOnApplyWindowInsetsListener(getToolbar()) { view, windowInsets ->
            getToolbar().setTopPadding(windowInsets.systemWindowInsetTop)
            // The toolbar is padded by the status-bar inset on every dispatch. Returning the
            // insets unconsumed lets the other views still receive them.
            windowInsets
        }

        // The back arrow only leaves inline search mode; it never finishes the activity.
        binding.imgBackSearch.setOnClickListener {
            setSearchMode(false)
        }

        // Filter the current tab while typing in the search field
        binding.toolbarSearch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {

            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            // Every keystroke, including the empty text after the field is cleared, goes to
            // whichever page is current at that moment.
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                getCurrentFragment()?.onSearchQueryChanged(p0.toString())
            }

        })

        // The callback is set before the observer is added, so billing setup results reach this
        // activity.
        billingLifeCycle.setCallback(this)
        registerBillingLifecycle()
        // Seeds the ad flag from the stored premium value. onBillingSetupFinished later replaces
        // it with the result from live purchases.
        AdsManager.isPurchased = PremiumPrefs.isPremium(this)

        // The event only marks the theme as stale. The actual re-theme waits for the next
        // onResume.
        disposable = EventBusHolder.listen(Events.ThemeChanged::class.java).subscribe {
            refreshPending = true
        }

        // Cancels the missed-call notification at launch. The counter is kept, so tab 0 can still
        // show the badge.
        if (baseConfig.missedCallCount > 0) {
            missedCallHelper.cancelNotification()
        }
        // Consent is requested before any ad initialisation. The discount dialog and banner follow
        // immediately and do not wait for consent.
        initAdConsent()
        showDiscountOffer()
    }

    /**
     * Runs in onCreate and onPause. A setting changed while the activity is paused therefore shows
     * up as a difference on the next resume.
     */
    private fun loadPreferences() {
        val prefs = config
        lastColor = prefs.textColor
        lastFontScale = getTextSize()
        lastTabColor = prefs.tabColor
    }

    /**
     * Any position above 1 falls back to the star icon, so positions 2 and 5 both give
     * ic_star_on_vector.
     */
    private fun getTabIconRes(position: Int) = when (position) {
        0 -> R.drawable.ic_clock_vector
        1 -> R.drawable.ic_person_vector
        else -> R.drawable.ic_star_on_vector
    }

    /**
     * Tints with config.textColor rather than a theme attribute, so it follows the colour setting
     * in both theme modes.
     */
    private fun getTabIcon(position: Int): Drawable {
        return resources.getColoredDrawable(getTabIconRes(position), config.textColor)
    }

    /**
     * defaultTab 0 means reopen the last used page, 1 and 2 select fixed pages, and any other
     * value opens page 0. For example, defaultTab 0 with lastUsedViewPagerPage 2 returns 2, and
     * defaultTab 7 returns 0.
     */
    private fun getSelectedTabIndex(): Int {
        return when (config.defaultTab) {
            0 -> config.lastUsedViewPagerPage
            1 -> 1
            2 -> 2
            else -> 0
        }
    }

    /**
     * With three tabs and selectedTab 1 this gives [0, 2]. An out-of-range selectedTab returns
     * every index.
     */
    private fun getOtherTabIndices(selectedTab: Int): List<Int> {
        return getTabsList().indices.filter { it != selectedTab }
    }

    /**
     * Returns false at the first permission that is not granted. Below Marshmallow no runtime
     * check is made and the result is true, because those releases grant permissions at install
     * time.
     */
    private fun hasPermissions(context: Context?, vararg permissions: String): Boolean {
        if (isMarshmallowPlus() && context != null) {
            for (permission in permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false
                }
            }
        }
        return true
    }

    /**
     * Recolours only the background layer of the layer-list drawable, then flattens the whole
     * drawable into a bitmap for the Icon. The resource must be a LayerDrawable with a
     * shortcut_dialpad_background layer, or the cast or the filter call fails.
     */
    @SuppressLint("NewApi")
    private fun createDialpadShortcut(color: Int): ShortcutInfo {
        val label = getString(R.string.dialpad)
        val drawable = resources.getDrawable(R.drawable.shortcut_dialpad)
        val shortcutDrawable = (drawable as LayerDrawable).findDrawableByLayerId(R.id.shortcut_dialpad_background)
        shortcutDrawable.applyColorFilter(color)
        val bitmapIcon = drawable.convertToBitmap()

        // Shortcut intents must carry an action, otherwise ShortcutInfo rejects them.
        val intent = Intent(this, DialpadActivity::class.java)
        intent.action = Intent.ACTION_VIEW

        // The fixed id launch_dialpad means each publish replaces the same dynamic shortcut
        // instead of adding another.
        return ShortcutInfo.Builder(this, "launch_dialpad")
            .setShortLabel(label)
            .setLongLabel(label)
            .setIcon(Icon.createWithBitmap(bitmapIcon))
            .setIntent(intent)
            .build()
    }

    /** ViewPager & Fragment Logic **/
    private fun setupViewPager() {
        // Safe to call repeatedly, since the old listeners are removed before new ones are added.
        // With a limit of 3 and no more than three pages, no page is destroyed by swiping, so
        // getAllFragments can reach them all.
        binding.viewpager.offscreenPageLimit = 3
        pageChangeListener?.let { binding.viewpager.removeOnPageChangeListener(it) }
        pageChangeListener = object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            override fun onPageSelected(position: Int) {
                // Reduces to "position is 0 or lastTabIndex is 0". With lastTabIndex 1, moving to
                // page 2 keeps the count, while moving to page 0 clears it. Since lastTabIndex
                // changes only in onResume, every swipe after returning on page 0 clears it.
                if (baseConfig.missedCallCount > 0 && ((lastTabIndex != 0 && position == 0) || lastTabIndex == 0)) {
                    missedCallHelper.cancelNotification()
                    baseConfig.missedCallCount = 0
                }
                // Keeps the tab strip in step with swipes. If the tab is already selected, this
                // only reaches the empty onTabReselected.
                binding.mainTabsHolder.getTabAt(position)?.select()
                getAllFragments().forEach { it.onPageChanged() }
                // Rebuilds the menu so clear_call_history visibility follows the new page.
                invalidateOptionsMenu()
                // Saved for defaultTab 0, which reopens this page on the next launch.
                config.lastUsedViewPagerPage = binding.viewpager.currentItem
            }

            override fun onPageScrollStateChanged(state: Int) {
                // Any drag or settle collapses an open SearchView. The collapse listener then
                // closes the old page's search, so a query never carries over to another page.
                searchMenuItem?.collapseActionView()
            }
        }
        binding.viewpager.addOnPageChangeListener(pageChangeListener!!)

        tabSelectedListener?.let { binding.mainTabsHolder.removeOnTabSelectedListener(it) }
        tabSelectedListener = object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Picking a tab always ends inline toolbar search, which resets the current page's
                // filter.
                setSearchMode(false)
                // A tab without a custom view is ignored completely, including the page switch at
                // the end.
                val customView = tab?.customView ?: return
                val iconView = customView.findViewById<ImageView>(R.id.icon_tab_default)
                val missedBadge: CardView
                // Outside the cloud theme, tabStyle 1 always inflates custom_tab_default in
                // setupTabs, which is why both lookups are asserted non-null here.
                if (!this@MainActivity.isCloudTheme() && baseConfig.tabStyle == 1) {
                    iconView!!.applyTint(getColorFromAttr(R.attr.tabSelectedTextColor))
                    missedBadge = customView.findViewById<CardView>(R.id.number_missed)!!
                } else {
                    // The other layouts are told apart by the icon view. custom_tab_default has
                    // icon_tab_default and a number_missed badge, while custom_tab has neither, so
                    // the lookup falls through to count_missed.
                    var badge: CardView? = null
                    if (iconView != null) {
                        // Cloud colours are applied only when a style loads. Otherwise the icon
                        // keeps its current tint.
                        if (this@MainActivity.isCloudTheme() && this@MainActivity.getCloudThemeStyle() != null) {
                            val theme = this@MainActivity.getCloudThemeStyle()!!
                            iconView.applyTint(Color.parseColor(theme.tabSelectedTextColor))
                        }
                        badge = customView.findViewById(R.id.number_missed)
                    }
                    missedBadge = badge ?: customView.findViewById(R.id.count_missed)
                }

                // Same rule as in onPageSelected. With lastTabIndex 2, tapping tab 0 hides the
                // badge and tapping tab 1 leaves it. The badge is only ever hidden here, never
                // shown.
                val hideBadge = (lastTabIndex != 0 && tab.position == 0) || lastTabIndex == 0

                if (hideBadge) {
                    missedBadge.visibility = View.GONE
                }

                // Moving the pager fires onPageSelected, which saves the page and refreshes the
                // menu.
                binding.viewpager.currentItem = tab.position
            }

            // Restores the unselected tint. custom_tab layouts have no icon_tab_default, so they
            // return early and keep the colorIconTab tint from setupTabs.
            override fun onTabUnselected(tab: TabLayout.Tab?) {
                val customView = tab?.customView ?: return
                val iconView = customView.findViewById<ImageView>(R.id.icon_tab_default) ?: return
                if (this@MainActivity.isCloudTheme()) {
                    val theme = this@MainActivity.getCloudThemeStyle()
                    if (theme != null) {
                        iconView.applyTint(Color.parseColor(theme.tabTextColor))
                    }
                } else {
                    iconView.applyTint(getColorFromAttr(R.attr.tabTextColor))
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        }
        binding.mainTabsHolder.addOnTabSelectedListener(tabSelectedListener!!)

        // Tabs are rebuilt after the listeners are attached, so the selected tab added in
        // setupTabs already triggers onTabSelected on the new views.
        setupTabs()
        updateTabColors()

        // After layout, the tab for getSelectedTabIndex is reselected 100 ms later, overriding
        // whichever tab addTab selected. This happens on every rebuild, so a rebuild returns to
        // the configured default page.
        binding.mainTabsHolder.onGlobalLayout {
            Handler(Looper.getMainLooper()).postDelayed({
                val defaultIndex = getSelectedTabIndex()
                binding.mainTabsHolder.getTabAt(defaultIndex)?.select()

                invalidateOptionsMenu()
            }, 100)
        }

        // Dialpad button click
        binding.mainDialpadButton.setOnClickListener {
            // Setting the listener again on each rebuild simply replaces the previous one.
            startActivity(Intent(applicationContext, DialpadActivity::class.java))
        }

    }

    /**
     * Premium means owning any one of eight ids: the seven subscription ids and the one in-app id
     * returned below. A new product therefore has to be added both here and in those lists. Each
     * call asks BillingManager again.
     */
    private fun hasPremiumPurchase(): Boolean {
        return BillingManager.getInstance().isPurchased("premium_monthly_1") || BillingManager.getInstance().isPurchased("premium_yearly_1")
                || BillingManager.getInstance().isPurchased("remove_ads2") || BillingManager.getInstance().isPurchased("premium_weekly")
                || BillingManager.getInstance().isPurchased("pro_yearly_discount") || BillingManager.getInstance().isPurchased("premium_yearly_39")
                || BillingManager.getInstance().isPurchased("premium_weekly_14") || BillingManager.getInstance().isPurchased("premium_weekly_9")
    }


    /**
     * A zero-length file counts as missing, so an interrupted download is retried on the next
     * remote-config check.
     */
    private fun hasThemeFile(): Boolean {
        val file = File(filesDir, "ThemeStyle_v4.json")
        return file.exists() && file.length() > 0
    }

    /**
     * Both subscriptions go through addDisposable and deliver on the main thread through
     * applySchedulers.
     */
    private fun subscribeToEvents() {
        addDisposable(
            MainEvents.refreshEvents.applySchedulers().subscribe {
                // A true event rebuilds tabs and listeners, then refreshes page 0 one second
                // later. False, which onDestroy emits, is ignored.
                if (it) {
                    setupViewPager()
                    Handler(Looper.getMainLooper()).postDelayed({
                        // refreshListeners is looked up by index and may have no entry 0 yet,
                        // hence the ?. call.
                        pagerAdapter.refreshListeners[0]?.refresh()
                    }, 1000)
                }
            }
        )

        // Pin a home screen shortcut for the contact once its photo is loaded
        addDisposable(
            MainEvents.shortcutEvents.applySchedulers().subscribe { contact ->
                AvatarLoader(this).loadContactPhoto(contact.photoUri, contact.name) { bitmap ->
                    addContactShortcut(bitmap, contact)
                }
            }
        )
    }

    /**
     * Copies the fragment values into a list, so callers iterate a snapshot rather than the live
     * collection.
     */
    private fun getAllFragments() = pagerAdapter.fragments.values.toList()

    /**
     * The first press only arms a two-second window and shows a toast; a second press inside it
     * runs the default back action. For example, presses at 0 s and 1.5 s exit, while presses at 0
     * s and 2.5 s only show the toast twice.
     */
    override fun onBackPressed() {
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed()
            return
        }

        this.doubleBackToExitPressedOnce = true
        Toast.makeText(this, getString(R.string.back_exit_confirm), Toast.LENGTH_SHORT).show()

        // Posted to the current thread's looper, which is the main thread for back presses.
        Handler().postDelayed({ doubleBackToExitPressedOnce = false }, 2000)
    }

    /**
     * Runs only for configuration changes the activity handles itself. It refreshes fragments, or
     * attaches the adapter first if that has not happened yet.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        setupPagerDelayed()
    }

    /**
     * Recomputes premium from live purchases and stores it, so the seed in the next onCreate
     * matches. Disconnects and setup failures only clear the in-memory ad flag and leave the
     * stored value alone.
     */
    override fun onBillingSetupFinished() {
        AdsManager.isPurchased = hasPremiumPurchase()
        PremiumPrefs.setPremium(this, hasPremiumPurchase())
        updateAdsViewVisibility()
        if (hasPremiumPurchase()) {
            // Removes the discount banner for owners of any premium id.
            billingView?.removeAllViews()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // REQUEST_CODE_SET_DEFAULT_DIALER re-checks permission before building the pager. 1006
        // always flags needsRefresh.
        // 1007 refreshes only on RESULT_OK.
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            REQUEST_SETTINGS -> {
                if (resultCode == Activity.RESULT_OK) {
                    // Even after settings closes with OK, the prompt waits for shouldShowRate's
                    // one-day rule.
                    if (shouldShowRate()) showRateDialog()
                }
            }
            REQUEST_CODE_SET_DEFAULT_DIALER -> {
                // Runs whatever the result code is, so pager setup follows the default-dialer
                // prompt whether or not it was accepted, but still behind handlePermission(5).
                checkPermissionAndSetupViewPager()
            }
            1006 -> {
                needsRefresh = true
                if (resultCode == RESULT_OK) {
                    isChangeConfirmed = true
                }
            }
            1007 -> {
                if (resultCode == RESULT_OK) {
                    refreshAllFragments()
                }
            }
            REQUEST_APP_SETTINGS -> {
                // The dialog stays open if any of the three permissions is still missing.
                if (hasPermissions(this, Manifest.permission.CALL_PHONE, Manifest.permission.READ_CALL_LOG, Manifest.permission.READ_CONTACTS)) {
                    permissionDialog?.dismiss()
                }
            }
        }
        // Runs for every request code, so returning from any screen brings the banner back in line
        // with purchases.
        updateAdsViewVisibility()
    }

    /**
     * Ids the billing layer queries as subscriptions. Together with the in-app list below, they
     * match the ids checked in hasPremiumPurchase.
     */
    override fun getSubscriptionProductIds(): List<String> = listOf(
        "premium_monthly_1", "premium_yearly_1", "premium_weekly", "premium_weekly_9", "premium_weekly_14", "premium_yearly_39", "pro_yearly_discount"
    )

    override fun getInAppProductIds(): List<String> {
        return listOf("remove_ads2")
    }

    /**
     * Once ratedApp is true, shouldShowRate never returns true again. The fragment is dismissed
     * only if it is visible at that moment.
     */
    override fun onRateSubmitted() {
        AppPrefs.ratedApp = true
        if (rateFragment != null && rateFragment!!.isVisible) {
            rateFragment?.dismiss()
        }
    }

    override fun onFeedback() {}

    /**
     * A lost connection shows ads again without touching the stored premium value.
     */
    override fun onBillingServiceDisconnected() {
        AdsManager.isPurchased = false
        updateAdsViewVisibility()
    }

    override fun onBillingSetupFailed(code: Int, message: String) {
        AdsManager.isPurchased = false
        updateAdsViewVisibility()
    }

    override fun onPurchasesUpdated(purchases: List<Purchase>) {
    }


    /**
     * Runs two independent passes. A pending reload requested from other screens refreshes
     * fragments, and a pending theme change rebuilds tabs, colours, fonts, background and
     * shortcut. After both, lastTabIndex is updated and the badges are rebuilt if there are missed
     * calls.
     */
    override fun onResume() {
        super.onResume()
        // The flag is cleared after the refresh, so a reload requested during the refresh itself
        // is lost.
        if (needsRefresh) {
            setupPagerDelayed()
            needsRefresh = false
        }
        if (refreshPending) {
            // Order matters: the theme style is applied first, then tabs and listeners are
            // rebuilt, and only then are fragments and views recoloured.
            applyThemeStyle()
            setupViewPager()

            // Update and apply the theme
            getAllFragments().forEach { it?.applyTheme() }

            // Change background
            loadThemeBackground(binding.imgBackground)

            updateDialpadButton()

            updateTextColors(binding.coordinator)

            // Apply theme colors and fonts
            getToolbar().title = ""
            // Starts as the default typeface. The branches below may replace it, and a config
            // fontPath overrides all of them.
            var font = Typeface.DEFAULT

            // Built-in theme path: every colour comes from theme attributes of the current theme.
            if (!isCloudTheme()) {
                getAppBar().setBackgroundColor(getColorFromAttr(R.attr.colorToolBar))
                binding.tvTitle.setTextColor(getColorFromAttr(R.attr.textColorTitle))

                // A fontFamily attribute that resolves to resource id 0 means the theme sets no
                // font, so the default typeface is kept.
                font = if (getResourceIdFromAttr(android.R.attr.fontFamily) > 0) {
                    Typeface.create(ResourcesCompat.getFont(this, getResourceIdFromAttr(android.R.attr.fontFamily)), Typeface.NORMAL)
                } else {
                    Typeface.DEFAULT
                }
                binding.imgBackSearch.setColorFilter(getColorFromAttr(R.attr.iconColorByTheme))
                binding.toolbarSearch.setTextColor(getColorFromAttr(R.attr.textColorTitle))
                binding.toolbarSearch.setHintTextColor(getColorFromAttr(R.attr.textColorTertiary))
                updateMenuItemColors(optionsMenu)

                val newColor = config.textColor
                val newFontScale = getTextSize()

                // Update tab icons and fragments if the color has changed
                if (lastColor != newColor) {
                    // Only the icons of the tabs that are not current are re-tinted here. Text
                    // colour changes reach every fragment.
                    getOtherTabIndices(binding.viewpager.currentItem).forEach { index ->
                        binding.mainTabsHolder.getTabAt(index)?.icon?.applyColorFilter(getColorFromAttr(R.attr.tabSelectedTextColor))
                    }
                    getAllFragments().forEach { it?.updateTextColor(newColor) }
                }

                // Compared as exact floats, so any change in the returned size, however small,
                // reaches the fragments.
                if (lastFontScale != newFontScale) {
                    getAllFragments().forEach { it?.updateFontSize(newFontScale) }
                }

                val newTabColor = config.tabColor

                // The current tab's icon is re-tinted and every fragment gets the new tab style.
                if (lastTabColor != newTabColor) {
                    binding.mainTabsHolder.getTabAt(binding.viewpager.currentItem)?.icon?.applyColorFilter(getColorFromAttr(R.attr.tabSelectedTextColor))
                    getAllFragments().forEach { it?.updateTabStyle(newTabColor) }
                }
            } else {
                // Cloud theme path. If no style can be loaded, nothing in this branch changes, and
                // the toolbar, search and fragments keep their previous colours.
                val theme = getCloudThemeStyle()

                if (theme != null) {

                    getAppBar().setBackgroundColor(Color.parseColor(theme.colorToolBar))

                    binding.tvTitle.setTextColor(Color.parseColor(theme.textColorTitle))

                    // A missing font file, or one that Typeface cannot read, leaves the default
                    // typeface instead of failing the resume.
                    val fontFile = ThemeAssetManager.getPreviewFile(this, theme.fontFamily)
                    if (fontFile.exists()) {
                        font = try {
                            Typeface.createFromFile(fontFile)
                        } catch (e: RuntimeException) {
                            Typeface.DEFAULT
                        }
                    }
                    binding.imgBackSearch.setColorFilter(Color.parseColor(theme.iconColorByTheme))
                    binding.toolbarSearch.setTextColor(Color.parseColor(theme.textColorTitle))
                    binding.toolbarSearch.setHintTextColor(Color.parseColor(theme.textColorTertiary))

                    updateMenuItemColors(optionsMenu)

                    val newColor = config.textColor
                    val newFontScale = getTextSize()

                    //check if color in the same
                    if (lastColor != newColor) {
                        getOtherTabIndices(binding.viewpager.currentItem).forEach { index ->
                            binding.mainTabsHolder.getTabAt(index)?.icon?.applyColorFilter(Color.parseColor(theme.tabSelectedTextColor))
                        }
                        getAllFragments().forEach { it?.updateTextColor(newColor) }
                    }

                    //check if font scale is the same
                    if (lastFontScale != newFontScale) {
                        getAllFragments().forEach { it?.updateFontSize(newFontScale) }
                    }

                    val newTabColor = config.tabColor

                    //check if type tab is the same
                    if (lastTabColor != newTabColor) {
                        binding.mainTabsHolder.getTabAt(binding.viewpager.currentItem)?.icon?.applyColorFilter(Color.parseColor(theme.tabSelectedTextColor))
                        getAllFragments().forEach { it?.updateTabStyle(newTabColor) }
                    }
                }
            }

            // A non-empty config fontPath wins over both branches. It is loaded from assets, so
            // the path is relative to the assets root.
            if (baseConfig.fontPath.isNotEmpty()) {
                font = Typeface.createFromAsset(assets, baseConfig.fontPath)
            }

            // The chosen typeface is applied to both the title and the inline search field, so
            // they always match.
            binding.tvTitle.typeface = font
            binding.toolbarSearch.typeface = font


            // Tints again after the rebuild above, based on the configured default tab rather than
            // the pager's current page.
            updateTabColors()

            // While the SearchView is open the refresh is skipped, so the filtered list stays as
            // it is.
            if (!searchActive) {
                setupPagerDelayed()
            }
            // Republishes the dialpad shortcut only if its colour setting changed.
            updateDynamicShortcut()
            // Refreshes page 0 a second time, two seconds later.
            Handler(Looper.getMainLooper()).postDelayed({
                pagerAdapter.refreshListeners[0]?.refresh()
            }, 2000)


            // Runs on every full re-theme, not only the first, so a new theme version is noticed
            // after each theme change.
            fetchRemoteConfigAsync()


            // Cleared only after the whole pass, so this block runs once per theme change or
            // launch.
            refreshPending = false
        }

        // New baseline for the badge rules in the page and tab listeners.
        lastTabIndex = binding.viewpager.currentItem
        // With missed calls pending, the tabs are rebuilt so the badge counts match config.
        // Re-adding the selected tab also fires onTabSelected again.
        if (baseConfig.missedCallCount > 0) {
            setupTabs()
        }

    }

    /**
     * Does nothing below Android 7.1 or when the colour equals the last one published.
     * lastHandledShortcutColor is updated only after setDynamicShortcuts succeeds, so a call that
     * throws is retried on the next full re-theme.
     */
    @SuppressLint("NewApi")
    private fun updateDynamicShortcut() {
        val newColor = config.shortcutColor
        if (!isNougatMR1Plus() || config.lastHandledShortcutColor == newColor) return

        val shortcut = createDialpadShortcut(newColor)
        try {
            getShortcutManager().setDynamicShortcuts(listOf(shortcut))
            config.lastHandledShortcutColor = newColor
        } catch (e: Exception) {
        }
    }

    /**
     * Only the fetch call is made off the main thread. Task listeners added without an executor
     * run on the main thread, so applyRemoteConfig can touch the UI.
     */
    private fun fetchRemoteConfigAsync() {
        Thread {
            fetchRemoteConfig(this)
        }.start()
    }



    /**
     * Captures the baseline that the next onResume compares against.
     */
    override fun onPause() {
        super.onPause()
        loadPreferences()
    }

    /**
     * From here on the billing observer receives this activity's lifecycle events.
     */
    override fun registerBillingLifecycle() {
        lifecycle.addObserver(billingLifeCycle)
    }

    /**
     * The page is saved for defaultTab 0 and the theme subscription is disposed. The false
     * emission on refreshEvents is ignored by this class's subscriber.
     */
    override fun onDestroy() {
        super.onDestroy()
        config.lastUsedViewPagerPage = binding.viewpager.currentItem
        if (::disposable.isInitialized && !disposable.isDisposed) {
            disposable.dispose()
        }
        MainEvents.refreshEvents.onNext(false)

    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu, menu)
        optionsMenu = menu

        // Show clear history only when the first tab is active
        val isCallsTab = getCurrentFragment() == pagerAdapter.refreshListeners[0]
        // The item is visible only when the current fragment equals refresh listener 0. Before any
        // fragments exist both sides are null, which also compares equal.
        menu.findItem(R.id.clear_call_history).isVisible = isCallsTab

        updateMenuItemColors(menu)
        return true
    }

    /**
     * Search opens the inline toolbar field, not the SearchView, and settings opens for a result
     * so the rate check can follow.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.search -> {
                setSearchMode(true)
                true
            }
            R.id.settings -> {
                startActivityForResult(Intent(applicationContext, SettingsActivity::class.java), REQUEST_SETTINGS)
                true
            }
            R.id.clear_call_history -> {
                showClearHistoryDialog()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onDismiss() {
    }

    /**
     * Any index above 1 maps to fragments[2]. The result is null if that page's fragment is not in
     * the map.
     */
    private fun getCurrentFragment(): MyViewPagerFragment? {
        return when (binding.viewpager.currentItem) {
            0 -> pagerAdapter.fragments[0]
            1 -> pagerAdapter.fragments[1]
            else -> pagerAdapter.fragments[2]
        }
    }

    /**
     * Refreshes every registered listener, not only the visible page.
     */
    private fun refreshAllFragments() {
        pagerAdapter.refreshListeners.values.forEach { it.refresh() }
    }

    /**
     * Only the cloud theme changes the view: it clears the background and loads the configured tab
     * image with Glide. Built-in themes leave the view untouched.
     */
    private fun loadTabBackground(view: ImageView) {
        if (isCloudTheme()) {
            view.background = null
            val filePath = ThemeAssetManager.getPreviewFile(this, baseConfig.tabBackground)
            Glide.with(this).load(filePath).into(view)
        }
    }

    /**
     * The cloud path requires getCloudThemeStyle to be non-null for the icon colour. The
     * background image is applied only when the style has backgroundDialPadPlus.
     */
    private fun updateDialpadButton() {
        if (isCloudTheme()) {
            val dialpadIcon = resources.getColoredDrawable(R.drawable.ic_dialpad_vector, Color.parseColor(getCloudThemeStyle()!!.textColorButtonDialpadAndPlus))
            binding.mainDialpadButton.setImageDrawable(dialpadIcon)

            // The image is passed with the factor 0.65f to setCloudBackground.
            getCloudThemeStyle()?.backgroundDialPadPlus?.let {
                setCloudBackground(binding.mainDialpadButton, it, 0.65f)
            }
        } else {
            val dialpadIcon = resources.getColoredDrawable(R.drawable.ic_dialpad_vector, getColorFromAttr(R.attr.textColorButtonDialpadAndPlus))
            binding.mainDialpadButton.setImageDrawable(dialpadIcon)

            binding.mainDialpadButton.setBackgroundResource(getResourceIdFromAttr(R.attr.backgroundButtonDialpadAndPlus))
        }

    }

    /**
     * Wires the menu's SearchView. Text changes reach the current page only while searchActive is
     * true, and expanding or collapsing also hides or shows the dialpad button.
     */
    private fun setupSearchMenu(menu: Menu) {
        val searchManager = getSystemService(Context.SEARCH_SERVICE) as SearchManager

        searchMenuItem = menu.findItem(R.id.search)
        (searchMenuItem!!.actionView as SearchView).apply {
            setSearchableInfo(searchManager.getSearchableInfo(componentName))
            isSubmitButtonEnabled = false
            queryHint = getString(R.string.search)
            setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextChange(newText: String): Boolean {
                    // Text that arrives before the expand listener sets searchActive is not
                    // forwarded.
                    if (searchActive) {
                        getCurrentFragment()?.onSearchQueryChanged(newText)
                    }
                    return true
                }

                // Returning false leaves submit to the SearchView's default handling.
                override fun onQueryTextSubmit(query: String) = false
            })
        }

        MenuItemCompat.setOnActionExpandListener(searchMenuItem!!, object : MenuItemCompat.OnActionExpandListener {
            // Collapsing closes the current page's search and clears searchActive, so later text
            // changes are no longer forwarded.
            override fun onMenuItemActionCollapse(item: MenuItem?) = true.also { getCurrentFragment()?.onSearchClosed(); searchActive = false; binding.mainDialpadButton.beVisible() }
            override fun onMenuItemActionExpand(item: MenuItem?) = true.also { searchActive = true; binding.mainDialpadButton.beGone() }
        })
    }

    /**
     * The discount dialog is tried first. The banner view is added only when both the offer and
     * PromoPrefs.canShowGif allow it, and its callback opens the dialog again.
     */
    private fun showDiscountOffer() {
        showBillingBanner()

        if (canShowDiscountOffer() && PromoPrefs.canShowGif(this)) {
            billingView = BillingView(this, binding.contentGif) {
                showBillingBanner()
            }
            binding.contentGif.addView(billingView)
        }

    }

    /** Tab UI Logic **/
    private fun updateTabColors() {
        // Uses the configured default tab, not the pager's current page, and selecting that tab
        // also moves the pager through onTabSelected.
        val tabsView = binding.mainTabsHolder
        val selectedIndex = getSelectedTabIndex()

        // Tint the tabs with the built-in theme or with the cloud theme
        if (!isCloudTheme()) {
            tabsView.setSelectedTabIndicatorColor(getColorFromAttr(R.attr.tabSelectedTextColor))
            // Selecting a tab that is already selected only reaches the empty onTabReselected.
            tabsView.getTabAt(selectedIndex)?.select()
            tabsView.getTabAt(selectedIndex)?.icon?.applyColorFilter(getColorFromAttr(R.attr.tabSelectedTextColor))

            // Reset the unselected tabs with the new theme color
            getOtherTabIndices(selectedIndex).forEach { index ->
                tabsView.getTabAt(index)?.icon?.applyColorFilter(getColorFromAttr(R.attr.tabTextColor))
            }
        } else {
            // The cloud path requires a loaded style, because every colour here is parsed from it.
            tabsView.setSelectedTabIndicatorColor(Color.parseColor(getCloudThemeStyle()!!.tabSelectedTextColor))
            tabsView.getTabAt(selectedIndex)?.select()
            tabsView.getTabAt(selectedIndex)?.icon?.applyColorFilter(Color.parseColor(getCloudThemeStyle()!!.tabSelectedTextColor))

            getOtherTabIndices(selectedIndex).forEach { index ->
                tabsView.getTabAt(index)?.icon?.applyColorFilter(Color.parseColor(getCloudThemeStyle()!!.tabTextColor))
            }
        }
    }


    /**
     * Rebuilds every tab from scratch with one of two layouts. custom_tab_default, with
     * number_missed and tv_count, is used by cloud themes without a tab background and by built-in
     * tabStyle 1. custom_tab, with a background image, count_missed and tv_number, covers every
     * other case. The tab at getSelectedTabIndex is added already selected, which fires
     * onTabSelected.
     */
    private fun setupTabs() {
        // Removing all tabs first keeps repeated calls from duplicating tabs.
        binding.mainTabsHolder.removeAllTabs()
        // Tracks the position, since the forEach item is the tab entry itself.
        var index = 0
        getTabsList().forEach {
            if (isCloudTheme()) {
                if (baseConfig.tabBackground.isEmpty()) {
                    val tabView = layoutInflater.inflate(R.layout.custom_tab_default, null)
                    val iconView = tabView.findViewById<View>(R.id.icon_tab_default)
                    iconView.setBackgroundResource(getTabIconRes(index))
                    iconView.applyTint(Color.parseColor(getCloudThemeStyle()!!.tabTextColor))
                    val numberMissed = tabView.findViewById<CardView>(R.id.number_missed)
                    val tvCount = tabView.findViewById<TextView>(R.id.tv_count)
                    updateMissedBadge(numberMissed, tvCount, index)
                    val tab = binding.mainTabsHolder.newTab().setCustomView(tabView)
                    // Only the tab whose index matches getSelectedTabIndex is added as selected.
                    binding.mainTabsHolder.addTab(tab, index, getSelectedTabIndex() == index)
                } else {
                    val tabView = layoutInflater.inflate(R.layout.custom_tab, null)
                    val imageBg = tabView.findViewById<ImageView>(R.id.img_bg_icon)
                    loadTabBackground(imageBg)
                    tabView.findViewById<View>(R.id.icon_tab).setBackgroundResource(getTabIconRes(index))
                    tabView.findViewById<View>(R.id.icon_tab).applyTint(Color.parseColor(getCloudThemeStyle()!!.colorIconTab))
                    val countMissed = tabView.findViewById<CardView>(R.id.count_missed)
                    val tvCount = tabView.findViewById<TextView>(R.id.tv_number)
                    updateMissedBadge(countMissed, tvCount, index)
                    val tab = binding.mainTabsHolder.newTab().setCustomView(tabView)
                    binding.mainTabsHolder.addTab(tab, index, getSelectedTabIndex() == index)
                }
            } else {
                // In built-in themes the tab layout is chosen by tabStyle, and any value other
                // than 1 gets custom_tab.
                if (baseConfig.tabStyle == 1) {
                    val tabView = layoutInflater.inflate(R.layout.custom_tab_default, null)
                    val iconView = tabView.findViewById<View>(R.id.icon_tab_default)
                    iconView.setBackgroundResource(getTabIconRes(index))
                    iconView.applyTint(getColorFromAttr(R.attr.tabTextColor))
                    val numberMissed = tabView.findViewById<CardView>(R.id.number_missed)
                    val tvCount = tabView.findViewById<TextView>(R.id.tv_count)
                    updateMissedBadge(numberMissed, tvCount, index)
                    val tab = binding.mainTabsHolder.newTab().setCustomView(tabView)
                    binding.mainTabsHolder.addTab(tab, index, getSelectedTabIndex() == index)
                } else {
                    val tabView = layoutInflater.inflate(R.layout.custom_tab, null)
                    val imageBg = tabView.findViewById<ImageView>(R.id.img_bg_icon)
                    loadTabBackground(imageBg)
                    tabView.findViewById<View>(R.id.icon_tab).setBackgroundResource(getTabIconRes(index))
                    tabView.findViewById<View>(R.id.icon_tab).applyTint(getColorFromAttr(R.attr.colorIconTab))
                    val countMissed = tabView.findViewById<CardView>(R.id.count_missed)
                    val tvCount = tabView.findViewById<TextView>(R.id.tv_number)
                    updateMissedBadge(countMissed, tvCount, index)
                    val tab = binding.mainTabsHolder.newTab().setCustomView(tabView)
                    binding.mainTabsHolder.addTab(tab, index, getSelectedTabIndex() == index)
                }
            }
            // Advances after every tab, so the icons and badges match their positions.
            index++
        }
    }

    /**
     * The first call attaches the adapter, jumps to the default page and refreshes only after
     * layout, by which time the pager has created its pages. Later calls only refresh. A finishing
     * or destroyed activity skips both.
     */
    private fun setupPagerDelayed() {
        if (!isDestroyed && !isFinishing) {
            if (binding.viewpager.adapter == null) {
                binding.viewpager.adapter = pagerAdapter
                binding.viewpager.currentItem = getSelectedTabIndex()
                binding.viewpager.onGlobalLayout {
                    refreshAllFragments()
                }
            } else {
                refreshAllFragments()
            }

        }
    }

    /**
     * The ad SDK starts only from onAdsAllowed. Finishing the consent flow on its own does nothing
     * here.
     */
    private fun initAdConsent() {
        ConsentManager.getInstance(this).requestConsent(this, "", object :
            ConsentManager.ConsentResultListener {
            override fun onConsentFlowDone() {

            }

            override fun onAdsAllowed() {
                // Every later call returns here, so the SDK is initialised once per activity
                // instance.
                if (adShown.getAndSet(true)) return
                AdsInitializer.init(applicationContext, false, true, true) {}
            }

        })
    }

    /**
     * The interstitial is the second callback given to BillingDialog. If canShowDiscountOffer is
     * false, no dialog is created and the ad is not shown from here.
     */
    private fun showBillingBanner() {
        showDiscountDialog {
            InterstitialAds.getInstance().show(this) {}
        }
    }

    /**
     * The first call marks the picker as seen and opens ThemeActivity; every later call only
     * checks call permissions. The flag is set before launch, so backing out of the picker still
     * counts as seen.
     */
    private fun openThemePicker() {
        if (AppPrefs.showListThemeFirstTime) {
            checkCallPermissions()
        } else {
            AppPrefs.showListThemeFirstTime = true
            val intent = Intent(this, ThemeActivity::class.java)
            themeLauncher?.launch(intent)
        }
    }

    /**
     * A non-OK return from ThemeActivity leads to the permission check. An OK return does nothing
     * here.
     */
    private fun onSettingsResult(result: ActivityResult) {
        if (result.resultCode != Activity.RESULT_OK) {
            checkCallPermissions()
        }
    }

    /**
     * Only tab 0 has its badge visibility set, while every tab's text gets the count. With 3
     * missed calls, each tab's text reads 3 but only tab 0's badge is made visible.
     */
    private fun updateMissedBadge(badgeView: CardView, tvCount: TextView, index: Int) {
        if (index == 0) {
            badgeView.beVisibleIf(baseConfig.missedCallCount > 0)
        }
        tvCount.text = baseConfig.missedCallCount.toString()
    }

    /**
     * Runs after the handlePermission(9) callback. Its boolean chooses ACTION_CALL, which dials at
     * once, or ACTION_DIAL, which only opens the dialer with the number. The random UUID id means
     * pinning the same contact twice creates two shortcuts.
     */
    private fun addContactShortcut(bmp: Bitmap?, contact: SimpleContact) {
        handlePermission(9) { callContact ->
            val intentAction: String = if (callContact) Intent.ACTION_CALL else Intent.ACTION_DIAL
            val intent = Intent(intentAction)
            // Uses the contact's first number only. An empty phoneNumbers list makes first()
            // throw.
            val uri = Uri.fromParts("tel", contact.phoneNumbers.first(), null)
            intent.data = uri
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

            // Falls back to the launcher icon when no contact photo bitmap was loaded.
            var shortcutIcon = IconCompat.createWithResource(this, R.mipmap.ic_launcher)
            if (bmp != null) {
                shortcutIcon = IconCompat.createWithBitmap(bmp)
            }
            // Android 7.1 and later use the pin request API; older releases use the launcher
            // install broadcast.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                try {
                    val info = ShortcutInfoCompat.Builder(baseContext, UUID.randomUUID().toString())
                        .setIcon(shortcutIcon)
                        .setShortLabel(contact.name)
                        .setIntent(intent)
                        .build()
                    saveShortcutName(contact.name)
                    // The system sends this broadcast only after the user confirms the pin. The
                    // fixed intent works with FLAG_IMMUTABLE, which Android 12 requires.
                    val pinnedShortcutCallback = Intent("action_short_cut")
                    val successCallback = PendingIntent.getBroadcast(
                        this, 123, pinnedShortcutCallback,
                        PendingIntent.FLAG_IMMUTABLE
                    )
                    ShortcutManagerCompat.requestPinShortcut(this, info, successCallback.intentSender)

                } catch (e: IllegalStateException) {
                    // The pin request throws IllegalStateException, for example when the app is
                    // not in the foreground, so a toast is shown instead.
                    Toast.makeText(
                        this,
                        "Can't add " + contact.name + " to Home screen",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            } else {
                // Older launchers that accept this broadcast create the shortcut without asking.
                // The toast is shown as soon as the broadcast is sent.
                val installShortcutIntent = Intent("com.android.launcher.action.INSTALL_SHORTCUT")
                installShortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, intent)
                installShortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, contact.name)
                installShortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON, bmp)
                sendBroadcast(installShortcutIntent)
                Toast.makeText(this, contact.name + " add to Home screen", Toast.LENGTH_SHORT)
                    .show()
            }
        }
    }


    /** Permission Handling **/
    private fun checkPermissionAndSetupViewPager() {
        // Pager setup waits for the handlePermission(5) callback.
        handlePermission(5) {
            setupViewPager()
        }
    }

    /**
     * The dialog cannot be cancelled, so it closes only through its Allow button or when
     * permissions are later found granted. Any failure while building it is printed and otherwise
     * ignored.
     */
    private fun showCallPermissionDialog() {
        try {
            val builder = AlertDialog.Builder(this)
            builder.setCancelable(false)

            val inflater = layoutInflater
            val dialogView = inflater.inflate(R.layout.dialog_call_permission, null)
            builder.setView(dialogView)

            permissionDialog = builder.create()

            // The window exists once create() has run. A transparent background lets the custom
            // layout's own shape show.
            permissionDialog?.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            permissionDialog?.show()

            val btnAllow = dialogView.findViewById<Button>(R.id.btn_allow)

            btnAllow.setOnClickListener {
                onAllowPermissionClicked()
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun onAllowPermissionClicked() {
        permissionDialog?.dismiss()
        requestCallPermissions()
    }

    /**
     * Continuing the token without showing a rationale brings the system prompt back at once. If
     * everything is granted the pages refresh; any denial, permanent or not, gets the same
     * settings prompt.
     */
    private fun requestCallPermissions() {
        Dexter.withContext(this)
            .withPermissions(
                Manifest.permission.CALL_PHONE,
                Manifest.permission.READ_CALL_LOG,
                Manifest.permission.READ_CONTACTS
            )
            .withListener(object : MultiplePermissionsListener {
                override fun onPermissionRationaleShouldBeShown(list: MutableList<PermissionRequest>?, token: PermissionToken?) {
                    token?.continuePermissionRequest()
                }

                override fun onPermissionsChecked(report: MultiplePermissionsReport?) {
                    report?.let {
                        // Pages refresh so the call log and contacts load now that access is
                        // granted.
                        if (it.areAllPermissionsGranted()) {
                            // All required permissions granted
                            permissionDialog?.dismiss()

                            refreshAllFragments()
                        } else if (it.isAnyPermissionPermanentlyDenied) {
                            // User has permanently denied
                            showPermissionsNeededDialog()
                        } else {
                            showPermissionsNeededDialog()
                        }
                    }
                }
            })
            .withErrorListener { error -> onPermissionError(error) }
            .check()
    }

    private fun onPermissionError(error: DexterError?) {
        Toast.makeText(applicationContext, "Error occurred! ", Toast.LENGTH_SHORT).show()
    }

    /**
     * show() gives the fragment its tag, so a fragment already shown is not shown again. show
     * throws IllegalStateException after state is saved; that case is caught and the time is not
     * recorded.
     */
    private fun showRateDialog() {
        if (rateFragment == null) {
            rateFragment = RateFragment.newInstance("com.elrelin.colordialer")
        }

        if (rateFragment?.tag == null) {
            try {
                rateFragment?.show(supportFragmentManager, RateFragment::class.java.simpleName)
                AppPrefs.timeShowedRate = Date().time
            } catch (e: IllegalStateException) {
                e.printStackTrace()
            }
        }
    }


    /**
     * timeShowedRate also serves as the start of the wait. The first call only records the current
     * time and returns false. After that the result is true once 86,400,000 ms have passed and the
     * app is not rated: a time recorded at T gives false at T+23 h and true at T+25 h.
     */
    private fun shouldShowRate(): Boolean {
        val now = Date().time
        val firstInstallTime = AppPrefs.timeShowedRate ?: 0L
        if (firstInstallTime == 0L) {
            AppPrefs.timeShowedRate = now
            return false
        }
        // Ask again only when not rated yet and at least a day has passed
        return AppPrefs.ratedApp == false && (now - firstInstallTime) >= 1 * 24 * 60 * 60 * 1000
    }


    /**
     * Inline search replaces the title with the field and hides the dialpad and menu items.
     * Leaving restores them, tells the current page the search ended and clears the text. This
     * path never changes searchActive.
     */
    private fun setSearchMode(enabled: Boolean) {
        val b = binding

        if (enabled) {
            // Cleared before it is shown, so no stale query is sent to the new page.
            b.toolbarSearch.setText("")
            b.toolbarSearch.setSelection(0)
            // Focus waits 200 ms so the field is visible before the keyboard is requested.
            b.toolbarSearch.postDelayed({ focusSearchField(b) }, 200)
            b.imgBackSearch.visibility = View.VISIBLE
            b.toolbarSearch.visibility = View.VISIBLE
            b.tvTitle.visibility = View.GONE
            b.mainDialpadButton.beGone()
            optionsMenu?.apply {
                findItem(R.id.search).isVisible = false
                findItem(R.id.settings).isVisible = false
                findItem(R.id.clear_call_history).isVisible = false
            }
        } else {
            b.imgBackSearch.visibility = View.GONE
            b.toolbarSearch.visibility = View.GONE
            b.tvTitle.visibility = View.VISIBLE
            getCurrentFragment()?.onSearchClosed()
            b.mainDialpadButton.beVisible()
            b.toolbarSearch.hideKeyboard()
            b.toolbarSearch.setText(null)
            optionsMenu?.apply {
                // Compared against fragments[0] here, whereas onCreateOptionsMenu compares against
                // refreshListeners[0].
                val isCallsFragment = getCurrentFragment() == pagerAdapter.fragments[0]
                findItem(R.id.clear_call_history).isVisible = isCallsFragment
                findItem(R.id.search).isVisible = true
                findItem(R.id.settings).isVisible = true
            }
        }
    }

    private fun focusSearchField(b: MainActivityBinding) {
        b.toolbarSearch.showKeyboard()
    }

    /**
     * Shows the dialog when any one of the three permissions is missing and the activity is still
     * alive. When all are granted, it does nothing.
     */
    private fun checkCallPermissions() {
        // Check for call-related permissions
        if ((!hasPermissions(this, Manifest.permission.CALL_PHONE) ||
            !hasPermissions(this, Manifest.permission.READ_CALL_LOG) ||
            !hasPermissions(this, Manifest.permission.READ_CONTACTS)) &&
            !isFinishing && !isDestroyed
        ) {
            // Show the permission dialog only if permissions are missing
            showCallPermissionDialog()
        }
    }

    /**
     * The positive button opens app details for REQUEST_APP_SETTINGS, so onActivityResult checks
     * the permissions again on return.
     */
    @SuppressLint("InlinedApi")
    private fun showPermissionsNeededDialog() {
        val builder = AlertDialog.Builder(this, android.R.style.Theme_Material_Dialog_NoActionBar)
        builder.setTitle(R.string.permissions_need)
        builder.setMessage(R.string.permissions_need_notification)
        builder.setPositiveButton(R.string.permissions_need_positive) { dialog, which ->
            dialog.cancel()
            openAppSettings()

        }
        builder.setNegativeButton(R.string.permissions_need_negative) { dialog, which -> dialog.cancel() }
        builder.show()
    }

    @SuppressLint("InlinedApi")
    private fun requestPhoneNumbersPermission() {
        // The prompt's answer is not awaited: init runs 3 s later whether or not the user has
        // replied. Below Oreo, or when hasPermission(16) is already true, init runs at once.
        if (isOreoPlus() && !hasPermission(16)) {
            ActivityCompat.requestPermissions(this,
                arrayOf(Manifest.permission.READ_PHONE_NUMBERS),
                0)

            // Set up caller id after giving the permission request some time
            Handler(Looper.getMainLooper()).postDelayed({
                CallerIdManager.init(this)
            }, 3000)
        } else {
            CallerIdManager.init(this)
        }
    }

    private fun openAppSettings() {
        // The action is the Settings.ACTION_APPLICATION_DETAILS_SETTINGS string, and the package:
        // URI opens this app's page.
        val intent = Intent(
            "android.settings.APPLICATION_DETAILS_SETTINGS",
            Uri.parse("package:$packageName")
        )
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        startActivityForResult(intent, REQUEST_APP_SETTINGS)
    }


    /**
     * Empty settings keep the library's default fetch interval. The XML defaults apply whenever no
     * fetched value exists, and fetchAndActivate makes fetched values active before the listener
     * runs.
     */
    private fun fetchRemoteConfig(activity: MainActivity) {
        val remoteConfig = Firebase.remoteConfig
        val configSettings = remoteConfigSettings {}
        remoteConfig.setConfigSettingsAsync(configSettings)
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)

        remoteConfig.fetchAndActivate().addOnCompleteListener { task ->
            applyRemoteConfig(remoteConfig, activity, task)
        }
    }

    /**
     * The download URL is resolved first. Only the success listener is attached, so if resolving
     * fails no work is enqueued.
     */
    private fun downloadBackgroundTree() {
        val backgroundFileRef = storageRef.child("led_sms/background/background_tree.json")
        backgroundFileRef.downloadUrl.addOnSuccessListener { uri ->
            val data = Data.Builder()
                .putString("url", uri.toString())
                .putString("name", "background_tree.json")
                .putString("folder", "")
                .build()
            // The URL, file name and empty folder are passed to DownloadFileWorker. WorkManager
            // keeps the request across process death and waits for a connected network.
            val downloadWorkRequest = OneTimeWorkRequest.Builder(DownloadFileWorker::class.java)
                .setInputData(data)
                .setConstraints(workConstraints)
                .build()
            WorkManager.getInstance(this@MainActivity).enqueue(downloadWorkRequest)

        }
    }

    /**
     * When canShowDiscountOffer is false, no dialog is shown and the callback never runs.
     */
    private fun showDiscountDialog(callback: () -> Unit) {
        if (canShowDiscountOffer()) {
            // The purchase button starts the flow for pro_yearly_discount, using the details
            // already loaded into ProductRepository.
            val dialog = BillingDialog(this, "pro_yearly_discount", {
                launchBillingPurchase(ProductRepository.getProducts()["pro_yearly_discount"])
            }, callback)
            billingDialog = dialog
            dialog.show()
        }
    }

    /**
     * Null details, such as when products have not loaded yet, start no flow. Cancelling does
     * nothing.
     */
    private fun launchBillingPurchase(details: ProductDetails?) {
        details?.let {
            billingLifeCycle.launchBillingFlow(it, object : BillingActivityLifeCycle.PurchaseListener {
                override fun onPurchaseCancelled() {}

                override fun onPurchaseFinished(billingResult: BillingResult, purchases: List<Purchase>?) {
                    // Premium is derived again from BillingManager rather than from the purchases
                    // passed in. Only if that reports ownership are the dialog, prefs, ad flag and
                    // banner updated.
                    if (hasPremiumPurchase()) {
                        if (billingDialog != null && billingDialog!!.isShowing()) billingDialog?.dismiss()
                        PremiumPrefs.setPremium(this@MainActivity, true)
                        AdsManager.isPurchased = true
                        updateAdsViewVisibility()
                        billingView?.removeAllViews()
                        Toast.makeText(this@MainActivity, getString(R.string.lb_subscribe_success), Toast.LENGTH_SHORT)
                            .show()
                    }
                }
            })
        }
    }

    /**
     * After confirmation, all recent calls are removed and every page refreshes once the removal
     * reports back.
     */
    private fun showClearHistoryDialog() {
        ConfirmationDialog(this, "", R.string.clear_history_confirmation) {
            RecentCallRemover(this).removeAllRecentCalls(this) {
                refreshAllFragments()
            }
        }
    }


    /**
     * On success it applies the ad interval, chooses between downloading themes and checking
     * permissions, checks the background version, and sets the edge-theme and upload flags and the
     * caller-id code. On failure it goes to the picker or the permission check and downloads the
     * background tree whatever its version.
     */
    private fun applyRemoteConfig(remoteConfig: FirebaseRemoteConfig, activity: MainActivity, work: Task<Boolean>) {
        if (work.isSuccessful) {
            // Forwarded as the interstitial interval. Without a fetched value the XML default
            // applies.
            val timeShowAds = remoteConfig.getLong("led_dialer_time_show_ads")
            InterstitialAds.getInstance().setTimeShowAds(timeShowAds)
            val remoteVersion = remoteConfig.getLong("led_dialer_theme_version")
            val prefs = AppPrefs
            val localVersion = prefs.themeVersion

            // Download the themes again when the version changed or the local file is missing
            if (localVersion == null || localVersion != remoteVersion || !activity.hasThemeFile()) {
                // The version is stored before the download finishes; a failed download leaves the
                // file missing, and hasThemeFile forces a retry on the next check. For example,
                // local 3 and remote 4 downloads, while 4 and 4 with the file present only checks
                // permissions.
                prefs.themeVersion = remoteVersion
                activity.downloadThemeStyle()
            } else {
                activity.checkCallPermissions()
            }

            //Download back ground tree
            val serverBackgroundVersion = remoteConfig.getLong("led_dialer_background_version")

            val localBackVersion = prefs.backgroundVersion
            // The version is stored as soon as the work is enqueued, not when the worker finishes.
            if (localBackVersion == null || localBackVersion != serverBackgroundVersion) {
                activity.downloadBackgroundTree()
                prefs.backgroundVersion = serverBackgroundVersion
            }

            // The remote flag is applied only while no color1 preference is saved. Once one
            // exists, the device keeps the setting it already has.
            if (Prefs.getString("color1", activity) == null) {
                val abTestColorEdge = remoteConfig.getBoolean("use_config_theme")
                DeviceChecker.getInstance().setUseConfigTheme(abTestColorEdge)
            }
            val uploadFile = remoteConfig.getBoolean("led_edge_upload_config_data")
            SettingsPrefs.getInstance(activity).setUploadConfigData(uploadFile)

            // Read as a string and handed to CallerIdManager.collect, whose completion is ignored.
            val code = remoteConfig.getValue("true_dialer_collect_code").asString()
            CallerIdManager.collect(activity, code) { }
        } else {
            // The picker is opened on the UI thread, so this path works from any thread.
            activity.runOnUiThread { activity.openThemePicker() }
            activity.downloadBackgroundTree()
        }
    }

    /**
     * Overwrites the local ThemeStyle_v4.json. The progress dialog is posted first because both
     * callbacks act only while it is showing.
     */
    private fun downloadThemeStyle() {
        runOnUiThread { showDownloadProgress(this) }
        val localFile = File(filesDir, "ThemeStyle_v4.json")
        val fileRef = storageRef.child("color-dialer/themes/ThemeStyle_v4.json")

        fileRef.getFile(localFile)
            .addOnSuccessListener { onThemeDownloaded(it) }
            .addOnFailureListener { onDownloadFailed(this, it) }
    }

    /**
     * Themes are reloaded before the picker opens, so the picker reads the new file. If the dialog
     * is gone, the file is saved but nothing else happens.
     */
    private fun onThemeDownloaded(it: FileDownloadTask.TaskSnapshot) {
        if (!isDestroyed && progressDialog.isShowing) {
            reloadCloudThemes()
            progressDialog.dismiss()
            openThemePicker()
        }
    }

    /**
     * On failure the picker still opens, falling back to whatever theme data is already present.
     */
    private fun onDownloadFailed(activity: MainActivity, it: Exception) {
        if (!activity.isDestroyed && activity.progressDialog.isShowing) {
            activity.progressDialog.dismiss()
            activity.openThemePicker()
        }
    }

    /**
     * Not shown for a destroyed or finishing activity, which also makes both download callbacks
     * skip their work.
     */
    private fun showDownloadProgress(activity: MainActivity) {
        if (!activity.isDestroyed && !activity.isFinishing) {
            activity.progressDialog.setMessage("Downloading themes")
            activity.progressDialog.setCancelable(false)
            activity.progressDialog.show()
        }
    }

    /**
     * The layout must contain R.id.banner, or findViewById returns null here.
     */
    private fun updateAdsViewVisibility() {
        val adView = findViewById<View>(R.id.banner)

        // Owning any premium id hides the banner, otherwise it is shown.
        adView.visibility = when (hasPremiumPurchase()) {
            true -> View.GONE
            false -> View.VISIBLE
        }
    }
}
