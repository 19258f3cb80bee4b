/*
 * Lets the user pick a call-screen background (a picked or bundled image with blur and brightness,
 * a solid color, or a two-color gradient), shows it live behind a sample recents list, and writes
 * the choice to config. onCreate builds the theme, typeface and panels, loads the saved state
 * through loadSavedBackground, then wires the seek bars. Tabs, list taps and picker dialogs change
 * the in-memory fields (imagePath, pendingImagePath, selectedColor, selectedGradientColor,
 * blurRadius, brightnessLevel) and mImgBackground. saveBackgroundSettings turns those fields into
 * config values, posts BackgroundChanged and finishes. Back and the toolbar home button compare
 * the same fields with config to decide whether to ask before leaving.
 */
package com.elrelin.dialer.activities

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Point
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.util.TypedValue
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog as AppCompatAlertDialog
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.transition.ChangeBounds
import androidx.transition.Transition
import androidx.transition.TransitionManager
import listeners.BackgroundClickListener
import com.lanbenix.tormezo.AdsManager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.elrelin.colordialer.R
import com.elrelin.commons.extensions.applyBottomInsets
import com.elrelin.commons.extensions.getGradientDrawable
import com.elrelin.commons.extensions.getAttrColor
import com.elrelin.commons.extensions.getAttrResourceId
import com.elrelin.commons.extensions.config
import com.elrelin.commons.extensions.getTextSize
import com.elrelin.commons.extensions.setBackgroundTint
import com.elrelin.commons.extensions.setTopMargin
import com.elrelin.commons.helpers.ThemeAssetManager
import com.elrelin.dialer.adapters.BackgroundAdapter
import com.elrelin.dialer.adapters.RecentsAdapter
import com.elrelin.dialer.helpers.EventBusHolder
import com.elrelin.dialer.helpers.HelperHolder
import com.elrelin.dialer.models.BackgroundItem
import com.elrelin.dialer.models.ColorBackground
import com.elrelin.dialer.models.GradientBackground
import com.elrelin.dialer.models.RecentExample
import com.skydoves.colorpickerview.ColorEnvelope
import com.skydoves.colorpickerview.flag.BubbleFlag
import com.skydoves.colorpickerview.flag.FlagMode
import com.skydoves.colorpickerview.listeners.ColorEnvelopeListener
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.schedulers.Schedulers
import jp.wasabeef.blurry.Blurry
import app.databinding.ActivityBackgroundBinding
import app.databinding.DialogChangeFontBinding
import app.databinding.DialogColorPickerBinding
import app.databinding.DialogGradientColorBinding
import java.io.File
import java.io.FileOutputStream

/**
 * Receives taps on the color and gradient lists through onBackgroundSelected; setupBackgroundList
 * passes this activity to each BackgroundAdapter it creates.
 */
class BackgroundActivity : SimpleActivity(), BackgroundClickListener {

    private val binding: ActivityBackgroundBinding by lazy {
        ActivityBackgroundBinding.inflate(layoutInflater)
    }

    companion object {
        /**
         * Subdirectory of filesDir that holds the rendered background images written by
         * saveBackgroundImage.
         */
        const val imageDirName = "ImageBackground"
        /**
         * Picker mode passed to showColorPickerDialog for gradient end points; mode 0 means a
         * solid background color.
         */
        const val DEFAULT_TYPE = 1
        const val MAX_ALPHA = 25

        /**
         * Each call builds a new 200 ms linear ChangeBounds for animateRecyclerPanel.
         */
        private fun createTransition(): Transition {
            return ChangeBounds().apply {
                duration = 200
                interpolator = LinearInterpolator()
            }
        }
    }

    /**
     * True while the list is anchored inside the screen; lets a tab switch between color and
     * gradient swap the list without animating it again.
     */
    private var isRecyclerExpanded = false
    /**
     * True whenever no image is shown (solid color, gradient or no saved background); the blur and
     * brightness panel is only made visible while this is false.
     */
    private var isDefaultBackground = false
    /**
     * Non-zero means a solid color is pending; 0 stands for none, and saveBackgroundSettings
     * checks it after the image and before the gradient.
     */
    private var selectedColor: Int = 0
    private var textColor = 0
    private var dialogBackgroundColor = 0
    /**
     * End points of the gradient shown in the custom gradient dialog and saved to config.
     */
    private var gradientStartColor = 0
    private var gradientEndColor = 0
    /**
     * Non-zero (the start color) marks a pending gradient change for back and save.
     */
    private var selectedGradientColor = 0
    private var brightnessLevel = 0
    private var blurRadius = 0
    /**
     * Non-zero means the shown image is a bundled resource id rather than a file or URL.
     */
    private var cloudImageId: Int = 0
    private var selectedGradient: GradientBackground? = null
    /**
     * Inflated once in onCreate and reused by every showColorDialog call.
     */
    private lateinit var mViewDialog: DialogGradientColorBinding
    private lateinit var constraintSet: ConstraintSet
    private lateinit var mImgBackground: ImageView
    private var isColorPanelExpanded = false
    private var isGradientPanelExpanded = false
    private val backgroundItems = arrayListOf<BackgroundItem>()
    private val recentExamples = arrayListOf<RecentExample>()
    private var typeface: Typeface = Typeface.DEFAULT
    /**
     * Color the custom solid-color picker opens on; -1 is opaque white as an ARGB int.
     */
    private var lastColor: Int = -1
    /**
     * Source of the current image: a path or URL, or a cloud id as text; cleared when a color or
     * gradient is chosen.
     */
    private var imagePath: String = ""
    /**
     * Non-empty only while an image change has not been saved yet; saveBackgroundSettings and
     * onBackPressed read it as the image-change flag.
     */
    private var pendingImagePath: String = ""
    private var screenSize: Point = Point()

