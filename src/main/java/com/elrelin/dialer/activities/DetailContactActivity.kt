/*
 * Shows one contact's detail screen. The launching intent supplies the contact id, the raw contact
 * id and a photo URI. From those the screen loads the name, phone numbers, detail rows, favorite
 * state and spam reports, through Rx Singles observed on the main thread and a worker Thread that
 * posts back to the UI. applyColors resolves theme colors and the typeface once into fields that
 * later dialogs and adapters read. Call, SMS, block, report, favorite, delete, share and shortcut
 * actions all pass through hasPermissions, and onRequestPermissionsResult resumes the matching
 * action by request code. Two number fields split the work: phoneNumber drives call and SMS,
 * selectedNumber drives block and spam reporting, and onNumberSelected writes one or the other
 * depending on isReportMode.
 */
package com.elrelin.dialer.activities

import com.elrelin.commons.extensions.showToast
import android.Manifest.permission.READ_CONTACTS
import android.Manifest.permission.WRITE_CONTACTS
import android.app.Activity
import android.app.AlertDialog
import android.app.PendingIntent
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds.StructuredName
import android.util.TypedValue
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.FileProvider
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.IconCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanbenix.tormezo.AdManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.elrelin.colordialer.R
import com.elrelin.commons.dialogs.ConfirmationDialog
import com.elrelin.commons.extensions.applyThemeToViews
import com.elrelin.commons.extensions.blockNumber
import com.elrelin.commons.extensions.deleteContactReactive
import com.elrelin.commons.extensions.getAttrColor
import com.elrelin.commons.extensions.getAttrResourceId
import com.elrelin.commons.extensions.getContactPhotoUri
import com.elrelin.commons.extensions.getEventContacts
import com.elrelin.commons.extensions.getEventLabelByType
import com.elrelin.commons.extensions.getHomeWorkLabel
import com.elrelin.commons.extensions.getHomeWorkOtherLabel
import com.elrelin.commons.extensions.getImContacts
import com.elrelin.commons.extensions.getImLabelByType
import com.elrelin.commons.extensions.getEmailContacts
import com.elrelin.commons.extensions.getInitials
import com.elrelin.commons.extensions.getPhoneContacts
import com.elrelin.commons.extensions.getPhoneLabelByType
import com.elrelin.commons.extensions.getPostalAddressContacts
import com.elrelin.commons.extensions.getTintedDrawable
import com.elrelin.commons.extensions.getWebsiteContacts
import com.elrelin.commons.extensions.isNetworkAvailable
import com.elrelin.commons.extensions.isNumberBlocked
import com.elrelin.commons.extensions.loadBackgroundImage
import com.elrelin.commons.extensions.normalizePhoneNumber
import com.elrelin.commons.extensions.setBackgroundTint
import com.elrelin.commons.extensions.setTopMargin
import com.elrelin.commons.extensions.toInt
import com.elrelin.commons.helpers.SimpleContactsHelper
import com.elrelin.commons.helpers.DeviceHelper
import com.elrelin.commons.helpers.ThemeAssetManager
import com.elrelin.commons.models.ItemInfoContact
import com.elrelin.commons.models.SimpleContact
import com.elrelin.dialer.adapters.ContactNumberAdapter
import com.elrelin.dialer.adapters.DetailContactAdapter
import com.elrelin.dialer.adapters.ItemActionListener
import com.elrelin.dialer.adapters.NumberClickListener
import com.elrelin.dialer.dialogs.NoSimDialog
import com.elrelin.dialer.extensions.ContactDataLoader
import com.elrelin.dialer.extensions.SettingsHelper
import com.elrelin.dialer.extensions.observeOnMain
import com.elrelin.dialer.extensions.callContact
import com.elrelin.dialer.extensions.hasPermission
import com.elrelin.dialer.extensions.hasSim
import com.elrelin.dialer.extensions.registerShortcutReceiver
import com.elrelin.dialer.extensions.setVisibleOr
import com.elrelin.dialer.helpers.CallEventBus
import com.elrelin.dialer.helpers.SpamCallManager
import com.elrelin.dialer.models.DetailContactData
import com.elrelin.dialer.models.SpamCallReport
import com.elrelin.dialer.models.SpamCallType
import app.databinding.ActivityDetailContactBinding
import app.databinding.DialogChangeFontBinding
import app.databinding.DialogListPhoneNumberBinding
import app.databinding.DialogShareContactBinding
import io.reactivex.rxjava3.core.Single
import java.io.File
import java.io.FileWriter
import java.util.Date
import java.util.UUID

/**
 * Implements ItemActionListener so the detail rows can route taps to onItemAction. Implements
 * NumberClickListener so the number picker dialogs can report a choice through onNumberSelected.
 */
class DetailContactActivity : SimpleActivity(), ItemActionListener, NumberClickListener {

    /**
     * The accessors below let helper callbacks outside this class read and write private contact
     * state and trigger a reload without making those fields public.
     */
    companion object {

        // Permission request codes
        const val REQUEST_READ_CONTACTS = 3016
        /**
         * Each request code maps to its own branch in onRequestPermissionsResult, so the values
         * must stay distinct from one another.
         */
        const val REQUEST_WRITE_CONTACTS_FAVORITE = 3017
        const val REQUEST_WRITE_CONTACTS_UNFAVORITE = 3018
        /**
         * Used both when asking for the launcher shortcut permission and when resuming
         * createShortcut after it is granted.
         */
        const val REQUEST_INSTALL_SHORTCUT = 3020
        const val REQUEST_DELETE_CONTACT = 3021
        const val REQUEST_LOAD_CONTACT = 3022

        // Shared element transition names
        const val PHOTO_TRANSITION_NAME = "photo_transition"
        /**
         * Applied to the avatar and name views in onCreate. A screen that opens this one with a
         * shared-element transition must tag its views with the same strings for the animation to
         * pair them.
         */
        const val NAME_TRANSITION_NAME = "name_transition"

        // Shortcut action name
        const val ACTION_SHORT_CUT = "action_short_cut"

        // Accessors for the screen's helper callbacks (ContactsLoadedCallback, ContactReportSuccessAction).
        fun setContactOf(activity: DetailContactActivity, contact: SimpleContact?) {
            // Replaces only the contact object; contactId and the loaded views are left as they
            // are.
            activity.contact = contact
        }

        fun getContact(activity: DetailContactActivity): SimpleContact? = activity.contact

        fun getRawContactIdOf(activity: DetailContactActivity): Int = activity.rawContactId

        fun setContactIdOf(activity: DetailContactActivity, contactId: Int) {
            activity.contactId = contactId
        }

        /**
         * Same path as the screen's own reload, so it may end in a REQUEST_LOAD_CONTACT permission
         * prompt instead of loading.
         */
        fun invokeLoadContacts(activity: DetailContactActivity) = activity.loadContactData()
    }

    /**
     * Chooses what the OK button of the number picker does after the user picks a number.
     */
    private enum class ActionType { CALL_TYPE, SMS_TYPE }

    /**
     * Inflated lazily on first access, which is the setContentView call in onCreate.
     */
    private val binding by lazy { ActivityDetailContactBinding.inflate(layoutInflater) }

    // Theme state
    private var backgroundDialogColor = 0
    /**
     * All three colors stay 0 until applyColors runs; dialogs, adapters and the initials view read
     * them later.
     */
    private var textColorSettingColor = 0
    private var textColorPrimaryColor = 0
    /**
     * Replaced in applyColors by the theme font when one is found, and used for the share dialog
     * texts, the initials and the ad view.
     */
    private var typeface = Typeface.DEFAULT

    // Menu & activity state
    private var optionsMenu: Menu? = null
    /**
     * Read by onCreateOptionsMenu to choose between the two favorite items. checkContactFavorite
     * can set it to true, and the menu handlers flip it.
     */
    private var isFavorite = false
    /**
     * Set from the edit screen's result. While true, the avatar counts as present even with an
     * empty photoUri, and the value is passed to MainActivity.notifyContactChanged on back.
     */
    private var hasAvatarChanged = false
    /**
     * Set from the spam reports in loadContactData. It swaps the report and not-spam menu items
     * and decides what the report dialog's OK button does.
     */
    private var isSpamCall = false
    /**
     * Decides which field onNumberSelected writes: true for selectedNumber (block or report),
     * false for phoneNumber (call or SMS).
     */
    private var isReportMode = false

