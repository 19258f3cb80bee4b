/*
 * Shows the backgrounds of one thumbnail group, passed in the "thumbnail" extra, in a two-column
 * grid, and returns the chosen image to the caller as a file URI under the "image_url_cloud"
 * result extra. onCreate styles the toolbar from either a cloud theme style or theme attributes,
 * then builds the item list and installs a click listener. A click on an image already stored
 * under filesDir/<folder> returns it at once. Otherwise downloadBackground resolves a Firebase
 * Storage download URL, enqueues a DownloadFileWorker job and watches its state. The progress
 * dialog kept in alertDialog is shown before the download and dismissed on success, on failure or
 * when the activity is destroyed.
 */
package com.elrelin.dialer.activities

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.graphics.Color
import android.graphics.Point
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.lanbenix.tormezo.AdsManager
import com.elrelin.colordialer.R
import com.elrelin.commons.extensions.applyBottomInsets
import com.elrelin.commons.extensions.getAttrColor
import com.elrelin.commons.extensions.getAttrResourceId
import com.elrelin.commons.extensions.config
import com.elrelin.commons.extensions.isNetworkAvailable
import com.elrelin.commons.extensions.setTopMargin
import com.elrelin.commons.helpers.ThemeAssetManager
import com.elrelin.commons.models.BackgroundDetailItem
import com.elrelin.commons.models.BackgroundThumbnail
import com.elrelin.dialer.adapters.BackgroundDetailAdapter
import com.elrelin.dialer.adapters.BackgroundDetailClickListener
import com.elrelin.dialer.models.DownloadFileWorker
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.StorageReference
import app.databinding.ActivityBackgroundDetailBinding
import app.databinding.DownloadThemeDialogBinding
import java.io.File

class BackgroundDetailActivity : SimpleActivity() {
    /**
     * Inflated on first access, which is the setContentView call in onCreate; the views are used
     * only after that.
     */
    private val binding by lazy {
        ActivityBackgroundDetailBinding.inflate(layoutInflater)
    }
    private val screenSize: Point = Point()
    /**
     * The dialog last shown by showProgressDialog, or null before any download;
     * dismissProgressDialog and onDestroy close it through this reference.
     */
    private var alertDialog: AlertDialog? = null
    private lateinit var mAdapter: BackgroundDetailAdapter
    private var storage: FirebaseStorage? = null
    private var storageReference: StorageReference? = null
    /**
     * Starts as the default face and is replaced in onCreate by the theme font, then by the
     * configured asset font if one is set.
     */
    private var typeface: Typeface = Typeface.DEFAULT
    private var primaryTextColor = 0

