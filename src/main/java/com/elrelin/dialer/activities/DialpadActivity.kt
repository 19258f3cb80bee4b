/*
 * Runs a themed dial pad screen where key presses go through appendChar and deleteChar into
 * dialpadInput, whose text-change listener calls filterContacts. filterContacts either fires a
 * dialer secret code or rebuilds the contact list adapter with the matching contacts. Contacts
 * arrive through the SimpleContactsHelper callback into setContacts, which merges in entries read
 * from contactCursor and runs the first filter on the UI thread. Styling is split between onCreate
 * (toolbar, colors, typeface, clear-key image) and onResume (key images, margins, call button
 * image), and each picks either cloud theme style values or theme attributes. One MediaPlayer is
 * reused for every key tone and released in onDestroy.
 */
package com.elrelin.dialer.activities

import com.elrelin.commons.extensions.applyThemeToViews
import com.elrelin.commons.extensions.getContactsCursorLoader
import com.elrelin.commons.extensions.setVisible
import com.elrelin.commons.extensions.showToast
import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Typeface
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.ContactsContract
import android.telephony.PhoneNumberUtils
import android.telephony.TelephonyManager
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView

import androidx.annotation.RequiresApi
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

import app.databinding.ActivityDialpadBinding

import com.lanbenix.tormezo.AdsManager
import com.elrelin.colordialer.R
import com.elrelin.commons.extensions.checkAppSideloading
import com.elrelin.commons.extensions.config
import com.elrelin.commons.extensions.dpToPx
import com.elrelin.commons.extensions.getAttrColor
import com.elrelin.commons.extensions.getAttrResourceId
import com.elrelin.commons.extensions.getContrastColor
import com.elrelin.commons.extensions.getTextValue
import com.elrelin.commons.extensions.getTintedDrawable
import com.elrelin.commons.extensions.isDefaultDialer
import com.elrelin.commons.extensions.loadDialPadImage
import com.elrelin.commons.extensions.normalizePhoneNumber
import com.elrelin.commons.extensions.normalizeString
import com.elrelin.commons.extensions.onTextChanged
import com.elrelin.commons.extensions.performHaptic
import com.elrelin.commons.extensions.setBackgroundTint
import com.elrelin.commons.extensions.setBottomMargin
import com.elrelin.commons.extensions.setTopMargin
import com.elrelin.commons.extensions.toColorStateList
import com.elrelin.commons.helpers.ContactsHelper
import com.elrelin.commons.helpers.DeviceHelper
import com.elrelin.commons.helpers.SimpleContactsHelper
import com.elrelin.commons.helpers.ThemeAssetManager
import com.elrelin.commons.models.SimpleContact
import com.elrelin.dialer.adapters.DialpadAdapter
import com.elrelin.dialer.dialogs.NoSimDialog
import com.elrelin.dialer.extensions.callContact
import com.elrelin.dialer.extensions.createKeyEvent
import com.elrelin.dialer.extensions.getHelperInstance
import com.elrelin.dialer.extensions.hasSim
import com.elrelin.dialer.extensions.sendKeyChar
import com.elrelin.dialer.models.SpeedDial
import com.reddit.indicatorfastscroll.FastScrollItemIndicator

import java.io.File
import java.io.IOException

class DialpadActivity : SimpleActivity() {
    /**
     * Inflated lazily on first access; onCreate passes its root to setContentView before any other
     * view work.
     */
    private val binding by lazy { ActivityDialpadBinding.inflate(layoutInflater) }
    /**
     * Replaced by the list handed to setContacts and then extended in place; filterContacts scans
     * it on every text change, so until setContacts runs, filtering finds nothing.
     */
    private var contacts = ArrayList<SimpleContact>()
    /**
     * Filled in onCreate and read once by setContacts; it stays null when the loader is null or
     * onCreate returns early after the sideloading check.
     */
    private var contactCursor: Cursor? = null
    /**
     * Searched by id in callSpeedDial, where the id is the digit of the long-pressed key, 1 to 9.
     */
    private var speedDials = ArrayList<SpeedDial>()
    /**
     * One player serves all key tones; playKeyTone resets it before each new source, and onDestroy
     * releases it.
     */
    private val mediaPlayer = MediaPlayer()

    companion object {
        // Ties the RECEIVE_SMS request to the check in onRequestPermissionsResult.
        const val SMS_PERMISSION_REQUEST_CODE = 3030
    }

