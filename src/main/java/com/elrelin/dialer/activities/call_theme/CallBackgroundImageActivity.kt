/*
 * Lets the user pick a call background image from a tabbed pager and returns the chosen file's
 * relative path to the caller. Premium users get the pager built straight away. Other users first
 * wait behind a progress dialog while remote config is checked. If the remote config reports a new
 * theme version, the theme list JSON is downloaded through WorkManager before the pager is built.
 * Picking a background downloads the image through a worker under a separate preview dialog, then
 * finishes with `RESULT_OK`. Both dialogs are shared by several callbacks, so each is closed only
 * after checking that it is still showing.
 */
package com.elrelin.dialer.activities.call_theme

import android.app.ProgressDialog
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import androidx.viewpager.widget.ViewPager
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.databinding.ActivityCallBackgroundImageBinding
import app.databinding.CustomTabCallThemeBinding
import app.databinding.DownloadThemeDialogBinding
import com.elrelin.colordialer.R
import com.elrelin.commons.extensions.getAttrColor
import com.elrelin.commons.extensions.getCallThemes
import com.elrelin.commons.extensions.isNetworkAvailable
import com.elrelin.commons.extensions.setBackgroundTint
import com.elrelin.commons.extensions.setTopMargin
import com.elrelin.commons.helpers.ConfigHelper
import com.elrelin.dialer.activities.SimpleActivity
import com.elrelin.dialer.adapters.CallBackgroundImageAdapter
import com.elrelin.dialer.extensions.AppPreferences
import com.elrelin.dialer.models.DownloadFileWorker
import com.google.android.material.tabs.TabLayout
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.StorageReference

class CallBackgroundImageActivity : SimpleActivity() {
    /**
     * Index of the page currently shown. The page listener updates it, setupTab uses it to decide
     * which tab is drawn as selected, and it is restored as the current item whenever the pager is
     * built.
     */
    private var selectedTab: Int = 0
    /**
     * The dialog shown while a single background downloads. It stays null until the first call to
     * downloadBackground.
     */
    private var themeDialog: AlertDialog? = null
    private var pagerAdapter: CallBackgroundImageAdapter? = null

    private val binding by lazy {
        ActivityCallBackgroundImageBinding.inflate(layoutInflater)
    }

    /**
     * Every download path in this class, both the theme list and each background, is a child of
     * this root reference.
     */
    private var storage: FirebaseStorage = FirebaseStorage.getInstance()
    private var storageRef: StorageReference = storage.reference

    private var selectedTextColor: Int = Color.WHITE
    private var isDownloading = true
    /**
     * Stays true for premium users and is set to false for everyone else. It is passed to
     * getCallThemes when the adapter is built.
     */
    private var useDefaultBackgrounds = true

    /**
     * Lazy, so the dialog is created on first use. onDestroy creates it even if it was never
     * shown.
     */
    private val progressDialogProvider by lazy { ProgressDialog(this, android.R.style.Theme_Material_Dialog) }


    /**
     * Holds the theme list work until a network connection exists. WorkManager keeps the request
     * queued until then.
     */
    private val workConstraints = Constraints.Builder()
        .setRequiredNetworkType(NetworkType.CONNECTED)
        .build()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setupToolbar(getToolbar())