    // Dialogs
    private var choosePhoneDialog: AlertDialog? = null
    /**
     * Kept as fields so onDestroy can dismiss any that are still showing. choosePhoneDialog holds
     * either the picker or the report dialog, whichever was opened last.
     */
    private var deleteDialog: AlertDialog? = null
    private var shareDialog: AlertDialog? = null

    // Spam reporting
    private var spamReport: SpamCallReport? = null
    /**
     * Raw reports for selectedNumber. loadContactData merges them into spamReport, which drives
     * the flag badge.
     */
    private var spamReports: List<SpamCallReport> = emptyList()

    // Structured name components
    private var prefix: String? = null
    /**
     * Written by createNameObservable from the StructuredName row: GIVEN_NAME goes into
     * majorSuffix and MIDDLE_NAME into templeName. The fields persist between queries, so a query
     * that returns no rows leaves the earlier values in place.
     */
    private var majorSuffix: String? = null
    private var familyName: String? = null
    private var templeName: String? = null
    private var suffix: String? = null
    /**
     * Set by exportVcard to "file:" followed by the path of the most recent vCard temp file.
     */
    private var tempFileUri: String? = null

    // Contact data
    private var contact: SimpleContact? = null
    /**
     * 0 when the intent has no extras. loadDataInBackground can overwrite it with the id of the
     * contact that matches rawContactId.
     */
    private var contactId = 0
    /**
     * Key used by loadDataInBackground to find the contact among all available contacts.
     */
    private var rawContactId = 0
    private var photoUri = ""
    private var contactName = ""
    /**
     * Number used for call and SMS. loadContactInfo sets it to the first phone entry, and the
     * picker replaces it when not in report mode.
     */
    private var phoneNumber = ""
    /**
     * Number used for block and spam reporting. loadContactData fills it with the first phone
     * entry only while it is empty, so a pick made in the report dialog survives reloads.
     */
    private var selectedNumber = ""

    // Adapter
    private lateinit var adapter: DetailContactAdapter
    /**
     * Passed to adapter.setup. loadDetailItems clears and refills it in place, then calls
     * notifyDataSetChanged.
     */
    private val detailItems = ArrayList<DetailContactData>()
    /**
     * Phone entries from loadContactInfo. checkAllNumbersBlocked walks this list to decide whether
     * the block controls stay visible.
     */
    private val contactInfos = ArrayList<ItemInfoContact>()

