/*
 * Shows the video call-background themes as tabs in a pager and hands a chosen theme file back to
 * the caller. Premium users get the pager straight away. Everyone else first goes through Firebase
 * Remote Config: the theme list is downloaded with WorkManager whenever the remote version differs
 * from the one saved in AppPreferences, and the pager is built once that download ends.
 * downloadThemeFile later resolves a Firebase Storage URL for one theme file, runs
 * DownloadFileWorker on it and returns "folder/name" as the activity result. progressDialog covers
 * the list fetch, and previewDialog covers the single-file download.
 */
package com.elrelin.dialer.activities.call_theme

import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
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
import com.elrelin.colordialer.R
import app.databinding.ActivityCallBackgroundVideoBinding
import app.databinding.CustomTabCallThemeBinding
import app.databinding.DownloadThemeDialogBinding
import com.elrelin.commons.extensions.getAttrColor
import com.elrelin.commons.extensions.getVideoCallThemes
import com.elrelin.commons.extensions.isNetworkAvailable
import com.elrelin.commons.extensions.setBackgroundTint
import com.elrelin.commons.extensions.setTopMargin
import com.elrelin.commons.helpers.ConfigHelper
import com.elrelin.dialer.activities.SimpleActivity
import com.elrelin.dialer.adapters.CallBackgroundVideoAdapter
import com.elrelin.dialer.extensions.AppPreferences
import com.elrelin.dialer.models.DownloadFileWorker
import com.google.android.material.tabs.TabLayout
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import com.google.firebase.storage.FirebaseStorage

class CallBackgroundVideoActivity : SimpleActivity() {

    private val binding by lazy { ActivityCallBackgroundVideoBinding.inflate(layoutInflater) }
    private var tabAdapter: CallBackgroundVideoAdapter? = null
    /**
     * Index of the tab styled as selected when setupViewPager runs; onPageSelected keeps it in
     * step with the pager.
     */
    private var selectedTabIndex = 0
    /**
     * Shown by downloadThemeFile while one theme file downloads; hidePreviewDialog and onDestroy
     * close it.
     */
    private var previewDialog: AlertDialog? = null

    private val storage = FirebaseStorage.getInstance()
    private val storageReference = storage.reference
    /**
     * Stays white until setupViewPager reads the colour resource; it is the tint behind the
     * selected tab and the text colour of unselected tabs.
     */
    private var titleColor = Color.WHITE

    private val progressDialog by lazy { ProgressDialog(this, android.R.style.Theme_Material_Dialog) }
    /**
     * Passed to getVideoCallThemes. On the non-premium path it is set to false right after
     * fetchRemoteConfig starts; the fetch callback runs later, so the pager it builds sees false.
     */
    private var isLightTheme = true

    /**
     * Work waits until a network connection exists; downloadThemeVideo uses this instance, and
     * downloadThemeFile builds an identical local one.
     */
    private val downloadConstraints = Constraints.Builder()
        .setRequiredNetworkType(NetworkType.CONNECTED)
        .build()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setupToolbar()

