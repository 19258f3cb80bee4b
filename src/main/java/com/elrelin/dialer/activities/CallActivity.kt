/*
 * Runs the in-call screen for one telecom call. A Call.Callback registered with CallManager sends
 * each state change to updateCallState, which switches between the incoming, ongoing and dialpad
 * panels, starts a once-per-second duration timer and triggers the end-of-call sequence. onCreate
 * sets up the buttons, audio mode, contact lookup and lockscreen display, then applies the current
 * call state once. onResume shows either an image or a muted looping video background, using a
 * path resolved in onCreate, and the TextureView callbacks give that video its Surface. The
 * callEnded flag makes the finishing steps of endCall run only once, and onDestroy releases the
 * timer, wake lock and media players.
 */
package com.elrelin.dialer.activities

import com.elrelin.commons.extensions.applyBottomInsets
import com.elrelin.commons.extensions.isVideoAsset
import com.elrelin.commons.extensions.telecomManager
import com.elrelin.commons.extensions.makeVisible
import com.elrelin.commons.extensions.makeGone
import com.elrelin.commons.extensions.getGradientDrawable
import android.annotation.SuppressLint
import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.SurfaceTexture
import android.graphics.drawable.BitmapDrawable
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.os.PowerManager
import android.telecom.Call
import android.telecom.CallAudioState
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import androidx.core.content.ContextCompat
import app.databinding.ActivityCallBinding
import com.bumptech.glide.Glide
import com.elrelin.colordialer.R
import com.elrelin.commons.extensions.config
import com.elrelin.commons.extensions.dpToPx
import com.elrelin.commons.extensions.formatCallDuration
import com.elrelin.commons.extensions.getAttrColor
import com.elrelin.commons.extensions.getAttrResourceId
import com.elrelin.commons.extensions.isVisible
import com.elrelin.commons.extensions.loadBackgroundImage
import com.elrelin.commons.extensions.loadDialPadImage
import com.elrelin.commons.extensions.setBottomMargin
import com.elrelin.commons.extensions.setTopMargin
import com.elrelin.commons.extensions.applyTint
import com.elrelin.commons.extensions.withFullAlpha
import com.elrelin.commons.helpers.ThemeAssetManager
import com.elrelin.commons.helpers.isOMr1OrLater
import com.elrelin.commons.helpers.isOreoPlus
import com.elrelin.dialer.extensions.observeOnMain
import com.elrelin.dialer.extensions.getAudioManager
import com.elrelin.dialer.extensions.getCallButtons
import com.elrelin.dialer.extensions.getHandleToUse
import com.elrelin.dialer.extensions.sendKeyChar
import com.elrelin.dialer.extensions.setVisibleOr
import com.elrelin.dialer.helpers.CallContactAvatarHelper
import com.elrelin.dialer.helpers.CallManager
import com.elrelin.dialer.helpers.CallStateRelay
import com.elrelin.dialer.models.CallContact
import com.elrelin.dialer.models.SpamCallType
import java.io.File
import java.io.IOException
import java.util.Timer
import java.util.TimerTask

/**
 * The activity is its own SurfaceTextureListener; onResume attaches it to videoBackground, so the
 * video player gets its Surface through the callbacks at the bottom of the class.
 */
class CallActivity : SimpleActivity(), TextureView.SurfaceTextureListener {
    /**
     * Starts false and is flipped before it is applied, so the first tap on the speaker button
     * turns the speaker on.
     */
    private var speakerOn = false

    private var currentContact: CallContact? = null

    /**
     * Set by the avatar subscription in loadContactImage; nothing else in the class writes it.
     */
    private var contactBitmap: Bitmap? = null

    /**
     * Created on demand by acquireWakeLock; endCall and onDestroy each release it only while
     * isHeld is true.
     */
    private var wakeLock: PowerManager.WakeLock? = null

    /**
     * Incremented on the Timer thread once per tick; endCall reads it to choose between an
     * immediate finish and a delayed finish that shows the duration.
     */
    private var callDurationSeconds = 0

    /**
     * Becomes true the first time endCall gets past its guard; after that the timer task stops
     * writing to the status label and later endCall calls skip the finishing steps.
     */
    private var callEnded = false

    /**
     * Stops a second task being scheduled when STATE_ACTIVE is reported more than once.
     */
    private var durationTimerScheduled = false

    /**
     * videoPlayer is created in onResume if null and released in onDestroy; previewSurface wraps
     * the TextureView's SurfaceTexture and is released in onSurfaceTextureDestroyed.
     */
    private var videoPlayer: MediaPlayer? = null
    private var previewSurface: Surface? = null

