/*
 * Edits the incoming-call screen with a live preview: the background (a theme image or video, a
 * gallery image cropped with UCrop, or a gallery video) and the answer/decline button style. The
 * working state lives in backgroundPath, customBackgroundUri and selectedButtonId. It is loaded
 * from config, hasChanges compares it with config, and it is written back either for all calls or
 * per phone number for picked contacts. A non-empty customBackgroundUri takes precedence over
 * backgroundPath in every step. Each preview change replaces the MediaPlayer, then
 * onSurfaceTextureAvailable is called by hand to give the new player the surface and data source.
 * Applying first copies any custom background into app storage off the main thread.
 */
package com.elrelin.dialer.activities.call_theme

import android.Manifest
import android.app.AlertDialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Point
import android.graphics.SurfaceTexture
import android.graphics.Typeface
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.Surface
import android.view.TextureView
import android.view.WindowManager
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.elrelin.colordialer.R
import com.elrelin.commons.extensions.config
import com.elrelin.commons.extensions.getAttrColor
import com.elrelin.commons.extensions.getAttrResourceId
import com.elrelin.commons.extensions.isVideoAsset
import com.elrelin.commons.extensions.isVideoUri
import com.elrelin.commons.extensions.normalizePhoneNumber
import com.elrelin.commons.extensions.setBackgroundTint
import com.elrelin.commons.extensions.setTopMargin
import com.elrelin.commons.extensions.showToastResource
import com.elrelin.commons.helpers.SimpleContactsHelper
import com.elrelin.commons.helpers.ConnectionState
import com.elrelin.commons.helpers.ConnectivityHelper
import com.elrelin.commons.helpers.ThemeAssetManager
import com.elrelin.commons.models.SimpleContact
import com.elrelin.dialer.activities.SimpleActivity
import com.elrelin.dialer.adapters.CallButtonAdapter
import com.elrelin.dialer.dialogs.ContactsCallThemeDialog
import com.elrelin.dialer.extensions.SettingsHelper
import com.elrelin.dialer.extensions.applySchedulers
import com.elrelin.dialer.extensions.getCallButtons
import com.elrelin.dialer.extensions.hasStoragePermission
import com.elrelin.dialer.extensions.setVisibleOr
import com.elrelin.dialer.models.CallButton
import com.yalantis.ucrop.UCrop
import app.databinding.CustomizeCallScreenBinding
import app.databinding.DialogApplyCustomizeCallScreenBinding
import app.databinding.DialogChangeFontBinding
import app.databinding.ResetDialogBinding
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Consumer
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

class CustomizeCallScreenActivity : SimpleActivity(), TextureView.SurfaceTextureListener {

    private val binding by lazy {
        CustomizeCallScreenBinding.inflate(layoutInflater)
    }
    /**
     * Recreated by every preview refresh, because onSurfaceTextureAvailable sets a data source and
     * a MediaPlayer accepts one only while idle.
     */
    private var mediaPlayer: MediaPlayer? = null
    /**
     * Used both as the id of the chosen button and, in loadSelectedButton, as its index in
     * buttons.
     */
    private var selectedButtonId = 0
    /**
     * A theme asset path, or the "folder/name" path returned by the background activities.
     */
    private var backgroundPath = ""
    /**
     * A gallery video URI or a cropped image's file URI; an empty string means no custom
     * background.
     */
    private var customBackgroundUri = ""
    /**
     * Read only when opening the video fails with an IOException, to decide whether the picked URI
     * is cleared and the error toast shown.
     */
    private var isVideoSelected = false

    private val buttons = mutableListOf<CallButton>()
    private lateinit var buttonAdapter: CallButtonAdapter

    /**
     * Every contact from loadContacts; it feeds the contacts dialog, and the reset clears settings
     * for each of these contacts.
     */
    private var selectedContacts = ArrayList<SimpleContact>()
    /**
     * Points at this activity, so the pickers can re-run onSurfaceTextureAvailable on a surface
     * that already exists.
     */
    private var surfaceListener: TextureView.SurfaceTextureListener? = null
    /**
     * Wraps the TextureView's texture; released before each replacement and in onDestroy.
     */
    private var previewSurface: Surface? = null
    private var contactsDialog: ContactsCallThemeDialog? = null
    /**
     * Filled in setupViews and used as the largest size for cropped images.
     */
    private val screenSize = Point()