    // Spam report launcher
    var changeAvatarLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK) {
            // showReportDialog launches ReportSpamActivity through this launcher. On OK the spam
            // reports are reloaded so the flag and menu update, and RESULT_OK is passed up to
            // whoever started this screen.
            loadContactData()
            setResult(Activity.RESULT_OK)
        }
    }

    // Edit contact launcher
    private val deleteContactLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK) {
            // The FAB opens CreateContactActivity through this launcher. An OK result with no data
            // Intent finishes this screen, and other result codes do nothing. The avatar itself is
            // redrawn when onResume runs loadDataInBackground after the edit screen closes.
            result.data?.let { data ->
                hasAvatarChanged = data.getBooleanExtra("changeAvatar", false)
                if (data.getBooleanExtra("removeAvatar", false)) {
                    // With photoUri empty, updateAvatarView shows the initials unless
                    // hasAvatarChanged is also true.
                    photoUri = ""
                }
            } ?: finish()
        }
    }

    // ======================== Lifecycle ========================

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // Read contact details from intent
        intent?.extras?.let { bundle ->
            contactId = bundle.getInt("contactId", 0)
            // Missing keys read as 0, and getString's result goes through toString before it is
            // stored.
            rawContactId = bundle.getInt("rawContactId", 0)
            photoUri = bundle.getString("contactPhotoUri").toString()
            // If either contacts permission is missing, this sends a REQUEST_LOAD_CONTACT request
            // before the READ_CONTACTS check below sends its own.
            loadContactData()
        }

        // Set shared element transition names
        ViewCompat.setTransitionName(binding.viewAvatar, PHOTO_TRANSITION_NAME)
        // Tags the avatar and name views so an incoming shared-element transition can animate onto
        // them.
        ViewCompat.setTransitionName(binding.tvNameContact, NAME_TRANSITION_NAME)

        setupToolbar(getToolbar())
        setupEdgeToEdge(isNavigationBarMarginEnable = true)

        // Pushes the toolbar down by the system-bar top inset. The insets are returned unconsumed,
        // so other views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(getToolbar()) { view, windowInsetsCompat ->
            getToolbar().setTopMargin(windowInsetsCompat.getInsets(WindowInsetsCompat.Type.systemBars()).top)
            windowInsetsCompat
        }

        // Check read contacts permission, then apply theme and colors
        if (!hasPermissions(arrayOf(READ_CONTACTS))) {
            // Colors wait for the grant; the REQUEST_READ_CONTACTS branch of
            // onRequestPermissionsResult then runs applyColors and loadDataInBackground.
            requestAppPermissions(arrayOf(READ_CONTACTS), REQUEST_READ_CONTACTS)
        } else {
            applyColors()
        }
    }

    override fun onResume() {
        // Runs after onCreate on first launch and again on every return to the screen, for example
        // from the edit screen, so the data and UI are reloaded each time.
        super.onResume()
        if (hasPermissions(arrayOf(READ_CONTACTS))) {
            loadDataInBackground()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismissing showing dialogs here keeps them from outliving the activity's window.
        choosePhoneDialog?.let { dialog ->
            if (dialog.isShowing) dialog.dismiss()
        }
        deleteDialog?.let { dialog ->
            if (dialog.isShowing) dialog.dismiss()
        }
        shareDialog?.let { dialog ->
            if (dialog.isShowing) dialog.dismiss()
        }
    }

    override fun onBackPressed() {
        // Finishing waits for the ad manager's callback. Only then does the screen finish and
        // MainActivity learn whether the avatar changed.
        AdManager.getInstance().showInterstitialAd(this) {
            finishAfterTransition()
            MainActivity.notifyContactChanged(hasAvatarChanged)
            finish()
        }
    }

    // ======================== Menu ========================

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_detail_contact, menu)
        optionsMenu = menu
        updateMenuItemColors(menu)
        // menu_favorite is shown while the contact is starred, and tapping it unstars the contact.
        // menu_unFavorite is the reverse.
        if (isFavorite) {
            menu.findItem(R.id.menu_favorite).isVisible = true
            menu.findItem(R.id.menu_unFavorite).isVisible = false
        } else {
            menu.findItem(R.id.menu_favorite).isVisible = false
            menu.findItem(R.id.menu_unFavorite).isVisible = true
        }
        // The report item is offered while this device has not flagged the number, and
        // mark-as-not-spam is offered once it has.
        if (isSpamCall) {
            menu.findItem(R.id.menu_report).isVisible = false
            menu.findItem(R.id.menu_mark_as_not_spam).isVisible = true
        } else {
            menu.findItem(R.id.menu_report).isVisible = true
            menu.findItem(R.id.menu_mark_as_not_spam).isVisible = false
        }
        // The superclass result decides whether the menu is displayed.
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> onBackPressed()
            R.id.menu_shortcut -> {
                // The launcher permission is a plain string because it is not a constant in
                // android.Manifest.permission.
                if (hasPermissions(arrayOf("com.android.launcher.permission.INSTALL_SHORTCUT"))) {
                    createShortcut()
                } else {
                    requestAppPermissions(
                        arrayOf("com.android.launcher.permission.INSTALL_SHORTCUT"),
                        REQUEST_INSTALL_SHORTCUT
                    )
                }
            }

            // Flips the menu items and isFavorite immediately. The STARRED write happens now, or
            // waits for the REQUEST_WRITE_CONTACTS_UNFAVORITE result when WRITE_CONTACTS is not
            // yet held.
            R.id.menu_favorite -> {
                optionsMenu?.findItem(R.id.menu_unFavorite)?.isVisible = true
                optionsMenu?.findItem(R.id.menu_favorite)?.isVisible = false
                isFavorite = false
                if (hasPermissions(arrayOf(WRITE_CONTACTS))) {
                    unmarkFavorite()
                } else {
                    requestAppPermissions(arrayOf(WRITE_CONTACTS), REQUEST_WRITE_CONTACTS_UNFAVORITE)
                }
            }

            // Same order as the branch above with the opposite values. The write waits for
            // REQUEST_WRITE_CONTACTS_FAVORITE when the permission is missing.
            R.id.menu_unFavorite -> {
                optionsMenu?.findItem(R.id.menu_unFavorite)?.isVisible = false
                optionsMenu?.findItem(R.id.menu_favorite)?.isVisible = true
                isFavorite = true
                if (hasPermissions(arrayOf(WRITE_CONTACTS))) {
                    markFavorite()
                } else {
                    requestAppPermissions(arrayOf(WRITE_CONTACTS), REQUEST_WRITE_CONTACTS_FAVORITE)
                }
            }

            R.id.menu_share -> {
                // Showing a dialog on a finishing or destroyed activity would fail to attach its
                // window, so the check comes first.
                if (!isFinishing && !isDestroyed) {
                    showShareDialog()
                }
            }

            R.id.menu_delete -> {
                // Deleting needs both permissions. When either is missing, the dialog opens from
                // the REQUEST_DELETE_CONTACT branch after the grant.
                if (hasPermissions(arrayOf(READ_CONTACTS, WRITE_CONTACTS))) {
                    if (!isFinishing && !isDestroyed) {
                        showDeleteDialog()
                    }
                } else {
                    requestAppPermissions(
                        arrayOf(READ_CONTACTS, WRITE_CONTACTS), REQUEST_DELETE_CONTACT
                    )
                }
            }

            // Both items open the same dialog. Its OK button then checks isSpamCall to choose
            // between reporting and removing the report.
            R.id.menu_report, R.id.menu_mark_as_not_spam -> {
                isReportMode = true
                showReportDialog(false)
            }

            else -> return super.onOptionsItemSelected(item)
        }
        // Returning true marks the item as handled for every branch except the fallback.
        return true
    }

    // ======================== Click Listeners ========================

    private fun setClickListeners() {
        // getPhoneContacts is queried on each tap. With more than one number the picker opens,
        // with exactly one the message goes straight out, and with none the tap does nothing.
        binding.iconMessage.setOnClickListener {
            if (getPhoneContacts(contactId).isNotEmpty()) {
                if (getPhoneContacts(contactId).size > 1) {
                    if (!isFinishing && !isDestroyed) {
                        isReportMode = false
                        showChoosePhoneDialog(ActionType.SMS_TYPE)
                    }
                } else {
                    // phoneNumber already holds the single number, because loadContactInfo stored
                    // the first entry.
                    openSmsApp()
                }
            }
        }

        binding.iconCall.setOnClickListener {
            if (getPhoneContacts(contactId).isNotEmpty()) {
                if (getPhoneContacts(contactId).size > 1) {
                    if (!isFinishing && !isDestroyed) {
                        isReportMode = false
                        showChoosePhoneDialog(ActionType.CALL_TYPE)
                    }
                } else {
                    // A call is placed only when a SIM is present; otherwise NoSimDialog explains
                    // why nothing happened.
                    if (hasSim()) {
                        callContact(phoneNumber)
                    } else {
                        NoSimDialog.create(this).show()
                    }
                }
            }
        }

        binding.viewAvatar.setOnClickListener {
            // The full-size avatar opens only when a photo is known or was just changed; a contact
            // shown with initials ignores the tap.
            if (photoUri.isNotEmpty() || hasAvatarChanged) {
                val intent = Intent(this, OpenAvatarActivity::class.java).apply {
                    putExtra("contactId", contactId)
                    putExtra("contactPhotoUri", photoUri)
                }
                startActivity(intent)
            }
        }

        binding.imgFab.setOnClickListener {
            val intent = Intent(this, CreateContactActivity::class.java).apply {
                putExtra("contactId", contactId)
                putExtra("contactPhotoUri", photoUri)
            }
            // The edit screen is launched through deleteContactLauncher so its result can report
            // avatar changes or end this screen.
            deleteContactLauncher.launch(intent)
        }

        binding.layoutHistory.setOnClickListener {
            val intent = Intent(this, CallHistoryActivity::class.java).apply {
                putExtra("contactId", contactId)
            }
            startActivity(intent)
        }

        // Opens the number picker in block mode, so OK leads to showBlockConfirm for the picked
        // selectedNumber.
        binding.iconBlock.setOnClickListener {
            isReportMode = true
            showReportDialog(true)
        }
    }

    // ======================== Data Loading ========================

    private fun loadDataInBackground() {
        // Matches on rawContactId and copies the contact id from the match. When nothing matches,
        // contact and contactId keep their old values.
        Thread {
            SimpleContactsHelper(this).getAvailableContacts(false) { contacts ->
                contacts.firstOrNull { it.rawId == rawContactId }?.let { found ->
                    contact = found
                    contactId = found.contactId
                }
            }
            // The UI steps run on the main thread in this order. setupUi comes last, so it builds
            // the adapter with the colors applyColors already stored.
            runOnUiThread {
                updateAvatarView()
                checkContactFavorite()
                applyTheme()
                setupUi()
            }
        }.start()
    }

    private fun loadContactData() {
        // This load needs both READ_CONTACTS and WRITE_CONTACTS. REQUEST_LOAD_CONTACT's result
        // calls back into this method only when both were granted.
        if (hasPermissions(arrayOf(READ_CONTACTS, WRITE_CONTACTS))) {
            // With no phone numbers, no spam lookup runs and the flag and menu keep their current
            // state.
            val phones = getPhoneContacts(contactId)
            if (phones.isNotEmpty()) {
                if (selectedNumber.isEmpty()) {
                    selectedNumber = phones[0].content
                }
                // The callback merges the reports into spamReport for the badge and sets
                // isSpamCall from this device's own report. invalidateOptionsMenu then rebuilds
                // the menu through onCreateOptionsMenu.
                SpamCallManager.getReportsForNumber(this, selectedNumber) { reports ->
                    spamReports = reports
                    spamReport = SpamCallManager.mergeReports(this, spamReports, selectedNumber)
                    isSpamCall = SpamCallManager.isReportedByDevice(this, spamReports)
                    updateSpamFlag()
                    invalidateOptionsMenu()
                }
            }
        } else {
            requestAppPermissions(
                arrayOf(READ_CONTACTS, WRITE_CONTACTS),
                REQUEST_LOAD_CONTACT
            )
        }
    }

    // ======================== UI Setup ========================

    private fun setupUi() {
        // A new adapter is created on every call, and that happens on every resume.
        // loadContactInfo is started before the adapter is bound, but its result arrives through a
        // subscriber.
        adapter = DetailContactAdapter()

        loadContactInfo()
        adapter.setup(this, detailItems, textColorSettingColor, backgroundDialogColor)
        adapter.setListener(this)

        val layoutManager = LinearLayoutManager(this)
        binding.rcInfoContact.layoutManager = layoutManager
        binding.rcInfoContact.adapter = adapter

        // Registering listeners again on each setupUi replaces the earlier ones rather than adding
        // to them.
        setClickListeners()

        // Runs after the adapter is assigned, because its subscriber calls
        // adapter.notifyDataSetChanged.
        loadDetailItems()
    }

    private fun applyColors() {
        val parentView = binding.containerDetailContact
        // Applies the theme to the container's child views before the explicit colors below
        // override specific ones.
        applyThemeToViews(parentView)

        // These local colors only style the ad view below and start as black in case neither
        // branch sets them.
        var primaryTextColor = Color.BLACK
        var btnApplyBackgroundColor = Color.BLACK
        var btnApplyTextColor = Color.BLACK

        // Theme colors are hex strings, and Color.parseColor throws IllegalArgumentException on a
        // bad one. If getCloudThemeStyle() returns null, the local colors stay black.
        if (isCloudTheme()) {
            getCloudThemeStyle()?.let { themeStyle ->
                binding.appBar.setBackgroundColor(Color.parseColor(themeStyle.colorToolBar))
                binding.viewAvatar.setBackgroundTint(Color.parseColor(themeStyle.textColorPrimary))

                backgroundDialogColor = Color.parseColor(themeStyle.backgroundDialog)
                textColorPrimaryColor = Color.parseColor(themeStyle.textColorPrimary)
                textColorSettingColor = Color.parseColor(themeStyle.textColorSetting)

                primaryTextColor = Color.parseColor(themeStyle.textColorPrimary)
                btnApplyBackgroundColor = Color.parseColor(themeStyle.backgroundBtnApply)
                btnApplyTextColor = Color.parseColor(themeStyle.textColorBtnApply)

                binding.toolbar.overflowIcon?.setColorFilter(
                    Color.parseColor(themeStyle.iconColorByTheme),
                    PorterDuff.Mode.SRC_ATOP
                )
                // The font comes from the theme's preview file. When the file is missing the
                // typeface keeps its previous value, and when it cannot be read it falls back to
                // DEFAULT.
                val previewFile = ThemeAssetManager.getPreviewFile(this, themeStyle.fontFamily)
                if (previewFile.exists()) {
                    typeface = try { Typeface.createFromFile(previewFile) } catch (e: RuntimeException) { Typeface.DEFAULT }
                }
            }
        } else {
            binding.appBar.setBackgroundColor(getAttrColor(R.attr.colorToolBar))
            binding.viewAvatar.setBackgroundTint(getAttrColor(R.attr.textColorPrimary))

            backgroundDialogColor = getAttrColor(R.attr.backgroundDialog)
            textColorPrimaryColor = getAttrColor(R.attr.textColorPrimary)
            textColorSettingColor = getAttrColor(R.attr.textColorSetting)

            primaryTextColor = getAttrColor(R.attr.textColorPrimary)
            btnApplyBackgroundColor = getAttrColor(R.attr.backgroundBtnApply)
            btnApplyTextColor = getAttrColor(R.attr.textColorBtnApply)

            binding.toolbar.overflowIcon?.setColorFilter(
                getAttrColor(R.attr.iconColorByTheme),
                PorterDuff.Mode.SRC_ATOP
            )

            // A resource id of 0 or less means the theme sets no fontFamily, so the default
            // typeface is used.
            typeface = if (getAttrResourceId(android.R.attr.fontFamily) > 0) {
                Typeface.create(
                    ResourcesCompat.getFont(
                        this,
                        getAttrResourceId(android.R.attr.fontFamily)
                    ), Typeface.NORMAL
                )
            } else Typeface.DEFAULT
        }

        // The small ad view gets the same text, button and font styling as the rest of the screen.
        binding.smallNative.applyStyle(
            primaryTextColor, btnApplyBackgroundColor, btnApplyTextColor, typeface
        )

        val allTextViews = arrayOf(
            binding.tvNameContact,
            binding.tvPhoneNumber,
            binding.tvCall,
            binding.tvMessage,
            binding.tvHistory,
            binding.tvBlock
        )
        // Header texts all use the setting color rather than the primary text color.
        allTextViews.forEach { it.setTextColor(textColorSettingColor) }

        arrayOf(binding.iconHistory, binding.iconArrow).forEach {
            it.setColorFilter(textColorSettingColor)
        }
        loadThemeBackground(binding.imgBackground)
    }

    /**
     * Styles the note FAB. A custom theme tints the icon and draws a themed image behind it in
     * imgFabBg. The built-in theme clears imgFabBg and gives the FAB an attribute-based
     * background.
     */
    private fun applyTheme() {
        if (isCloudTheme()) {
            // getCloudThemeStyle()!! throws if a custom theme is reported but no style is returned.
            val icon = resources.getTintedDrawable(
                R.drawable.ic_note,
                Color.parseColor(getCloudThemeStyle()!!.textColorButtonDialpadAndPlus)
            )
            binding.imgFab?.apply {
                setImageDrawable(icon)
                background = null
            }
            binding.imgFabBg?.let { imgFabBg ->
                if (!isFinishing && !isDestroyed) {
                    // The image is loaded only while the activity is alive, since the load targets
                    // a view in this activity.
                    imgFabBg.context.loadBackgroundImage(
                        imgFabBg,
                        getCloudThemeStyle()!!.backgroundDialPadPlus,
                        0.62f
                    )
                }
            }
        } else {
            val icon = resources.getTintedDrawable(
                R.drawable.ic_note, getAttrColor(R.attr.textColorButtonDialpadAndPlus)
            )
            // Clearing imgFabBg keeps a custom theme's image from staying behind the FAB after
            // switching to the built-in theme.
            binding.imgFabBg?.background = null
            binding.imgFab?.apply {
                setImageDrawable(icon)
                setBackgroundResource(context.getAttrResourceId(R.attr.backgroundButtonDialpadAndPlus))
            }
        }
    }

    /**
     * When SettingsHelper.isEnabled() is false this returns true without checking anything.
     * Otherwise every entry must be granted, so [READ_CONTACTS, WRITE_CONTACTS] with only READ
     * granted counts 1 of 2 and returns false. An empty array gives 0 == 0 and returns true.
     */
    private fun hasPermissions(permissions: Array<String>): Boolean {
        var hasAllPermissions = true
        if (SettingsHelper.isEnabled()) {
            var count = 0
            for (permission in permissions) {
                if (hasPermission(permission)) {
                    count++
                }
            }
            hasAllPermissions = count == permissions.size
        }
        return hasAllPermissions
    }

    private fun requestAppPermissions(permissions: Array<String>, code: Int) {
        // The answer arrives in onRequestPermissionsResult under the same code.
        ActivityCompat.requestPermissions(this, permissions, code)
    }

    // ======================== Contact Info Management ========================

    private fun loadContactInfo() {
        // An empty list leaves contactInfos, the shown number and phoneNumber unchanged. Otherwise
        // the first entry becomes both the displayed number and the call/SMS number.
        val disposable = createContactInfosObservable().observeOnMain()
            .subscribe { contactInfoList ->
                if (contactInfoList.isNotEmpty()) {
                    contactInfos.clear()
                    contactInfos.addAll(contactInfoList)
                    binding.tvPhoneNumber.text = contactInfoList[0].content
                    phoneNumber = contactInfoList[0].content
                    updateBlockIcon()
                }
            }
        addDisposable(disposable)
    }

    /**
     * Spaces are stripped before each check, so "12 34" is looked up as "1234". The first
     * unblocked number returns false, and an empty list returns true, which keeps the block
     * controls from being shown.
     */
    private fun checkAllNumbersBlocked(): Boolean {
        if (contactInfos.isNotEmpty()) {
            for (item in contactInfos) {
                val phone = item.content.replace(" ", "")
                if (!isNumberBlocked(phone)) {
                    return false
                }
            }
        }
        return true
    }

    /**
     * This can only show the block controls; blockContact is where they get hidden after the last
     * number is blocked.
     */
    private fun updateBlockIcon() {
        val isAllBlocked = checkAllNumbersBlocked()
        if (DeviceHelper.supportsBlocking() && !isAllBlocked) {
            binding.iconBlock.setVisibleOr(true)
            binding.tvBlock.setVisibleOr(true)
        }
    }

    /**
     * The getPhoneContacts query runs when the Single is subscribed, and its list is emitted once.
     */
    private fun createContactInfosObservable(): Single<ArrayList<ItemInfoContact>> {
        return Single.create { emitter ->
            emitter.onSuccess(getPhoneContacts(contactId))
        }
    }

    /**
     * The subscriber swaps the list contents and refreshes the adapter created by the setupUi that
     * started this load.
     */
    private fun loadDetailItems() {
        val disposable =
            ContactDataLoader.observeDetailContacts(this, contactId).observeOnMain().subscribe { details ->
                detailItems.clear()
                detailItems.addAll(details)
                adapter.notifyDataSetChanged()
            }
        addDisposable(disposable)
    }

    // ======================== Contact Name Formatting ========================

    private fun createNameObservable(): Single<String> {
        // Each StructuredName row of the contact overwrites the name fields, so with several rows
        // the last one wins. An exception on a row is swallowed, leaving whatever fields were
        // already set from that row.
        return Single.create { emitter ->
            val projectionFull = arrayOf(
                StructuredName.PREFIX,
                StructuredName.GIVEN_NAME,
                StructuredName.FAMILY_NAME,
                StructuredName.MIDDLE_NAME,
                StructuredName.SUFFIX
            )
            val where = "${ContactsContract.Data.CONTACT_ID} = $contactId AND ${ContactsContract.Data.MIMETYPE} = '${
                StructuredName.CONTENT_ITEM_TYPE
            }'"
            val cursor: Cursor? =
                contentResolver.query(ContactsContract.Data.CONTENT_URI, projectionFull, where, null, null)
            // A null cursor skips the loop, and the name is then built from the fields' earlier
            // values.
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    try {
                        prefix = cursor.getString(cursor.getColumnIndexOrThrow(StructuredName.PREFIX))
                        majorSuffix = cursor.getString(cursor.getColumnIndexOrThrow(StructuredName.GIVEN_NAME))
                        templeName = cursor.getString(cursor.getColumnIndexOrThrow(StructuredName.MIDDLE_NAME))
                        familyName = cursor.getString(cursor.getColumnIndexOrThrow(StructuredName.FAMILY_NAME))
                        suffix = cursor.getString(cursor.getColumnIndexOrThrow(StructuredName.SUFFIX))
                    } catch (e: Exception) {
                    }
                }
                cursor.close()
            }

            // The order is prefix, given, middle, family, suffix, and empty parts are skipped.
            // Prefix "Dr", given "Ann" and family "Lee" give "Dr Ann Lee".
            var formattedName = ""
            if (!prefix.isNullOrEmpty()) formattedName += "$prefix "
            if (!majorSuffix.isNullOrEmpty()) formattedName += "$majorSuffix "
            if (!templeName.isNullOrEmpty()) formattedName += "$templeName "
            if (!familyName.isNullOrEmpty()) formattedName += "$familyName "
            if (!suffix.isNullOrEmpty()) formattedName += "$suffix "
            // trimEnd removes the trailing space added after the last part. When every part is
            // null or empty the result is "".
            emitter.onSuccess(formattedName.trimEnd())
        }
    }

    /**
     * Shows the built name and its initials. An empty name leaves the initials view empty rather
     * than calling getInitials.
     */
    private fun loadName() {
        val disposable = createNameObservable().observeOnMain().subscribe { result: String ->
            contactName = result
            binding.tvNameContact.text = contactName
            binding.tvInitial.text = if (contactName.isNotEmpty()) contactName.getInitials() else contactName
        }
        addDisposable(disposable)
    }

    /**
     * Dots and slashes become spaces, so "J.R/Smith" becomes "J R Smith". exportVcard uses the
     * result in the temp file prefix, where a slash would be read as a directory separator.
     */
    private fun formatName(name: String): String {
        var result = name
        if (name.contains(".") || name.contains("/")) {
            result = name.replace(".", " ").replace("/", " ")
        }
        return result
    }

    // ======================== Avatar Loading ========================

    private fun loadAvatarFromStorage() {
        // The photo URI is resolved from the contact id. Success stores that URI in photoUri and
        // shows the bitmap; an error falls back to Glide with the existing photoUri.
        val photoUriStr = getContactPhotoUri(contactId.toLong()).toString()
        val disposable = ContactDataLoader.bitmapFromPath(this, photoUriStr).observeOnMain().subscribe(
            { bitmap: Bitmap ->
                photoUri = photoUriStr
                binding.imgAvatarDetail.setImageBitmap(bitmap)
            },
        ) { loadAvatar() }
        addDisposable(disposable)
    }

    private fun loadAvatar() {
        // Disk and memory caches are skipped so a photo replaced at the same URI is read again
        // instead of shown from cache.
        Glide.with(this).asBitmap()
            .diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).load(photoUri)
            .into(binding.imgAvatarDetail)
    }

    /**
     * Loads the name first, then toggles the photo and the initials. The old image is cleared
     * before the asynchronous load, so a previous picture is not shown meanwhile. The initials use
     * the dialog background color as their text color.
     */
    private fun updateAvatarView() {
        if (isDestroyed || isFinishing) return
        loadName()
        val hasAvatar = photoUri.isNotEmpty() || hasAvatarChanged

        binding.imgAvatarDetail.setVisibleOr(hasAvatar)
        binding.tvInitial.setVisibleOr(!hasAvatar)

        if (hasAvatar) {
            binding.imgAvatarDetail.setImageDrawable(null)
            binding.imgAvatarDetail.setImageBitmap(null)
            loadAvatarFromStorage()
        }
        binding.tvInitial.apply {
            this.typeface = this@DetailContactActivity.typeface
            setTextColor(backgroundDialogColor)
        }
    }

    /**
     * Measures the view at exactly its current size, lays it out in its current bounds and draws
     * it into an ARGB_8888 bitmap. The view must already have a non-zero size, because
     * Bitmap.createBitmap rejects a zero width or height.
     */
    private fun captureView(view: View): Bitmap {
        view.measure(
            View.MeasureSpec.makeMeasureSpec(view.width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(view.height, View.MeasureSpec.EXACTLY)
        )

        view.layout(view.left, view.top, view.right, view.bottom)

        val bitmap = Bitmap.createBitmap(view.measuredWidth, view.measuredHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        view.draw(canvas)
        return bitmap
    }

    // ======================== Favorites, Block, Spam ========================

    private fun markFavorite() {
        // Sets STARRED to 1 on the Contacts row whose _ID equals contactId. The id is an Int, so
        // it can go into the selection without quoting.
        val values = ContentValues().apply {
            put(ContactsContract.Contacts.STARRED, 1)
        }
        contentResolver.update(
            ContactsContract.Contacts.CONTENT_URI,
            values,
            "${ContactsContract.Contacts._ID} = $contactId",
            null
        )
    }

    /**
     * Same update as markFavorite with STARRED set to 0.
     */
    private fun unmarkFavorite() {
        val values = ContentValues().apply {
            put(ContactsContract.Contacts.STARRED, 0)
        }
        contentResolver.update(
            ContactsContract.Contacts.CONTENT_URI,
            values,
            "${ContactsContract.Contacts._ID} = $contactId",
            null
        )
    }

    /**
     * Only ever sets isFavorite to true and rebuilds the menu. A contact absent from the list
     * leaves the flag as it was.
     */
    private fun checkContactFavorite() {
        SimpleContactsHelper(this).getAvailableContacts(true) { favorites ->
            for (fav in favorites) {
                if (fav.contactId == contactId) {
                    isFavorite = true
                    invalidateOptionsMenu()
                }
            }
        }
    }

    /**
     * The badge is hidden first and shown again only when a merged report exists. For the three
     * handled types the flag icon is loaded into the avatar image, replacing the photo. Other
     * types show the badge with its existing text and background.
     */
    private fun updateSpamFlag() {
        binding.tvSpamFlag.setVisibleOr(false)
        spamReport?.let { report ->
            binding.tvSpamFlag.setVisibleOr(true)
            if (!isFinishing && !isDestroyed) {
                when (report.type) {
                    SpamCallType.SCAM -> {
                        Glide.with(applicationContext)
                            .load(R.drawable.ic_scam_flag_white_bg)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(true)
                            .into(binding.imgAvatarDetail)
                        binding.tvSpamFlag.setBackgroundResource(R.drawable.bg_layout_scam)
                        binding.tvSpamFlag.text = getString(R.string.spam_label_scam)
                    }

                    SpamCallType.OTHER -> {
                        Glide.with(applicationContext)
                            .load(R.drawable.ic_spam_flag_white_bg)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(true)
                            .into(binding.imgAvatarDetail)
                        binding.tvSpamFlag.setBackgroundResource(R.drawable.bg_layout_spam)
                        binding.tvSpamFlag.text = getString(R.string.spam_label_spam)
                    }

                    SpamCallType.TELEMARKETING -> {
                        Glide.with(applicationContext)
                            .load(R.drawable.ic_spam_flag_white_bg)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(true)
                            .into(binding.imgAvatarDetail)
                        binding.tvSpamFlag.setBackgroundResource(R.drawable.bg_layout_spam)
                        binding.tvSpamFlag.text = getString(R.string.spam_label_telemarketing)
                    }

                    else -> {}
                }
            }
        }
    }

    // ======================== Block Number ========================

    private fun showBlockConfirm() {
        // The confirmation text names only selectedNumber, the number picked in the report dialog
        // or the default first number.
        val question = String.format(
            resources.getString(R.string.block_confirmation),
            selectedNumber
        )

        ConfirmationDialog(this, question) {
            blockContact()  // block only selected number
        }
    }

    /**
     * Runs off the main thread. On Android 13 and later the number is normalized before the lookup
     * and the block. An already blocked number gets only a toast; otherwise the number is blocked,
     * RESULT_OK is set for the caller, and the block controls hide once every number is blocked.
     */
    private fun blockContact() {
        DeviceHelper.runInBackground {
            var selectedNumberBaseFormat = selectedNumber
            if (SettingsHelper.isAndroid13OrLater()) {
                selectedNumberBaseFormat = normalizePhoneNumber(selectedNumber)
            }

            val isBlocked = isNumberBlocked(selectedNumberBaseFormat)

            if (!isBlocked) {
                blockNumber(selectedNumberBaseFormat)
            }

            runOnUiThread {
                if (isBlocked) {
                    Toast.makeText(this, getString(R.string.lb_blocked_phone), Toast.LENGTH_SHORT)
                        .show()
                } else {
                    setResult(Activity.RESULT_OK)
                    binding.iconBlock.setVisibleOr(!checkAllNumbersBlocked())
                    binding.tvBlock.setVisibleOr(!checkAllNumbersBlocked())
                    Toast.makeText(this, getString(R.string.lb_blocked_success), Toast.LENGTH_SHORT)
                        .show()
                    adapter.notifyDataSetChanged()
                }
            }
        }
    }

    // ======================== Dialogs ========================

    private fun showChoosePhoneDialog(type: ActionType) {
        // The dialog is shown before its content is populated, and later changes still render
        // because the views are live. The window gets a transparent background and 90% of the
        // screen width, so 1080 px gives 972 px. isReportMode is false here, so picks update
        // phoneNumber; pressing OK without a pick uses the number already held.
        val dialogBinding = DialogListPhoneNumberBinding.inflate(layoutInflater)
        val dialogBuilder = AlertDialog.Builder(this).setView(dialogBinding.root)
        choosePhoneDialog = dialogBuilder.show()

        choosePhoneDialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        choosePhoneDialog?.window?.setLayout(
            (resources.displayMetrics.widthPixels * 0.9).toInt(),
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        )

        applyThemeToViews(dialogBinding.layoutChoosePhone)
        dialogBinding.layoutChoosePhone.setBackgroundColor(backgroundDialogColor)

        val contactNumberAdapter = ContactNumberAdapter()
        contactNumberAdapter.setup(this, getPhoneContacts(contactId), textColorPrimaryColor)
        contactNumberAdapter.setListener(this)

        val layoutManager = LinearLayoutManager(this)
        dialogBinding.phoneNumberList.layoutManager = layoutManager
        dialogBinding.phoneNumberList.adapter = contactNumberAdapter

        arrayOf(
            dialogBinding.labelChooseNumber,
            dialogBinding.cancelButton,
            dialogBinding.okButton,
        ).forEach { dialogBinding1 ->
            dialogBinding1.setTextColor(textColorPrimaryColor)
        }

        dialogBinding.cancelButton.setOnClickListener {
            choosePhoneDialog?.dismiss()
        }

        dialogBinding.okButton.setOnClickListener {
            choosePhoneDialog?.dismiss()
            if (type == ActionType.SMS_TYPE) {
                openSmsApp()
            } else {
                if (hasSim()) {
                    callContact(phoneNumber)
                } else {
                    NoSimDialog.create(this).show()
                }
            }
        }
    }

    /**
     * Uses the same layout and the same choosePhoneDialog field as the picker. isReportMode is
     * true, so picks update selectedNumber. OK branches to blocking or to spam reporting.
     */
    private fun showReportDialog(isBlockAction: Boolean) {
        val dialogBinding = DialogListPhoneNumberBinding.inflate(layoutInflater)
        val dialogBuilder = AlertDialog.Builder(this).setView(dialogBinding.root)
        choosePhoneDialog = dialogBuilder.show()

        choosePhoneDialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        choosePhoneDialog?.window?.setLayout(
            (resources.displayMetrics.widthPixels * 0.9).toInt(),
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        )

        applyThemeToViews(dialogBinding.layoutChoosePhone)
        dialogBinding.layoutChoosePhone.setBackgroundColor(backgroundDialogColor)

        val contactNumberAdapter = ContactNumberAdapter()
        contactNumberAdapter.setup(this, getPhoneContacts(contactId), textColorPrimaryColor)
        contactNumberAdapter.setListener(this)

        val layoutManager = LinearLayoutManager(this)
        dialogBinding.phoneNumberList.layoutManager = layoutManager
        dialogBinding.phoneNumberList.adapter = contactNumberAdapter

        arrayOf(
            dialogBinding.labelChooseNumber,
            dialogBinding.cancelButton,
            dialogBinding.okButton,
        ).forEach { dialogBinding1 ->
            dialogBinding1.setTextColor(textColorPrimaryColor)
        }

        dialogBinding.cancelButton.setOnClickListener {
            choosePhoneDialog?.dismiss()
        }

        dialogBinding.okButton.setOnClickListener {
            choosePhoneDialog?.dismiss()
            if (!isBlockAction) {
                // A number this device has not reported opens ReportSpamActivity. Otherwise the
                // device's report is removed, which needs the network, and a successful removal
                // reloads the spam state.
                if (!isSpamCall) {
                    val intent = Intent(
                        this, ReportSpamActivity::class.java
                    ).apply { putExtra("phoneNumber", selectedNumber) }
                    changeAvatarLauncher.launch(intent)
                } else {
                    if (isNetworkAvailable()) {
                        SpamCallManager.removeSpamReport(
                            this,
                            selectedNumber,
                            { loadContactData() },
                            { showToast(getString(R.string.report_fail)) }
                        )
                    } else {
                        showToast(getString(R.string.report_fail))
                    }
                }
            } else {
                showBlockConfirm()
            }
        }
    }

    /**
     * Reuses the font-change dialog layout with its texts replaced. The question is built from the
     * name currently shown, and the dialog is dismissed from deleteContact's callbacks.
     */
    private fun showDeleteDialog() {
        val dialogBinding = DialogChangeFontBinding.inflate(layoutInflater)
        val dialogBuilder = AlertDialog.Builder(this).setView(dialogBinding.root)
        deleteDialog = dialogBuilder.show()

        deleteDialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        deleteDialog?.window?.setLayout(
            (resources.displayMetrics.widthPixels * 0.9).toInt(),
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        )

        applyThemeToViews(dialogBinding.container)
        dialogBinding.container.setBackgroundColor(backgroundDialogColor)

        dialogBinding.tvConfirmChangeFont.apply {
            this.setTextColor(textColorPrimaryColor)
            this.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
            text =
                "${binding.tvNameContact.text} ${getString(R.string.label_confirm_delete_contact)}"
        }

        dialogBinding.tvNo.apply {
            this.setTextColor(textColorPrimaryColor)
            this.text = getString(R.string.cancel)
            isAllCaps = true
            this.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
            this.setOnClickListener {
                deleteDialog?.dismiss()
            }
        }

        dialogBinding.tvApply.apply {
            this.setTextColor(textColorPrimaryColor)
            this.text = getString(R.string.delete)
            isAllCaps = true
            this.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
            this.setOnClickListener {
                deleteContact()
            }
        }
    }

    /**
     * Two rows share the contact: 0 sends the .vcf file, 1 sends the same fields as plain text.
     */
    private fun showShareDialog() {
        val dialogBinding = DialogShareContactBinding.inflate(layoutInflater)
        val dialogBuilder = AlertDialog.Builder(this).setView(dialogBinding.root)
        shareDialog = dialogBuilder.show()

        shareDialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        shareDialog?.window?.setLayout(
            (resources.displayMetrics.widthPixels * 0.9).toInt(),
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        )

        dialogBinding.layoutType.setBackgroundColor(backgroundDialogColor)
        dialogBinding.underLine.setBackgroundColor(textColorPrimaryColor)

        arrayOf(dialogBinding.imgFile, dialogBinding.imgFileText).forEach {
            it.setColorFilter(textColorPrimaryColor)
        }

        arrayOf(
            dialogBinding.labelTypeFile, dialogBinding.labelFileText, dialogBinding.tvShare
        ).forEach { dialogBinding1 ->
            dialogBinding1.setTextColor(textColorPrimaryColor)
            dialogBinding1.typeface = typeface
        }

        dialogBinding.layoutFile.setOnClickListener {
            exportVcard(0)
        }

        dialogBinding.layoutText.setOnClickListener {
            exportVcard(1)
        }
    }

    // ======================== Share & Export ========================

    private fun exportVcard(type: Int) {
        // Writes a vCard 3.0 file with CRLF line endings into the cache directory. At the same
        // time it builds the plain-text version in a local string that starts with the name line.
        // Each group adds one property line per entry with a label derived from the entry's type.
        val typeVCard = "text/x-vcard"
        val contact = formatName(contactName)

        val name = "${contact}\n"
        // The timestamp in the file name uses the pattern yyyyMMdd_HHmm in the default locale.
        val time = java.text.SimpleDateFormat(
            "yyyyMMdd_HHmm"
        ).format(Date())
        // createTempFile needs a prefix of at least three characters, which "FILE_" guarantees,
        // and it adds a random part before the suffix so repeated exports do not collide.
        val tempFile = File.createTempFile(
            "FILE_${time}_${contact}_",
            ".vcf",
            cacheDir
        )
        tempFileUri = "file:" + tempFile.absolutePath
        val fw = FileWriter(tempFile)
        fw.write("BEGIN:VCARD\r\n")
        fw.write("VERSION:3.0\r\n")
        fw.write("FN:${contact}\r\n")
        // Write Phone Number
        var phoneNumber = name
        val listPhoneNumber: List<ItemInfoContact> = getPhoneContacts(contactId)
        if (listPhoneNumber.isNotEmpty()) {
            for (e in listPhoneNumber) {
                var currentTypeInt = 0
                try {
                    // A type that does not parse as an Int stays 0, and the label helper still
                    // receives the content.
                    currentTypeInt = e.type.toInt()
                } catch (ex: NumberFormatException) {
                }
                fw.write(
                    "TEL;TYPE=" + getPhoneLabelByType(
                        currentTypeInt, e.content
                    ) + ":" + e.content + "\r\n"
                )
                phoneNumber += ("${getPhoneLabelByType(currentTypeInt, e.content)}:${e.content}\n")
            }
        }

        // Write Email
        val listEmail: List<ItemInfoContact> = getEmailContacts(contactId)
        if (listEmail.isNotEmpty()) {
            for (e in listEmail) {
                var currentTypeInt = 0
                try {
                    currentTypeInt = e.type.toInt()
                } catch (ex: NumberFormatException) {
                }
                fw.write(
                    "EMAIL;TYPE=" + getHomeWorkOtherLabel(
                        currentTypeInt, e.content
                    ) + ":" + e.content + "\r\n"
                )
                phoneNumber += ("${getHomeWorkOtherLabel(currentTypeInt, e.content)}:${e.content}\n")
            }
        }

        // Write Address
        val listAddress: List<ItemInfoContact> = getPostalAddressContacts(contactId)
        if (listAddress.isNotEmpty()) {
            for (e in listAddress) {
                var currentTypeInt = 0
                try {
                    currentTypeInt = e.type.toInt()
                } catch (ex: NumberFormatException) {
                }
                fw.write(
                    "ADR;TYPE=" + getHomeWorkLabel(
                        currentTypeInt, e.content
                    ) + ":" + e.content + "\r\n"
                )
                phoneNumber += ("${getHomeWorkLabel(currentTypeInt, e.content)}:${e.content}\n")
            }
        }

        // Write Other
        val listOther: List<ItemInfoContact> = getImContacts(contactId)
        if (listOther.isNotEmpty()) {
            for (e in listOther) {
                var currentTypeInt = 0
                try {
                    currentTypeInt = e.type.toInt()
                } catch (ex: NumberFormatException) {
                }
                fw.write(
                    "IMPP;TYPE=" + getImLabelByType(currentTypeInt, e.content) + ":" + e.content + "\r\n"
                )
                phoneNumber += ("${getImLabelByType(currentTypeInt, e.content)}:${e.content}\n")
            }
        }

        // Write Birthdays/Anniversary Date
        val listEventContact: List<ItemInfoContact> = getEventContacts(contactId)
        if (listEventContact.isNotEmpty()) {
            for (e in listEventContact) {
                var currentTypeInt = 0
                try {
                    currentTypeInt = e.type.toInt()
                } catch (ex: NumberFormatException) {
                }
                // Only the birthday type maps to BDAY; every other event type, including 0, is
                // written as X-ANNIVERSARY.
                val eventProperty =
                    if (currentTypeInt == ContactsContract.CommonDataKinds.Event.TYPE_BIRTHDAY) "BDAY" else "X-ANNIVERSARY"
                fw.write(
                    eventProperty + ";TYPE=" + getEventLabelByType(
                        currentTypeInt, e.content
                    ) + ":" + e.content + "\r\n"
                )
                phoneNumber += ("${getEventLabelByType(currentTypeInt, e.content)}:${e.content}\n")
            }
        }

        // Write Website
        val listWebsiteContact: List<ItemInfoContact> = getWebsiteContacts(contactId)
        if (listWebsiteContact.isNotEmpty()) {
            for (e in listWebsiteContact) {
                // Websites are written without a TYPE parameter, and their text line uses the
                // fixed label "Website".
                fw.write("URL:" + e.content + "\r\n")
                phoneNumber += ("Website:${e.content}\n")
            }
        }
        fw.write("END:VCARD\r\n")
        // Closing flushes the writer, so the file is complete before another app reads it through
        // the share intent.
        fw.close()

        // The authority must match a FileProvider declared for the app, and the file must lie in
        // one of its configured paths, or getUriForFile throws.
        val shareUri = FileProvider.getUriForFile(
            this, "com.elrelin.colordialer.provider", tempFile
        )
        // Type 0 shares the file as a stream; any other value shares the text body.
        if (type == 0) {
            var shareFileIntent = Intent()
            shareFileIntent.action = Intent.ACTION_SEND
            shareFileIntent.setType(typeVCard)
            shareFileIntent.putExtra(Intent.EXTRA_STREAM, shareUri)
            shareFileIntent = Intent.createChooser(shareFileIntent, "")
            startActivity(shareFileIntent)
        } else {
            val shareText = Intent()
            shareText.action = Intent.ACTION_SEND
            shareText.type = "text/plain"
            shareText.putExtra(Intent.EXTRA_TEXT, phoneNumber)
            startActivity(Intent.createChooser(shareText, ""))
        }
    }

    /**
     * Puts the text on the system clipboard under the label "Text".
     */
    fun copyToClipboard(textCopy: String) {
        val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("Text", textCopy)
        clipboard.setPrimaryClip(clip)
    }

    /**
     * The shortcut reopens this activity with the contact id and the photo URI as extras. NEW_TASK
     * and CLEAR_TOP let the launcher start it and clear any copy above it in the task.
     */
    private fun createShortcut() {
        val shortcutIntent = Intent(
            applicationContext,
            DetailContactActivity::class.java
        )

        shortcutIntent.action = Intent.ACTION_MAIN
        val bundle = Bundle()
        bundle.putInt("contactId", contactId)
        bundle.putString("contactPhotoUri", photoUri)
        shortcutIntent.putExtras(bundle)
        shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

        // The launcher icon is the fallback; the captured avatar view then replaces it.
        var iconCompat = IconCompat.createWithResource(
            this,
            R.mipmap.ic_launcher
        )

        val bitmap = captureView(binding.viewAvatar)
        bitmap?.let { shortcutIcon ->
            iconCompat = IconCompat.createWithBitmap(shortcutIcon)
        }
        // A shortcut needs a label, so an empty name stops here with a toast.
        if (contactName.isNotEmpty()) {
            // Check if launcher support add shortcut automatically
            if (Build.VERSION.SDK_INT >= 25) {
                try {
                    shortcutIntent.setPackage("com.elrelin.colordialer")
                    val pinShortcutInfo = ShortcutInfoCompat.Builder(baseContext, UUID.randomUUID().toString())
                        .setIcon(iconCompat).setShortLabel(contactName)
                        .setIntent(shortcutIntent).build()
                    registerShortcutReceiver(contactName)
                    val pinnedShortcutCallbackIntent = Intent(ACTION_SHORT_CUT)

                    val successCallback = PendingIntent.getBroadcast(
                        /* context = */this, /* requestCode = */123, /* intent = */
                        pinnedShortcutCallbackIntent, /* flags = */PendingIntent.FLAG_IMMUTABLE
                    )

                    ShortcutManagerCompat.requestPinShortcut(
                        this, pinShortcutInfo, successCallback.intentSender
                    )
                } catch (e: IllegalStateException) {
                    Toast.makeText(
                        this, "Can't add $contactName  to Home screen", Toast.LENGTH_SHORT
                    ).show()
                }
            } else {
                // For older launcher
                val addIntent = Intent("com.android.launcher.action.INSTALL_SHORTCUT")
                // Older launchers receive the legacy install broadcast with intent, name and
                // bitmap extras. The toast appears whether or not the launcher acts on the
                // broadcast.
                addIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent)
                addIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, contactName)
                addIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON, bitmap)
                sendBroadcast(addIntent)
                Toast.makeText(this, "$contactName add to Home screen", Toast.LENGTH_SHORT).show()
            }
        } else {
            Toast.makeText(this, "Can't add shortcut when name empty", Toast.LENGTH_SHORT).show()
        }
    }

    // ======================== Actions ========================

    private fun deleteContact() {
        // Both outcomes dismiss the delete dialog. Only success finishes the screen; a failure
        // leaves it open with a toast.
        val disposable = deleteContactReactive(contactId.toString()).observeOnMain().subscribe(
            {
                deleteDialog?.dismiss()
                Toast.makeText(
                    this, getString(R.string.lb_delete_contact_success), Toast.LENGTH_SHORT
                ).show()
                finish()
            },

            {
                deleteDialog?.dismiss()
                Toast.makeText(
                    this, getString(R.string.lb_delete_contact_fail), Toast.LENGTH_SHORT
                ).show()
            }
        )

        addDisposable(disposable)
    }

    private fun openSmsApp() {
        try {
            // The sms: URI carries phoneNumber. Without an app to handle it, the
            // ActivityNotFoundException becomes a toast.
            val intent = Intent(
                Intent.ACTION_VIEW, Uri.fromParts(
                    "sms", phoneNumber, null
                )
            )
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(
                this, getString(R.string.error_send_sms), Toast.LENGTH_SHORT
            ).show()
        }
    }

    // ======================== ItemActionListener & NumberClickListener ========================

    override fun onItemAction(type: Int, content: String) {
        // Row types: 1 calls and emits true on CallEventBus, 2 opens a mailto: intent, 4 opens a
        // geo query, and 7 opens a website. Other types are ignored, and an empty content skips
        // the call.
        if (type == 1) {
            if (content.isNotEmpty()) {
                if (hasSim()) {
                    callContact(content)
                    CallEventBus.events().onNext(true)
                } else {
                    NoSimDialog.create(this).show()
                }
            }
        } else if (type == 2) {
            try {
                val emailIntent = Intent(
                    Intent.ACTION_SENDTO, Uri.parse("mailto:${content}")
                )
                startActivity(emailIntent)
            } catch (e: ActivityNotFoundException) {
                Toast.makeText(
                    this, getString(R.string.error_send_email), Toast.LENGTH_SHORT
                ).show()
            }
        } else if (type == 4) {
            try {
                val addressUri = Uri.parse("geo:0,0?q=${content}")
                val addressIntent = Intent(
                    Intent.ACTION_VIEW, addressUri
                )
                startActivity(addressIntent)
            } catch (e: ActivityNotFoundException) {
                Toast.makeText(
                    this, " You don't have any browser to open address", Toast.LENGTH_LONG
                ).show()
            }
        } else if (type == 7) {
            try {
                val uri = if (content.startsWith("http://", ignoreCase = true) ||
                    content.startsWith("https://", ignoreCase = true)
                ) {
                    Uri.parse(content)
                } else {
                    Uri.parse("http://$content")
                }
                val intent = Intent(Intent.ACTION_VIEW, uri)
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                Toast.makeText(this, getString(R.string.error_open_website), Toast.LENGTH_SHORT)
                    .show()
            }
        }
    }

    /**
     * The field written depends on which dialog is open: report and block dialogs set
     * selectedNumber, the call and SMS picker sets phoneNumber.
     */
    override fun onNumberSelected(phoneNumber: String) {
        if (isReportMode) {
            selectedNumber = phoneNumber
        } else {
            this.phoneNumber = phoneNumber
        }
    }

    // ======================== Permission Result ========================

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        // Each branch checks the current permission state through hasPermissions rather than
        // reading grantResults, so a partial grant only runs what it covers.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            REQUEST_READ_CONTACTS -> {
                if (hasPermissions(arrayOf(READ_CONTACTS))) {
                    applyColors()
                    loadDataInBackground()
                }
            }

            REQUEST_WRITE_CONTACTS_FAVORITE -> {
                if (hasPermissions(arrayOf(WRITE_CONTACTS))) {
                    markFavorite()
                }
            }

            REQUEST_WRITE_CONTACTS_UNFAVORITE -> {
                if (hasPermissions(arrayOf(WRITE_CONTACTS))) {
                    unmarkFavorite()
                }
            }

            REQUEST_DELETE_CONTACT -> {
                if (hasPermissions(arrayOf(READ_CONTACTS, WRITE_CONTACTS))) {
                    if (!isFinishing && !isDestroyed) {
                        showDeleteDialog()
                    }
                }
            }

            REQUEST_LOAD_CONTACT -> {
                // This branch reloads only when both permissions were granted.
                if (hasPermissions(arrayOf(READ_CONTACTS, WRITE_CONTACTS))) {
                    loadContactData()
                }
                // READ_CONTACTS alone is enough for the colors and the background load, so these
                // run even when only WRITE_CONTACTS was refused.
                if (hasPermissions(arrayOf(READ_CONTACTS))) {
                    applyColors()
                    loadDataInBackground()
                }
            }

            REQUEST_INSTALL_SHORTCUT -> {
                // A grant resumes the shortcut the user asked for; a denial does nothing.
                if (hasPermissions(arrayOf("com.android.launcher.permission.INSTALL_SHORTCUT"))) {
                    createShortcut()
                }
            }
        }
    }
}