        // Non-premium users wait for the remote version check before any pager exists, so tabs
        // appear only after the fetch callback.
        if (!ConfigHelper.getInstance(this).isPremium()) {
            fetchRemoteConfig()
            isLightTheme = false
        } else {
            setupViewPager()
        }
    }

    private fun setupToolbar() = binding.toolbar.run {
        setSupportActionBar(this)
        // Moves the toolbar below the status bar by the top inset and returns the insets
        // unconsumed so other views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(this) { _, insets ->
            setTopMargin(insets.systemWindowInsetTop)
            insets
        }
    }

    private fun setupViewPager() {
        titleColor = ContextCompat.getColor(this, R.color.color_title_customize)

        tabAdapter = CallBackgroundVideoAdapter(this, getVideoCallThemes(isLightTheme))
        binding.callThemePager.apply {
            pagingEnabled = false
            adapter = tabAdapter
        }
        // Creates one tab per adapter page, which is why addTabView can look the tabs up by index
        // afterwards.
        binding.tabVideoTheme.setupWithViewPager(binding.callThemePager)

        //add tabs
        tabAdapter?.let { adapter ->
            for (i in 0 until adapter.count) {
                val isSelected = (selectedTabIndex == i)
                addTabView(isSelected, i)
            }
        }

        // Swaps the two looks addTabView sets up: white text on a titleColor tint when selected,
        // titleColor text on a transparent tint when not.
        binding.tabVideoTheme.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.customView?.run {
                    findViewById<TextView>(R.id.tv_tab_name).apply {
                        setTextColor(Color.WHITE)
                        setBackgroundTint(titleColor)
                    }
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.customView?.run {
                    findViewById<TextView>(R.id.tv_tab_name).apply {
                        setTextColor(titleColor)
                        setBackgroundTint(ResourcesCompat.getColor(this@CallBackgroundVideoActivity.resources, android.R.color.transparent, null))
                    }
                }
            }
        })

        // The page is set before the page listener is registered, so this call does not run
        // onPageSelected.
        binding.callThemePager.setCurrentItem(selectedTabIndex)
        binding.callThemePager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageSelected(position: Int) {
                selectedTabIndex = position
            }

        })

        binding.imgBack.setOnClickListener {
            onBackPressed()
        }
    }

    /**
     * Needs setupWithViewPager to have created the tab at this position; if getTabAt returns null,
     * the inflated view is dropped.
     */
    private fun addTabView(isSelected: Boolean, position: Int) {
        val tabBinding = CustomTabCallThemeBinding.inflate(layoutInflater)
        tabBinding.tvTabName.apply {
            text = tabAdapter?.getPageTitle(position)
            if (isSelected) {
                setBackgroundTint(titleColor)
                setTextColor(Color.WHITE)
            } else {
                setTextColor(titleColor)
                setBackgroundTint(ResourcesCompat.getColor(resources, android.R.color.transparent, null))
            }
        }
        binding.tabVideoTheme.getTabAt(position)?.customView = tabBinding.root
    }

    /**
     * Closes the file-download dialog before the toast, so a failure never leaves it spinning.
     */
    private fun showNetworkError() {
        hidePreviewDialog()
        Toast.makeText(this@CallBackgroundVideoActivity, getString(R.string.notification_network), Toast.LENGTH_SHORT).show()
    }

    /**
     * Shows the progress dialog, which stays up until the callback below either builds the pager,
     * starts the list download or calls onThemeListFailed.
     */
    private fun fetchRemoteConfig() {
        showProgressDialog()
        val remoteConfig = Firebase.remoteConfig
        val configSettings = remoteConfigSettings {
            // Within 3600 seconds of a successful fetch, Remote Config may serve cached values
            // instead of contacting the server.
            minimumFetchIntervalInSeconds = 3600
        }
        remoteConfig.setConfigSettingsAsync(configSettings)
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)

        // Any change in the stored version, first run included, triggers a new download. The new
        // version is saved only once the download finishes, so a failed one is tried again.
        remoteConfig.fetchAndActivate().addOnCompleteListener {
            if (it.isSuccessful) {
                // Example: saved version 3 and remote version 4 start a download; saved 4 and
                // remote 4 build the pager at once from the list already on the device.
                val callThemeVideoVersion = remoteConfig.getLong("led_dialer_call_theme_video_version")
                if (AppPreferences.callThemeVideoVersion != callThemeVideoVersion) {
                    downloadThemeVideo(callThemeVideoVersion)
                } else {
                    setupViewPager()
                    if (!isDestroyed && progressDialog.isShowing) {
                        progressDialog.dismiss()
                    }
                }
            } else {
                // A version above zero is saved only after a finished list download, so a failed
                // fetch can still fall back to that list.
                if (AppPreferences.callThemeVideoVersion > 0) {
                    setupViewPager()
                    if (!isDestroyed && progressDialog.isShowing) {
                        progressDialog.dismiss()
                    }
                } else {
                    // With no saved version there is nothing to show, and the dialog closes the
                    // activity.
                    onThemeListFailed()
                }
            }
        }
    }

    private fun showNoInternetDialog() {
        // Not cancelable, so OK is the only way out, and it closes the activity.
        AlertDialog.Builder(this, android.R.style.Theme_Material_Dialog_NoActionBar)
            .setTitle(android.R.string.dialog_alert_title)
            .setMessage(getString(R.string.message_connect_internet))
            .setPositiveButton(android.R.string.ok) { dialog, _ ->
                dialog.dismiss()
                finish()
            }
            .setCancelable(false)
            .create().show()
    }

    private fun downloadThemeVideo(callThemeVideoVersion: Long) {
        // The list always comes from this one storage path and is passed to the worker with an
        // empty folder.
        val filePath = "color-dialer/themes/call_theme/video/CallThemeVideo_v2.json"
        storageReference.child(filePath).downloadUrl.addOnSuccessListener {
            val data = Data.Builder()
                .putString("url", it.toString())
                .putString("name", "CallThemeVideo_v2.json")
                .putString("folder", "")
                .build()
            val request = OneTimeWorkRequest.Builder(DownloadFileWorker::class.java)
                .setInputData(data)
                .setConstraints(downloadConstraints)
                .build()
            WorkManager.getInstance(this).enqueue(request)
            // The observer is tied to this activity's lifecycle, so it stops receiving updates
            // once the activity is destroyed.
            WorkManager.getInstance(this).getWorkInfoByIdLiveData(request.id).observe(this@CallBackgroundVideoActivity) { workInfo ->
                if (workInfo?.state == WorkInfo.State.SUCCEEDED) {
                    // The version is saved as soon as the work succeeds; the pager is built only
                    // while the progress dialog is still showing.
                    AppPreferences.callThemeVideoVersion = callThemeVideoVersion
                    if (!isDestroyed && progressDialog.isShowing) {
                        progressDialog.dismiss()
                        setupViewPager()
                    }

                } else if (workInfo?.state == WorkInfo.State.FAILED) {
                    onThemeListFailed()
                }
            }
        }.addOnFailureListener {
            onThemeListFailed()
        }
    }

    /**
     * The video list could not be downloaded: the progress dialog goes away and the screen closes
     * through the no-internet dialog, so the next open tries again.
     */
    private fun onThemeListFailed() {
        if (!isDestroyed && progressDialog.isShowing) {
            progressDialog.dismiss()
        }
        if (!isFinishing) showNoInternetDialog()
    }

    private fun showProgressDialog() {
        // Showing a dialog on an activity that is going away can fail, so the call is skipped
        // then.
        if (isDestroyed || isFinishing) return

        progressDialog.setMessage(getString(R.string.label_download_call_theme))
        progressDialog.setCancelable(false)
        progressDialog.show()
    }

    private fun showPreviewDialog() {
        val dialogBinding = DownloadThemeDialogBinding.inflate(layoutInflater)
        // show() creates the dialog before the text colour is set and outside touches are
        // disabled, so the dialog is already visible when both are applied.
        previewDialog = AlertDialog.Builder(this)
            .setView(dialogBinding.root)
            .show()
        dialogBinding.tvDownload.setTextColor(getAttrColor(R.attr.colorDialPadInput))
        previewDialog?.setCanceledOnTouchOutside(false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Open dialogs are closed here so their windows do not outlive the activity.
        previewDialog?.takeIf { it.isShowing }?.dismiss()
        if (progressDialog.isShowing) progressDialog.dismiss()
    }

    private fun hidePreviewDialog() {
        previewDialog?.run {
            // Dismisses only while the activity is alive, so a late worker callback cannot touch a
            // dead window.
            if (isShowing && !isFinishing && !isDestroyed)
                dismiss()
        }
    }

    /**
     * Storage reads from "color-dialer/themes/folder/name", while the caller receives only
     * "folder/name"; for example, folder "a" and name "b.mp4" return "a/b.mp4".
     */
    fun downloadThemeFile(folder: String, name: String) {
        val filePath = "color-dialer/themes/$folder/$name"
        val folderPath = "$folder/$name"

        val downloadConstraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()

        // When offline, this returns early with the error toast and queues no work.
        if (this.isNetworkAvailable()) {
            if (!isFinishing && !isDestroyed)
                showPreviewDialog()
        } else {
            showNetworkError()
            return
        }

        storageReference.child(filePath).downloadUrl.addOnSuccessListener {
            val data = Data.Builder()
                .putString("url", it.toString())
                .putString("name", name)
                .putString("folder", folder)
                .build()
            val request = OneTimeWorkRequest.Builder(DownloadFileWorker::class.java)
                .setInputData(data)
                .setConstraints(downloadConstraints)
                .build()
            WorkManager.getInstance(this).enqueue(request)
            // Null or unfinished states are ignored; only SUCCEEDED returns the path and only
            // FAILED shows the error.
            WorkManager.getInstance(this).getWorkInfoByIdLiveData(request.id).observe(this) { workInfo ->
                if (workInfo != null && workInfo.state == WorkInfo.State.SUCCEEDED) {
                    hidePreviewDialog()
                    returnPath(folderPath)
                } else if (workInfo != null && workInfo.state == WorkInfo.State.FAILED) {
                    showNetworkError()
                }
            }
        }.addOnFailureListener {
            showNetworkError()
        }
    }

    fun returnPath(path: String) {
        val intent = Intent().apply {
            // CustomizeCallScreenActivity's background launchers read this extra key and then use
            // its value as backgroundPath.
            putExtra("pathBgCallCustom", path)
        }
        setResult(Activity.RESULT_OK, intent)
        finish()
    }
}