    /**
     * Set by filterContacts when the input has the secret code form, and read again in
     * onRequestPermissionsResult so the broadcast can still go out once the permission is granted.
     */
    private var secretCode = ""
    /**
     * The answer comes back through onRequestPermissionsResult with SMS_PERMISSION_REQUEST_CODE.
     */
    private fun requestReceiveSmsPermission() {
        ActivityCompat.requestPermissions(
            this,
            arrayOf(Manifest.permission.RECEIVE_SMS),
            SMS_PERMISSION_REQUEST_CODE
        )
    }

    /**
     * For theme types other than 1 and 7, the call button image is read from the file in filesDir
     * named by config.callButtonBackground; for 1 and 7 the call image view is only resized to
     * 58dp square.
     */
    private fun loadBackgroundImage() {
        if (config.themeType != 1 && config.themeType != 7) {
            binding.imgBackgroundCall.background = null
            val file: File = File(filesDir, config.callButtonBackground)
            // decodeFile gives null when the file is missing or not an image, and then the view
            // keeps whatever it showed before.
            val image = BitmapFactory.decodeFile(file.absolutePath)
            if (image != null) {
                // The scaled pixel sizes are then treated as dp: a 200x100 image becomes 130x65,
                // which at density 2 is drawn as 260x130 pixels.
                val width = (image.width * 0.65f).toInt()
                val height = (image.height * 0.65f).toInt()
                val resizedImage = Bitmap.createScaledBitmap(image, width.dpToPx(this), height.dpToPx(this), true)
                binding.imgBackgroundCall.setImageBitmap(resizedImage)
            }
        } else {
            resizeClearChar()
        }
    }

    /**
     * Picks where the clear key image comes from. Without a cloud theme it comes from the theme's
     * backgroundNumberDialpad attribute; with one it comes from a file named by the style. Theme
     * types 1 and 7 only clear the view's background.
     */
    private fun setupClearCharBackground() {
        if (config.themeType != 1 && config.themeType != 7) {
            if (!isCloudTheme()) {
                // decodeResource returns null for resources it can't decode as a bitmap, and then
                // no image is set.
                val image = BitmapFactory.decodeResource(resources, getAttrResourceId(R.attr.backgroundNumberDialpad))

                if (image != null) {
                    setClearCharBitmap(image)
                }
            } else {
                // With a null style nothing is tinted or loaded here.
                val c2 = getCloudThemeStyle()

                if (c2 != null) {
                    with(binding) {
                        // Color.parseColor throws IllegalArgumentException for a string it can't
                        // parse, so the style's color strings must be valid.
                        dialpadDivider.setBackgroundTint(Color.parseColor(c2.colorLineInputNumber))
                        // An empty name is skipped so that filesDir itself is never decoded as an
                        // image.
                        if (c2.backgroundBtnClearChar.isNotEmpty()) {
                            val file: File = File(filesDir, c2.backgroundBtnClearChar)
                            val image = BitmapFactory.decodeFile(file.absolutePath)
                            if (image != null) {
                                setClearCharBitmap(image)
                            }

                        }

                    }
                }
            }
        } else {
            binding.imgBackgroundClearChar.background = null
        }
    }

    /**
     * Gives each key a fixed mipmap image with an empty third argument; onResume calls this only
     * when themeType is 7. The numbered resources pair with the views of the same number, and
     * resource 0 goes to imageNumber0.
     */
    private fun setupNumberButtonBackgrounds() = with(binding) {
        dialpadWrapper.apply {
            loadDialPadImage(R.mipmap.theme_7_background_number_1, imageNumber1, "")
            loadDialPadImage(R.mipmap.theme_7_background_number_2, imageNumber2, "")
            loadDialPadImage(R.mipmap.theme_7_background_number_3, imageNumber3, "")
            loadDialPadImage(R.mipmap.theme_7_background_number_4, imageNumber4, "")
            loadDialPadImage(R.mipmap.theme_7_background_number_5, imageNumber5, "")
            loadDialPadImage(R.mipmap.theme_7_background_number_6, imageNumber6, "")
            loadDialPadImage(R.mipmap.theme_7_background_number_7, imageNumber7, "")
            loadDialPadImage(R.mipmap.theme_7_background_number_8, imageNumber8, "")
            loadDialPadImage(R.mipmap.theme_7_background_number_9, imageNumber9, "")
            loadDialPadImage(R.mipmap.theme_7_background_number_10, imageNumber10, "")
            loadDialPadImage(R.mipmap.theme_7_background_number_0, imageNumber0, "")
            loadDialPadImage(R.mipmap.theme_7_background_number_11, imageNumber11, "")
        }
    }