        // Pushes the toolbar below the status bar by the top inset. The insets are returned as
        // they are, so other views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(getToolbar()) { _, insets ->
            getToolbar().setTopMargin(insets.systemWindowInsetTop)
            insets
        }

        if (!ConfigHelper.getInstance(this).isPremium()) {
            fetchRemoteConfig()
            useDefaultBackgrounds = false
        } else {
            setupViewPager()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        updateMenuItemColors(menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closes both dialogs so that neither stays attached to the activity once it is gone.
        dismissPreviewDialog()
        progressDialogProvider.dismiss()
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> onBackPressed()
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    private fun showNetworkError() {
        dismissPreviewDialog()
        Toast.makeText(this, getString(R.string.notification_network), Toast.LENGTH_SHORT).show()
    }

    /**
     * Replaces the tab at position with a custom view. The selected tab is filled with
     * selectedTextColor and has white text. Any other tab has a transparent fill and text in
     * selectedTextColor. The tab listener in setupViewPager swaps these same two styles later.
     * getTabAt returns null before the tabs exist, and then no custom view is set, so this must
     * run after setupWithViewPager.
     */
    private fun setupTab(tabSelected: Boolean, position: Int) {
        val tabBinding = CustomTabCallThemeBinding.inflate(layoutInflater)
        val view = tabBinding.tvTabName
        view.text = pagerAdapter?.getPageTitle(position)
        if (tabSelected) {
            view.setBackgroundTint(selectedTextColor)
            view.setTextColor(Color.WHITE)
        } else {
            view.setTextColor(selectedTextColor)
            view.setBackgroundTint(
                ResourcesCompat.getColor(
                    view.resources,
                    android.R.color.transparent,
                    null
                )
            )
        }
        val tab = binding.tabLayoutCallTheme.getTabAt(position)
        if (tab != null) {
            tab.customView = tabBinding.root
        }
    }

    private fun setupViewPager() {
        binding.run {
            // Must be set before the setupTab loop and the tab listener, because both read it.
            selectedTextColor = ContextCompat.getColor(
                this@CallBackgroundImageActivity,
                R.color.color_title_customize
            )

            pagerAdapter = CallBackgroundImageAdapter(
                this@CallBackgroundImageActivity,
                getCallThemes(useDefaultBackgrounds)
            )

            val cameraShortCutPagerAdapter = pagerAdapter

            callThemePager.pagingEnabled = false
            callThemePager.adapter = cameraShortCutPagerAdapter
            // Creates one plain tab per adapter page. The loop below then replaces each with a
            // custom view. For example, with three pages and selectedTab 0, tab 0 is filled and
            // tabs 1 and 2 are transparent.
            tabLayoutCallTheme.setupWithViewPager(callThemePager)

            pagerAdapter?.let {
                for (i in 0 until it.count) {
                    setupTab(selectedTab == i, i)
                }
            }

            // Keeps the tab styling in step with the selection after setup. Reselecting a tab
            // changes nothing.
            tabLayoutCallTheme.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    if (tab != null) {
                        val customView = tab.customView
                        if (customView != null) {
                            val view = customView.findViewById<TextView>(R.id.tv_tab_name)
                            view.setTextColor(Color.WHITE)
                            view.setBackgroundTint(selectedTextColor)
                        }
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    if (tab != null) {
                        val customView = tab.customView
                        if (customView != null) {
                            val view = customView.findViewById<TextView>(R.id.tv_tab_name)
                            view.setTextColor(selectedTextColor)
                            view.setBackgroundTint(
                                ResourcesCompat.getColor(
                                    resources,
                                    android.R.color.transparent,
                                    null
                                )
                            )
                        }
                    }
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {}
            })

            // Restores the last page. The page listener is added afterwards, so this jump does not
            // pass through it.
            callThemePager.currentItem = selectedTab
            callThemePager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageSelected(p0: Int) {
                    selectedTab = p0
                }

                override fun onPageScrolled(
                    p0: Int,
                    p1: Float,
                    p2: Int
                ) {
                }

                override fun onPageScrollStateChanged(p0: Int) {}
            })

            binding.imgBack.setOnClickListener {
                onBackPressed()
            }
        }
    }

    /**
     * Cannot be cancelled, and OK finishes the activity, so the only way out is to close the
     * screen.
     */
    private fun showNoInternetDialog() {
        AlertDialog.Builder(
            this,
            android.R.style.Theme_Material_Dialog_NoActionBar
        )
            .setTitle(android.R.string.dialog_alert_title)
            .setMessage(getString(R.string.message_connect_internet))
            .setPositiveButton(
                android.R.string.ok
            ) { dialog, _ ->
                dialog.dismiss()
                finish()
            }
            .setCancelable(false)
            .create()
            .show()
    }

    /**
     * Stays up while one background downloads and cannot be closed by touching outside it.
     * dismissPreviewDialog closes it on success, on a network error and in onDestroy.
     */
    private fun showPreviewDialog() {
        val dialogBinding = DownloadThemeDialogBinding.inflate(layoutInflater)
        themeDialog = AlertDialog.Builder(this)
            .setView(dialogBinding.root)
            .show()

        dialogBinding.tvDownload.setTextColor(this.getAttrColor(R.attr.colorDialPadInput))
        themeDialog?.setCanceledOnTouchOutside(false)
    }

    private fun showProgress() {
        // Skipped when the activity is finishing or destroyed, because a dialog cannot be shown
        // then.
        if (!isDestroyed && !isFinishing) {
            progressDialogProvider.setMessage(getString(R.string.label_download_call_theme))
            progressDialogProvider.setCancelable(false)
            progressDialogProvider.show()
        }
    }

    private fun fetchRemoteConfig() {
        showProgress()
        val remoteConfig = Firebase.remoteConfig
        // Fetched values are reused for up to 3600 seconds before a new fetch. The XML defaults
        // apply until a fetch has been activated.
        remoteConfig.setConfigSettingsAsync(
            remoteConfigSettings { minimumFetchIntervalInSeconds = 3600 }
        )
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
        // On a successful fetch, a stored version that differs from the remote one leads to
        // downloadThemeJson; for example, stored 3 and remote 4 downloads and then saves 4. A
        // matching version builds the pager at once. When the fetch fails, a stored version above
        // 0 means a list was downloaded before, so that list is used. Otherwise, no network shows
        // the no-internet dialog, and anything else ends in onThemeListFailed.
        remoteConfig.fetchAndActivate().addOnCompleteListener { task ->
            if (task.isSuccessful) {
                val callThemeVersion = remoteConfig.getLong("led_dialer_call_theme_version")
                // A new theme version means the theme list has to be downloaded again
                if (AppPreferences.callThemeVersion != callThemeVersion) {
                    // The version is saved only once the new list is downloaded, so a failed
                    // download is tried again on the next open.
                    downloadThemeJson(callThemeVersion)
                } else {
                    setupViewPager()
                    if (!isDestroyed && progressDialogProvider.isShowing) {
                        progressDialogProvider.dismiss()
                    }
                }
            } else {
                if (AppPreferences.callThemeVersion > 0) {
                    setupViewPager()
                    if (!isDestroyed && progressDialogProvider.isShowing) {
                        progressDialogProvider.dismiss()
                    }
                } else if (!isNetworkAvailable()) {
                    if (isFinishing) return@addOnCompleteListener
                    showNoInternetDialog()
                } else {
                    onThemeListFailed()
                }
            }
        }
    }

    private fun dismissPreviewDialog() {
        if (themeDialog != null) {
            if (themeDialog!!.isShowing) {
                themeDialog?.dismiss()
            }
        }
    }

    private fun downloadThemeJson(callThemeVersion: Long) {
        // The file name is fixed, and an empty folder is handed to the worker.
        val storageRef = storageRef.child("color-dialer/themes/CallThemeStyle_v2.json")
        val downloadFile = storageRef.downloadUrl
        downloadFile.addOnSuccessListener { uri ->
            val data = Data.Builder()
                .putString("url", uri.toString())
                .putString("name", "CallThemeStyle_v2.json")
                .putString("folder", "")
                .build()

            val workRequest = OneTimeWorkRequest.Builder(DownloadFileWorker::class.java)
                .setInputData(data)
                .setConstraints(workConstraints)
                .build()

            WorkManager.getInstance(this).enqueue(workRequest)
            // Observed with the activity as lifecycle owner, so updates stop once it is destroyed.
            // On SUCCEEDED, the version is saved first. The progress dialog is dismissed and the
            // pager built only if that dialog is still showing. FAILED ends the screen through
            // onThemeListFailed.
            WorkManager.getInstance(this)
                .getWorkInfoByIdLiveData(workRequest.id)
                .observe(
                    this
                ) { workStatus ->
                    if (workStatus?.state == WorkInfo.State.SUCCEEDED) {
                        AppPreferences.callThemeVersion = callThemeVersion
                        if (!isDestroyed && progressDialogProvider.isShowing) {
                            progressDialogProvider.dismiss()
                            setupViewPager()
                            isDownloading = false
                        }
                    } else if (workStatus?.state == WorkInfo.State.FAILED) {
                        onThemeListFailed()
                    }
                }
        }.addOnFailureListener {
            onThemeListFailed()
        }
    }

    /**
     * The theme list could not be downloaded: the progress dialog goes away and the screen closes
     * through the no-internet dialog, so the next open tries again.
     */
    private fun onThemeListFailed() {
        if (!isDestroyed && progressDialogProvider.isShowing) {
            progressDialogProvider.dismiss()
        }
        if (!isFinishing) showNoInternetDialog()
    }

    /**
     * Builds two paths from folder and name: the storage path under color-dialer/themes and the
     * relative path returned to the caller. For example, folder neon and name bg1.png give storage
     * path color-dialer/themes/neon/bg1.png and result neon/bg1.png.
     */
    fun downloadBackground(folder: String, name: String) {
        val url = "color-dialer/themes/$folder/$name"
        val relativePath = "$folder/$name"

        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()

        // Without a network there is only a toast. No preview dialog is opened and no work is
        // queued.
        if (isNetworkAvailable()) {
            if (!isFinishing && !isDestroyed) {
                showPreviewDialog()
            }

            val storageRef = storageRef.child(url)
            val downloadFile = storageRef.downloadUrl
            downloadFile.addOnSuccessListener { uri ->
                val data = Data.Builder()
                    .putString("url", uri.toString())
                    .putString("name", name)
                    .putString("folder", folder)
                    .build()

                val workRequest = OneTimeWorkRequest.Builder(DownloadFileWorker::class.java)
                    .setInputData(data)
                    .setConstraints(constraints)
                    .build()

                WorkManager.getInstance(this).enqueue(workRequest)
                WorkManager.getInstance(this)
                    .getWorkInfoByIdLiveData(workRequest.id)
                    .observe(
                        this
                    ) { workStatus ->
                        if (workStatus != null) {
                            when {
                                workStatus.state == WorkInfo.State.SUCCEEDED -> {
                                    this.dismissPreviewDialog()
                                    this.returnResult(relativePath)
                                }
                                workStatus.state == WorkInfo.State.FAILED -> this.showNetworkError()
                            }
                        }
                    }
            }.addOnFailureListener {
                // This covers a failure to resolve the download URL, which happens before any work
                // is queued.
                showNetworkError()
            }
        } else {
            this@CallBackgroundImageActivity.showNetworkError()
        }
    }

    /**
     * Hands path back under the key pathBgCallCustom with `RESULT_OK`, then closes the activity,
     * so the caller gets at most one result.
     */
    fun returnResult(path: String) {
        val intent = Intent()
        intent.putExtra("pathBgCallCustom", path)
        setResult(RESULT_OK, intent)
        finish()
    }
}
