/*
 * Shows a two-column grid of background thumbnails and returns the image the user chooses to the
 * caller as a result Intent. The first tile is a placeholder "Gallery" entry. Tapping it checks
 * storage permission and then picks an image: an ACTION_PICK chooser on Android 10 or earlier, the
 * system photo picker otherwise. Every picked Uri goes through UCrop, and the crop output comes
 * back in onActivityResult under IMAGE_URL_KEY. Other tiles open BackgroundDetailActivity, and a
 * returned IMAGE_URL_CLOUD_KEY string is passed straight on. onCreate also themes the toolbar from
 * either a cloud theme style or theme attributes, and a configured font asset overrides both.
 */
package com.elrelin.dialer.activities

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Point
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.lanbenix.tormezo.AdsManager
import com.elrelin.colordialer.R
import com.elrelin.commons.extensions.applyBottomInsets
import com.elrelin.commons.extensions.config
import com.elrelin.commons.extensions.getAttrColor
import com.elrelin.commons.extensions.getAttrResourceId
import com.elrelin.commons.extensions.getBackgroundThumbnails
import com.elrelin.commons.extensions.setTopMargin
import com.elrelin.commons.extensions.showToast
import com.elrelin.commons.helpers.ThemeAssetManager
import com.elrelin.commons.models.BackgroundThumbnail
import com.elrelin.dialer.adapters.BackgroundThumbnailAdapter
import com.elrelin.dialer.adapters.BackgroundThumbnailClickListener
import com.elrelin.dialer.extensions.SettingsHelper
import com.elrelin.dialer.extensions.hasStoragePermission
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.StorageReference
import com.yalantis.ucrop.UCrop
import androidx.activity.result.contract.ActivityResultContracts
import app.databinding.ActivityBackgroundImageBinding
import java.io.File