    /**
     * Scales to 53% and treats the result as dp, as loadBackgroundImage does: a 100x80 bitmap
     * becomes 53x42, because 80 * 0.53 = 42.4 is truncated by toInt.
     */
    private fun setClearCharBitmap(image: Bitmap) {
        val width = (image.width * 0.53f).toInt()
        val height = (image.height * 0.53f).toInt()
        val resizedImage = Bitmap.createScaledBitmap(image, width.dpToPx(this), height.dpToPx(this), true)
        binding.imgBackgroundClearChar.setImageBitmap(resizedImage)
    }

    /**
     * Sets the call image view, not the clear key view, to a fixed 58dp square; it runs only from
     * loadBackgroundImage's theme 1 and 7 branch.
     */
    private fun resizeClearChar() {
        val params = binding.imgBackgroundCall.layoutParams
        params.height = 58.dpToPx(this)
        params.width = 58.dpToPx(this)
        binding.imgBackgroundCall.layoutParams = params
    }

    /**
     * Adjusts key label margins for cloud themes by typeDialPad. Values other than 2 to 5, or a
     * null style, leave the layout as inflated; onResume calls this on every resume.
     */
    private fun applyDialPadStyle() {
        if (isCloudTheme()) {
            with(binding.dialpadWrapper) {
                when (getCloudThemeStyle()?.typeDialPad) {
                    2 -> {
                        // Type 2 moves the labels of keys 2 to 9 down 14dp and pulls up the space
                        // beneath them by 6dp.
                        arrayOf(textNumber2, textNumber3, textNumber4, textNumber5, textNumber6, textNumber7, textNumber8, textNumber9).forEach {
                            it.setTopMargin(14.dpToPx(this@DialpadActivity))
                            it.setBottomMargin((-6).dpToPx(this@DialpadActivity))
                        }
                        // dialpadCallButton and dialpadClearChar belong to the outer binding, not
                        // dialpadWrapper, so they are reached through binding here.
                        arrayOf(textNumber1, textNumber10, binding.dialpadCallButton, binding.dialpadClearChar, textNumber11).forEach {
                            it.setTopMargin(5.dpToPx(this@DialpadActivity))
                        }
                        dialpadPlus.setTopMargin((-4).dpToPx(this@DialpadActivity))
                        dialpad0.setTopMargin(10.dpToPx(this@DialpadActivity))
                    }

                    // Type 3 only tightens the space under the labels of keys 2 to 9 and raises
                    // the plus sign.
                    3 -> {
                        arrayOf(textNumber2, textNumber3, textNumber4, textNumber5, textNumber6, textNumber7, textNumber8, textNumber9).forEach {
                            it.setBottomMargin((-8).dpToPx(this@DialpadActivity))
                        }
                        dialpadPlus.setTopMargin((-3).dpToPx(this@DialpadActivity))
                    }

                    // Type 4 applies one negative bottom margin to keys 2 to 9 and to the 0 key.
                    4 -> {
                        arrayOf(textNumber2, textNumber3, textNumber4, textNumber5, textNumber6, textNumber7, textNumber8, textNumber9, dialpad0).forEach {
                            it.setBottomMargin((-20).dpToPx(this@DialpadActivity))
                        }
                    }

                    // Type 5 sets the digit margins and also the letter rows under them, so both
                    // move together.
                    5 -> {
                        arrayOf(textNumber2, textNumber3, textNumber4, textNumber5, textNumber6, textNumber7, textNumber8, textNumber9).forEach {
                            it.setBottomMargin((-5).dpToPx(this@DialpadActivity))
                        }
                        arrayOf(dialpad2Letters, dialpad3Letters, dialpad4Letters, dialpad5Letters, dialpad6Letters, dialpad7Letters, dialpad8Letters, dialpad9Letters, dialpadPlus).forEach {
                            it.setBottomMargin(14.dpToPx(this@DialpadActivity))
                        }
                        arrayOf(textNumber1, textNumber10, binding.dialpadCallButton, textNumber11).forEach {
                            it.setTopMargin((-4).dpToPx(this@DialpadActivity))
                        }
                    }
                }
            }
        }
    }

