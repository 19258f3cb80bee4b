/*
 * Lets the user preview and choose a font size (four stops on a seek bar) and a font from a
 * catalog of bundled asset fonts, showing each change in a sample list of recent calls. onCreate
 * copies the saved config into fontSizeIndex and selectedFontName, takes colors and a typeface
 * from either the cloud theme style or the current theme attributes, and then builds the views.
 * The seek bar and the font radio buttons change those two pending fields and rebuild the
 * RecentsAdapter preview. Applying writes both fields to config, posts FontChangedEvent and
 * finishes. Back compares the pending fields with config to choose between an
 * interstitial-then-finish and a confirmation dialog.
 */
package com.elrelin.dialer.activities

import android.app.AlertDialog
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.Menu
import android.view.MenuItem
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.RadioGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.transition.ChangeBounds
import androidx.transition.Transition
import androidx.transition.TransitionManager
import com.lanbenix.tormezo.AdsManager
import com.elrelin.colordialer.R
import com.elrelin.commons.extensions.config
import com.elrelin.commons.extensions.getAttrColor
import com.elrelin.commons.extensions.getAttrResourceId
import com.elrelin.commons.extensions.getContrastColor
import com.elrelin.commons.extensions.getFontSizeText
import com.elrelin.commons.extensions.getTextSize
import com.elrelin.commons.extensions.setBackgroundTint
import com.elrelin.commons.extensions.setTopMargin
import com.elrelin.commons.extensions.applyThemeToViews
import com.elrelin.commons.helpers.ThemeAssetManager
import com.elrelin.commons.views.MyCompatRadioButton
import com.elrelin.dialer.adapters.RecentsAdapter
import com.elrelin.dialer.extensions.setVisibleOr
import com.elrelin.dialer.helpers.EventBusHolder
import com.elrelin.dialer.helpers.HelperHolder
import com.elrelin.dialer.models.Font
import com.elrelin.dialer.models.RecentExample
import com.xw.repo.BubbleSeekBar
import app.databinding.DialogChangeFontBinding
import app.databinding.FontSizeBinding

class FontSizeActivity : SimpleActivity() {

    companion object {
        /**
         * A new 200 ms linear ChangeBounds is built for every call; toggleListFont passes it to
         * TransitionManager to animate the font panel sliding in or out.
         */
        private fun createTransition(): Transition {
            val changeBounds = ChangeBounds()
            changeBounds.duration = 200
            changeBounds.interpolator = LinearInterpolator()

            return changeBounds
        }
    }

    /**
     * Both are set in onCreate and read by the font list and the confirmation dialog; they stay 0
     * if the cloud-theme branch finds no style.
     */
    private var textColorPrimary = 0
    private var backgroundDialog = 0
    /**
     * Created in onCreate; toggleListFont re-clones the live layout into it on every toggle, so
     * earlier edits never carry over.
     */
    private lateinit var constraintSet: ConstraintSet
    private val binding by lazy { FontSizeBinding.inflate(layoutInflater) }
    /**
     * Filled by initRecentExamples and initFonts; fonts must be filled before setupTextViews and
     * setupListFont read it by index.
     */
    private var recents = ArrayList<RecentExample>()
    private var fonts = ArrayList<Font>()

    /**
     * Pending choices not yet saved: fontSizeIndex is the seek stop (0..3), selectedFontName is a
     * font asset file name, and textSize is the preview size in pixels; onBackPressed compares the
     * first two with config.
     */
    private var fontSizeIndex = 0
    private var selectedFontName = ""
    private var textSize: Float = 0F
    /**
     * Applied to the toolbar title, the apply button and the confirmation dialog text.
     */
    private var selectedTypeface: Typeface = Typeface.DEFAULT

