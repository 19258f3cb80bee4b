/*
 * Lets the user turn key sounds on or off and pick one of the bundled sounds. Each tap writes
 * config at once: the switch sets keyboardSoundEnabled, and a radio row sets keyboardSound and
 * plays that sound through one reused MediaPlayer. onCreate keeps a snapshot of both values before
 * any listener is wired. Back, or the toolbar home button, compares config with that snapshot:
 * with no change it shows an interstitial and finishes; otherwise a dialog lets the user restore
 * the snapshot or keep the changes. onCreate must resolve theme colours and typeface before
 * building the radio rows and switch, because those read them.
 */
package com.elrelin.dialer.activities

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.media.MediaPlayer
import android.os.Bundle
import android.util.TypedValue
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import com.lanbenix.tormezo.AdsManager
import com.elrelin.colordialer.R
import com.elrelin.commons.extensions.getAttrColor
import com.elrelin.commons.extensions.getAttrResourceId
import com.elrelin.commons.extensions.config
import com.elrelin.commons.extensions.getTextSize
import com.elrelin.commons.extensions.setBackgroundTint
import com.elrelin.commons.extensions.setTopMargin
import com.elrelin.commons.extensions.applyThemeToViews
import com.elrelin.commons.helpers.ThemeAssetManager
import com.elrelin.commons.views.MyCompatRadioButton
import com.elrelin.dialer.extensions.getHelperInstance
import com.elrelin.dialer.models.SoundKeyBoard
import app.databinding.ActivitySoundBinding
import app.databinding.DialogChangeFontBinding
import java.io.IOException

public class SoundActivity() : SimpleActivity() {
    private val binding: ActivitySoundBinding by lazy {
        ActivitySoundBinding.inflate(layoutInflater)
    }
    /**
     * These colours, and currentTypeface, are filled in onCreate from either the cloud theme or
     * theme attributes; until then they hold 0 or the default typeface.
     */
    private var backgroundDialogColor = 0
    private var textColorPrimary = 0
    /**
     * Snapshot from onCreate; the discard dialog writes these back when the user declines the
     * changes.
     */
    private var initialSoundEnabled = false
    private var initialSoundPath = ""
    private var textColorSetting = 0
    private var switchThumbEnabled = 0
    private var soundKeyBoards = ArrayList<SoundKeyBoard>()
    private var currentTypeface: Typeface = Typeface.DEFAULT
    /**
     * One player for the whole screen, reset before each preview and released in onDestroy.
     */
    private var mediaPlayer = MediaPlayer()

    
    private fun initToggleSwitch() {
        binding.tvTurnOnSound.isChecked = config.keyboardSoundEnabled
        // The sound list is hidden while sound is off, and the switch changes config at once, not
        // on Apply.
        binding.scrollView.visibility = if (config.keyboardSoundEnabled) View.VISIBLE else View.GONE
        binding.turnOnHolder.setOnClickListener {
            binding.tvTurnOnSound.toggle()
            config.keyboardSoundEnabled = binding.tvTurnOnSound.isChecked
            binding.scrollView.visibility = if (config.keyboardSoundEnabled) View.VISIBLE else View.GONE
        }
    }

    private fun initApplyButton() {
        binding.btnApply.setOnClickListener {
            // Turning sound off and applying always saves an empty sound path. With sound on and
            // no sound tapped, the entry shown as chosen (the first) is saved.
            if (!config.keyboardSoundEnabled) {
                config.keyboardSound = ""
            } else if (config.keyboardSound.isEmpty()) {
                config.keyboardSound = soundKeyBoards[0].nameLocal
            }
            finish()
        }
    }