    /**
     * Back does not finish directly: finish runs only in the callback passed to
     * showInterstitialAd, and the superclass handler is not called.
     */
    override fun onBackPressed() {
        AdsManager.getInstance().showInterstitialAd(this) {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // May be null when the extra is missing; then the title is null and no items or click
        // listener are set up.
        val data = intent.getParcelableExtra<BackgroundThumbnail>("thumbnail")

        windowManager.defaultDisplay.getSize(screenSize)
        storage = FirebaseStorage.getInstance()
        storageReference = storage?.reference
        mAdapter = BackgroundDetailAdapter(this)
        mAdapter.setHasStableIds(true)

        // Setup toolbar
        setSupportActionBar(getToolbar())
        showBackButton(true)

        ViewCompat.setOnApplyWindowInsetsListener(getToolbar()) { _, insets ->
            getToolbar().setTopMargin(insets.systemWindowInsetTop)
            insets
        }
        applyBottomInsets(binding.containerBackgroundDetail)
        // Assumes the toolbar's first child is the title TextView; any other view type makes this
        // cast throw.
        val toolTile = getToolbar().getChildAt(0) as TextView
        toolTile.text = data?.name
        // In the cloud branch, colors come from style strings through Color.parseColor, which
        // throws on a malformed value. The font is loaded only when its preview file exists;
        // otherwise the default face is kept.
        if (isCloudTheme()) {
            getCloudThemeStyle()?.let { cloudThemeStyle ->
                getAppBar().setBackgroundColor(Color.parseColor(cloudThemeStyle.colorToolBar))
                getToolbar().setTitleTextColor(Color.parseColor(cloudThemeStyle.textColorTitle))
                val fontFile = ThemeAssetManager.getPreviewFile(this, cloudThemeStyle.fontFamily)
                if (fontFile.exists()) {
                    typeface = Typeface.createFromFile(fontFile)
                }
                primaryTextColor = Color.parseColor(cloudThemeStyle.textColorPrimary)
            }
        } else {
            getAppBar().setBackgroundColor(getAttrColor(R.attr.colorToolBar))
            getToolbar().setTitleTextColor(getAttrColor(R.attr.textColorTitle))
            // A resource id above zero means the theme sets a font family; zero means none, so the
            // default face is used.
            typeface = if (getAttrResourceId(android.R.attr.fontFamily) > 0) {
                Typeface.create(
                    ResourcesCompat.getFont(this, getAttrResourceId(android.R.attr.fontFamily)),
                    Typeface.NORMAL
                )
            } else {
                Typeface.DEFAULT
            }
            primaryTextColor = getAttrColor(R.attr.textColorPrimary)
        }

        // Runs after both branches, so a non-empty configured asset path always wins over the
        // theme font.
        if (config.fontAssetPath.isNotEmpty()) {
            typeface = Typeface.createFromAsset(assets, config.fontAssetPath)
        }
        toolTile.typeface = typeface

        loadThemeBackground(binding.imgBackgroundDetail)

        binding.recycleBackgroundDetail.apply {
            // Two columns per row.
            layoutManager = GridLayoutManager(this@BackgroundDetailActivity, 2)
            adapter = mAdapter
        }

        data?.let {
            mAdapter.loadItems(buildItems(it), it.folder)
            mAdapter.setListener(object : BackgroundDetailClickListener {
                override fun onDetailClick(position: Int, item: BackgroundDetailItem) {
                    // There are two outcomes: a missing file starts a download, which returns its
                    // result only when the job succeeds; an existing file is returned at once.
                    if (!hasLocalFile(it, item)) {
                        downloadBackground(it, item)
                    } else {
                        // Image already exists in local storage
                        val fileDir = File(filesDir, it.folder)
                        // If the folder or file is gone by now, the click does nothing and no
                        // download is started.
                        if (fileDir.exists()) {
                            val file = File(fileDir, item.name)
                            if (file.exists()) {
                                Intent().also { intent ->
                                    intent.putExtra("image_url_cloud", Uri.fromFile(file).toString())
                                    setResult(Activity.RESULT_OK, intent)
                                    finish()
                                }
                            }
                        }
                    }
                }
            })
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        updateMenuItemColors(menu, false)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Scans the names in filesDir/<folder> for an exact match with the item name. A missing
     * folder, or list returning null when the path is not a readable directory, yields false. The
     * labelled return only leaves the current lambda call, but the flag stays true once set.
     */
    private fun hasLocalFile(thumbnail: BackgroundThumbnail, item: BackgroundDetailItem): Boolean {
        var hasLocalFile = false
        val fileDir = File(filesDir, thumbnail.folder)
        if (fileDir.exists()) {
            fileDir.list()?.forEach {
                if (it == item.name) {
                    hasLocalFile = true
                    return@forEach
                }
            }
        }
        return hasLocalFile
    }

    /**
     * Makes one item per name in thumbnail.background, in the same order, with the second field
     * null; an empty list gives an empty result.
     */
    private fun buildItems(thumbnail: BackgroundThumbnail): List<BackgroundDetailItem> {
        val list = mutableListOf<BackgroundDetailItem>()
        thumbnail.background.apply {
            if (isNotEmpty()) forEach {
                list.add(BackgroundDetailItem(it, null))
            }
        }
        return list
    }

    private fun downloadBackground(
        thumbnail: BackgroundThumbnail,
        item: BackgroundDetailItem
    ) {
        // Storage path of the file; for example, folder "f1" and item "a.jpg" give
        // led_sms/background/f1/a.jpg.
        val urlPath = "led_sms/background/${thumbnail.folder}/${item.name}"
        // The job runs only while a network is connected, so WorkManager holds it if the
        // connection drops after enqueue.
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()
        // When offline, nothing is shown or enqueued; only the network toast appears.
        if (isNetworkAvailable()) {
            // A dialog cannot be shown on a finishing or destroyed activity, so this guard skips
            // it; the download still proceeds.
            if (!isFinishing && !isDestroyed) {
                showProgressDialog()
            }
            storageReference?.let { reference ->
                reference.child(urlPath)?.let { childReference ->
                    childReference.downloadUrl?.apply {
                        // Stage one resolves the download URL. Only on success is the worker given
                        // the url, file name and folder it needs to save the file.
                        val task = addOnSuccessListener { uri ->
                            val data =
                                Data.Builder()
                                    .putString("url", uri.toString())
                                    .putString("name", item.name)
                                    .putString("folder", thumbnail.folder)
                                    .build()
                            val oneTimeWorkRequest =
                                OneTimeWorkRequest.Builder(DownloadFileWorker::class.java)
                                    .setInputData(data)
                                    .setConstraints(constraints)
                                    .build()
                            WorkManager.getInstance(this@BackgroundDetailActivity)
                                .enqueue(oneTimeWorkRequest)

                            // The observer is tied to this activity's lifecycle, so updates stop
                            // after it is destroyed. Only SUCCEEDED and FAILED act; other states
                            // leave the dialog up.
                            WorkManager.getInstance(this@BackgroundDetailActivity)
                                .getWorkInfoByIdLiveData(oneTimeWorkRequest.id)
                                .observe(
                                    this@BackgroundDetailActivity,
                                    Observer { workInfo ->
                                        if (workInfo != null) {
                                            if (workInfo.state == WorkInfo.State.SUCCEEDED) {
                                                dismissProgressDialog()
                                                // Rebuilds the same item list so the adapter is
                                                // reloaded after the file is saved.
                                                mAdapter.loadItems(
                                                    buildItems(thumbnail),
                                                    thumbnail.folder
                                                )
                                                // Returns the saved file in the same way as a local
                                                // click; if it cannot be found, the activity stays
                                                // open with the dialog dismissed.
                                                val fileDir = File(filesDir, thumbnail.folder)
                                                if (fileDir.exists()) {
                                                    val file = File(fileDir, item.name)
                                                    if (file.exists()) {
                                                        Intent().also { intent ->
                                                            intent.putExtra(
                                                                "image_url_cloud",
                                                                Uri.fromFile(file).toString()
                                                            )
                                                            setResult(Activity.RESULT_OK, intent)
                                                            finish()
                                                        }
                                                    }
                                                }
                                            } else if (workInfo.state == WorkInfo.State.FAILED) {
                                                dismissProgressDialog()
                                                Toast.makeText(
                                                    this@BackgroundDetailActivity,
                                                    getString(R.string.notification_network),
                                                    Toast.LENGTH_SHORT
                                                ).show()
                                            }
                                        }
                                    }
                                )
                        }
                        // Covers failure to resolve the download URL; the dialog is closed and the
                        // network toast shown.
                        task?.addOnFailureListener {
                            dismissProgressDialog()
                            Toast.makeText(
                                this@BackgroundDetailActivity,
                                getString(R.string.notification_network),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                }
            }
        } else {
            Toast.makeText(
                this@BackgroundDetailActivity, getString(R.string.notification_network),
                Toast.LENGTH_SHORT
            ).show()
        }

    }

    /**
     * Each call assigns a new dialog to alertDialog, so only the latest one can later be
     * dismissed.
     */
    private fun showProgressDialog() {
        val dialog = DownloadThemeDialogBinding.inflate(layoutInflater)
        alertDialog = AlertDialog.Builder(this)
            .setView(dialog.root)
            .show()

        dialog.tvDownload.setTextColor(getAttrColor(R.attr.colorDialPadInput))
        // Tapping outside does not close it; it stays until dismissProgressDialog runs.
        alertDialog?.setCanceledOnTouchOutside(false)
    }

    private fun dismissProgressDialog() {
        // Dismisses only a dialog that is showing.
        if (alertDialog != null && alertDialog?.isShowing == true) {
            alertDialog?.dismiss()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closing the dialog here keeps it from outliving the activity window.
        dismissProgressDialog()
    }

}