    // Shifts the RGB channels by the given offset to change the brightness
    private fun createBrightnessFilter(brightness: Int): ColorMatrixColorFilter {
        // The last column adds the offset on the 0 to 255 channel scale, so an offset of -40 turns
        // a red of 200 into 160; alpha is left unchanged.
        val matrix = ColorMatrix().apply {
            set(
                floatArrayOf(
                    1f, 0f, 0f, 0f, brightness.toFloat(),
                    0f, 1f, 0f, 0f, brightness.toFloat(),
                    0f, 0f, 1f, 0f, brightness.toFloat(),
                    0f, 0f, 0f, 1f, 0f
                )
            )
        }
        return ColorMatrixColorFilter(ColorMatrix(matrix))
    }

    /**
     * Picks the starting image from config: a stored image path wins only when no cloud id is set,
     * a cloud id comes next, and with neither the screen starts on the default background.
     */
    private fun loadSavedBackground() {
        isDefaultBackground = false
        when {
            config.backgroundImagePath.isNotEmpty() && config.cloudImageId == 0 -> {
                // The picked source is reloaded, so blur and brightness are not applied twice; the
                // rendered file stands in when the source is gone.
                imagePath = config.imageUrl.takeIf { File(Uri.parse(it).path ?: "").exists() }
                    ?: config.backgroundImagePath
                cloudImageId = 0
            }

            config.cloudImageId != 0 -> {
                // The id is kept as text in imagePath so the path checks elsewhere see a non-empty
                // value for a cloud image.
                imagePath = config.cloudImageId.toString()
                cloudImageId = config.cloudImageId
            }

            else -> {
                isDefaultBackground = true
            }
        }
    }