    /**
     * Maps a seek-bar value to a stored size index; any value outside the four exact stops falls
     * back to 3, e.g. 2F gives 2 and 2.5F gives 3.
     */
    private fun getFontSizeIndex(index: Float): Int {
        return when (index) {
            0F -> 0
            1F -> 1
            2F -> 2
            3F -> 3
            else -> 3
        }
    }

    /**
     * Pixel size for each stop, read from dimension resources, with the same fallback to the
     * largest size as getFontSizeIndex.
     */
    private fun getTextSizeForIndex(index: Float): Float {
        return when (index) {
            0F -> resources.getDimension(R.dimen.smaller_text_size)
            1F -> resources.getDimension(R.dimen.bigger_text_size)
            2F -> resources.getDimension(R.dimen.big_text_size)
            3F -> resources.getDimension(R.dimen.extra_big_text_size)
            else -> resources.getDimension(R.dimen.extra_big_text_size)
        }
    }

    /**
     * Decides the initial check state from saved config, not from the pending selection: a saved
     * font file name wins, then the cloud style's fontId, then the built-in theme. For example,
     * with no saved name and themeId 7, only the font with id 3 (Poppins) is checked.
     */
    private fun isFontSelected(index: Int): Boolean {
        return if (config.fontName.isNotEmpty()) {
            fonts[index].nameLocal == config.fontName
        } else {
            when {
                // Relies on the cloud style being non-null whenever isCloudTheme() is true;
                // otherwise the !! throws.
                isCloudTheme() -> (getCloudThemeStyle()!!.fontId == fonts[index].id)
                else -> {
                    // Some built-in themes imply a font; theme 1 implies none of the list
                    when (config.themeId) {
                        1 -> false
                        6 -> fonts[index].id == 2
                        7 -> fonts[index].id == 3
                        else -> fonts[index].id == 1
                    }
                }
            }
        }
    }

    /**
     * Scans the whole catalog, matching either the asset name (when non-empty) or the id, and
     * returns the display name of the last match, or "" when nothing matches. For example,
     * getFontName(0, "poppins_medium.otf") gives "Poppins" because no font has id 0.
     */
    private fun getFontName(id: Int, localName: String): String {
        var fontName: String = ""
        fonts.forEach { item ->
            if ((localName.isNotEmpty() && localName == item.nameLocal) || id == item.id) {
                fontName = item.nameFont
            }
        }
        return fontName
    }

    private fun getFontSizeLabel(index: Float): String {
        return when (index) {
            0F -> resources.getString(R.string.small)
            1F -> resources.getString(R.string.medium)
            2F -> resources.getString(R.string.large)
            3F -> resources.getString(R.string.extra_large)
            else -> resources.getString(R.string.extra_large)
        }
    }

    /**
     * Converts the saved size index into the seek bar's starting value; stored values outside 0..3
     * start the bar at 3F.
     */
    private fun getSavedFontSizeProgress(): Float {
        return when (config.fontSize) {
            0 -> 0F
            1 -> 1F
            2 -> 2F
            3 -> 3F
            else -> 3F
        }
    }

    /**
     * Builds a fresh layout manager and adapter on every call, so each size or font change redraws
     * the whole preview; type is 0 from onCreate and 1 from user changes.
     */
    private fun setupRecentsAdapter(size: Float, fontNameLocal: String, type: Int) {
        val layoutManager = LinearLayoutManager(this)
        val recentsAdapter = RecentsAdapter(this, recents, size, fontNameLocal, type)
        binding.recycleExampleChange.layoutManager = layoutManager
        binding.recycleExampleChange.adapter = recentsAdapter
    }