    /**
     * Only cloud styles with isMultiBackgroundNumber true take this path. A resource id of 0 is
     * passed with each list entry, and in onResume this runs after the theme 7 key images have
     * been loaded.
     */
    private fun applyMultiBackgrounds() = with(binding.dialpadWrapper) {
        if (isCloudTheme()) {
            if (getCloudThemeStyle()?.isMultiBackgroundNumber == true) {
                getCloudThemeStyle()?.listBackgroundNumber?.let {
                    // The list is indexed in keypad order, with index 9 for imageNumber10, 10 for
                    // imageNumber0 and 11 for imageNumber11. A list with fewer than 12 entries throws
                    // IndexOutOfBoundsException.
                    loadDialPadImage(0, imageNumber1, it[0])
                    loadDialPadImage(0, imageNumber2, it[1])
                    loadDialPadImage(0, imageNumber3, it[2])
                    loadDialPadImage(0, imageNumber4, it[3])
                    loadDialPadImage(0, imageNumber5, it[4])
                    loadDialPadImage(0, imageNumber6, it[5])
                    loadDialPadImage(0, imageNumber7, it[6])
                    loadDialPadImage(0, imageNumber8, it[7])
                    loadDialPadImage(0, imageNumber9, it[8])
                    loadDialPadImage(0, imageNumber10, it[9])
                    loadDialPadImage(0, imageNumber0, it[10])
                    loadDialPadImage(0, imageNumber11, it[11])
                }
            }
        }
    }

    /**
     * Long-press speed dial works only while the input is empty, so it never cuts into a number
     * being typed. For example, a long press on key 3 looks up the first entry with id 3, and if
     * isValid passes, dialNumber still checks for a SIM.
     */
    private fun callSpeedDial(id: Int) {
        if (binding.dialpadInput.getTextValue().isEmpty()) {
            speedDials.firstOrNull { it.id == id }?.apply {
                if (isValid()) {
                    dialNumber(number)
                }
            }
        }
    }

    /**
     * Opens an insert-or-edit contact screen with the typed number as the phone. When no installed
     * activity handles the intent, a toast is shown instead.
     */
    private fun addNumberToContact() {
        Intent().apply {
            action = Intent.ACTION_INSERT_OR_EDIT
            type = "vnd.android.cursor.item/contact"
            putExtra(ContactsContract.Intents.Insert.PHONE, binding.dialpadInput.getTextValue())

            if (resolveActivity(packageManager) != null) {
                startActivity(this)
            } else {
                showToast(R.string.no_app_found)
            }
        }
    }

    /**
     * Fills the input from a tel: URI carried by an ACTION_DIAL or ACTION_VIEW intent. It returns
     * true when it did, so that setContacts skips its empty filter. It is called only from
     * setContacts, so a dial intent is applied only once contacts have loaded.
     */
    private fun handleDialIntent(): Boolean {
        val action = intent.action
        if ((action == Intent.ACTION_DIAL || action == Intent.ACTION_VIEW) && intent.data != null) {

            if (intent.dataString?.contains("tel:") == true) {
                // Uri.decode runs before the prefix is cut, so "tel:%2B123" becomes "tel:+123" and
                // then "+123".
                val number = Uri.decode(intent.dataString).substringAfter("tel:")
                binding.dialpadInput.setText(number)
                // Puts the cursor at the end so later key presses append after the passed-in
                // number.
                binding.dialpadInput.setSelection(number.length)
                return true
            }
        }

        return false
    }

    /**
     * Sends a DEL key event rather than editing the text, so deletion follows the cursor position
     * the way a hardware backspace does.
     */
    private fun deleteChar(view: View) {
        playKeyTone()
        binding.dialpadInput.dispatchKeyEvent(binding.dialpadInput.createKeyEvent(KeyEvent.KEYCODE_DEL))
        view.performHaptic()
    }

    /**
     * The resulting text change calls filterContacts(""), which lists every contact again.
     */
    private fun clearInput() {
        binding.dialpadInput.setText("")
    }

    /**
     * view is null for the '+' long press, so that path gets the tone but no haptic.
     */
    private fun appendChar(key: Char, view: View?) {
        playKeyTone()
        binding.dialpadInput.apply {
            sendKeyChar(key)
        }
        view?.performHaptic()
    }