    /**
     * Re-measures the view at its current size with EXACTLY specs, lays it out at the origin and
     * draws it into an ARGB_8888 bitmap. The background, drawable and color filter are drawn, so
     * blur and brightness end up in the pixels. The view needs a non-zero size; a 1080 by 2000
     * view gives about 8.6 MB of pixels.
     */
    private fun captureView(view: View): Bitmap {
        view.measure(
            View.MeasureSpec.makeMeasureSpec(view.width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(view.height, View.MeasureSpec.EXACTLY)
        )
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        val bitmap = Bitmap.createBitmap(view.measuredWidth, view.measuredHeight, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return bitmap
    }

    /**
     * Refills the shared backgroundItems list and returns it. Position 0 (white) is treated by
     * onBackgroundSelected as the entry that opens the custom color picker.
     */
    private fun createColorBackgrounds(): ArrayList<BackgroundItem> {
        backgroundItems.apply {
            clear()
            add(ColorBackground(getColor(R.color.white)))
            add(ColorBackground(getColor(R.color.reb)))
            add(ColorBackground(getColor(R.color.pink)))
            add(ColorBackground(getColor(R.color.purple)))
            add(ColorBackground(getColor(R.color.blue)))
            add(ColorBackground(getColor(R.color.blue_700)))
            add(ColorBackground(getColor(R.color.green_dark)))
            add(ColorBackground(getColor(R.color.green_200)))
            add(ColorBackground(getColor(R.color.orange)))
            add(ColorBackground(getColor(R.color.yellow)))
            add(ColorBackground(getColor(R.color.pink_100)))
        }
        return backgroundItems
    }

    /**
     * Refills the same shared list with gradient presets. Position 0 (white to white) opens the
     * custom gradient dialog instead of applying itself.
     */
    private fun createGradientBackgrounds(): ArrayList<BackgroundItem> {
        backgroundItems.apply {
            clear()
            add(GradientBackground(Color.parseColor("#ffffff"), Color.parseColor("#ffffff")))
            add(GradientBackground(Color.parseColor("#ff9a9e"), Color.parseColor("#fad0c4")))
            add(GradientBackground(Color.parseColor("#a18cd1"), Color.parseColor("#fbc2eb")))
            add(GradientBackground(Color.parseColor("#fad0c4"), Color.parseColor("#ffd1ff")))
            add(GradientBackground(Color.parseColor("#fa709a"), Color.parseColor("#fee140")))
            add(GradientBackground(Color.parseColor("#6a11cb"), Color.parseColor("#2575fc")))
            add(GradientBackground(Color.parseColor("#f43b47"), Color.parseColor("#453a94")))
            add(GradientBackground(Color.parseColor("#7028e4"), Color.parseColor("#e5b2ca")))
            add(GradientBackground(Color.parseColor("#ff0844"), Color.parseColor("#ffb199")))
            add(GradientBackground(Color.parseColor("#f83600"), Color.parseColor("#f9d423")))
            add(GradientBackground(Color.parseColor("#16a085"), Color.parseColor("#f4d03f")))
            add(GradientBackground(Color.parseColor("#2b5876"), Color.parseColor("#4e4376")))
            add(GradientBackground(Color.parseColor("#84fab0"), Color.parseColor("#8fd3f4")))
            add(GradientBackground(Color.parseColor("#fccb90"), Color.parseColor("#d57eeb")))
            add(GradientBackground(Color.parseColor("#e0c3fc"), Color.parseColor("#8ec5fc")))
            add(GradientBackground(Color.parseColor("#5ee7df"), Color.parseColor("#b490ca")))
            add(GradientBackground(Color.parseColor("#667eea"), Color.parseColor("#764ba2")))
            add(GradientBackground(Color.parseColor("#fdfcfb"), Color.parseColor("#e2d1c3")))
            add(GradientBackground(Color.parseColor("#9890e3"), Color.parseColor("#b1f4cf")))
            add(GradientBackground(Color.parseColor("#96fbc4"), Color.parseColor("#f9f586")))
            add(GradientBackground(Color.parseColor("#accbee"), Color.parseColor("#e7f0fd")))
            add(GradientBackground(Color.parseColor("#e9defa"), Color.parseColor("#fbfcdb")))
            add(GradientBackground(Color.parseColor("#6a85b6"), Color.parseColor("#bac8e0")))
            add(GradientBackground(Color.parseColor("#88d3ce"), Color.parseColor("#6e45e2")))
            add(GradientBackground(Color.parseColor("#d9afd9"), Color.parseColor("#97d9e1")))
            add(GradientBackground(Color.parseColor("#FFFEFF"), Color.parseColor("#D7FFFE")))
            add(GradientBackground(Color.parseColor("#00dbde"), Color.parseColor("#fc00ff")))
        }
        return backgroundItems
    }

    /**
     * Renders mImgBackground as it is now shown and writes it under filesDir; the file name is the
     * current time in milliseconds, and the absolute path is returned for
     * config.backgroundImagePath.
     */
    private fun saveBackgroundImage(): String {
        val bitmap = captureView(mImgBackground)
        val directory = File(filesDir, imageDirName).also { dir ->
            if (!dir.exists()) dir.mkdirs()
        }
        val imageFile = File(directory, "${System.currentTimeMillis()}.png")
        val stream = FileOutputStream(imageFile)
        bitmap.compress(
            Bitmap.CompressFormat.JPEG,
            100,
            stream
        )
        stream.close()
        return imageFile.absolutePath
    }

    /**
     * Switches the screen to a newly chosen image: blur and brightness go back to their lowest
     * settings, the color and gradient selections and panels are cleared, and the image is loaded
     * into the view.
     */
    private fun applyImageBackground() {
        with(binding) {
            seekBarBrightness.progress = 0
            seekBarBlur.progress = 0
        }
        cloudImageId = 0
        // Radius 1 matches blur progress 0, because the blur seek bar maps progress p to radius p
        // + 1.
        blurRadius = 1
        brightnessLevel = 0
        // Brightness is reset on the view as well as in the field so the new image is not shown
        // darkened.
        mImgBackground.colorFilter = createBrightnessFilter(0)
        binding.layoutBackgroundBlur.visibility = View.VISIBLE
        isDefaultBackground = false
        animateRecyclerPanel(false, binding.recycleColors)
        binding.layoutPicture.setBackgroundResource(R.drawable.bg_type_background_selected)
        binding.layoutColor.setBackgroundResource(R.drawable.bg_type_background)
        binding.layoutGradient.setBackgroundResource(R.drawable.bg_type_background)
        isColorPanelExpanded = false
        isGradientPanelExpanded = false
        selectedColor = 0
        selectedGradientColor = 0
        // Clears the old drawable first so the previous image is not shown while Glide loads the
        // new one.
        mImgBackground.setImageDrawable(null)
        Glide.with(this).load(imagePath).into(mImgBackground)
    }

    /**
     * Loads the source bitmap on the io scheduler and blurs it into mImgBackground on the main
     * thread. A failed load leaves the view as it is. The subscription is registered through
     * addDisposable.
     */
    private fun loadBlurredImage(path: String, radius: Int, cloudId: Int?) {
        addDisposable(
            createBlurObservable(path, cloudId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ blurredBitmap ->
                    Blurry.with(this).radius(radius).from(blurredBitmap).into(mImgBackground)
                }, { })
        )
    }

    /**
     * Reads the result of BackgroundImageActivity: the "image_url" extra is tried first and
     * "image_url_cloud" only when it is missing. Either one sets both imagePath and
     * pendingImagePath before the image is applied. No data or neither extra leaves the state
     * unchanged.
     */
    private fun onImagePicked(result: ActivityResult) {
        result.data?.let { data ->
            data.extras?.getString("image_url")?.let {
                imagePath = it
                pendingImagePath = it
                applyImageBackground()
            } ?: run {
                data.extras?.getString("image_url_cloud")?.let {
                    imagePath = it
                    pendingImagePath = it
                    applyImageBackground()
                }
            }
        }
    }

    private fun loadPickerIcons() {
        Glide.with(this).load(R.drawable.ic_picture_frame).into(binding.imgPicture)
        Glide.with(this).load(R.drawable.ic_color_circle).into(binding.imgColorCircle)
        Glide.with(this).load(R.drawable.ic_color_gradient).into(binding.imgColorGradient)
    }

    /**
     * Writes the pending choice to config in order of precedence: image, then solid color, then
     * gradient; with none of them, only currentImagePath is written. A blur or brightness that
     * differs from config counts as an image change, so a saved blur of 5 moved to 8 renders and
     * saves a new file even without a new pick. The image branch stores the rendered file plus the
     * source (imageUrl or cloud id) so loadSavedBackground can reload the unblurred source. It
     * always posts BackgroundChanged and finishes.
     */
    private fun saveBackgroundSettings() {
        if (blurRadius != config.blurRadius || brightnessLevel != config.brightness) {
            pendingImagePath = imagePath
        }
        if (pendingImagePath.isNotEmpty()) {
            config.backgroundImagePath = saveBackgroundImage()
            config.backgroundColor = 0
            config.gradientStartColor = 0
            config.brightness = brightnessLevel
            config.blurRadius = blurRadius
            // A cloud image stores its id and clears imageUrl; a picked image stores its source
            // path and clears the id.
            if (cloudImageId != 0) {
                config.imageUrl = ""
                config.cloudImageId = cloudImageId
            } else {
                config.imageUrl = imagePath
                config.cloudImageId = 0
            }
        } else if (selectedColor != 0) {
            config.backgroundColor = selectedColor
            config.backgroundImagePath = ""
            config.gradientStartColor = 0
            config.brightness = 0
            config.blurRadius = 0
            config.imageUrl = ""
            config.cloudImageId = 0
        } else if (selectedGradientColor != 0) {
            config.gradientStartColor = gradientStartColor
            config.gradientEndColor = gradientEndColor
            config.backgroundColor = 0
            config.backgroundImagePath = ""
            config.imageUrl = ""
            config.brightness = 0
            config.blurRadius = 0
            config.cloudImageId = 0
        }
        config.currentImagePath = imagePath
        EventBusHolder.post(HelperHolder.BackgroundChanged())
        finish()
    }

    private fun finishFromExit() {
        finish()
    }

    /**
     * Pushes the toolbar down by the top system inset and returns the insets so other views still
     * receive them.
     */
    private fun applyInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        getToolbar().setTopMargin(insets.systemWindowInsetTop)
        return insets
    }