    private fun applyTextColor(textColor: Int) {
        binding.tvTurnOnSound.setTextColor(textColor)
        // getTextSize is used as a pixel size, hence COMPLEX_UNIT_PX rather than sp.
        binding.tvTurnOnSound.setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextSize().toFloat())
    }

    private fun playSound(nameLocal: String) {
        // A preview that is still playing is cut off before the next one starts.
        if (mediaPlayer.isPlaying) {
            mediaPlayer.stop()
        }
        try {
            mediaPlayer.apply {
                // reset returns the player to its idle state, the only state in which
                // setDataSource is allowed, so the reused player can take a new source.
                reset()
                // openFd works only for assets stored uncompressed in the package; otherwise it
                // throws, the IOException branch logs it and no sound plays.
                val afd = assets.openFd(nameLocal)
                setDataSource(afd.fileDescriptor, afd.startOffset, afd.length)
                // MediaPlayer allows the descriptor to be closed once setDataSource has returned.
                afd.close()
                // Synchronous prepare on the main thread, with start following at once.
                prepare()
                start()
            }
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    private fun loadSoundKeyBoards() {
        // Cleared first, so a second call rebuilds the list instead of appending duplicates. The
        // third argument is the asset path that playSound opens and that gets saved as
        // keyboardSound; list order is row order, and index 0 is the default sound.
        soundKeyBoards.clear()
        soundKeyBoards.add(SoundKeyBoard(1,"Break","sounds/break.wav"))
        soundKeyBoards.add(SoundKeyBoard(2,"Click 1","sounds/click1.wav"))
        soundKeyBoards.add(SoundKeyBoard(3,"Click 2","sounds/click2.mp3"))
        soundKeyBoards.add(SoundKeyBoard(4,"Click 3","sounds/click3.wav"))
        soundKeyBoards.add(SoundKeyBoard(5,"Dog","sounds/dog.mp3"))
        soundKeyBoards.add(SoundKeyBoard(6,"Funny","sounds/funny.wav"))
        soundKeyBoards.add(SoundKeyBoard(7,"Knock","sounds/knock.mp3"))
        soundKeyBoards.add(SoundKeyBoard(8,"Pop","sounds/pop.mp3"))
        soundKeyBoards.add(SoundKeyBoard(9,"Pop 2","sounds/pop2.wav"))
        soundKeyBoards.add(SoundKeyBoard(10,"Press 1","sounds/press1.mp3"))
        soundKeyBoards.add(SoundKeyBoard(11,"Press 2","sounds/press2.mp3"))
        soundKeyBoards.add(SoundKeyBoard(12,"Press 3","sounds/press3.wav"))
        soundKeyBoards.add(SoundKeyBoard(13,"Shooting","sounds/shooting.wav"))
        soundKeyBoards.add(SoundKeyBoard(14,"Type 1","sounds/type1.mp3"))
        soundKeyBoards.add(SoundKeyBoard(15,"Type 2","sounds/type2.mp3"))
        soundKeyBoards.add(SoundKeyBoard(16,"Type 3","sounds/type3.mp3"))
        soundKeyBoards.add(SoundKeyBoard(17,"Water","sounds/water.wav"))
    }

    private fun isSoundSelected(soundKeyBoard: SoundKeyBoard, index: Int): Boolean {
        return when {
            // A stored path checks its own row, e.g. "sounds/pop.mp3" checks index 7 (Pop); an
            // empty path checks row 0, and a path that matches no entry checks nothing.
            getHelperInstance().keyboardSound.isNotEmpty() && getHelperInstance().keyboardSound == soundKeyBoard.nameLocal -> true
            getHelperInstance().keyboardSound.isEmpty() && index == 0 -> true
            else -> false
        }
    }

    private fun showDiscardChangesDialog() {
        // Reuses DialogChangeFontBinding's layout with new texts; its colours and typeface come
        // from the values onCreate resolved.
        val dialogBinding = DialogChangeFontBinding.inflate(layoutInflater)
        val alertDialog =
            AlertDialog.Builder(this).setView(dialogBinding.root).show()
        dialogBinding.container.setBackgroundTint(backgroundDialogColor)
        dialogBinding.tvConfirmChangeFont.text = getString(R.string.tv_confirm_change_font)
        dialogBinding.tvNo.text = getString(R.string.tv_no)
        dialogBinding.tvApply.text = getString(R.string.apply)
        for (textView in listOf(
            dialogBinding.tvConfirmChangeFont,
            dialogBinding.tvNo,
            dialogBinding.tvApply
        )) {
            textView.setTextColor(textColorPrimary)
            textView.typeface = currentTypeface
        }
        dialogBinding.apply {
            tvNo.setOnClickListener {
                alertDialog.dismiss()
                // No restores both values captured in onCreate, undoing every tap made on this
                // screen.
                config.keyboardSoundEnabled = this@SoundActivity.initialSoundEnabled
                config.keyboardSound = this@SoundActivity.initialSoundPath
                finish()
            }
            tvApply.setOnClickListener {
                alertDialog.dismiss()
                // Apply keeps the current values, with the same normalisation as the Apply button.
                if (!config.keyboardSoundEnabled) {
                    config.keyboardSound = ""
                } else if (config.keyboardSound.isEmpty()) {
                    config.keyboardSound = soundKeyBoards[0].nameLocal
                }
                finish()
            }
        }
    }

    @SuppressLint("InflateParams", "RestrictedApi")
    private fun initSoundRadioButtons(textColor: Int, switchThumbEnabled: Int) {
        loadSoundKeyBoards()
        // Two-state tint: unchecked rows use the text colour, and the checked row uses the
        // switch-thumb colour.
        val states = arrayOf(
            intArrayOf(-android.R.attr.state_checked),
            intArrayOf(android.R.attr.state_checked)
        )
        val colors = intArrayOf(textColor, switchThumbEnabled)
        val colorStateList = ColorStateList(states, colors)
        val textSize = getTextSize().toFloat()
        binding.groupListSound.apply {
            for (i in 0 until soundKeyBoards.size) {
                with(
                    (layoutInflater.inflate(R.layout.radio_button, null) as MyCompatRadioButton).apply {
                        // The view id equals the list index, so the ids in this group run from 0
                        // to 16.
                        id = i
                        text = soundKeyBoards[i].name
                        isChecked = isSoundSelected(soundKeyBoards[i], i)
                        applyTheme(
                            textColor,
                            switchThumbEnabled,
                            switchThumbEnabled,
                            getCloudThemeStyle()
                        )
                        supportButtonTintList = colorStateList
                        setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
                        setBackgroundResource(
                            getAttrColor(android.R.color.transparent)
                        )
                        // A tap saves the row's path as well as previewing it. E.g. with an empty
                        // initial path, tapping row 0 stores its path, which no longer equals the
                        // snapshot, so back shows the discard dialog.
                        setOnClickListener {
                            config.keyboardSound = soundKeyBoards[i].nameLocal
                            playSound(soundKeyBoards[i].nameLocal)
                        }
                    },
                ) {
                    addView(
                        this,
                        RadioGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                        ),
                    )
                }
            }
        }
    }


    override fun onBackPressed() {
        // Unchanged means both the switch state and the sound path equal the snapshot.
        if (initialSoundEnabled == getHelperInstance().keyboardSoundEnabled &&
            (initialSoundEnabled == getHelperInstance().keyboardSoundEnabled && initialSoundPath == getHelperInstance().keyboardSound)
        ) {
            // finish runs inside the callback handed to showInterstitialAd, not directly.
            AdsManager.getInstance().showInterstitialAd(this@SoundActivity) {
                finish()
            }
        } else {
            // A dialog window cannot be shown for an activity that is finishing or destroyed.
            if (!isFinishing && !isDestroyed) {
                showDiscardChangesDialog()
            }
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setSupportActionBar(getToolbar())
        showBackButton(true)
        // Pushes the toolbar down by the status-bar inset; the insets are returned unconsumed, so
        // other views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(getToolbar()) { _, insets ->
            getToolbar().setTopMargin(insets.systemWindowInsetTop)
            insets
        }
        // Taken before any listener can write config, so it holds the values the screen opened
        // with.
        initialSoundEnabled = config.keyboardSoundEnabled
        initialSoundPath = config.keyboardSound
        applyThemeToViews(binding.layoutAddSound)
        // The title view is taken as the toolbar's first child, so its typeface can be set further
        // down.
        val textView = getToolbar().getChildAt(0) as TextView

        if (isCloudTheme()) {
            getCloudThemeStyle()?.let {
                // Cloud theme colours are strings, and Color.parseColor throws
                // IllegalArgumentException on a value it cannot parse.
                getAppBar().setBackgroundColor(Color.parseColor(it.colorToolBar))
                getToolbar().setTitleTextColor(Color.parseColor(it.textColorTitle))
                val fontFile = ThemeAssetManager.getPreviewFile(this, it.fontFamily)
                // Without the downloaded font file, the typeface stays Typeface.DEFAULT.
                if (fontFile.exists()) {
                    currentTypeface = Typeface.createFromFile(fontFile)
                }
                binding.apply {
                    btnApply.setTextColor(Color.parseColor(it.textColorBtnApply))
                    btnApply.setBackgroundTint(Color.parseColor(it.backgroundBtnApply))
                }
                textColorSetting = Color.parseColor(it.textColorSetting)
                switchThumbEnabled = Color.parseColor(it.switchThumbEnabled)
                backgroundDialogColor = Color.parseColor(it.backgroundDialog)
                textColorPrimary = Color.parseColor(it.textColorPrimary)
            }
        } else {
            getAppBar().setBackgroundColor(getAttrColor(R.attr.colorToolBar))
            getToolbar().setTitleTextColor(getAttrColor(R.attr.textColorTitle))
            // A font attribute id above 0 means the theme sets a font family; otherwise the
            // default typeface is used.
            currentTypeface = if (getAttrResourceId(android.R.attr.fontFamily) > 0) {
                Typeface.create(
                    ResourcesCompat.getFont(
                        this,
                        getAttrResourceId(android.R.attr.fontFamily)
                    ), Typeface.NORMAL
                )
            } else {
                Typeface.DEFAULT
            }
            binding.apply {
                btnApply.setTextColor(getAttrColor(R.attr.textColorBtnApply))
                btnApply.setBackgroundTint(getAttrColor(R.attr.backgroundBtnApply))
            }
            textColorSetting = getAttrColor(R.attr.textColorSetting)
            switchThumbEnabled = getAttrColor(R.attr.switchThumbEnabled)
            backgroundDialogColor = getAttrColor(R.attr.backgroundDialog)
            textColorPrimary = getAttrColor(R.attr.textColorPrimary)
        }
        // A non-empty fontPath is loaded as an asset and overrides the typeface from either
        // branch.
        if (config.fontPath.isNotEmpty()) {
            currentTypeface = Typeface.createFromAsset(assets, config.fontPath)
        }
        textView.typeface = currentTypeface
        binding.btnApply.typeface = currentTypeface
        loadThemeBackground(binding.imgBackground)
        applyTextColor(textColorSetting)
        // Reads textColorSetting and switchThumbEnabled, so it must stay after the theme branches;
        // the list exists before initToggleSwitch sets its visibility.
        initSoundRadioButtons(textColorSetting, switchThumbEnabled)
        initToggleSwitch()
        initApplyButton()
    }

    override fun onDestroy() {
        // Frees the player's native resources; playSound must not run after this.
        mediaPlayer.release()
        super.onDestroy()
    }

    public override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        updateMenuItemColors(menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar home button goes through onBackPressed, so it gets the same change check as
        // the back key.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