    /**
     * The contacts picked in the contacts dialog for the theme (selectedContacts holds all device
     * contacts the dialog lists).
     */
    private val pickedContacts = ArrayList<SimpleContact>()

    private val onContactsPickerRequested: () -> Unit = { showContactsDialog() }

    /**
     * The callback merges the picked contacts into pickedContacts, then applies the theme to that
     * whole list, so contacts picked earlier in the same session are written again.
     */
    private fun showContactsDialog() {
        contactsDialog = ContactsCallThemeDialog.create().apply {
            setContacts(selectedContacts)
            setCallback(object : ContactsCallThemeDialog.ContactsSelectedCallback {
                override fun onContactsSelected(simpleContacts: ArrayList<SimpleContact>) {
                    for (contact in simpleContacts) {
                        addContact(contact)
                    }
                    applyContactSettings(pickedContacts)
                }
            })
            show(supportFragmentManager, ContactsCallThemeDialog.TAG)
        }
    }

    /**
     * Duplicates are detected with SimpleContact's equals.
     */
    private fun addContact(contact: SimpleContact) {
        if (!pickedContacts.contains(contact)) {
            pickedContacts.add(contact)
        }
    }

    /**
     * Wraps the lambda in a Consumer so it can be passed where that type is expected.
     */
    private fun pathConsumer(onPath: (String) -> Unit) = Consumer<String> { path: String -> onPath(path) }

    // Saves the chosen theme with the picked button style for all calls, then closes the screen.
    // it is the copied custom background's absolute path, or "" when none was chosen.
    private fun applyCallTheme(dialog: AlertDialog): (String) -> Unit = {
        dialog.dismiss()
        config.customBackground = it
        config.backgroundPath = backgroundPath
        config.buttonId = selectedButtonId
        showToastResource(R.string.lb_apply_success_call_screen)
        finish()
    }