    private fun onApplyClicked(view: View) {
        saveBackgroundSettings()
    }

    /**
     * mViewDialog is reused, so its root is detached from the previous dialog's container first; a
     * view can have only one parent, and setView would otherwise fail when it adds the view.
     */
    private fun showColorDialog() {
        if (mViewDialog.root.parent != null) {
            (mViewDialog.root.parent as ViewGroup).removeView(mViewDialog.root)
        }
        val dialog = AppCompatAlertDialog.Builder(this)
            .setView(mViewDialog.root)
            .show()
        // Refreshes the swatches and preview from the current gradient colors before the buttons
        // are wired.
        updateDialogColors()
        mViewDialog.startColorView.setOnClickListener { view ->
            pickStartColor(view)
        }
        mViewDialog.endColorView.setOnClickListener { view ->
            pickEndColor(view)
        }
        mViewDialog.cancelText.setOnClickListener { view ->
            dismissColorDialog(dialog, view)
        }
        mViewDialog.applyText.setOnClickListener { view ->
            applyGradientBackground(dialog, view)
        }
    }

    /**
     * Opens the picker for the start color only while the activity is still alive, so no dialog is
     * shown on a finishing window.
     */
    private fun pickStartColor(view: View) {
        if (!isFinishing && !isDestroyed) {
            showColorPickerDialog(gradientStartColor, true, DEFAULT_TYPE)
        }
    }

    private fun pickEndColor(view: View) {
        if (!isFinishing && !isDestroyed) {
            showColorPickerDialog(gradientEndColor, false, DEFAULT_TYPE)
        }
    }

    private fun dismissColorDialog(dialog: AppCompatAlertDialog, view: View) {
        dialog.dismiss()
    }

    /**
     * Shows the custom gradient from the dialog's two colors and hides the blur panel, since a
     * gradient has no image to blur.
     */
    private fun applyGradientBackground(dialog: AppCompatAlertDialog, view: View) {
        mImgBackground.setImageDrawable(null)
        mImgBackground.background = getGradientDrawable(gradientStartColor, gradientEndColor)
        dialog.dismiss()
        binding.layoutBackgroundBlur.visibility = View.GONE
        isDefaultBackground = true
        // Marks the custom gradient as a pending change, so back asks before discarding it.
        selectedGradientColor = gradientStartColor
    }

    /**
     * Each call creates a new horizontal adapter over the given list; both tab handlers pass the
     * same shared backgroundItems list after refilling it.
     */
    private fun setupBackgroundList(list: ArrayList<BackgroundItem>) {
        val adapter = BackgroundAdapter(list, this)
        binding.recycleColors.run {
            layoutManager = LinearLayoutManager(
                this@BackgroundActivity,
                LinearLayoutManager.HORIZONTAL,
                false
            )
            this.adapter = adapter
        }
    }

    /**
     * Fills the preview list with the sample rows from loadRecentExamples, using the current text
     * size and the configured font asset path.
     */
    private fun setupRecentExamples() {
        val adapter = RecentsAdapter(
            this,
            recentExamples,
            getTextSize(),
            config.fontAssetPath,
            0
        )
        binding.recycleRecentExample.run {
            layoutManager = LinearLayoutManager(this@BackgroundActivity)
            this.adapter = adapter
        }
    }

    /**
     * A cloud image is blurred from config.cloudImageId; otherwise a non-empty path blurs
     * imagePath. With neither, nothing is loaded. The path argument is only tested for emptiness.
     */
    private fun applyBlurEffect(path: String, radius: Int) {
        when {
            cloudImageId != 0 -> loadBlurredImage(imagePath, radius, config.cloudImageId)
            path.isNotEmpty() -> loadBlurredImage(imagePath, radius, null)
        }
    }

    /**
     * Single.create defers the work, so the Glide request is only started when loadBlurredImage
     * subscribes.
     */
    private fun createBlurObservable(path: String, cloudId: Int?): Single<Bitmap> =
        Single.create { emitter -> emitBlurSource(cloudId, path, emitter) }