    /**
     * The header labels all take the size returned by getTextSize(), while each of the four option
     * labels is drawn at its own fixed dimension so it previews its size.
     */
    private fun setupTextViews(primaryColor: Int) {
        val textSize24 = getTextSize()
        binding.apply {
            tvNameSize.text = getFontSizeText()
            tvChangeFont.text = getCurrentFontName()
            listOf(
                labelSize,
                tvNameSize,
                tvChangeFont,
                changeFontLabel,
                tvListFont,
            ).forEach {
                it.setTextColor(primaryColor)
                it.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    textSize24
                )
            }
            if (isCloudTheme()) {
                // Color.parseColor throws IllegalArgumentException if the style's color string is
                // malformed.
                layoutListFont.setBackgroundTint(Color.parseColor(getCloudThemeStyle()!!.backgroundDialog))
                groupListFont.setBackgroundTint(Color.parseColor(getCloudThemeStyle()!!.backgroundDialog))
            }
            fontSmall.apply {
                text = resources.getString(R.string.small)
                setTextColor(primaryColor)
                setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    resources.getDimension(R.dimen.smaller_text_size)
                )
            }
            fontNormal.apply {
                text = resources.getString(R.string.medium)
                setTextColor(primaryColor)
                setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    resources.getDimension(R.dimen.font_size_15)
                )
            }
            fontLarge.apply {
                text = resources.getString(R.string.large)
                setTextColor(primaryColor)
                setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    resources.getDimension(R.dimen.font_size_17)
                )
            }
            fontLarger.apply {
                text = resources.getString(R.string.extra_large)
                setTextColor(primaryColor)
                setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    resources.getDimension(R.dimen.font_size_18)
                )
            }
        }
    }

    /**
     * Fixed sample rows shown in the preview list.
     */
    private fun initRecentExamples() {
        recents.clear()
        recents.addAll(
            listOf(
                RecentExample("Jenny", "03:10 PM", "00:06"),
                RecentExample("5833 259 136", "02:05 PM", "05:02"),
                RecentExample("Taylor", "08:57 AM", "00:49"),
            )
        )
    }

    /**
     * Each entry holds a display name, an asset file name and an id. The asset name is what gets
     * stored in config.fontName and loaded with createFromAsset. The ids are what theme defaults
     * and the cloud style's fontId refer to.
     */
    private fun initFonts() {
        fonts.clear()
        fonts.addAll(
            listOf(
                Font("SFU AGBuchStencilBQ", "sfu_agbuch_stencil_bq.ttf", 1),
                Font("Fugaz One", "fugaz_one_regular.ttf", 2),
                Font("Poppins", "poppins_medium.otf", 3),
                Font("Righteous", "righteous_regular.ttf", 4),
                Font("Oleo Script", "oleo_script_regular.ttf", 5),
                Font("Lily Script One", "lily_script_one_regular.ttf", 6),
                Font("Arial Rounded MT Bold", "arlrdbd.ttf", 7),
                Font("Calistoga", "calistoga_regular.ttf", 8),
                Font("Rye", "rye_regular.ttf", 9),
                Font("Fredoka One", "fredoka_one.otf", 10),
                Font("Ramaraja", "ramaraja_regular.ttf", 11),
                Font("Saira Stencil One", "saira_stencil_one.ttf", 12),
                Font("Piedra", "piedra_regular.ttf", 13),
                Font("Mogra", "mogra.ttf", 14),
                Font("Chivo", "chivo.ttf", 15),
                Font("Mico Moji", "nico_moji.ttf", 16),
                Font("Leckerli One", "leckerli_one.ttf", 17),
                Font("RixLoveFool", "rix_love_fool.ttf", 19),
                Font("Lexend Deca", "lexend_deca.ttf", 20),
                Font("Martina", "martina.ttf", 21),
                Font("Miriamlibre", "miriamlibre.ttf", 22),

                Font("Lemon", "lemon.ttf", 23),
                Font("Do Hyeon", "do_hyeon.ttf", 24),
                Font("Meera Inimai", "meera_inimai.ttf", 25),
                Font("Italianate", "Italianate-Regular.ttf", 26),
            )
        )
    }

    /**
     * Adds one radio button per catalog font to groupListFont, each drawn in its own typeface so
     * the list previews the fonts.
     */
    private fun setupListFont(textColor: Int, primaryColor: Int) {
        binding.tvListFont.setTextColor(textColor)
        for (i in fonts.indices) {
            val radioButton =
                layoutInflater.inflate(R.layout.radio_button, null) as MyCompatRadioButton
            radioButton.text = fonts[i].nameFont
            radioButton.isChecked = isFontSelected(i)
            radioButton.applyTheme(textColor, primaryColor, primaryColor, getCloudThemeStyle())
            // The view id is the catalog index, so ids run 0 to fonts.size - 1.
            radioButton.id = i
            // createFromAsset throws a RuntimeException if the asset file is missing, which would
            // abort onCreate.
            radioButton.typeface = Typeface.createFromAsset(assets, fonts[i].nameLocal)
            // Re-applies the button's current pixel size as an explicit pixel value.
            radioButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, radioButton.textSize)
            // A click only changes the pending font and the preview; config.fontName is written
            // only on apply.
            radioButton.setOnClickListener {
                selectedFontName = fonts[i].nameLocal
                config.previewFontName = selectedFontName
                setupRecentsAdapter(textSize, selectedFontName, 1)
                binding.tvChangeFont.text = fonts[i].nameFont
            }
            binding.groupListFont.addView(
                radioButton,
                RadioGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            )
        }
    }

    /**
     * Uses the same priority as isFontSelected to produce a display name; theme 1 shows a
     * default-font label, and a saved name that is not in the catalog yields "".
     */
    private fun getCurrentFontName(): String {
        return when {
            config.fontName.isNotEmpty() -> {
                getFontName(0, config.fontName)
            }
            isCloudTheme() -> getFontName(getCloudThemeStyle()!!.fontId, "")
            else -> {
                when (config.themeId) {
                    1 -> resources.getString(R.string.label_font_default)
                    6 -> getFontName(2, "")
                    7 -> getFontName(3, "")
                    else -> getFontName(1, "")
                }
            }
        }
    }

    /**
     * Shown from onBackPressed when the pending choices differ from config: "No" discards them and
     * closes, and "Apply" saves them exactly as the screen's apply button does.
     */
    private fun showConfirmChangeFontDialog() {
        val bindingDialog = DialogChangeFontBinding.inflate(layoutInflater)
        val alertDialog = AlertDialog.Builder(this).setView(bindingDialog.root).show()
        bindingDialog.apply {
            container.setBackgroundTint(backgroundDialog)
            tvConfirmChangeFont.text = getString(R.string.tv_confirm_change_font)
            tvNo.text = getString(R.string.tv_no)
            tvApply.text = getString(R.string.apply)

            arrayOf(tvConfirmChangeFont, tvNo, tvApply).forEach {
                it.setTextColor(textColorPrimary)
                it.typeface = selectedTypeface
            }
            tvNo.setOnClickListener {
                alertDialog.dismiss()
                finish()
            }
            tvApply.setOnClickListener {
                config.fontName = selectedFontName
                config.fontSize = fontSizeIndex
                alertDialog.dismiss()
                EventBusHolder.post(HelperHolder.FontChangedEvent())
                finish()
            }
        }
    }

    /**
     * onCreate passes its textColor as primaryColor here and the contrast of textColor as the
     * bubble text color. Range 0..3 with 3 sections gives four stops 1.0 apart, and seekBySection
     * snaps the thumb to them.
     */
    private fun setupSeekBar(primaryColor: Int, secondaryColor: Int, textColor: Int) {
        val progress = getSavedFontSizeProgress()
        binding.seekBar.configBuilder
            .min(0.0F)
            .max(3.0F)
            .progress(progress)
            .sectionCount(3)
            .trackColor(secondaryColor)
            .secondTrackColor(primaryColor)
            .thumbColor(primaryColor)
            .touchToSeek()
            .bubbleColor(primaryColor)
            .bubbleTextColor(textColor)
            .bubbleTextSize(18)
            .seekBySection()
            .autoAdjustSectionMark()
            .build()
        binding.seekBar.setOnProgressChangedListener(object : BubbleSeekBar.OnProgressChangedListener {
            // These two callbacks are required by the interface and do nothing here.
            override fun getProgressOnFinally(bubbleSeekBar: BubbleSeekBar?, p1: Int, p2: Float, p3: Boolean) {
            }

            override fun getProgressOnActionUp(bubbleSeekBar: BubbleSeekBar?, p1: Int, p2: Float) {
            }

            // Each change updates the label, the pending index and the pixel size together, then
            // rebuilds the preview with the pending font.
            override fun onProgressChanged(bubbleSeekBar: BubbleSeekBar?, progress: Int, value: Float, fromUser: Boolean) {
                binding.tvNameSize.text = getFontSizeLabel(value)
                fontSizeIndex = getFontSizeIndex(value)
                textSize = getTextSizeForIndex(value)
                setupRecentsAdapter(textSize, selectedFontName, 1)
            }
        })
    }

    /**
     * When showing, the panel's top constraint is dropped and its bottom is pinned to the parent's
     * bottom (id 0 is ConstraintSet.PARENT_ID), so it rests at the bottom edge. When hiding, its
     * top is pinned to the parent's bottom, which pushes it just below the visible area.
     */
    private fun toggleListFont(isShowListFont: Boolean) {
        constraintSet.clone(binding.containerFontSize)
        if (isShowListFont) {
            constraintSet.clear(binding.layoutListFont.id, ConstraintSet.TOP)
            constraintSet.connect(binding.layoutListFont.id, ConstraintSet.BOTTOM, 0, ConstraintSet.BOTTOM)
        } else {
            constraintSet.clear(binding.layoutListFont.id, ConstraintSet.BOTTOM)
            constraintSet.connect(binding.layoutListFont.id, ConstraintSet.TOP, 0, ConstraintSet.BOTTOM)
        }
        // beginDelayedTransition must run before applyTo so ChangeBounds records the old bounds
        // and animates to the new ones.
        TransitionManager.beginDelayedTransition(binding.containerFontSize, createTransition())
        constraintSet.applyTo(binding.containerFontSize)
    }

    /**
     * viewCover is shown together with the panel and acts as the tap-outside area that closes it.
     */
    private fun setupListeners() {
        binding.apply {
            layoutChangeFont.setOnClickListener {
                toggleListFont(true)
                viewCover.setVisibleOr(true)
            }
            viewCover.setOnClickListener {
                toggleListFont(false)
                viewCover.setVisibleOr(false)
            }
            // Saves without asking for confirmation, unlike the back path.
            tvApply.setOnClickListener {
                config.fontName = selectedFontName
                config.fontSize = fontSizeIndex
                EventBusHolder.post(HelperHolder.FontChangedEvent())
                finish()
            }
        }
    }

    /**
     * Does not call super, so back never closes the screen directly. With no pending change, the
     * interstitial runs and finish happens in its callback. Otherwise the dialog is shown only
     * while the activity is not finishing or destroyed, so it is never attached to a window that
     * is going away.
     */
    override fun onBackPressed() {
        when {
            config.fontSize == fontSizeIndex && config.fontName == selectedFontName -> {
                AdsManager.getInstance().showInterstitialAd(this) {
                    finish()
                }
            }
            !isFinishing && !isDestroyed -> showConfirmChangeFontDialog()
        }
    }

    /**
     * Order matters: the pending fields are seeded from config first, colors and typeface are
     * resolved next, and the catalogs are filled before any view setup reads them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setSupportActionBar(getToolbar())
        showBackButton(true)
        constraintSet = ConstraintSet()
        textSize = getTextSize()
        selectedFontName = config.fontName
        fontSizeIndex = config.fontSize

        // Fallback colors, kept if the cloud branch finds no style.
        var textColor = Color.BLACK
        var secondaryColor = Color.BLACK
        var primaryColor = Color.BLACK

        // Adds the status-bar inset as the toolbar's top margin so it is not drawn under the
        // system bar.
        ViewCompat.setOnApplyWindowInsetsListener(getToolbar()) { _, insets ->
            getToolbar().setTopMargin(insets.systemWindowInsetTop)
            insets
        }

        applyThemeToViews(binding.containerFontSize)
        // Assumes the toolbar's first child is its title TextView; the cast throws otherwise.
        val titleTextView = getToolbar().getChildAt(0) as TextView
        if (isCloudTheme()) {
            getCloudThemeStyle()?.let { theme ->
                getAppBar().setBackgroundColor(Color.parseColor(theme.colorToolBar))
                getToolbar().setTitleTextColor(Color.parseColor(theme.textColorTitle))
                val file = ThemeAssetManager.getPreviewFile(this, theme.fontFamily)
                if (file.exists()) {
                    // createFromFile throws a RuntimeException for an unreadable font file, so the
                    // default typeface is used instead.
                    val typeface = try {
                        Typeface.createFromFile(file)
                    } catch (e: RuntimeException) {
                        Typeface.DEFAULT
                    }
                    selectedTypeface = typeface
                }
                binding.tvApply.setTextColor(Color.parseColor(theme.textColorBtnApply))
                binding.tvApply.setBackgroundTint(Color.parseColor(theme.backgroundBtnApply))
                textColor = Color.parseColor(theme.textColorSetting)
                textColorPrimary = Color.parseColor(theme.textColorPrimary)
                secondaryColor = Color.parseColor(theme.switchThumbDisable)
                primaryColor = Color.parseColor(theme.switchThumbEnabled)
                backgroundDialog = Color.parseColor(theme.backgroundDialog)
            }
        } else {
            getAppBar().setBackgroundColor(getAttrColor(R.attr.colorToolBar))
            getToolbar().setTitleTextColor(getAttrColor(R.attr.textColorTitle))
            // A positive resource id means the theme sets a fontFamily, which is loaded and
            // wrapped in normal style.
            selectedTypeface = if (getAttrResourceId(android.R.attr.fontFamily) > 0) {
                Typeface.create(ResourcesCompat.getFont(
                    this,
                    getAttrResourceId(android.R.attr.fontFamily)
                ), Typeface.NORMAL)
            } else {
                Typeface.DEFAULT
            }
            binding.tvApply.setTextColor(getAttrColor(R.attr.textColorBtnApply))
            binding.tvApply.setBackgroundTint(getAttrColor(R.attr.backgroundBtnApply))
            textColor = getAttrColor(R.attr.textColorSetting)
            textColorPrimary = getAttrColor(R.attr.textColorPrimary)
            secondaryColor = getAttrColor(R.attr.switchThumbDisable)
            primaryColor = getAttrColor(R.attr.switchThumbEnabled)
            backgroundDialog = getAttrColor(R.attr.backgroundDialog)
        }

        // A saved font file overrides whatever typeface the theme supplied.
        if (config.fontName.isNotEmpty()) {
            selectedTypeface = Typeface.createFromAsset(assets, config.fontName)
        }
        titleTextView.typeface = selectedTypeface
        binding.tvApply.typeface = selectedTypeface

        initFonts()
        initRecentExamples()
        loadThemeBackground(binding.imgBackground)
        setupTextViews(textColor)
        setupSeekBar(textColor, secondaryColor, textColor.getContrastColor())
        setupListFont(textColorPrimary, primaryColor)
        // The first preview uses type 0; later rebuilds from user actions pass 1.
        setupRecentsAdapter(textSize, selectedFontName, 0)
        setupListeners()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        updateMenuItemColors(menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar home button follows the same path as the back button, including the
            // confirmation dialog.
            android.R.id.home -> onBackPressed()
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }
}