class BackgroundImageActivity:SimpleActivity() {
    private val binding by lazy { ActivityBackgroundImageBinding.inflate(layoutInflater) }
    /**
     * Filled from the default display in onCreate; startCrop uses it as the maximum crop output
     * size, so it must be set before any crop starts.
     */
    private val screenSize = Point()
    private lateinit var mAdapter:BackgroundThumbnailAdapter
    private var firebaseStorage: FirebaseStorage? = null
    private var storageReference: StorageReference? = null
    /**Variable for store current text color*/
    private var textColorPrimary = 0
    private var typeface = Typeface.DEFAULT
    /**
     * Launchers are registered as properties so registration happens during construction, before
     * the activity is started, as the Activity Result API requires.
     */
    private val readPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
        onPermissionResult(isGranted)
    }



    private val pickMediaLauncher = registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
        handleGalleryPickUri(uri)
    }
    private val detailLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        handleCloudResult(result)
    }

    /**
     * Only a result whose extras hold an IMAGE_URL_CLOUD_KEY string closes this screen; results
     * without that key leave the user on the grid.
     */
    private fun handleCloudResult(result: ActivityResult) {
        val data = result.data
        val uriString = data?.extras?.getString(IMAGE_URL_CLOUD_KEY)
        if (uriString!=null) {
            val returnIntent = Intent()
            returnIntent.putExtra(IMAGE_URL_CLOUD_KEY, uriString)
            setResult(RESULT_OK, returnIntent)
            finish()
        }
    }

    companion object {
        const val IMAGE_URL_KEY = "image_url"
        const val IMAGE_URL_CLOUD_KEY = "image_url_cloud"
        const val CROP_IMAGE_PREFIX = "CropImage"
    }

    private val galleryLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        handleGalleryResult(result)
    }

    /**
     * Reached on the Android 10-or-earlier path; a cancelled pick gives null data, so nothing
     * happens.
     */
    private fun handleGalleryResult(result: ActivityResult) {
        val intentData = result.data
        val uri = intentData?.data
        if (uri != null) {
            startCrop(uri)
        }
    }

    /**
     * The placeholder has empty lists and strings and the name "Gallery". The click listener
     * recognises it by exactly these values, so changing any of them would send it to the detail
     * screen instead. Stored thumbnails follow it.
     */
    private fun buildThumbnailList(): List<BackgroundThumbnail> {
        val thumbnails = mutableListOf(BackgroundThumbnail(
                listOf(),
                "",
                "Gallery",
                "",
                ""
            ))

        val data = getBackgroundThumbnails()
        if (data.isNotEmpty()) thumbnails.addAll(data)
        return thumbnails
    }

    override fun onBackPressed() {
        // Finishing happens inside the callback passed to showInterstitialAd, not directly here.
        AdsManager.getInstance().showInterstitialAd(this) { finishFromBack() }
    }
    private fun finishFromBack() {
        finish()
    }

    override fun onCreate(savedInstanceState:Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        val display = windowManager.defaultDisplay
        display.getSize(screenSize)


        firebaseStorage = FirebaseStorage.getInstance()
        storageReference = firebaseStorage!!.reference
        mAdapter = BackgroundThumbnailAdapter().apply { setHasStableIds(true) }
        setupToolbar(getToolbar())
        setupEdgeToEdge(true)
        // Edge-to-edge drawing puts the toolbar under the status bar, so its top margin is set to
        // the top inset; the insets are returned as they are so other views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(getToolbar()) { _, insets ->
            getToolbar().setTopMargin(insets.systemWindowInsetTop)
            insets
        }
        applyBottomInsets(binding.containerBackgroundList)
        // Relies on the toolbar's first child being its title TextView; the cast throws otherwise.
        val titleView = getToolbar().getChildAt(0) as TextView
        when {
            isCloudTheme() -> {
                // Color.parseColor throws on a malformed string, so the style's colour fields must
                // be valid, e.g. "#FF0000". If the style is null, the toolbar keeps its defaults
                // and the typeface stays DEFAULT.
                getCloudThemeStyle()?.run {
                    getAppBar().setBackgroundColor(Color.parseColor(colorToolBar))
                    getToolbar().setTitleTextColor(Color.parseColor(textColorTitle))

                    val colorsFontFolder =
                        ThemeAssetManager.getPreviewFile(this@BackgroundImageActivity, fontFamily)

                    if (colorsFontFolder.exists()) {
                        typeface = Typeface.createFromFile(colorsFontFolder)
                    }
                    // Qualified because inside run the style's own textColorPrimary string shadows
                    // the activity field.
                    this@BackgroundImageActivity.textColorPrimary = Color.parseColor(textColorPrimary)
                }

            }
            else -> {
                getAppBar().setBackgroundColor(getAttrColor(R.attr.colorToolBar))
                getToolbar().setTitleTextColor(getAttrColor(R.attr.textColorTitle))
                val fontResId = getAttrResourceId(android.R.attr.fontFamily)
                // A result of 0 means the theme names no font resource, so the default typeface is
                // kept.
                typeface = if (fontResId > 0)
                    Typeface.create(ResourcesCompat.getFont(this, fontResId), Typeface.NORMAL)
                else
                    Typeface.DEFAULT

                textColorPrimary = getAttrColor(R.attr.textColorPrimary)
            }
        }

        // Precedence: a non-empty config.font asset replaces whichever typeface either theme
        // branch chose.
        if (config.font.isNotEmpty()) {
            typeface = Typeface.createFromAsset(assets, config.font)
        }
        titleView.typeface = typeface

        val btnImageBackground = binding.imgBackgroundFirebase
        applyRipple(btnImageBackground)

        val listThumbnail = binding.recycleBackgroundList

        val layoutManager = GridLayoutManager(this, 2)

        listThumbnail.layoutManager = layoutManager
        listThumbnail.adapter = mAdapter

        // build thumbnails and submit
        mAdapter.loadThumbnails(buildThumbnailList())

        // listener: pick from the gallery or open the detail screen
        mAdapter.setListener(object : BackgroundThumbnailClickListener {
            override fun onThumbnailClick(position: Int, thumbnail: BackgroundThumbnail) {
                // Matches the placeholder built in buildThumbnailList.
                if (thumbnail.background.isEmpty() && thumbnail.name == "Gallery" && thumbnail.folder == "") {
                    // Gallery
                    if (hasStoragePermission()) {
                        pickImageFromGallery()
                    } else {
                        requestStoragePermission()
                    }
                } else {
                    val returnIntent = Intent(this@BackgroundImageActivity, BackgroundDetailActivity::class.java)
                    // putExtra only accepts Parcelable or Serializable objects here, so
                    // BackgroundThumbnail must be one of them.
                    returnIntent.putExtra("thumbnail", thumbnail)
                    detailLauncher.launch(returnIntent)
                }
            }
        })
    }

    private fun pickImageFromGallery() {
            // The older path returns through galleryLauncher and handleGalleryResult; the newer
            // one returns through pickMediaLauncher and handleGalleryPickUri. Both end in
            // startCrop.
            if (SettingsHelper.isAndroid10OrEarlier()) {
                val intent = Intent(Intent.ACTION_PICK).setType("image/*")
                val chooser = Intent.createChooser(intent, getString(R.string.select_picture))
                galleryLauncher.launch(chooser)
            } else {
                try {
                    pickMediaLauncher.launch(
                        PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }

        }
    }

    /**
     * The Uri is null when the user closes the picker without choosing.
     */
    private fun handleGalleryPickUri(uri: Uri?) {
        if (uri != null) {
            try {
                startCrop(uri)
            }catch (e:Exception){}
        }
    }

    private fun requestStoragePermission() {
        // The request is made only on Android 10 or earlier; on newer versions this call does
        // nothing.
        if (SettingsHelper.isAndroid10OrEarlier())
            readPermissionLauncher.launch(android.Manifest.permission.READ_EXTERNAL_STORAGE)
    }

    private fun onPermissionResult(isGranted: Boolean) {
        if (isGranted) {
            pickImageFromGallery()
        } else {
            // After a denial, this flag is true for a plain refusal and false once the user has
            // blocked further prompts, so the false branch points to the app settings.
            val shouldShowRationale =
                shouldShowRequestPermissionRationale(android.Manifest.permission.READ_EXTERNAL_STORAGE)
            if (shouldShowRationale) {
                // Confirming re-requests the permission, which loops back into onPermissionResult.
                SettingsHelper.showConfirmDialog(
                    this,
                    this.getString(R.string.lb_can_not_work_properly),
                    this.getString(R.string.necessary_permission)
                ) { requestStoragePermission() }
            } else {
                SettingsHelper.showSettingsDialog(
                    this,
                    packageName,
                    this.getString(R.string.message_dialog_request_permission),
                    this.getString(R.string.necessary_permission)
                )
            }
        }
    }

    private fun startCrop(imageUri: Uri) {
        // The millisecond timestamp gives each crop its own file in cacheDir, named "CropImage"
        // followed by the digits.
        val currentDate = System.currentTimeMillis().toString()
        val destinationFileName = (CROP_IMAGE_PREFIX + currentDate)
        val options = UCrop.of(imageUri, Uri.fromFile(File(cacheDir, destinationFileName)))

        // Caps output at the screen size; on a 1080x2340 screen the cropped image is at most 1080
        // by 2340 pixels.
        options.withMaxResultSize(screenSize.x,screenSize.y)

        val config = UCrop.Options()
        config.setCompressionFormat(Bitmap.CompressFormat.WEBP)
        config.setCompressionQuality(100)
        options.withOptions(config)

        // UCrop starts its activity with request code UCrop.REQUEST_CROP through the older result
        // API, so its result arrives in onActivityResult rather than through a registered
        // launcher.
        options.start(this)
    }


    override fun onActivityResult(requestCode:Int, resultCode:Int, data:Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // With no data nothing happens; if data is present but holds no output Uri, an error toast
        // is shown.
        if (requestCode == UCrop.REQUEST_CROP && data != null) {
            val resultUri = UCrop.getOutput(data)

            if (resultUri != null) {
                val returnIntent = Intent()
                // The file Uri string of the cropped file in cacheDir is returned under
                // IMAGE_URL_KEY, which keeps local crops separate from IMAGE_URL_CLOUD_KEY
                // results.
                returnIntent.putExtra(IMAGE_URL_KEY, resultUri.toString())
                setResult(RESULT_OK, returnIntent)
                finish()
            } else {
                showToast(R.string.lb_choose_image_error)
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Menu item colours are updated before the default handling runs.
        updateMenuItemColors(menu)
        return super.onCreateOptionsMenu(menu)
    }
}