    /**
     * Has two modes: a full secret code string triggers the code, and any other text rebuilds the
     * contact list. The length check needs at least one character between the markers, so
     * "*#*#123#*#*" (length 11) gives secretCode "123".
     */
    @RequiresApi(Build.VERSION_CODES.O)
    private fun filterContacts(text: String) {
        // Dialer secret codes have the form *#*#<code>#*#*
        if (text.length > 8 && text.startsWith("*#*#") && text.endsWith("#*#*")) {
            secretCode = text.substring(4, text.length - 4)
            if (DeviceHelper.isOreoPlus()) {
                // sendDialerSpecialCode needs the app to be the default dialer; otherwise the user
                // is asked to make it the default, and onActivityResult runs this method again
                // with the same text.
                if (isDefaultDialer()) {
                    (getSystemService(TelephonyManager::class.java))?.sendDialerSpecialCode(secretCode)
                } else {
                    launchSetDefaultDialerIntent()
                }
            } else {
                // Before Oreo the code is sent as a SECRET_CODE broadcast with an
                // android_secret_code URI. Without RECEIVE_SMS, the permission is requested first,
                // and onRequestPermissionsResult sends the broadcast using the stored secretCode.
                if (hasSmsPermission()) {
                    val uri = Uri.parse("android_secret_code://$secretCode")
                    Intent("android.provider.Telephony.SECRET_CODE", uri).also { intent ->
                        sendBroadcast(intent)
                    }
                } else {
                    requestReceiveSmsPermission()
                }
            }
        } else {
            // let runs even when adapter is null; the safe cast then skips finishActMode, which
            // otherwise ends any selection mode of the adapter about to be replaced.
            binding.dialpadList.adapter.let { adapter ->
                (adapter as? DialpadAdapter)?.finishActMode()
                val filtered = ArrayList<SimpleContact>()
                for (contact in contacts) {
                    // Name letters are mapped to keypad digits so that digits typed on the pad can
                    // match names: "Bob" becomes "262", which contains a typed "26".
                    val convertedNumber = PhoneNumberUtils.convertKeypadLettersToDigits(contact.name.normalizeString())
                    if (contact.doesContainPhoneNumber(text) || convertedNumber.contains(text, true)
                    ) {
                        filtered.add(contact)
                    }
                }
                // false sorts before true, so contacts whose phone number matches come ahead of
                // name-only matches. sortedWith is stable, so each group keeps the order set in
                // setContacts.
                val sorted = ArrayList(filtered.sortedWith(compareBy { !it.doesContainPhoneNumber(text) }))
                // The fast scroller label is the first letter of the name at that position; an
                // empty name gives an empty label.
                binding.letterFastscroller.setupWithRecyclerView(binding.dialpadList, { position ->
                    FastScrollItemIndicator.Text(sorted[position].name.take(1).uppercase())
                })
                val adapterNew = DialpadAdapter(
                    this,
                    sorted,
                    binding.dialpadList,
                    null,
                    text,
                    itemClick = { any ->
                        (any as SimpleContact).apply {
                            // Takes the first non-empty number and falls back to the first one;
                            // first() throws NoSuchElementException when the contact has no
                            // numbers at all.
                            val number =
                                this.phoneNumbers.firstOrNull { it.isNotEmpty() } ?: this.phoneNumbers.first()
                            if (this@DialpadActivity.hasSim()) {
                                callContact(number)
                                config.lastCallNumber = normalizePhoneNumber(number)
                            } else {
                                NoSimDialog.create(this@DialpadActivity).show()
                            }
                        }
                    },
                )
                // A new adapter is built on every text change rather than updating the old one.
                binding.dialpadList.adapter = adapterNew
                // Exactly one of the placeholder and the list is visible, depending on whether any
                // contact matched.
                binding.dialpadPlaceholder.setVisible(sorted.isEmpty())
                binding.dialpadList.setVisible(sorted.isNotEmpty())
            }
        }
    }

    /**
     * The field keeps its cursor and focus, but no soft keyboard opens; input comes only from the
     * on-screen keys.
     */
    private fun disableSoftKeyboard() {
        binding.dialpadInput.showSoftInputOnFocus = false
    }