    // Loads the bundled cloud image when an id is given, otherwise the image at the path
    private fun emitBlurSource(
        cloudId: Int?,
        path: String,
        emitter: SingleEmitter<Bitmap>
    ) {
        // submitted is null only when no cloud id was given, which sends the request to the path
        // branch below.
        val submitted = cloudId?.let { id ->
            Glide.with(this)
                .asBitmap()
                .load(id)
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: com.bumptech.glide.request.transition.Transition<in Bitmap>?
                    ) {
                        emitter.onSuccess(resource)
                    }

                    // The bitmap is handed to the emitter as soon as it is ready, so there is
                    // nothing to release when the target is cleared.
                    override fun onLoadCleared(placeholder: Drawable?) {}
                })
        }
        if (submitted == null)
            Glide.with(this)
                .asBitmap()
                .load(path)
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: com.bumptech.glide.request.transition.Transition<in Bitmap>?
                    ) {
                        emitter.onSuccess(resource)
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {}
                })
    }

    /**
     * Tints both seek bars with the theme text color and sets them from config. It must run after
     * loadSavedBackground, because the first blur pass uses imagePath.
     */
    private fun setupSeekBars(color: Int) {
        val ui = binding

        ui.seekBarBlur.let { seekBar ->
            seekBar.progressDrawable.setColorFilter(color, PorterDuff.Mode.MULTIPLY)
            seekBar.thumb.setColorFilter(color, PorterDuff.Mode.SRC_IN)
        }

        ui.seekBarBrightness.let { seekBar ->
            seekBar.progressDrawable.setColorFilter(color, PorterDuff.Mode.MULTIPLY)
            seekBar.thumb.setColorFilter(color, PorterDuff.Mode.SRC_IN)
        }

        with(ui.seekBarBlur) {
            // With max 24 and radius = progress + 1, the blur radius spans 1 to 25.
            max = 24
            blurRadius = config.blurRadius
            // A saved radius of 6 gives progress 5; a saved 0 (no image) gives -1, which the seek
            // bar keeps at its minimum.
            progress = blurRadius - 1
        }
        applyBlurEffect(imagePath, blurRadius)

        ui.seekBarBlur.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {}
            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            // The blur is reapplied only when the drag ends, so each drag loads and blurs the
            // image once rather than at every step.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                mImgBackground = findViewById(R.id.img_background)
                seekBar?.let {
                    blurRadius = it.progress + 1
                    applyBlurEffect(imagePath, blurRadius)
                }
            }
        })

        brightnessLevel = config.brightness
        ui.seekBarBrightness.progress = brightnessLevel
        // The stored brightness is applied as a negative offset, so a higher level darkens the
        // image.
        mImgBackground.colorFilter = createBrightnessFilter(-config.brightness)

        ui.seekBarBrightness.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // Unlike blur, brightness updates on every step because it only swaps the view's color
            // filter.
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                brightnessLevel = progress
                mImgBackground.colorFilter = createBrightnessFilter(-progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })
    }

    /**
     * Fixed sample rows for the recents preview that shows the background behind call entries.
     */
    private fun loadRecentExamples() {
        recentExamples.run {
            clear()
            add(RecentExample("Jenny", "03:10 PM", "00:06"))
            add(RecentExample("5550 100 199", "02:05 PM", "05:02"))
            add(RecentExample("Taylor", "08:57 AM", "00:49"))
        }
    }

    /**
     * Wires the three tabs: Picture opens the image picker activity, and Color and Gradient toggle
     * the shared list panel.
     */
    private fun setupTabs() {
        val ui = binding
        arrayOf(ui.tvLabelPicture, ui.tvLabelColor, ui.tvLabelGradient).forEach { tab ->
            tab.setTextColor(Color.BLACK)
        }
        ui.layoutColor.setOnClickListener { toggleColorPanel(ui, it) }
        ui.layoutGradient.setOnClickListener { toggleGradientPanel(ui, it) }
        ui.layoutPicture.setOnClickListener { launchImagePicker(it) }
    }

    private fun launchImagePicker(view: View) {
        imagePickerLauncher.launch(
            Intent(this, BackgroundImageActivity::class.java)
        )
    }

    /**
     * Loads the color list and clears the other tab highlights. A second tap collapses the panel
     * and shows the blur panel again when an image is displayed. If the gradient panel was open,
     * the list is already expanded, so only its content and the highlight change and the panel is
     * not animated again.
     */
    private fun toggleColorPanel(ui: ActivityBackgroundBinding, view: View) {
        setupBackgroundList(createColorBackgrounds())
        ui.layoutPicture.setBackgroundResource(R.drawable.bg_type_background)
        ui.layoutGradient.setBackgroundResource(R.drawable.bg_type_background)
        isGradientPanelExpanded = false

        if (isColorPanelExpanded) {
            ui.layoutColor.setBackgroundResource(R.drawable.bg_type_background)
            animateRecyclerPanel(false, ui.recycleColors)
            if (!isDefaultBackground) ui.layoutBackgroundBlur.visibility = View.VISIBLE
            isColorPanelExpanded = false
        } else {
            ui.layoutColor.setBackgroundResource(R.drawable.bg_type_background_selected)
            if (!isRecyclerExpanded) {
                animateRecyclerPanel(true, ui.recycleColors)
                ui.layoutBackgroundBlur.visibility = View.GONE
            }
            isColorPanelExpanded = true
        }
    }

    /**
     * Same toggle as the color tab but with the gradient presets; the two expanded flags are never
     * both true after either handler runs.
     */
    private fun toggleGradientPanel(ui: ActivityBackgroundBinding, view: View) {
        setupBackgroundList(createGradientBackgrounds())
        ui.layoutPicture.setBackgroundResource(R.drawable.bg_type_background)
        ui.layoutColor.setBackgroundResource(R.drawable.bg_type_background)
        isColorPanelExpanded = false

        if (isGradientPanelExpanded) {
            ui.layoutGradient.setBackgroundResource(R.drawable.bg_type_background)
            animateRecyclerPanel(false, ui.recycleColors)
            if (!isDefaultBackground) ui.layoutBackgroundBlur.visibility = View.VISIBLE
            isGradientPanelExpanded = false
        } else {
            ui.layoutGradient.setBackgroundResource(R.drawable.bg_type_background_selected)
            if (!isRecyclerExpanded) {
                animateRecyclerPanel(true, ui.recycleColors)
                ui.layoutBackgroundBlur.visibility = View.GONE
            }
            isGradientPanelExpanded = true
        }
    }

    /**
     * Copies the current gradient colors, theme colors and typeface into the reusable gradient
     * dialog; onColorConfirmed calls it again so the swatches show a color as soon as it is
     * picked.
     */
    private fun updateDialogColors() {
        with(mViewDialog) {
            rootLayout.setBackgroundColor(dialogBackgroundColor)
            startColorView.setBackgroundColor(gradientStartColor)
            endColorView.setBackgroundColor(gradientEndColor)
            startImage.setBackgroundTint(textColor)
            gradientView.background = getGradientDrawable(gradientStartColor, gradientEndColor)

            arrayOf(gradientTitle, cancelText, applyText).forEach { tv ->
                tv.apply {
                    typeface = this@BackgroundActivity.typeface
                    // The text size is set in pixels from getTextSize, the same value the
                    // other dialogs use.
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, this@BackgroundActivity.getTextSize())
                    setTextColor(textColor)
                }
            }
        }
    }

    /**
     * Shows a color picker dialog. pickerMode 0 sets the solid background color; any other mode
     * sets one gradient end, chosen by isStartColor. The picker is a square at 70 percent of the
     * screen width, for example 756 px on a 1080 px display.
     */
    private fun showColorPickerDialog(initialColor: Int, isStartColor: Boolean, pickerMode: Int) {
        val dialogBinding = DialogColorPickerBinding.inflate(layoutInflater)
        val dialog =
            AppCompatAlertDialog.Builder(this).setView(
                dialogBinding.root
            ).show()

        dialogBinding.container.setBackgroundColor(dialogBackgroundColor)

        arrayOf(dialogBinding.tvCancel, dialogBinding.tvSelected, dialogBinding.tvTitlePicker).forEach { tv ->
            tv.apply {
                typeface = this@BackgroundActivity.typeface
                setTextSize(TypedValue.COMPLEX_UNIT_PX, this@BackgroundActivity.getTextSize())
                setTextColor(textColor)
            }
        }

        dialogBinding.colorPickerView.layoutParams =
            dialogBinding.colorPickerView.layoutParams.apply {
                height = (resources.displayMetrics.widthPixels * 0.7).toInt()
                width = (resources.displayMetrics.widthPixels * 0.7).toInt()
            }

        dialogBinding.colorPickerView.setColorListener(ColorEnvelopeListener { envelope, fromUser ->
            onColorChanged(
                envelope,
                fromUser
            )
        })
        dialogBinding.brightnessSlideBar.setBorderColor(dialogBackgroundColor)
        dialogBinding.colorPickerView.attachBrightnessSlider(dialogBinding.brightnessSlideBar)
        // The initial color is set after the brightness slider is attached so the slider starts at
        // that color's brightness.
        dialogBinding.colorPickerView.setInitialColor(initialColor)

        dialogBinding.colorPickerView.setFlagView(BubbleFlag(this).apply {
            setFlagMode(FlagMode.ALWAYS)
        })

        dialogBinding.tvCancel.setOnClickListener { view ->
            clearColorSelection(dialog, view)
        }
        dialogBinding.tvSelected.setOnClickListener { view ->
            onColorConfirmed(pickerMode, isStartColor, dialogBinding, dialog, view)
        }
    }

    private fun onColorChanged(colorEnvelope: ColorEnvelope, fromUser: Boolean) {}

    /**
     * Cancel resets selectedColor to 0, so a save or back press no longer counts a solid color as
     * pending.
     */
    private fun clearColorSelection(dialog: AppCompatAlertDialog, view: View) {
        selectedColor = 0
        dialog.dismiss()
    }

    private fun onColorConfirmed(
        pickerMode: Int,
        isStartColor: Boolean,
        dialogBinding: DialogColorPickerBinding,
        dialog: AppCompatAlertDialog,
        view: View
    ) {
        // In gradient mode selectedColor is reset, because the solid-color branch takes precedence
        // over the gradient in saveBackgroundSettings.
        if (pickerMode != 0) {
            if (isStartColor) {
                gradientStartColor = dialogBinding.colorPickerView.colorEnvelope.color
                updateDialogColors()
            } else {
                gradientEndColor = dialogBinding.colorPickerView.colorEnvelope.color
                updateDialogColors()
            }
            selectedColor = 0
        } else {
            // In solid mode the picked color becomes the pending selection and the starting color
            // of the next custom pick.
            lastColor = dialogBinding.colorPickerView.colorEnvelope.color
            selectedColor = lastColor
            mImgBackground.run {
                setImageDrawable(null)
                setBackgroundColor(selectedColor)
            }
            binding.layoutBackgroundBlur.visibility = View.GONE
            isDefaultBackground = true
        }
        dialog.dismiss()
    }

    /**
     * Reuses the font-change confirmation layout with its texts replaced. No discards the changes
     * and finishes; Apply saves, which finishes as well.
     */
    private fun showConfirmDialog() {
        val dialogBinding = DialogChangeFontBinding.inflate(layoutInflater)
        val dialog = AlertDialog.Builder(this).setView(dialogBinding.root).show()

        dialogBinding.container.setBackgroundTint(dialogBackgroundColor)
        dialogBinding.tvConfirmChangeFont.text = getString(R.string.tv_confirm_change_font)
        dialogBinding.tvNo.text = getString(R.string.tv_no)
        dialogBinding.tvApply.text = getString(R.string.apply)

        arrayOf(dialogBinding.tvConfirmChangeFont, dialogBinding.tvNo, dialogBinding.tvApply).forEach { tv ->
            tv.apply {
                setTextColor(textColor)
                typeface = this@BackgroundActivity.typeface
            }
        }

        dialogBinding.tvNo.setOnClickListener {
            onConfirmCancel(dialog, it)
        }
        dialogBinding.tvApply.setOnClickListener {
            onConfirmApply(dialog, it)
        }
    }

    private fun onConfirmCancel(dialog: AlertDialog, view: View) {
        dialog.dismiss()
        finish()
    }

    private fun onConfirmApply(dialog: AlertDialog, view: View) {
        saveBackgroundSettings()
        dialog.dismiss()
    }

    /**
     * Same layout as the confirm dialog, asking whether to restore the default background.
     */
    private fun showRestoreDialog() {
        val dialogBinding = DialogChangeFontBinding.inflate(layoutInflater)
        val dialog = AlertDialog.Builder(this).setView(dialogBinding.root).show()

        dialogBinding.container.setBackgroundTint(dialogBackgroundColor)
        dialogBinding.tvConfirmChangeFont.text = getString(R.string.confirm_restore_background)
        dialogBinding.tvNo.text = getString(R.string.tv_no)
        dialogBinding.tvApply.text = getString(R.string.title_restore_background)

        arrayOf(dialogBinding.tvConfirmChangeFont, dialogBinding.tvNo, dialogBinding.tvApply).forEach { tv ->
            tv.apply {
                setTextColor(textColor)
                typeface = this@BackgroundActivity.typeface
            }
        }

        dialogBinding.tvNo.setOnClickListener {
            onRestoreCancel(dialog, it)
        }
        dialogBinding.tvApply.setOnClickListener {
            onRestoreConfirmed(dialog, it)
        }
    }

    private fun onRestoreCancel(dialog: AlertDialog, view: View) {
        dialog.dismiss()
    }

    /**
     * Clears every stored background key in config, so the next loadSavedBackground falls to the
     * default case; it then notifies listeners and finishes.
     */
    private fun onRestoreConfirmed(dialog: AlertDialog, view: View) {
        config.backgroundImagePath = ""
        config.backgroundColor = 0
        config.gradientStartColor = 0
        config.brightness = 0
        config.blurRadius = 0
        config.imageUrl = ""
        config.cloudImageId = 0
        dialog.dismiss()
        EventBusHolder.post(HelperHolder.BackgroundChanged())
        finish()
    }

    // Slides the background list in or out by re-anchoring it to the bottom of its parent
    private fun animateRecyclerPanel(expanded: Boolean, view: View) {
        // Cloning the current layout keeps every other constraint; only the list's vertical anchor
        // is changed.
        constraintSet.clone(binding.viewItem)
        if (expanded) {
            // Expanded: the list's bottom is tied to the parent's bottom, so it sits inside the
            // visible area.
            constraintSet.clear(view.id, ConstraintSet.TOP)
            constraintSet.connect(view.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
            isRecyclerExpanded = true
        } else {
            constraintSet.clear(view.id, ConstraintSet.BOTTOM)
            // Collapsed: the list's top is tied to the parent's bottom, which places it just below
            // the visible area.
            constraintSet.connect(view.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
            isRecyclerExpanded = false
        }
        // beginDelayedTransition must come before applyTo so ChangeBounds animates the move.
        TransitionManager.beginDelayedTransition(binding.viewItem, createTransition())
        constraintSet.applyTo(binding.viewItem)
    }

    override fun onBackPressed() {
        // Leaves without asking only when blur and brightness still match config and no image,
        // color or gradient change is pending; that exit runs through the interstitial ad
        // callback. Any pending change opens the confirm dialog instead.
        if (blurRadius == config.blurRadius &&
            brightnessLevel == config.brightness &&
            pendingImagePath.isEmpty() &&
            selectedColor == 0 &&
            selectedGradientColor == 0
        ) {
            AdsManager.getInstance().showInterstitialAd(this) {
                finishFromExit()
            }
        } else {
            if (!isFinishing && !isDestroyed) {
                showConfirmDialog()
            }
        }
    }

    /**
     * Registered as a field initializer, so the launcher exists before the activity is started.
     */
    private val imagePickerLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            onImagePicked(result)
        }

    @SuppressLint("InflateParams")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Fills screenSize with the display size.
        windowManager.defaultDisplay.getSize(screenSize)
        // The gradient dialog binding and mImgBackground must be set before any later step uses
        // them; setupSeekBars at the end writes mImgBackground's color filter.
        mViewDialog = DialogGradientColorBinding.inflate(layoutInflater)
        mImgBackground = findViewById(R.id.img_background)
        loadThemeBackground(binding.imgBackgroundContain)
        cloudImageId = config.cloudImageId
        setSupportActionBar(getToolbar())
        showBackButton(true)
        constraintSet = ConstraintSet()
        ViewCompat.setOnApplyWindowInsetsListener(getToolbar(), ::applyInsets)
        applyBottomInsets(binding.containerChangeBackground)
        val titleTextView = getToolbar().getChildAt(0) as TextView
        // A cloud theme supplies its colors as strings and its font as a preview file, falling
        // back to the default typeface when the file is missing or cannot be read. Other themes
        // read the same colors from attributes and the font from the theme's fontFamily attribute.
        if (isCloudTheme()) {
            typeface = getCloudThemeStyle()?.let { cloudTheme ->
                with(binding) {
                    getAppBar().setBackgroundColor(Color.parseColor(cloudTheme.colorToolBar))
                    getToolbar().setTitleTextColor(Color.parseColor(cloudTheme.textColorTitle))
                    tvApply.setTextColor(Color.parseColor(cloudTheme.textColorBtnApply))
                    tvApply.setBackgroundTint(Color.parseColor(cloudTheme.backgroundBtnApply))
                    textColor = Color.parseColor(cloudTheme.textColorPrimary)
                    dialogBackgroundColor = Color.parseColor(cloudTheme.backgroundDialog)
                }
                val fontFamily = cloudTheme.fontFamily
                val fontFile = ThemeAssetManager.getPreviewFile(this, fontFamily)
                if (fontFile.exists()) {
                    try {
                        Typeface.createFromFile(fontFile)
                    } catch (e: RuntimeException) {
                        Typeface.DEFAULT
                    }
                } else {
                    Typeface.DEFAULT
                }
            } ?: Typeface.DEFAULT
        } else {
            getAppBar().setBackgroundColor(getAttrColor(attr = R.attr.colorToolBar))
            getToolbar().setTitleTextColor(getAttrColor(attr = R.attr.textColorTitle))
            typeface = if (getAttrResourceId(android.R.attr.fontFamily) > 0) {
                Typeface.create(ResourcesCompat.getFont(this, getAttrResourceId(android.R.attr.fontFamily)), Typeface.NORMAL)
            } else {
                Typeface.DEFAULT
            }
            binding.tvApply.setTextColor(getAttrColor(attr = R.attr.textColorBtnApply))
            binding.tvApply.setBackgroundTint(getAttrColor(attr = R.attr.backgroundBtnApply))
            textColor = getAttrColor(attr = R.attr.textColorPrimary)
            dialogBackgroundColor = getAttrColor(attr = R.attr.backgroundDialog)
        }
        // A font from config overrides the theme font for the title, the apply button and every
        // dialog.
        if (config.fontAssetPath.isNotEmpty()) {
            typeface = Typeface.createFromAsset(assets, config.fontAssetPath)
        }
        titleTextView.typeface = typeface
        binding.tvApply.typeface = typeface
        loadRecentExamples()
        setupTabs()
        loadPickerIcons()
        loadSavedBackground()
        setupRecentExamples()
        // Starts with the list collapsed below the screen; the blur panel is shown only when an
        // image background was loaded.
        animateRecyclerPanel(false, binding.recycleColors)
        if (!isDefaultBackground) {
            binding.layoutBackgroundBlur.visibility = View.VISIBLE
        }
        setupBackgroundList(createColorBackgrounds())
        binding.tvApply.setOnClickListener { view -> onApplyClicked(view) }
        // Called last: it needs textColor from the theme block and imagePath from
        // loadSavedBackground.
        setupSeekBars(textColor)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(
            R.menu.menu_change_background,
            menu
        )
        updateMenuItemColors(menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar home button goes through onBackPressed so it gets the same check for
            // unsaved changes.
            android.R.id.home -> onBackPressed()
            R.id.restore_background -> {
                if (!isFinishing && !isDestroyed) {
                    showRestoreDialog()
                }
            }
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    /**
     * Handles list taps. Position 0 in either list opens a custom picker; any other position
     * applies the tapped preset at once and marks it pending. Choosing a color clears the image
     * and gradient state, and choosing a gradient clears the image and solid color state, so
     * saveBackgroundSettings sees only one kind of change.
     */
    override fun onBackgroundSelected(background: BackgroundItem, i: Int) {
        when (background) {
            is ColorBackground -> {
                imagePath = ""
                pendingImagePath = ""
                selectedGradientColor = 0
                if (i != 0) {
                    mImgBackground.run {
                        setBackgroundColor(background.color)
                        setImageDrawable(null)
                    }
                    selectedColor = background.color
                    lastColor = selectedColor
                    binding.layoutBackgroundBlur.visibility = View.GONE
                    isDefaultBackground = true
                } else {
                    if (!isFinishing && !isDestroyed) {
                        showColorPickerDialog(lastColor, true, 0)
                    }
                }
            }

            is GradientBackground -> {
                selectedColor = 0
                imagePath = ""
                pendingImagePath = ""
                if (i != 0) {
                    mImgBackground.run {
                        setImageDrawable(null)
                        setBackground(background.getColorGradient())
                    }
                    selectedGradient = background
                    // Resets the custom solid picker to open on white after a gradient is chosen.
                    lastColor = -1
                    gradientStartColor = background.colorStart
                    gradientEndColor = background.colorEnd
                    selectedGradientColor = gradientStartColor
                    binding.layoutBackgroundBlur.visibility = View.GONE
                    isDefaultBackground = true
                } else {
                    // Without an earlier preset, the custom gradient dialog starts at pink to
                    // white; otherwise it starts from the last preset's two colors.
                    if (selectedGradient == null) {
                        gradientStartColor = getColor(R.color.pink)
                        gradientEndColor = getColor(R.color.white)
                    }
                    showColorDialog()
                }
            }
        }
    }
}