    /**
     * Clears customBackgroundUri so the returned theme path wins in updatePreview.
     */
    private val imageBackgroundLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            val path = result.data?.getStringExtra("pathBgCallCustom") ?: return@registerForActivityResult
            customBackgroundUri = ""
            backgroundPath = path
            updatePreview()
        }
    }

    /**
     * Besides the theme path, the surface already exists and will not fire its callback again, so
     * it is fed to the listener by hand to start the new video.
     */
    private val videoBackgroundLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            val path = result.data?.getStringExtra("pathBgCallCustom") ?: return@registerForActivityResult
            customBackgroundUri = ""
            backgroundPath = path
            updatePreview()
            binding.videoPreview.surfaceTexture?.let { surface ->
                surfaceListener?.onSurfaceTextureAvailable(
                    surface, binding.videoPreview.measuredWidth, binding.videoPreview.measuredHeight
                )
            }
        }
    }

    /**
     * When permission is refused, the rationale case offers a retry dialog; otherwise, such as
     * after "don't ask again", only a dialog pointing to the app settings is left.
     */
    private val readPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                pickFile()
            } else {
                if (shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    SettingsHelper.showConfirmDialog(
                        this,
                        getString(R.string.message_dialog_request_permission),
                        getString(R.string.necessary_permission)
                    ) { requestStoragePermission() }
                } else {
                    SettingsHelper.showSettingsDialog(
                        this,
                        packageName,
                        getString(R.string.lb_can_not_work_properly),
                        getString(R.string.necessary_permission)
                    )
                }
            }
        }

    private val pickFileLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK) {
            // handled ends up false when no URI came back, or when a video came back but there is
            // no surface texture or listener yet; either case shows the error toast.
            val handled = result.data?.data?.let { uri ->
                if (!isVideoUri(uri)) {
                    isVideoSelected = false
                    cropImage(uri)
                    true
                } else {
                    isVideoSelected = true
                    customBackgroundUri = uri.toString()
                    updatePreview()
                    binding.videoPreview.surfaceTexture?.let { surface ->
                        surfaceListener?.let { listener ->
                            listener.onSurfaceTextureAvailable(
                                surface, binding.videoPreview.measuredWidth, binding.videoPreview.measuredHeight
                            )
                            true
                        }
                    } ?: false
                }
            } ?: false
            if (!handled) {
                showToastResource(R.string.lb_choose_video_error)
            }
        }
    }

    /**
     * The picker returns null when the user cancels, and then nothing changes.
     */
    private val pickMediaLauncher = registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
        uri?.let {
            try {
                if (isVideoUri(uri)) {
                    isVideoSelected = true
                    customBackgroundUri = uri.toString()
                    updatePreview()
                    binding.videoPreview.surfaceTexture?.let { surface ->
                        surfaceListener?.onSurfaceTextureAvailable(
                            surface, binding.videoPreview.measuredWidth, binding.videoPreview.measuredHeight
                        )
                    }
                } else {
                    isVideoSelected = false
                    cropImage(uri)
                }
            } catch (e: Exception) {
                showToastResource(R.string.lb_choose_video_error)
            }
        }
    }

    /**
     * The three state fields are read from config before any view setup, so hasChanges starts out
     * false and the first preview shows the saved theme.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.videoPreview.surfaceTextureListener = this
        surfaceListener = this

        mediaPlayer = MediaPlayer()
        selectedButtonId = config.buttonId
        backgroundPath = config.backgroundPath
        customBackgroundUri = config.customBackground

        ensureConnected()
        setupViews()
        loadContacts()
        loadSelectedButton()
        setupButtonList()
        setupClickListeners()
    }

    /**
     * The player is released before the surface it renders into.
     */
    override fun onDestroy() {
        releasePlayer()
        previewSurface?.release()
        previewSurface = null
        super.onDestroy()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_customize_call_screen, menu)
        // The apply item uses an action view, so its clicks reach this TextView listener rather
        // than onOptionsItemSelected.
        bindApplyAction(menu?.findItem(R.id.item_apply))
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.reset_bg) {
            showResetDialog()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The crop is started with start(this), so its result arrives here rather than through a
        // launcher; the cropped file's URI becomes the custom background.
        if (requestCode == UCrop.REQUEST_CROP && data != null) {
            val resultUri = UCrop.getOutput(data)
            if (resultUri != null) {
                customBackgroundUri = resultUri.toString()
                updatePreview()
            } else {
                showToastResource(R.string.lb_choose_image_error)
            }
        }
    }

    private fun bindApplyAction(item: MenuItem?) {
        item?.apply {
            (actionView as TextView).setOnClickListener {
                // Pressing apply with nothing changed does nothing.
                if (hasChanges()) {
                    showApplyDialog()
                }
            }
        }
    }

    private fun setupViews() {
        setSupportActionBar(binding.toolbar)
        ViewCompat.setOnApplyWindowInsetsListener(binding.toolbar) { _, insets ->
            binding.toolbar.setTopMargin(insets.systemWindowInsetTop)
            insets
        }
        windowManager.defaultDisplay.getSize(screenSize)

        // With unsaved changes, back offers to apply them first instead of leaving at once.
        binding.btnBack.setOnClickListener {
            if (hasChanges()) {
                showConfirmFontDialog()
            } else {
                onBackPressed()
            }
        }

        val textColor: Int
        val statusBarColor: Int
        var font = Typeface.DEFAULT
        // Cloud themes take their colours from style strings and their font from a downloaded
        // file; a missing style falls back to black and the default font.
        if (isCloudTheme()) {
            val cloudStyle = getCloudThemeStyle()
            if (cloudStyle != null) {
                textColor = Color.parseColor(cloudStyle.textColorSetting)
                statusBarColor = Color.parseColor(cloudStyle.textColorCalling)
                val fontFile = ThemeAssetManager.getPreviewFile(this, cloudStyle.fontFamily)
                if (fontFile.exists()) {
                    try {
                        font = Typeface.createFromFile(fontFile)
                    } catch (e: RuntimeException) {
                        e.printStackTrace()
                    }
                }
            } else {
                textColor = Color.BLACK
                statusBarColor = Color.BLACK
            }
        } else {
            textColor = getAttrColor(R.attr.textColorSetting)
            statusBarColor = getAttrColor(R.attr.textColorCalling)
            val fontFamilyId = getAttrResourceId(android.R.attr.fontFamily)
            // A positive id means the theme defines a font family.
            if (fontFamilyId > 0) {
                font = Typeface.create(ResourcesCompat.getFont(this, fontFamilyId), Typeface.NORMAL)
            }
        }
        // A font chosen in settings overrides both theme sources; if it cannot be loaded, the
        // theme font stays.
        if (config.fontPath.isNotEmpty()) {
            try {
                font = Typeface.createFromAsset(assets, config.fontPath)
            } catch (e: RuntimeException) {
                e.printStackTrace()
            }
        }
        listOf(binding.tvCallerName, binding.tvNumber).forEach { textView ->
            textView.apply {
                typeface = font
                setTextColor(textColor)
            }
        }
        binding.tvStatus.apply {
            typeface = font
            setTextColor(statusBarColor)
        }
    }

    /**
     * Example: with nothing picked yet, choosing another button style alone makes this true.
     */
    private fun hasChanges(): Boolean {
        return customBackgroundUri != config.customBackground
                || backgroundPath != config.backgroundPath
                || selectedButtonId != config.buttonId
    }

    private fun setupClickListeners() {
        binding.btnImage.setOnClickListener {
            // The theme pickers return asset paths rather than gallery picks, so the gallery-only
            // error handling is turned off.
            isVideoSelected = false
            imageBackgroundLauncher.launch(Intent(this, CallBackgroundImageActivity::class.java))
        }
        binding.btnVideo.setOnClickListener {
            isVideoSelected = false
            videoBackgroundLauncher.launch(Intent(this, CallBackgroundVideoActivity::class.java))
        }
        binding.btnGallery.setOnClickListener {
            // Without the permission this asks for it, and readPermissionLauncher calls pickFile
            // once it is granted.
            if (hasStoragePermission()) {
                pickFile()
            } else {
                requestStoragePermission()
            }
        }
    }

    private fun cropImage(imgUri: Uri) {
        // A new cache file per crop, named cropImageTag followed by the current milliseconds, so
        // earlier crops are never overwritten.
        val destinationUri = Uri.fromFile(File(cacheDir, "$cropImageTag${System.currentTimeMillis()}"))
        val options = UCrop.Options().apply {
            setCompressionFormat(Bitmap.CompressFormat.WEBP)
            setCompressionQuality(100)
        }
        // The result is capped at screen size and saved as WEBP at quality 100.
        UCrop.of(imgUri, destinationUri)
            .withMaxResultSize(screenSize.x, screenSize.y)
            .withOptions(options)
            .start(this)
    }

    private fun pickFile() {
        // Android 10 and earlier use a generic pick intent for any file type; newer versions use
        // the system photo picker for images and videos.
        if (SettingsHelper.isAndroid10OrEarlier()) {
            val intent = Intent(Intent.ACTION_PICK).apply {
                type = "*/*"
            }
            pickFileLauncher.launch(intent)
        } else {
            try {
                pickMediaLauncher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageAndVideo))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun requestStoragePermission() {
        // On later versions this does nothing.
        if (SettingsHelper.isAndroid10OrEarlier()) {
            readPermissionLauncher.launch(Manifest.permission.READ_EXTERNAL_STORAGE)
        }
    }

    /**
     * Precondition: selectedButtonId must be a valid index into the list getCallButtons returns,
     * since it is used to look up the saved button.
     */
    private fun loadSelectedButton() {
        updatePreview()
        buttons.addAll(getCallButtons())
        showCallButtonPreview(buttons[selectedButtonId])
    }

    /**
     * A playing player is stopped before release, and the field is cleared so later calls see no
     * player.
     */
    private fun releasePlayer() {
        mediaPlayer?.apply {
            if (isPlaying) {
                stop()
            }
            release()
            mediaPlayer = null
        }
    }

    /**
     * The custom background takes precedence; the theme path is shown only when no custom URI is
     * set.
     */
    private fun updatePreview() {
        if (customBackgroundUri.isNotEmpty()) {
            showVideoPreview()
        } else {
            showImagePreview()
        }
    }

    /**
     * Handles a custom URI of either kind: a video leaves only the TextureView visible for the
     * surface callback, and an image is loaded straight into the image view.
     */
    private fun showVideoPreview() {
        val isVideo = isVideoUri(Uri.parse(customBackgroundUri))
        binding.videoPreview.setVisibleOr(isVideo)
        binding.imgPreview.setVisibleOr(!isVideo)
        releasePlayer()
        mediaPlayer = MediaPlayer()
        if (!isVideo) {
            Glide.with(this).load(customBackgroundUri).into(binding.imgPreview)
        }
    }

    /**
     * A video asset only switches views here, and playback starts from onSurfaceTextureAvailable;
     * an image asset uses its preview file when that file exists, otherwise the theme's default
     * background.
     */
    private fun showImagePreview() {
        val isVideo = isVideoAsset(backgroundPath)
        binding.videoPreview.setVisibleOr(isVideo)
        binding.imgPreview.setVisibleOr(!isVideo)
        releasePlayer()
        mediaPlayer = MediaPlayer()
        if (!isVideo) {
            if (backgroundPath.isNotEmpty()) {
                val file = ThemeAssetManager.getPreviewFile(this, backgroundPath)
                if (file.exists()) {
                    Glide.with(this).load(file).into(binding.imgPreview)
                } else {
                    loadThemeBackground(binding.imgPreview)
                }
            } else {
                loadThemeBackground(binding.imgPreview)
            }
        }
    }

    private fun showCallButtonPreview(button: CallButton) {
        Glide.with(this).load(button.ic_decline).into(binding.imgCallDecline)
        // Button id 0 shows the static accept image; every other style plays its accept animation
        // in the Lottie view.
        val isSelectDefault = button.id == 0
        binding.imgCallAccept.setVisibleOr(isSelectDefault)
        binding.lottieCallAccept.setVisibleOr(!isSelectDefault)
        if (!isSelectDefault) {
            binding.lottieCallAccept.setAnimation(button.accept_json)
            binding.lottieCallAccept.playAnimation()
        }
    }

    private fun setupButtonList() {
        buttonAdapter = CallButtonAdapter(buttons, selectedButtonId) { selectedButton ->
            selectedButtonId = selectedButton.id
            showCallButtonPreview(selectedButton)
            buttonAdapter.updateSelection()
        }
        binding.rcCallButton.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.rcCallButton.adapter = buttonAdapter
    }

    private fun ensureConnected() {
        if (!ConnectivityHelper.isConnected(this)) {
            // Only when starting offline, the asset pack listener is unregistered once a
            // connection comes up.
            observeConnectivity(object : SimpleActivity.ConnectivityListener {
                override fun onConnectivityChanged(state: ConnectionState?) {
                    if (state == ConnectionState.CONNECTED) {
                        ThemeAssetManager.unregisterAssetPackListener(this@CustomizeCallScreenActivity, null)
                    }
                }
            })
        }
    }

    private fun loadContacts() {
        SimpleContactsHelper(this).getAvailableContacts(false) { contacts ->
            runOnUiThread {
                selectedContacts.clear()
                selectedContacts.addAll(contacts)
            }
        }
    }

    private fun showApplyDialog() {
        val binding = DialogApplyCustomizeCallScreenBinding.inflate(layoutInflater)
        val dialog = AlertDialog.Builder(this).setView(binding.root).show()
        dialog.window?.apply {
            setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)
            setBackgroundDrawableResource(android.R.color.transparent)
        }
        // Specific contacts go through the contacts picker; "all" saves the theme globally.
        binding.lySpecific.setOnClickListener {
            dialog.dismiss()
            onContactsPickerRequested()
        }
        binding.lyAll.setOnClickListener {
            subscribeBackground(applyCallTheme(dialog))
        }
    }

    /**
     * Runs the copy through applySchedulers; its path goes to onSaved, and any error shows only a
     * toast, leaving the screen open. The subscription is tracked with addDisposable.
     */
    private fun subscribeBackground(onSaved: (String) -> Unit) {
        addDisposable(
            createBackgroundObservable()
                .applySchedulers()
                .subscribe(
                    pathConsumer(onSaved),
                    object : Consumer<Throwable> {
                        override fun accept(t: Throwable) {
                            showError(t)
                        }

                        private fun showError(error: Throwable) {
                            Toast.makeText(this@CustomizeCallScreenActivity, getString(R.string.lb_get_file_error), Toast.LENGTH_SHORT).show()
                        }
                    }
                )
        )
    }

    private fun showConfirmFontDialog() {
        val binding = DialogChangeFontBinding.inflate(layoutInflater)
        val dialog = AlertDialog.Builder(this).setView(binding.root).show()
        binding.container.setBackgroundTint(Color.WHITE)
        binding.tvConfirmChangeFont.text = getString(R.string.tv_confirm_change_font)
        binding.tvNo.text = getString(R.string.tv_no)
        binding.tvApply.text = getString(R.string.apply)
        arrayOf(
            binding.tvConfirmChangeFont,
            binding.tvNo,
            binding.tvApply
        ).forEach { it.setTextColor(ContextCompat.getColor(this, R.color.color_title_customize)) }
        // "No" discards the edits and leaves; "Apply" moves on to the same choice as the apply
        // button.
        binding.tvNo.setOnClickListener {
            dialog.dismiss()
            finish()
        }
        binding.tvApply.setOnClickListener {
            dialog.dismiss()
            showApplyDialog()
        }
    }

    private fun showResetDialog() {
        val binding = ResetDialogBinding.inflate(layoutInflater)
        val dialog = AlertDialog.Builder(this).setView(binding.root).show()
        dialog.window?.apply {
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            setBackgroundDrawableResource(android.R.color.transparent)
        }
        binding.btnCancel.setOnClickListener {
            dialog.dismiss()
        }
        // Clears the global theme and, for each loaded contact's non-empty numbers, both
        // per-number keys: the normalized number K and K followed by "button".
        binding.btnReset.setOnClickListener {
            config.backgroundPath = ""
            config.customBackground = ""
            config.buttonId = 0
            selectedContacts.forEach { contact ->
                contact.phoneNumbers.forEach { phone ->
                    if (phone.isNotEmpty()) {
                        val key = normalizePhoneNumber(phone)
                        config.removeContactSetting(key)
                        config.removeContactSetting("${key}button")
                    }
                }
            }
            finish()
        }
    }

    /**
     * Chooses what to play: a custom URI only if it is a video (a plain path or a content URI),
     * otherwise a theme video's preview file; images give null, so nothing plays.
     */
    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        previewSurface?.release()
        val surfaceTexture = Surface(surface)
        previewSurface = surfaceTexture
        try {
            val uri = when {
                customBackgroundUri.isNotEmpty() -> {
                    if (isVideoUri(Uri.parse(customBackgroundUri))) {
                        // Strings that name an existing file are opened as file URIs, and all
                        // others are parsed as URIs.
                        val file = File(customBackgroundUri)
                        if (file.exists()) Uri.fromFile(file) else Uri.parse(customBackgroundUri)
                    } else {
                        null
                    }
                }

                isVideoAsset(backgroundPath) -> {
                    Uri.fromFile(ThemeAssetManager.getPreviewFile(this@CustomizeCallScreenActivity, backgroundPath))
                }

                else -> null
            }
            uri?.let {
                mediaPlayer?.apply {
                    setSurface(surfaceTexture)
                    setDataSource(this@CustomizeCallScreenActivity, uri)
                    prepareAsync()
                    // The video starts once preparation finishes and then loops for as long as the
                    // preview is shown.
                    setOnPreparedListener {
                        start()
                        isLooping = true
                    }
                }
            }
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        } catch (e: SecurityException) {
            e.printStackTrace()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        } catch (e: IOException) {
            // Only a gallery pick is cleared when its file cannot be opened, so an unreadable
            // custom video is not applied.
            if (isVideoSelected) {
                customBackgroundUri = ""
                showToastResource(R.string.lb_choose_video_error)
            }
            e.printStackTrace()
        }
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) = Unit

    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        // Returning true lets the TextureView release the texture itself.
        return true
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) = Unit

    // Copies the picked custom background into app storage and emits its path ("" when there is none)
    private fun createBackgroundObservable(): Single<String> {
        return Single.create { emitter ->
            var filePath = ""
            if (customBackgroundUri.isNotEmpty()) {
                // Copies go under the app's private files directory.
                val parentPath = File(filesDir, "call_theme/custom_background")
                if (!parentPath.exists()) {
                    parentPath.mkdirs()
                }
                try {
                    val sourceFile = File(customBackgroundUri)
                    val sourceUri = if (sourceFile.exists()) Uri.fromFile(sourceFile) else Uri.parse(customBackgroundUri)
                    val parcelFileDescriptor = contentResolver.openFileDescriptor(sourceUri, "r")
                    val fileDescriptor = parcelFileDescriptor?.fileDescriptor
                    if (parcelFileDescriptor != null) {
                        if (fileDescriptor != null) {
                            // Copies in 1024-byte chunks until read returns zero or less, then
                            // closes both streams.
                            fun copyFileToPath(inputStream: InputStream?, outputStream: OutputStream?) {
                                val buffer = ByteArray(1024)
                                var length: Int
                                try {
                                    while (inputStream?.read(buffer).also { length = it ?: 0 }!! > 0) {
                                        outputStream?.write(buffer, 0, length)
                                    }
                                } finally {
                                    inputStream?.close()
                                    outputStream?.close()
                                }
                            }
                            val imageFormat = ".png"
                            val videoFormat = ".mp4"
                            val uri = Uri.parse(customBackgroundUri)
                            if (isVideoUri(uri)) {
                                // A video is copied byte for byte into a file ending in .mp4.
                                val inputStream: InputStream = FileInputStream(fileDescriptor)
                                val videoFile = File(parentPath, System.currentTimeMillis().toString() + videoFormat)
                                try {
                                    val outStream: OutputStream = FileOutputStream(videoFile)
                                    copyFileToPath(inputStream, outStream)
                                } finally {
                                    parcelFileDescriptor.close()
                                }
                                filePath = videoFile.absolutePath
                            } else {
                                // An image is decoded and then written out as JPEG at quality 100,
                                // under a timestamped name ending in .png.
                                val bitmap = BitmapFactory.decodeFileDescriptor(fileDescriptor)
                                parcelFileDescriptor.close()
                                val imgFile = File(parentPath, System.currentTimeMillis().toString() + imageFormat)
                                val outputStream: OutputStream = FileOutputStream(imgFile)
                                bitmap?.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
                                outputStream.close()
                                bitmap?.recycle()
                                filePath = imgFile.absolutePath
                            }
                        }
                    }
                } catch (e: FileNotFoundException) {
                    e.printStackTrace()
                    emitter.onError(e)
                } catch (e: IOException) {
                    emitter.onError(e)
                }
            }
            // Emits "" when there is no custom background or no descriptor could be opened.
            emitter.onSuccess(filePath)
        }
    }

    private fun applyContactSettings(contacts: ArrayList<SimpleContact>) {
        // Numbers that are empty are skipped. A custom background is copied once for the picked
        // contacts; the settings are saved, and the screen closes, only once that copy is done.
        subscribeBackground { path ->
            contacts.forEach { contact ->
                contact.phoneNumbers.forEach { phoneNumber ->
                    if (phoneNumber.isNotEmpty()) {
                        val key = normalizePhoneNumber(phoneNumber)
                        // A custom background uses the copied file's path; otherwise the theme
                        // path is saved. For example, a theme-only edit stores backgroundPath for
                        // every number.
                        if (customBackgroundUri.isNotEmpty()) {
                            config.saveContactBackground(key, path)
                        } else {
                            config.saveContactBackground(key, backgroundPath)
                        }
                        config.saveContactButtonId(key, selectedButtonId)
                    }
                }
            }
            showToastResource(R.string.lb_apply_success_call_screen)
            finish()
        }
    }

    companion object {
        /**
         * Prefix of the cropped image files in the cache directory.
         */
        const val cropImageTag = "CropImage"
    }
}