    /**
     * Keeps the received list as the contacts field and adds the entries read from contactCursor
     * to that same object, then sorts it by SimpleContact's natural order.
     */
    private fun setContacts(contacts: ArrayList<SimpleContact>) {
        this.contacts = contacts
        ContactsHelper.getSimpleContacts(this, contactCursor).apply {
            if (isNotEmpty()) {
                this@DialpadActivity.contacts.addAll(this)
                this@DialpadActivity.contacts.sort()
            }
        }
        // View work is posted with runOnUiThread, so it runs on the UI thread whatever thread the
        // callback arrives on.
        runOnUiThread {
            // When handleDialIntent sets text, its text change already runs the filter, so the
            // empty filter runs only when nothing is typed.
            if (!handleDialIntent() && binding.dialpadInput.getTextValue().isEmpty()) {
                filterContacts("")
            }
        }
    }

    /**
     * Before Marshmallow, permissions are granted at install time, so the check is treated as
     * passed.
     */
    private fun hasSmsPermission(): Boolean {
        return if (DeviceHelper.isMarshmallowPlus()) {
            ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.RECEIVE_SMS
            ) == PackageManager.PERMISSION_GRANTED
        } else {
            true
        }
    }

    /**
     * The default argument reads the input when called. With a SIM, empty text does nothing;
     * without one, the dialog appears even for empty text. A placed call stores the normalized
     * number in config.lastCallNumber.
     */
    private fun dialNumber(value: String = binding.dialpadInput.getTextValue()) {
        if (hasSim()) {
            if (value.isNotEmpty()) {
                callContact(value)
                config.lastCallNumber = normalizePhoneNumber(value)
            }
        } else {
            NoSimDialog.create(this).show()
        }
    }

    /**
     * Once the user has made the app the default dialer, filtering the current text again sends
     * any secret code that was waiting for it.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_SET_DEFAULT_DIALER && isDefaultDialer()) {
            filterContacts(binding.dialpadInput.getTextValue())
        }
    }

    /**
     * finish runs only from the AdsManager callback, the same path the toolbar home item uses.
     */
    override fun onBackPressed() {
        AdsManager.getInstance().showInterstitialAd(this) {
            finish()
        }
    }

    /**
     * Order matters here: views and theme first, then the sideloading check, then the contact
     * cursor, which setContacts reads when the contacts callback arrives.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)
        setSupportActionBar(getToolbar())
        // The toolbar's top margin follows the system bar inset, and the insets are returned
        // unconsumed so other views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(getToolbar()) { view, insets ->
            view.setTopMargin(insets.getInsets(WindowInsetsCompat.Type.systemBars()).top)
            insets
        }
        loadThemeBackground(binding.imgBackground)
        applyThemeToViews(
            binding.dialpadRoot
        )

        // The cast throws ClassCastException if the toolbar's first child is not a TextView.
        val textColor = binding.toolbar.getChildAt(0) as TextView
        var typeface = Typeface.DEFAULT
        // Both branches yield the tinted call icon, which is set on the call button near the end
        // of onCreate.
        val drawable = if (isCloudTheme()) {
            binding.run {
                // Under a cloud theme a null style throws NullPointerException at the first !!.
                appbar.setBackgroundColor(Color.parseColor(getCloudThemeStyle()!!.colorToolBar))
                toolbar.setTitleTextColor(Color.parseColor(getCloudThemeStyle()!!.textColorTitle))
                with(ThemeAssetManager.getPreviewFile(this@DialpadActivity, getCloudThemeStyle()!!.fontFamily)) {
                    if (exists()) {
                        // createFromFile throws RuntimeException for an unreadable font file, and
                        // the default typeface is used instead.
                        typeface = try {
                            Typeface.createFromFile(this)
                        } catch (e: RuntimeException) {
                            Typeface.DEFAULT
                        }
                    }
                }

                dialpadClearChar.setColorFilter(Color.parseColor(getCloudThemeStyle()!!.colorIconClearChar))
                dialpadInput.setTextColor(Color.parseColor(getCloudThemeStyle()!!.colorDialPadInput))

                val tintedDrawable = resources.getTintedDrawable(
                    R.drawable.ic_phone_vector,
                    Color.parseColor(getCloudThemeStyle()!!.iconColorButtonCall)
                )
                letterFastscrollerThumb.thumbColor = Color.parseColor(getCloudThemeStyle()!!.colorPrimaryDark).toColorStateList()

                layoutDialpadInput.setBackgroundTint(Color.parseColor(getCloudThemeStyle()!!.colorBackgroundKeyBoard))
                tintedDrawable
            }
        } else {
            binding.run {
                appbar.setBackgroundColor(getAttrColor(R.attr.colorToolBar))
                toolbar.setTitleTextColor(getAttrColor(R.attr.textColorTitle))
                // A positive id means the theme defines a font resource; otherwise the default
                // typeface stays.
                if (getAttrResourceId(android.R.attr.fontFamily) > 0) {
                    typeface = Typeface.create(
                        ResourcesCompat.getFont(this@DialpadActivity, getAttrResourceId(android.R.attr.fontFamily)),
                        Typeface.NORMAL
                    )
                }

                dialpadClearChar.setColorFilter(getAttrColor(R.attr.colorIconClearChar))
                dialpadInput.setTextColor(getAttrColor(R.attr.colorDialPadInput))

                val tintedDrawable = resources.getTintedDrawable(
                    R.drawable.ic_phone_vector,
                    getAttrColor(R.attr.iconColorButtonCall)
                )
                letterFastscrollerThumb.thumbColor = getAttrColor(com.karumi.dexter.R.attr.colorPrimaryDark).toColorStateList()
                layoutDialpadInput.setBackgroundTint(getAttrColor(R.attr.colorBackgroundKeyBoard))
                tintedDrawable
            }
        }
        // A configured asset font overrides both theme choices.
        if (config.fontPath.isNotEmpty()) {
            typeface = Typeface.createFromAsset(this.assets, config.fontPath)
        }

        textColor.typeface = typeface
        showBackButton(true)
        setupClearCharBackground()

        // When this returns early, no key listeners are attached and contacts are never loaded.
        if (checkAppSideloading(this)) {
            return
        }

        speedDials = getHelperInstance().getSpeedDialValues()
        // loadInBackground is called directly, so the query runs on the current thread before the
        // listeners are set up.
        contactCursor = getContactsCursorLoader()?.loadInBackground()

        // The 0 key listens on its holder view, which also takes the '+' long press below.
        binding.dialpadWrapper.dialpad0Holder.setOnClickListener {
            appendChar('0', it)
        }

        binding.dialpadWrapper.dialpad1.setOnClickListener {
            appendChar('1', it)
        }

        binding.dialpadWrapper.dialpad2.setOnClickListener {
            appendChar('2', it)
        }

        binding.dialpadWrapper.dialpad3.setOnClickListener {
            appendChar('3', it)
        }

        binding.dialpadWrapper.dialpad4.setOnClickListener {
            appendChar('4', it)
        }

        binding.dialpadWrapper.dialpad5.setOnClickListener {
            appendChar('5', it)
        }

        binding.dialpadWrapper.dialpad6.setOnClickListener {
            appendChar('6', it)
        }

        binding.dialpadWrapper.dialpad7.setOnClickListener {
            appendChar('7', it)
        }

        binding.dialpadWrapper.dialpad8.setOnClickListener {
            appendChar('8', it)
        }

        binding.dialpadWrapper.dialpad9.setOnClickListener {
            appendChar('9', it)
        }

        // Long presses on 1 to 9 dial the speed dial entry whose id is the key's digit.
        binding.dialpadWrapper.dialpad1.setOnLongClickListener {
            callSpeedDial(1)
            true
        }

        binding.dialpadWrapper.dialpad2.setOnLongClickListener {
            callSpeedDial(2)
            true
        }

        binding.dialpadWrapper.dialpad3.setOnLongClickListener {
            callSpeedDial(3)
            true
        }

        binding.dialpadWrapper.dialpad4.setOnLongClickListener {
            callSpeedDial(4)
            true
        }

        binding.dialpadWrapper.dialpad5.setOnLongClickListener {
            callSpeedDial(5)
            true
        }

        binding.dialpadWrapper.dialpad6.setOnLongClickListener {
            callSpeedDial(6)
            true
        }

        binding.dialpadWrapper.dialpad7.setOnLongClickListener {
            callSpeedDial(7)
            true
        }

        binding.dialpadWrapper.dialpad8.setOnLongClickListener {
            callSpeedDial(8)
            true
        }

        binding.dialpadWrapper.dialpad9.setOnLongClickListener {
            callSpeedDial(9)
            true
        }

        // Returning true consumes the long press, so a '0' is not also appended.
        binding.dialpadWrapper.dialpad0Holder.setOnLongClickListener {
            appendChar('+', null)
            true
        }

        binding.dialpadWrapper.dialpadAsterisk.setOnClickListener {
            appendChar('*', it)
        }

        binding.dialpadWrapper.dialpadHashtag.setOnClickListener {
            appendChar('#', it)
        }

        binding.layoutDialpadClearChar.setOnClickListener {
            deleteChar(it)
        }

        // A long press on the clear key empties the whole input.
        binding.layoutDialpadClearChar.setOnLongClickListener {
            clearInput()
            true
        }

        binding.layoutDialpadCallButton.setOnClickListener {
            playKeyTone()
            dialNumber()
        }

        // Runs for every change, including setText from handleDialIntent and clearInput.
        binding.dialpadInput.onTextChanged {
            filterContacts(it)
        }

        // The false argument is passed through as is; the callback hands its list to setContacts.
        SimpleContactsHelper(this).getAvailableContacts(false) { setContacts(it) }
        disableSoftKeyboard()

        binding.dialpadCallButton.setImageDrawable(drawable)
        // The fast scroller colors come from the helper's colors, not from the cloud style.
        binding.letterFastscroller.textColor = getHelperInstance().textColor.toColorStateList()
        binding.letterFastscrollerThumb.setupWithFastScroller(binding.letterFastscroller)
        binding.letterFastscrollerThumb.textColor = getHelperInstance().primaryColor.getContrastColor()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_dialpad, menu)
        updateMenuItemColors(menu)
        return true
    }

    /**
     * The home item goes through the same AdsManager callback as back; unknown items fall to the
     * superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.add_number_to_contact -> addNumberToContact()
            android.R.id.home -> AdsManager.getInstance().showInterstitialAd(this) {
                finish()
            }

            else -> return super.onOptionsItemSelected(item)
        }

        return true
    }

    /**
     * Only a grant for SMS_PERMISSION_REQUEST_CODE sends the SECRET_CODE broadcast with the code
     * kept in secretCode; a denial sends nothing.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == SMS_PERMISSION_REQUEST_CODE && hasSmsPermission()) {
            Intent("android.provider.Telephony.SECRET_CODE").also { intent ->
                val uri = Uri.parse("android_secret_code://$secretCode")
                intent.setData(uri)
                sendBroadcast(intent)
            }
        }
    }

    /**
     * Key images and margins are applied on every resume. Theme type 7 loads fixed key images,
     * type 1 sets a 20dp top margin on the first column, and then the file-based and cloud styling
     * runs.
     */
    override fun onResume() {
        super.onResume()
        if (config.themeType == 7) {
            setupNumberButtonBackgrounds()
        } else if (config.themeType == 1) {
            with(binding.dialpadWrapper) {
                arrayOf(
                    dialpad1, dialpad4, dialpad7, dialpadAsterisk
                ).forEach {
                    it.setTopMargin(20.dpToPx(this@DialpadActivity))
                }
            }
        }
        loadBackgroundImage()
        applyMultiBackgrounds()
        applyDialPadStyle()
    }

    /**
     * After release, the player can't be reused; playKeyTone's catch blocks only print the
     * resulting errors.
     */
    override fun onDestroy() {
        super.onDestroy()
        mediaPlayer.release()
    }

    /**
     * Any tone still playing is stopped first, so fast presses cut each other off instead of
     * overlapping.
     */
    private fun playKeyTone() {
        if (mediaPlayer.isPlaying) {
            mediaPlayer.stop()
        }

        try {
            if (config.keyboardSoundEnabled && config.keyboardSound.isNotEmpty()) {
                // reset returns the player to idle, which setDataSource needs before it takes a
                // new source.
                mediaPlayer.reset()

                val descriptor = assets.openFd(config.keyboardSound)
                mediaPlayer.setDataSource(descriptor.fileDescriptor, descriptor.startOffset, descriptor.length)
                // MediaPlayer allows the descriptor to be closed as soon as setDataSource returns.
                descriptor.close()

                // prepare is synchronous, so the asset is loaded on the UI thread at each key
                // press.
                mediaPlayer.prepare()
                mediaPlayer.start()
            }
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }
}