    /**
     * NEW_TASK lets the activity start from a context that is not an activity, and
     * REORDER_TO_FRONT brings an existing instance forward instead of stacking a new one.
     */
    companion object Launcher {
        fun createIntent(context: Context): Intent {
            val intent = Intent(context, CallActivity::class.java)
            intent.flags = (Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT
                    or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            return intent
        }
    }

    /**
     * Inflated on first access, which happens in setContentView in onCreate, so every later use
     * refers to the same view tree.
     */
    private val binding: ActivityCallBinding by lazy {
        ActivityCallBinding.inflate(layoutInflater)
    }

    /**
     * Starts true; toggleMicrophone flips it, and the mute state sent to the system is always its
     * inverse.
     */
    private var micOn = true
    /**
     * A single java.util.Timer for the whole activity; once cancelled it throws
     * IllegalStateException on any further schedule call, so it cannot be restarted.
     */
    private val durationTimer = Timer()
    /**
     * One player is reused for every playRingtone call and released in onDestroy.
     */
    private val ringtonePlayer = MediaPlayer()

    /**
     * Resolved once in onCreate; onResume and onSurfaceTextureAvailable use it to choose between
     * an image and a video background.
     */
    private var backgroundPath: String = ""

    /**
     * Called on every dialpad key press. It stops any current playback, then plays the configured
     * asset only when the asset ringtone setting is on and its path is not empty; otherwise the
     * press is silent. Both IllegalStateException and IOException are logged and ignored, so a bad
     * asset path never interrupts the call.
     */
    private fun playRingtone() {
        if (ringtonePlayer.isPlaying) {
            ringtonePlayer.stop()
        }
        try {
            if (config.isAssetRingtoneEnabled && config.assetRingtonePath.isNotEmpty()) {
                // Puts the player back to the idle state so setDataSource is accepted again after
                // an earlier play.
                ringtonePlayer.reset()
                val afd = assets.openFd(config.assetRingtonePath)
                ringtonePlayer.setDataSource(afd.fileDescriptor, afd.startOffset, afd.length)
                afd.close()
                // prepare is synchronous, so start can follow at once; the main thread waits while
                // the asset is prepared.
                ringtonePlayer.prepare()
                ringtonePlayer.start()
            }
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * Created on first use by loadContactImage.
     */
    private val callContactAvatarHelper by lazy { CallContactAvatarHelper(this) }

    /**
     * Three cases. If the theme attribute names a bitmap, the bitmap is shrunk to 65% and set as
     * the background. If the attribute resolves to 0, the background is cleared and the view is
     * forced to a 58 dp square. For a cloud theme, the style's backgroundDialPadPlus is loaded at
     * 0.65 scale.
     */
    private fun applyButtonBackground(imageView: ImageView) {
        if (!isCloudTheme()) {
            val idIcon =
                getAttrResourceId(R.attr.backgroundFunctionButtonCall)
            if (idIcon > 0) {
                val originalBitmap =
                    BitmapFactory.decodeResource(
                        resources,
                        getAttrResourceId(
                            R.attr.backgroundFunctionButtonCall,
                        ),
                    )
                // Example: a 200 by 120 bitmap gives 130 by 78, since toInt truncates, and those
                // numbers then go through dpToPx before the scaled bitmap is created.
                val newWidth = (originalBitmap.width * 0.65f).toInt()
                val newHeight = (originalBitmap.height * 0.65f).toInt()
                val newFunctionBitmap =
                    Bitmap.createScaledBitmap(
                        originalBitmap,
                        newWidth.dpToPx(this),
                        newHeight.dpToPx(this),
                        true,
                    )
                imageView.background = BitmapDrawable(resources, newFunctionBitmap)
            } else {
                imageView.background = null
                val iconHeight = 58.dpToPx(this)
                val params = imageView.layoutParams
                params.apply {
                    height = iconHeight
                    width = iconHeight
                }
                imageView.layoutParams = params
            }
        } else {
            // The elvis return leaves the view untouched when there is no cloud style or its
            // backgroundDialPadPlus is null.
            loadBackgroundImage(
                imageView,
                getCloudThemeStyle()?.backgroundDialPadPlus ?: return,
                0.65f,
            )
        }
    }

    /**
     * Sends every state change to updateCallState; it is registered in onCreate and unregistered
     * in onDestroy, so it does not fire after the activity is gone.
     */
    @SuppressLint("NewApi")
    private val callCallback =
        object : Call.Callback() {
            override fun onStateChanged(
                call: Call,
                state: Int,
            ) {
                super.onStateChanged(call, state)
                updateCallState(state)
            }
        }

    /**
     * Both accept views in setupButtons call this; it only delegates to CallManager.answerCall.
     */
    private fun stopCallAudio() {
        CallManager.answerCall()
    }

    /**
     * Picks the first configured option in this order: image path, solid colour, gradient, then
     * the theme's own background. A colour or gradientStart of 0 counts as unset, and only
     * gradientStart is tested, with gradientEnd passed as it is. The theme fallback puts an
     * attribute resource on the window decor view, or loads the cloud style's preview file into
     * imgBackground.
     */
    private fun applyBackground() {
        binding.imgBackground.run {
            if (config.backgroundImagePath.isNotEmpty()) {
                setImageDrawable(null)
                Glide.with(this).load(config.backgroundImagePath).into(this)
            } else if (config.backgroundColor != 0) {
                setImageDrawable(null)
                setBackgroundColor(config.backgroundColor)
            } else if (config.gradientStart != 0) {
                setImageDrawable(null)
                background =
                    getGradientDrawable(
                        config.gradientStart,
                        config.gradientEnd,
                    )
            } else {
                if (!isCloudTheme()) {
                    window.decorView.run {
                        setBackgroundResource(
                            getAttrResourceId(
                                R.attr.backgroundCallScreen,
                            ),
                        )
                    }
                } else {
                    // When isCloudTheme is true a style is assumed to exist; a null style here
                    // throws NullPointerException.
                    getCloudThemeStyle()!!.apply {
                        val file =
                            ThemeAssetManager.getPreviewFile(
                                this@CallActivity,
                                this.backgroundTheme,
                            )
                        setImageDrawable(null)
                        // Inside apply, this is the style, so the target is named with the run
                        // label to reach imgBackground.
                        Glide.with(this@CallActivity)
                            .load(file)
                            .into(this@run)
                    }
                }
            }
        }
    }

    /**
     * Used only when dialPadType is 7: each key image is loaded from a fixed mipmap id with the
     * string argument left empty, which is the reverse of the pairing in applyDialpadBackgrounds.
     */
    private fun setDialpadNumberBackgrounds() {
        val number_1_background =
            com.elrelin.colordialer.R.mipmap.theme_7_background_number_1
        val number_2_background =
            com.elrelin.colordialer.R.mipmap.theme_7_background_number_2
        val number_3_background =
            com.elrelin.colordialer.R.mipmap.theme_7_background_number_3
        val number_4_background =
            com.elrelin.colordialer.R.mipmap.theme_7_background_number_4
        val number_5_background =
            com.elrelin.colordialer.R.mipmap.theme_7_background_number_5
        val number_6_background =
            com.elrelin.colordialer.R.mipmap.theme_7_background_number_6
        val number_7_background =
            com.elrelin.colordialer.R.mipmap.theme_7_background_number_7
        val number_8_background =
            com.elrelin.colordialer.R.mipmap.theme_7_background_number_8
        val number_9_background =
            com.elrelin.colordialer.R.mipmap.theme_7_background_number_9
        val number_plus_background =
            com.elrelin.colordialer.R.mipmap.theme_7_background_number_10
        val number_0_background =
            com.elrelin.colordialer.R.mipmap.theme_7_background_number_0
        val number_sticker_background =
            com.elrelin.colordialer.R.mipmap.theme_7_background_number_11

        // The resources numbered 10 and 11 go to imageNumber10 and imageNumber11, so the mapping
        // follows the view names.
        binding.dialpadInclude.run {
            loadDialPadImage(
                number_1_background,
                imageNumber1,
                "",
            )
            loadDialPadImage(
                number_2_background,
                imageNumber2,
                "",
            )
            loadDialPadImage(
                number_3_background,
                imageNumber3,
                "",
            )
            loadDialPadImage(
                number_4_background,
                imageNumber4,
                "",
            )
            loadDialPadImage(
                number_5_background,
                imageNumber5,
                "",
            )
            loadDialPadImage(
                number_6_background,
                imageNumber6,
                "",
            )
            loadDialPadImage(
                number_7_background,
                imageNumber7,
                "",
            )
            loadDialPadImage(
                number_8_background,
                imageNumber8,
                "",
            )
            loadDialPadImage(
                number_9_background,
                imageNumber9,
                "",
            )
            loadDialPadImage(
                number_plus_background,
                imageNumber10,
                "",
            )
            loadDialPadImage(
                number_0_background,
                imageNumber0,
                "",
            )
            loadDialPadImage(
                number_sticker_background,
                imageNumber11,
                "",
            )
        }
    }

    /**
     * Sets the status, caller name, number and dialpad input colours from theme attributes or from
     * the cloud style's colour strings. Each shadow uses the text colour XOR 0xFFFFFF, which
     * inverts the RGB channels and keeps alpha. The cloud branch uses 2 px shadows instead of 1 px
     * and parses hex strings with Color.parseColor, which throws IllegalArgumentException on an
     * unparseable value.
     */
    private fun applyTextColors() {
        if (!isCloudTheme()) {
            binding.callStatusLabel.setTextColor(
                getAttrColor(
                    R.attr.textColorCalling,
                ),
            )
            binding.callerNumberLabel.apply {
                setTextColor(
                    getAttrColor(
                        R.attr.textColorSetting,
                    ),
                )
                // Example: opaque white 0xFFFFFFFF XOR 0xFFFFFF gives 0xFF000000, an opaque black
                // shadow behind white text.
                setShadowLayer(
                    1f,
                    1f,
                    1f,
                    getAttrColor(
                        R.attr.textColorSetting,
                    ) xor
                        0xFFFFFF,
                )
            }

            binding.callerNameLabel.apply {
                setTextColor(
                    getAttrColor(
                        R.attr.textColorSetting,
                    ),
                )
                // Same inversion as the number label; XOR is commutative, so the swapped operand
                // order gives the same colour.
                setShadowLayer(
                    1f,
                    1f,
                    1f,
                    0xFFFFFF xor
                        getAttrColor(
                            R.attr.textColorSetting,
                        ),
                )
            }
            binding.dialpadInput.setTextColor(
                getAttrColor(
                    R.attr.colorDialPadInput,
                ),
            )
            binding.dialpadClose.applyTint(
                getAttrColor(
                    R.attr.colorDialPadInput,
                ),
            )
        } else {
            // The style label lets the nested apply blocks read the style's fields while this
            // refers to each TextView.
            getCloudThemeStyle()?.apply style@{
                binding.callStatusLabel.setTextColor(Color.parseColor(this.textColorCalling))

                binding.callerNumberLabel.apply {
                    setTextColor(
                        Color.parseColor(this@style.textColorSetting),
                    )
                    setShadowLayer(
                        2f,
                        2f,
                        2f,
                        Color.parseColor(
                            this@style.textColorSetting,
                        ) xor 0xFFFFFF,
                    )
                }
                binding.callerNameLabel.apply {
                    setTextColor(
                        Color.parseColor(this@style.textColorSetting),
                    )
                    setShadowLayer(
                        2f,
                        2f,
                        2f,
                        0xFFFFFF xor
                            Color.parseColor(
                                this@style.textColorSetting,
                            ),
                    )
                }

                binding.dialpadInput.setTextColor(
                    Color.parseColor(this@style.colorDialPadInput),
                )
                binding.dialpadClose.applyTint(Color.parseColor(this@style.colorDialPadInput))
            }
        }
    }

    /**
     * Only cloud themes change margins, and only for typeDialPad 2, 3 and 4; every other type
     * keeps the layout's margins. Negative bottom margins pull the following row upward.
     */
    private fun applyDialpadPadding() {
        binding.dialpadInclude.run {
            if (isCloudTheme()) {
                getCloudThemeStyle()?.apply {
                    when (typeDialPad) {
                        // Type 3: the lettered digits 2 to 9 lose 8 dp below them and the plus
                        // label moves up 3 dp.
                        3 -> {
                            arrayOf(
                                textNumber2,
                                textNumber3,
                                textNumber4,
                                textNumber5,
                                textNumber6,
                                textNumber7,
                                textNumber8,
                                textNumber9,
                            ).forEach { view ->
                                view.setBottomMargin((-8).dpToPx(this@CallActivity))
                            }
                            dialpadPlus.setTopMargin((-3).dpToPx(this@CallActivity))
                        }

                        // Type 2: digits 2 to 9 get 14 dp above and -6 dp below, labels 1, 10 and
                        // 11 get 5 dp above, the plus label moves up 4 dp and the zero key moves
                        // down 10 dp.
                        2 -> {
                            arrayOf(
                                textNumber2,
                                textNumber3,
                                textNumber4,
                                textNumber5,
                                textNumber6,
                                textNumber7,
                                textNumber8,
                                textNumber9,
                            ).forEach { view ->
                                view.setTopMargin(14.dpToPx(this@CallActivity))
                                view.setBottomMargin((-6).dpToPx(this@CallActivity))
                            }
                            arrayOf(textNumber1, textNumber10, textNumber11).forEach { view ->
                                view.setTopMargin(5.dpToPx(this@CallActivity))
                            }
                            dialpadPlus.setTopMargin((-4).dpToPx(this@CallActivity))
                            dialpad0.setTopMargin(10.dpToPx(this@CallActivity))
                        }

                        // Type 4: the zero key itself is included in the -20 dp bottom margin
                        // along with digits 2 to 9.
                        4 -> {
                            arrayOf(
                                textNumber2,
                                textNumber3,
                                textNumber4,
                                textNumber5,
                                textNumber6,
                                textNumber7,
                                textNumber8,
                                textNumber9,
                                dialpad0,
                            ).forEach { view ->
                                view.setBottomMargin((-20).dpToPx(this@CallActivity))
                            }
                        }
                        else -> {}
                    }
                }
            }
        }
    }

    /**
     * Runs only for cloud styles with isMultiBackgroundNumber set and a non-null
     * listBackgroundNumber. Each image is loaded with resource id 0 and the list entry as its
     * source. A list shorter than twelve throws IndexOutOfBoundsException partway, after the
     * earlier keys already have their images.
     */
    private fun applyDialpadBackgrounds() {
        binding.dialpadInclude.run {
            if (isCloudTheme()) {
                getCloudThemeStyle()?.apply {
                    if (isMultiBackgroundNumber) {
                        listBackgroundNumber?.apply {
                            // listBackgroundNumber needs at least 12 entries. Indices 0-8 map to
                            // digits 1-9, index 9 to imageNumber10, index 10 to imageNumber0 and index
                            // 11 to imageNumber11.
                            loadDialPadImage(0, imageNumber1, this[0])
                            loadDialPadImage(0, imageNumber2, this[1])
                            loadDialPadImage(0, imageNumber3, this[2])
                            loadDialPadImage(0, imageNumber4, this[3])
                            loadDialPadImage(0, imageNumber5, this[4])
                            loadDialPadImage(0, imageNumber6, this[5])
                            loadDialPadImage(0, imageNumber7, this[6])
                            loadDialPadImage(0, imageNumber8, this[7])
                            loadDialPadImage(0, imageNumber9, this[8])
                            loadDialPadImage(0, imageNumber10, this[9])
                            loadDialPadImage(0, imageNumber0, this[10])
                            loadDialPadImage(0, imageNumber11, this[11])
                        }
                    }
                }
            }
        }
    }

    /**
     * Called for STATE_SELECT_PHONE_ACCOUNT; if the contact has not been fetched yet, nothing
     * happens. Otherwise the activity's intent and the contact number go to getHandleToUse with
     * PhoneAccountSelectedAction.
     */
    private fun shareCallIntent() {
        if (currentContact != null) {
            getHandleToUse(
                intent,
                currentContact!!.number,
                PhoneAccountSelectedAction,
            )
        }
    }

    /**
     * Closing swaps back to the ongoing panel. Opening runs the per-type image and margin setup
     * every time before showing the dialpad.
     */
    private fun toggleDialpad() {
        binding.run {
            if (dialpadWrapper.isVisible) {
                dialpadWrapper.makeGone()
                ongoingCallHolder.makeVisible()
            } else {
                // Type 7 loads the fixed mipmap key images, and type 1 gives the left-column keys
                // a 20 dp top margin; cloud-style images and margins are applied after either.
                if (config.dialPadType == 7) {
                    setDialpadNumberBackgrounds()
                } else if (config.dialPadType == 1) {
                    binding.dialpadInclude.run {
                        arrayOf(
                            dialpad1,
                            dialpad4,
                            dialpad7,
                            dialpadAsterisk,
                        ).forEach { view ->
                            view.setTopMargin(20.dpToPx(this@CallActivity))
                        }
                    }
                }
                applyDialpadBackgrounds()
                applyDialpadPadding()
                dialpadWrapper.makeVisible()
                ongoingCallHolder.makeGone()
            }
        }
    }

    /**
     * Mute is applied twice, through AudioManager and, when CallManager has an InCallService,
     * through setMuted; the icon follows micOn.
     */
    private fun toggleMicrophone() {
        micOn = !micOn
        val drawableId =
            if (micOn) R.drawable.ic_microphone_vector else R.drawable.ic_microphone_off_vector
        binding.callToggleMicrophone.setImageDrawable(ContextCompat.getDrawable(this, drawableId))
        getAudioManager().isMicrophoneMute = !micOn
        val inCallService = CallManager.getInCallService()
        inCallService?.setMuted(!micOn)
    }

    /**
     * Speaker state goes both to AudioManager and, if present, to the InCallService route; turning
     * the speaker off always asks for ROUTE_EARPIECE.
     */
    private fun toggleSpeaker() {
        speakerOn = !speakerOn
        val drawableId =
            if (speakerOn) R.drawable.ic_speaker_on_vector else R.drawable.ic_speaker_off_vector
        binding.callToggleSpeaker.setImageDrawable(ContextCompat.getDrawable(this, drawableId))
        getAudioManager().isSpeakerphoneOn = speakerOn
        val route =
            if (speakerOn) {
                CallAudioState.ROUTE_SPEAKER
            } else {
                CallAudioState.ROUTE_EARPIECE
            }
        val inCallService = CallManager.getInCallService()
        inCallService?.setAudioRoute(route)
    }

    /**
     * Maps a telecom state to a panel or action. Only DIALING sets a label here, so other states
     * leave whatever the timer or endCall last wrote. Example: STATE_DISCONNECTED runs
     * endCall(false) and then cancels the timer. STATE_DISCONNECTING only cancels the timer, and
     * states such as HOLDING change nothing.
     */
    private fun updateCallState(state: Int) {
        var stateLabel = 0
        when (state) {
            Call.STATE_RINGING -> showIncomingUi()
            Call.STATE_ACTIVE -> showOngoingCall()
            Call.STATE_DIALING, Call.STATE_CONNECTING -> showOngoingUi()
            Call.STATE_SELECT_PHONE_ACCOUNT -> shareCallIntent()
            Call.STATE_DISCONNECTED -> {
                endCall(false)
            }
        }

        // After cancel the timer fires no more ticks and cannot be scheduled again.
        if (state == Call.STATE_DISCONNECTED || state == Call.STATE_DISCONNECTING) {
            durationTimer.cancel()
        }

        if (state == Call.STATE_DIALING) {
            stateLabel = R.string.calling
        }
        if (stateLabel != 0) {
            binding.callStatusLabel.text = getString(stateLabel)
        }
    }

    /**
     * Fills the caller labels from currentContact and does nothing while it is null. An empty name
     * shows unknown_caller. The number is hidden when it is empty or equals the name, and region
     * and carrier are hidden when empty. This method only hides labels and never makes them
     * visible again.
     */
    private fun updateCallerInfo() {
        currentContact?.apply {
            binding.callerNameLabel.text =
                name.takeIf { it.isNotEmpty() } ?: getString(R.string.unknown_caller)
            if (number.isNotEmpty() && number != name) {
                binding.callerNumberLabel.text = number
            } else {
                binding.callerNumberLabel.makeGone()
            }

            if (this.region.isNotEmpty()) {
                binding.callerRegionLabel.text = this.region
            } else {
                binding.callerRegionLabel.makeGone()
            }
            if (this.carrier.isNotEmpty()) {
                binding.callerCarrierLabel.text = this.carrier
            } else {
                binding.callerCarrierLabel.makeGone()
            }
            // apply returns its receiver, so the run branch that hides the spam layout is reached
            // only when spamCallReport is null.
            this.spamCallReport?.apply {
                binding.layoutSpam.makeVisible()
                // Types other than the three listed keep the layout's default background and label
                // text.
                when (this.type) {
                    SpamCallType.SCAM -> {
                        binding.layoutSpam.setBackgroundResource(R.drawable.bg_layout_scam)
                        binding.callerSpamLabel.text = getString(R.string.spam_label_scam)
                    }

                    SpamCallType.TELEMARKETING -> {
                        binding.layoutSpam.setBackgroundResource(R.drawable.bg_layout_spam)
                        binding.callerSpamLabel.text = getString(R.string.spam_label_telemarketing)
                    }

                    SpamCallType.OTHER -> {
                        binding.layoutSpam.setBackgroundResource(R.drawable.bg_layout_spam)
                        binding.callerSpamLabel.text = getString(R.string.spam_label_spam)
                    }

                    else -> {}
                }
                if (this.name.isNotEmpty()) {
                    binding.callerSpamNameLabel.text = this.name
                } else {
                    binding.callerSpamNameLabel.makeGone()
                }

                if (this.isFlaggedByUser) {
                    binding.callerSpamFlagLabel.text = getString(R.string.spam_label_flagged_user)
                } else {
                    binding.callerSpamFlagLabel.text =
                        getString(R.string.spam_label_flagged_ColorPhone)
                }

                binding.callerSpamNameLabel.setTextColor(Color.WHITE)
                binding.callerSpamLabel.setTextColor(Color.WHITE)
                binding.callerSpamFlagLabel.setTextColor(Color.WHITE)
            } ?: run {
                binding.layoutSpam.makeGone()
            }
        }
    }

    /**
     * On 8.1 and later it uses the activity methods, and on older versions the window flags. On
     * 8.0 and later KeyguardManager is asked to dismiss the keyguard with no callback, and older
     * versions use FLAG_DISMISS_KEYGUARD.
     */
    @SuppressLint("NewApi")
    private fun showOverLockscreen() {
        if (isOMr1OrLater()) {
            setShowWhenLocked(true)
            setTurnScreenOn(true)
        } else {
            window.addFlags(
                WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON or
                    WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED,
            )
        }

        if (isOreoPlus()) {
            val keyguardManager = getSystemService(KEYGUARD_SERVICE) as KeyguardManager
            keyguardManager.requestDismissKeyguard(this, null)
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD)
        }
    }

    private fun showIncomingUi() {
        binding.incomingCallHolder.makeVisible()
    }

    /**
     * Keeps the proximity wake lock, shows the ongoing panel and starts the duration timer, whose
     * first tick comes after 1000 ms and then every 1000 ms. A timer already cancelled by a
     * disconnect throws IllegalStateException on schedule, and that exception is swallowed here.
     */
    private fun showOngoingCall() {
        acquireWakeLock()
        binding.run {
            incomingCallHolder.makeGone()
            ongoingCallHolder.makeVisible()
            dialpadWrapper.makeGone()
            try {
                if (!durationTimerScheduled) {
                    durationTimerScheduled = true
                    durationTimer.scheduleAtFixedRate(createDurationTimerTask(), 1000, 1000)
                }
            } catch (_: Exception) {
            }
        }
    }

    /**
     * Shows a SIM number only when more than one call-capable account exists: the 1-based position
     * of the account whose handle equals the current call's. Example: a match at index 1 shows 2.
     * Any exception, such as a missing permission, leaves the indicator as it was.
     */
    @SuppressLint("MissingPermission")
    private fun updateSimIndicator() {
        try {
            val phoneAccounts = telecomManager.callCapablePhoneAccounts

            if (phoneAccounts.size > 1) {
                phoneAccounts.forEachIndexed { index, phoneAccountHandle ->
                    val currentCall = CallManager.getCurrentCall()
                    val accountHandle = currentCall?.details?.accountHandle
                    if (phoneAccountHandle == accountHandle) {
                        binding.callSimId.text = "${index + 1}"
                        binding.callSimId.makeVisible()
                        binding.callSimImage.makeVisible()
                    }
                }
            }
        } catch (_: Exception) {}
    }

    /**
     * Subscribes to the avatar lookup with delivery on the main thread; a delivered bitmap is
     * stored and shown, and errors are ignored. The subscription is passed to addDisposable.
     */
    private fun loadContactImage() {
        addDisposable(
            callContactAvatarHelper.getCallContactAvatar(currentContact)
                .observeOnMain()
                .subscribe(
                    { bitmap ->
                        contactBitmap = bitmap
                        binding.callerAvatar.setImageBitmap(bitmap)
                    },
                    { },
                ),
        )
    }

    /**
     * Each key press plays the optional ringtone asset, sends the DTMF tone through CallManager
     * and appends the character to the visible input.
     */
    private fun sendDialpadChar(ch: Char) {
        playRingtone()
        CallManager.sendDtmfTone(ch)
        binding.dialpadInput.sendKeyChar(ch)
    }

    /**
     * On every call it runs setCallActive(true) on MainActivity's accessor (errors are logged),
     * CallManager.endCall and the wake lock release. Only the first pass resets the audio mode and
     * finishes the activity. With a duration above zero, for example 75 seconds, the label shows
     * the formatted duration followed by call_ended in parentheses, and finishing waits 3000 ms.
     * With zero, call_ended is shown and the activity finishes at once.
     */
    private fun endCall(hangup: Boolean) {
        try {
            MainActivity.Companion.accessor.setCallActive(true)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        CallManager.endCall()
        wakeLock?.run {
            if (isHeld) {
                release()
            }
        }
        if (callEnded) return
        try {
            getAudioManager().mode = AudioManager.MODE_NORMAL
        } catch (_: Exception) {
        }

        callEnded = true

        if (callDurationSeconds > 0) {
            // The label update and the delayed finish are posted to the UI thread, and the Handler
            // uses the main looper, so finish always runs on the main thread.
            runOnUiThread {
                binding.callStatusLabel.text =
                    callDurationSeconds.formatCallDuration() + " (${getString(R.string.call_ended)})"

                android.os.Handler(android.os.Looper.getMainLooper()).postDelayed({
                    finishCall(hangup)
                }, 3000)
            }
        } else {
            binding.callStatusLabel.text = getString(R.string.call_ended)
            finishCall(hangup)
        }
    }

    /**
     * Only calls finish(); onDestroy then does the cleanup.
     */
    private fun finishCall(hangup: Boolean) {
        finish()
    }

    /**
     * The task body runs on the Timer thread: the counter is incremented there, and the label
     * update is posted to the UI thread and skipped once callEnded is set.
     */
    private fun createDurationTimerTask(): TimerTask {
        return object : TimerTask() {
            override fun run() {
                callDurationSeconds++
                runOnUiThread {
                    if (!callEnded) {
                        binding.callStatusLabel.text = callDurationSeconds.formatCallDuration()
                    }
                }
            }
        }
    }

    /**
     * Chooses a button style from getCallButtons using the index stored for lastCallNumber, or the
     * default index when that is 0, so 0 can only come from the default. Example: stored 0 and
     * default 3 select list[3], and an index outside the list throws IndexOutOfBoundsException.
     * The decline icon fills both the decline and end views. After that it wires every click
     * listener and tints the control icons.
     */
    private fun setupButtons() {
        val list = getCallButtons()
        var index = config.getCallButtonIndex(config.lastCallNumber)
        if (index == 0) {
            index = config.defaultCallButtonIndex
        }

        val button = list[index]

        with(button.ic_decline) {
            Glide.with(this@CallActivity)
                .load(this)
                .into(binding.callDecline)

            Glide.with(this@CallActivity)
                .load(this)
                .into(binding.callEnd)
        }

        // A style id of 0 uses the static accept image; any other id hides it with INVISIBLE,
        // which keeps its layout space, and plays the style's accept animation.
        if (button.id == 0) {
            binding.callAccept.visibility = View.VISIBLE
            binding.aniCallAccept.visibility = View.GONE
        } else {
            binding.callAccept.visibility = View.INVISIBLE
            binding.aniCallAccept.visibility = View.VISIBLE
            binding.aniCallAccept.setAnimation(button.accept_json)
            binding.aniCallAccept.playAnimation()
        }

        binding.callDecline.setOnClickListener {
            endCall(true)
        }
        binding.aniCallAccept.setOnClickListener {
            stopCallAudio()
        }
        binding.callAccept.setOnClickListener {
            stopCallAudio()
        }

        applyButtonBackground(binding.callToggleMicrophone)
        binding.callToggleMicrophone.setOnClickListener { toggleMicrophone() }
        applyButtonBackground(binding.callToggleSpeaker)
        binding.callToggleSpeaker.setOnClickListener { toggleSpeaker() }
        applyButtonBackground(binding.callDialpad)
        binding.callDialpad.setOnClickListener { toggleDialpad() }

        binding.dialpadClose.setOnClickListener {
            binding.dialpadWrapper.makeGone()
            binding.ongoingCallHolder.makeVisible()
        }

        binding.callEnd.setOnClickListener {
            endCall(true)
        }

        // The zero key sends 0 on tap and + on long press; returning true consumes the long press
        // so no tap follows it.
        binding.dialpadInclude.apply {
            dialpad0Holder.setOnClickListener { sendDialpadChar('0') }
            dialpad1.setOnClickListener { sendDialpadChar('1') }
            dialpad2.setOnClickListener { sendDialpadChar('2') }
            dialpad3.setOnClickListener { sendDialpadChar('3') }
            dialpad4.setOnClickListener { sendDialpadChar('4') }
            dialpad5.setOnClickListener { sendDialpadChar('5') }
            dialpad6.setOnClickListener { sendDialpadChar('6') }
            dialpad7.setOnClickListener { sendDialpadChar('7') }
            dialpad8.setOnClickListener { sendDialpadChar('8') }
            dialpad9.setOnClickListener { sendDialpadChar('9') }
            dialpad0Holder.setOnLongClickListener {
                sendDialpadChar('+')
                true
            }
            dialpadAsterisk.setOnClickListener { sendDialpadChar('*') }
            dialpadHashtag.setOnClickListener { sendDialpadChar('#') }
        }

        // Theme attributes supply the tints outside cloud themes; the cloud branch parses the
        // style's colour strings instead.
        if (!isCloudTheme()) {
            arrayOf(
                binding.callToggleMicrophone,
                binding.callToggleSpeaker,
                binding.callDialpad,
                binding.dialpadClose,
            ).forEach { imageView ->
                imageView.applyTint(
                    getAttrColor(
                        R.attr.textColorPrimary,
                    ),
                )
                imageView.setColorFilter(
                    getAttrColor(
                        R.attr.colorTextDialPad,
                    ),
                )
            }
            binding.callSimImage.applyTint(
                getAttrColor(
                    R.attr.textColorTertiary,
                ),
            )
            binding.callSimId.setTextColor(
                getAttrColor(
                    R.attr.textColorTertiary,
                ).withFullAlpha(),
            )
        } else {
            // Each getCloudThemeStyle()!! call fetches the style again, and a null style throws
            // NullPointerException.
            arrayOf(
                binding.callToggleMicrophone,
                binding.callToggleSpeaker,
                binding.callDialpad,
                binding.dialpadClose,
            ).forEach { imageView ->
                imageView.applyTint(Color.parseColor(getCloudThemeStyle()!!.textColorPrimary))
                imageView.setColorFilter(Color.parseColor(getCloudThemeStyle()!!.colorTextDialPad))
            }
            binding.callSimImage.applyTint(Color.parseColor(getCloudThemeStyle()!!.textColorTertiary))
            binding.callSimId.setTextColor(
                Color.parseColor(getCloudThemeStyle()!!.textColorTertiary).withFullAlpha(),
            )
        }
    }

    /**
     * Used for DIALING and CONNECTING: the same panel switch as showOngoingCall but with no timer,
     * so the duration starts only at ACTIVE.
     */
    private fun showOngoingUi() {
        acquireWakeLock()
        binding.run {
            incomingCallHolder.makeGone()
            ongoingCallHolder.makeVisible()
            dialpadWrapper.makeGone()
        }
    }

    /**
     * A new lock is made only when none exists or the old one is no longer held, so a lock that
     * has timed out is replaced. PROXIMITY_SCREEN_OFF_WAKE_LOCK turns the screen off while
     * something is close to the sensor, and 10 * 60 * 1000 = 600000 ms caps it at ten minutes.
     */
    private fun acquireWakeLock() {
        if (wakeLock == null || !wakeLock!!.isHeld) {
            try {
                wakeLock = (getSystemService(Context.POWER_SERVICE) as PowerManager).newWakeLock(
                    PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK,
                    "com.acmeapps.dialer.pro:wake_lock",
                )
                wakeLock!!.acquire(10 * 60 * 1000L)
            } catch (e: java.lang.NullPointerException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * The first back press only closes an open dialpad. Otherwise the default back handling runs,
     * and a call still dialing is then ended with hangup true.
     */
    override fun onBackPressed() {
        if (binding.dialpadWrapper.isVisible) {
            binding.dialpadWrapper.makeGone()
        } else {
            super.onBackPressed()
            if (CallManager.getCallState() == Call.STATE_DIALING) {
                endCall(true)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // Background precedence: the per-contact path for lastCallNumber, then the custom path,
        // then the default path. Example: an empty contact path and a non-empty custom path select
        // the custom path.
        var path = config.getContactBackgroundPath(config.lastCallNumber)
        val number = config.lastCallNumber
        "onCreate CallActivity: $number"
        if (path.isEmpty()) {
            path = config.customBackgroundPath
            if (path.isEmpty()) {
                path = config.defaultBackgroundPath
            }
        }
        backgroundPath = path

        supportActionBar?.hide()

        val callHolder = binding.callLayout
        applyBottomInsets(callHolder)

        // Buttons are wired before any state arrives, so the listeners exist when updateCallState
        // first shows a panel.
        setupButtons()

        // The audio mode stays MODE_IN_CALL until the first pass through endCall sets MODE_NORMAL.
        getAudioManager().mode = AudioManager.MODE_IN_CALL

        // The first callback stores the contact, starts the avatar load and fills the labels and
        // SIM indicator on the UI thread. The second attaches a non-null spam report to the
        // contact and refreshes the labels; a report that arrives while currentContact is still
        // null is dropped.
        CallManager.fetchCallContact(
            applicationContext,
            {
                currentContact = it
                loadContactImage()
                runOnUiThread {
                    updateCallerInfo()
                    updateSimIndicator()
                }
            },
            { spamCallReport ->
                if (spamCallReport != null) {
                    currentContact?.spamCallReport = spamCallReport
                    if (currentContact != null) {
                        updateCallerInfo()
                    }
                }
            },
        )

        showOverLockscreen()

        // The callback is registered first and the current state is read afterwards, so a state
        // reached before registration is still shown.
        CallManager.registerCallback(callCallback)
        updateCallState(CallManager.getCallState())
        applyTextColors()
    }

    /**
     * Unregisters the callback, stops the timer and releases the wake lock and both players. It
     * then emits true on CallStateRelay's subject for its subscribers.
     */
    override fun onDestroy() {
        super.onDestroy()
        CallManager.unregisterCallback(callCallback)
        durationTimer.cancel()
        wakeLock?.run {
            if (isHeld) {
                release()
            }
        }
        // Once the call has ended, destroying the screen runs endCall again. The callEnded guard
        // keeps the finishing steps from running a second time. A call still in progress is left
        // running.
        if (callEnded) {
            endCall(false)
        }
        ringtonePlayer.release()
        videoPlayer?.release()
        videoPlayer = null
        CallStateRelay.getSubject().onNext(true)
    }

    /**
     * Runs on every resume. isVideoAsset decides which background view is visible. For an image,
     * the theme preview file is tried first, then backgroundPath as a local file, and finally
     * applyBackground. Video playback starts only once the TextureView reports its surface.
     */
    override fun onResume() {
        super.onResume()
        with(binding) {
            videoBackground.surfaceTextureListener = this@CallActivity
            if (videoPlayer == null) videoPlayer = MediaPlayer()
            val isVideoFile = isVideoAsset(backgroundPath)
            imgBackground.setVisibleOr(!isVideoFile)
            videoBackground.setVisibleOr(isVideoFile)
            if (!isVideoFile) {
                if (backgroundPath.isNotEmpty()) {
                    val file = ThemeAssetManager.getPreviewFile(this@CallActivity, backgroundPath)
                    val localFile = File(backgroundPath)
                    if (file.exists()) {
                        Glide.with(this@CallActivity)
                            .load(file)
                            .into(this.imgBackground)
                    } else if (localFile.exists()) {
                        Glide.with(this@CallActivity)
                            .load(backgroundPath)
                            .into(this.imgBackground)
                    } else {
                        applyBackground()
                    }
                } else {
                    applyBackground()
                }
            }
        }
    }

    /**
     * Wraps the texture in a Surface and, for a video path, prefers the theme preview file over
     * the local file, as onResume does. The player is reset, muted with zero volume on both
     * channels, prepared asynchronously and set to start and loop once prepared. The four listed
     * exception types are logged and leave the background without video.
     */
    override fun onSurfaceTextureAvailable(
        surface: SurfaceTexture,
        width: Int,
        height: Int,
    ) {
        // The local value shadows the field so the player is given this exact Surface, and the
        // field keeps it for release.
        val previewSurface = Surface(surface)
        this.previewSurface = previewSurface
        try {
            if (isVideoAsset(backgroundPath)) {
                val file = ThemeAssetManager.getPreviewFile(this, backgroundPath)
                val localFile = File(backgroundPath)
                val filePath = if (file.exists()) file else localFile
                videoPlayer?.run {
                    reset()
                    setSurface(previewSurface)
                    setVolume(0f, 0f)
                    this.setDataSource(this@CallActivity, Uri.fromFile(filePath))
                    prepareAsync()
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
            e.printStackTrace()
        }
    }

    override fun onSurfaceTextureSizeChanged(
        surface: SurfaceTexture,
        width: Int,
        height: Int,
    ) {
    }

    /**
     * Playback stops before the Surface is released, so the player is no longer drawing to it.
     */
    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        if (videoPlayer?.isPlaying == true) {
            videoPlayer?.stop()
        }
        previewSurface?.release()
        previewSurface = null
        // Returning true lets the TextureView release the SurfaceTexture.
        return true
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
    }
}
