/*
 * Shows the detail screen for one recent call's phone number. It covers spam-report status, block
 * state, number type and location, and actions to call, text, open history, block, report or
 * unreport spam, add a contact, copy the number and delete the call. onCreate reads the extras and
 * starts loadSpamReports. It then themes the views, renders once with updateSpamInfo and wires the
 * listeners. When the reports arrive, the callback sets spamReport and isSpam, rebuilds the menu
 * and renders again. Changes are passed back to the caller as RESULT_OK, through setResult calls
 * here or through hasChanged in finishWithResult.
 */
package com.elrelin.dialer.activities

import com.elrelin.commons.extensions.applyThemeToViews
import com.elrelin.commons.extensions.setTopMargin
import com.elrelin.commons.extensions.showToast
import com.elrelin.commons.helpers.runInBackground
import android.app.Activity
import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.PopupMenu
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.lanbenix.tormezo.AdsManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.elrelin.colordialer.R
import com.elrelin.commons.dialogs.ConfirmationDialog
import com.elrelin.commons.extensions.adjustAlpha
import com.elrelin.commons.extensions.blockNumber
import com.elrelin.commons.extensions.getAttrColor
import com.elrelin.commons.extensions.getAttrResourceId
import com.elrelin.commons.extensions.getFirstLetter
import com.elrelin.commons.extensions.isNetworkAvailable
import com.elrelin.commons.extensions.isNumberBlocked
import com.elrelin.commons.extensions.makeGone
import com.elrelin.commons.extensions.makeVisible
import com.elrelin.commons.extensions.setBackgroundTint
import com.elrelin.commons.extensions.setVisible
import com.elrelin.commons.helpers.ThemeAssetManager
import com.elrelin.dialer.dialogs.NoSimDialog
import com.elrelin.dialer.extensions.SelectedIdsHolder
import com.elrelin.dialer.extensions.callContact
import com.elrelin.dialer.extensions.getGeoDescription
import com.elrelin.dialer.extensions.getPhoneNumberType
import com.elrelin.dialer.extensions.hasSim
import com.elrelin.dialer.helpers.RecentCallRemover
import com.elrelin.dialer.helpers.SpamCallManager
import com.elrelin.dialer.models.SpamCallReport
import com.elrelin.dialer.models.SpamCallType
import app.databinding.ActivityDetailRecentBinding

class DetailRecentCallActivity : SimpleActivity() {

    companion object {
        // Accessors for the screen's helper callbacks (RecentCallReportSuccessAction, ValueChangedCallback).
        fun reloadDetails(activity: DetailRecentCallActivity) = activity.loadSpamReports()

        fun refreshDetails(activity: DetailRecentCallActivity) = activity.updateSpamInfo()
    }

    /**
     * Inflated on first access, which is the setContentView call in onCreate; every view reference
     * in the class goes through this binding.
     */
    private val binding by lazy { ActivityDetailRecentBinding.inflate(layoutInflater) }

    /**
     * Taken from the "phoneNumber" extra; an empty value makes onCreate finish the screen.
     */
    private var phoneNumber: String = ""
    /**
     * Resolved in applyTheme and reused by updateSpamInfo for the initial letter and by the native
     * ad view's style.
     */
    private var typeface: Typeface = Typeface.DEFAULT
    private var menu: Menu? = null
    private var spamReports: List<SpamCallReport> = emptyList()
    /**
     * Set by blocking and by removing a spam report, so that finishWithResult returns RESULT_OK.
     */
    private var hasChanged = false

    /**
     * Forwarded to ReportSpamActivity; 0 when the extra is absent.
     */
    private var timeInMillis: Long = 0
    /**
     * Resolved in applyTheme and used as the text color of the initial letter in updateSpamInfo.
     */
    private var backgroundDialog = 0
    private var textColorPrimary = 0
    private var textColorSetting = 0
    /**
     * Id of the call entry deleted by removeRecentCall; getInt gives 0 when the extra is absent.
     */
    private var recentId = 0

    /**
     * The result code is not checked, so returning from CreateContactActivity in any way,
     * including cancelling, closes this screen with RESULT_OK.
     */
    private val contactLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        setResult(Activity.RESULT_OK)
        finish()
    }

    private var reportDialog: AlertDialog? = null

    /**
     * Merged report built by loadSpamReports; while it is non-null, the avatar shows a spam flag
     * instead of the initial letter.
     */
    private var spamReport: SpamCallReport? = null
    /**
     * True once this device has reported the number; it decides whether the report button offers
     * reporting or unreporting and whether the report menu item is shown.
     */
    private var isSpam = false
    private var isBlocked = false

    private var blockDialog: AlertDialog? = null
    private var removeDialog: AlertDialog? = null

    /**
     * Opens CreateContactActivity prefilled with the number; what happens on return is decided by
     * contactLauncher.
     */
    private fun openCreateContact() {

        val intent = Intent(this, CreateContactActivity::class.java).apply {
            putExtra("phoneNumber", phoneNumber)
        }
        contactLauncher.launch(intent)
    }

    /**
     * The confirmation text is the block_confirmation string formatted with the number; blocking
     * happens only if the user confirms.
     */
    private fun showBlockConfirmation() {

        val message = String.format(
            resources.getString(R.string.block_confirmation),
            phoneNumber
        )

        ConfirmationDialog(this, message) {
            blockNumberAndUpdate()
        }
    }

    /**
     * Shared by the report layout and the report menu item. Only a RESULT_OK return reloads the
     * reports and passes RESULT_OK on to this screen's caller.
     */
    var reportLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->

        if (result.resultCode == Activity.RESULT_OK) {

            loadSpamReports()

            setResult(Activity.RESULT_OK)
        }
    }

    /**
     * After confirmation, permission is requested through handlePermission, and the call is
     * removed only if it is granted.
     */
    private fun showRemoveConfirmation() {

        ConfirmationDialog(this, getString(R.string.remove_confirmation)) {
            handlePermission(11) { granted ->
                if (granted) {
                    removeRecentCall()
                }
            }
        }
    }

    private fun blockNumberAndUpdate() {
        // blockNumber runs off the main thread. The follow-up is posted with runOnUiThread because
        // views and the options menu must be changed on the main thread.
        runInBackground {
            blockNumber(phoneNumber)

            runOnUiThread {
                hasChanged = true
                isBlocked = true
                // Rebuilds the menu through onCreateOptionsMenu so it reflects the new state.
                invalidateOptionsMenu()
                binding.tvBlock.makeGone()
                binding.iconBlock.makeGone()
                setResult(Activity.RESULT_OK)
            }
        }
    }

    /**
     * Renders the header and report button from spamReport and isSpam. It runs in onCreate before
     * any reports are loaded and again each time loadSpamReports completes. The isDestroyed check
     * keeps a late callback from touching views after the screen is gone.
     */
    private fun updateSpamInfo() {

        if (isDestroyed) return

        // Set text number
        binding.tvNameContact.text = phoneNumber
        // Hidden first so that a re-render after a report is removed clears the old flag.
        binding.tvSpamFlag.makeGone()

        if (spamReport != null) {
            val report = spamReport

            binding.imgAvatarDetail.visibility = View.VISIBLE
            // Both the drawable and the bitmap are cleared so that no earlier image shows while
            // Glide loads the flag.
            binding.imgAvatarDetail.setImageDrawable(null)
            binding.imgAvatarDetail.setImageBitmap(null)

            binding.tvInitial.visibility = View.GONE

            if (report != null) {
                binding.tvSpamFlag.makeVisible()

                // TELEMARKETING and OTHER use the spam icon and background with different labels,
                // and SCAM uses the scam variants. Any other type leaves the avatar empty and the
                // flag visible with whatever text it had.
                when (report.type) {
                    SpamCallType.TELEMARKETING -> {
                        // Both caches are skipped, so Glide decodes the drawable again on every
                        // render.
                        Glide.with(this)
                            .load(R.drawable.ic_spam_flag_white_bg)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(true)
                            .into(binding.imgAvatarDetail)

                        binding.tvSpamFlag.setBackgroundResource(R.drawable.bg_layout_spam)

                        binding.tvSpamFlag.text =
                            getString(R.string.spam_label_telemarketing)
                    }

                    SpamCallType.SCAM -> {
                        Glide.with(this)
                            .load(R.drawable.ic_scam_flag_white_bg)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(true)
                            .into(binding.imgAvatarDetail)

                        binding.tvSpamFlag.setBackgroundResource(R.drawable.bg_layout_scam)

                        binding.tvSpamFlag.text =
                            getString(R.string.spam_label_scam)
                    }

                    SpamCallType.OTHER -> {
                        Glide.with(this)
                            .load(R.drawable.ic_spam_flag_white_bg)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(true)
                            .into(binding.imgAvatarDetail)

                        binding.tvSpamFlag.setBackgroundResource(R.drawable.bg_layout_spam)

                        binding.tvSpamFlag.text =
                            getString(R.string.spam_label_spam)
                    }

                    else -> {}
                }

                when {
                    // The report name replaces the number only when it is non-empty; otherwise the
                    // number set above stays.
                    report.name.length > 0 ->
                        binding.tvNameContact.text = report.name

                    else -> Unit
                }
            } else {
                binding.tvSpamFlag.makeGone()
            }

        } else {
            // With no merged report, the initial letter from getFirstLetter replaces the avatar;
            // an empty number gives empty text.
            binding.imgAvatarDetail.visibility = View.GONE
            binding.tvInitial.visibility = View.VISIBLE

            binding.tvInitial.text =
                if (phoneNumber.length > 0) {
                    phoneNumber.getFirstLetter()
                } else {
                    phoneNumber
                }
        }

        // Set report UI
        if (isSpam) {
            // isSpam means this device already reported the number, so the button offers
            // unreporting with the not-spam look; otherwise it offers reporting.
            binding.tvReport.text =
                getString(R.string.mark_as_not_spam)

            binding.layoutReport.setBackgroundResource(R.drawable.bg_layout_not_spam)

            binding.iconReport.setImageResource(
                R.drawable.ic_check_circle
            )
        } else {
            binding.tvReport.text =
                getString(R.string.report_spam)

            binding.layoutReport.setBackgroundResource(R.drawable.bg_layout_spam)

            binding.iconReport.setImageResource(
                R.drawable.ic_report
            )
        }

        // Typeface and color come from applyTheme, so in onCreate applyTheme has to run before the
        // first render.
        binding.tvInitial.typeface = typeface

        binding.tvInitial
            .setTextColor(backgroundDialog)
    }

    /**
     * Wires every action on the screen and sets the block controls from the stored block state.
     */
    private fun setupListeners() {
        binding.iconMessage.setOnClickListener {
            sendSms()
        }

        binding.iconCall.setOnClickListener {
            when {
                // A call is placed only when hasSim reports a SIM; otherwise NoSimDialog is shown.
                hasSim() -> callContact(phoneNumber)
                else -> NoSimDialog.create(this@DetailRecentCallActivity).show()
            }
        }

        binding.layoutHistory.setOnClickListener {
            Intent(this@DetailRecentCallActivity, CallHistoryActivity::class.java)
                .apply { putExtra("phoneNumber", phoneNumber) }
                .also { startActivity(it) }
        }

        // Read once here; afterwards only blockNumberAndUpdate changes it. The block text and icon
        // are shown only while the number is not blocked.
        isBlocked = isNumberBlocked(phoneNumber)

        binding.tvBlock.setVisible(!isBlocked)
        binding.iconBlock.setVisible(!isBlocked)

        binding.iconBlock.setOnClickListener {
            showBlockConfirmation()
        }

        // A long press opens the copy menu; returning true consumes the event, so no normal click
        // follows.
        binding.layoutPhoneInfo.setOnLongClickListener {
            showPhoneMenu(binding.layoutPhoneInfo, phoneNumber)
            true
        }

        // Toggles the report state. A number not yet reported opens ReportSpamActivity, and one
        // already reported has its report removed, which needs a network connection.
        binding.layoutReport.setOnClickListener {

            if (!isSpam) {

                val intent = Intent(
                    this,
                    ReportSpamActivity::class.java
                ).apply {
                    putExtra("phoneNumber", phoneNumber)
                    putExtra("timeInMillis", timeInMillis)
                }

                reportLauncher.launch(intent)

            } else {

                if (isNetworkAvailable()) {

                    // On success, the report state is cleared locally, the menu is rebuilt and the
                    // reports are reloaded, and that reload re-renders the header from fresh data.
                    SpamCallManager.removeSpamReport(
                        this,
                        phoneNumber,
                        {
                            spamReport = null

                            hasChanged = true
                            isSpam = false

                            invalidateOptionsMenu()

                            loadSpamReports()

                            showToast(getString(R.string.report_removed))
                        },
                        {
                            showToast(getString(R.string.remove_report_fail))
                        }
                    )

                } else {

                    // Offline, only a toast is shown and SpamCallManager is never called.
                    showToast(getString(R.string.report_fail))
                }
            }
        }
    }

    /**
     * Opens an sms: URI built from the number; if no app handles it, the ActivityNotFoundException
     * becomes a toast.
     */
    private fun sendSms() {
        try {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.fromParts("sms", phoneNumber, null)
                )
            )
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(
                this,
                getString(R.string.error_send_sms),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    override fun onBackPressed() {
        // The screen closes only when AdsManager invokes this callback after its interstitial
        // step.
        AdsManager.getInstance().showInterstitialAd(this) {
            finishWithResult()
        }
    }

    /**
     * Steps run in order: read the extras, set up the toolbar, theme the views, render once, then
     * attach the listeners.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.getRoot())

        // The reports are requested before theming; updateSpamInfo renders again when they arrive.
        intent?.extras?.let { extras ->
            phoneNumber = extras.get("phoneNumber").toString()
            timeInMillis = extras.getLong("timeInMillis", 0)
            recentId = extras.getInt("recentId")
            if (phoneNumber.isNotEmpty()) {
                loadSpamReports()
            } else {
               finish()
            }
        }

        // Covers an intent with no extras at all, where the block above is skipped and the number
        // stays empty.
        if (phoneNumber.isEmpty()) {
            finish()
        }

        setSupportActionBar(getToolbar())
        showBackButton(true)

        // Pushes the toolbar below the system bars by their top inset; returning the insets
        // unchanged lets other views receive them too.
        ViewCompat.setOnApplyWindowInsetsListener(
            getToolbar()
        ) { _, windowInsets ->
            getToolbar().setTopMargin(windowInsets.getInsets(WindowInsetsCompat.Type.systemBars()).top)
            windowInsets
        }

        // Must come before updateSpamInfo, which uses the typeface and backgroundDialog this sets.
        applyTheme()

        updateSpamInfo()

        setupListeners()

    }

    private fun finishWithResult() {
        // setResult is not reset here, so a RESULT_OK set earlier by blocking or reporting still
        // stands when hasChanged is false.
        if (hasChanged) setResult(Activity.RESULT_OK)
        finishAfterTransition()
        finish()
    }

    /**
     * Runs again after every invalidateOptionsMenu call, so the report item disappears once this
     * device has reported the number.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {

        menuInflater.inflate(
            R.menu.cab_detail_recent_call,
            menu
        )

        this.menu = menu

        updateMenuItemColors(menu)

        // Hidden once this device has reported the number; unreporting is only offered by the
        // report button.
        menu.findItem(R.id.cab_report).isVisible = !isSpam

        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar home button goes through onBackPressed, so it follows the same
            // interstitial path as the back key.
            android.R.id.home -> onBackPressed()
            R.id.cab_remove -> showRemoveConfirmation()
            R.id.cab_add_number -> openCreateContact()
            // Same launch as the report layout, so the return is handled by reportLauncher in both
            // cases.
            R.id.cab_report -> {
                val intent = Intent(
                    this,
                    ReportSpamActivity::class.java
                ).apply {
                    putExtra("phoneNumber", phoneNumber)
                    putExtra("timeInMillis", timeInMillis)
                }

                reportLauncher.launch(intent)
            }
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        blockDialog?.takeIf { it.isShowing }?.dismiss()
        removeDialog?.takeIf { it.isShowing }?.dismiss()
        reportDialog?.takeIf { it.isShowing }?.dismiss()
    }

    /**
     * Resolves colors and the typeface either from the cloud theme's color strings, parsed with
     * Color.parseColor, or from theme attributes. It then colors the rows and fills in the number,
     * number type and location.
     */
    private fun applyTheme() {
        applyThemeToViews(binding.containerDetailContact)

        val textColor: Int
        val tintColor: Int
        val textBtnColor: Int

        if (isCloudTheme()) {
            val theme = getCloudThemeStyle()
            theme?.let {
                binding.appbar.setBackgroundColor(Color.parseColor(it.colorToolBar))
                binding.viewAvatar.setBackgroundTint(Color.parseColor(it.textColorPrimary))
                backgroundDialog = Color.parseColor(it.backgroundDialog)
                textColorPrimary = Color.parseColor(it.textColorPrimary)
                textColorSetting = Color.parseColor(it.textColorSetting)
                binding.toolbar.overflowIcon?.setColorFilter(Color.parseColor(getCloudThemeStyle()!!.iconColorByTheme), PorterDuff.Mode.SRC_ATOP)

                val fontFile =
                    ThemeAssetManager.getPreviewFile(
                        this,
                        it.fontFamily
                    )

                // The theme font is used only if its preview file exists; otherwise typeface keeps
                // its current value, which is Typeface.DEFAULT on first use.
                if (fontFile.exists()) {
                    typeface = Typeface.createFromFile(fontFile)
                }
            }

            textColor = Color.parseColor(getCloudThemeStyle()!!.textColorPrimary)
            tintColor = Color.parseColor(getCloudThemeStyle()!!.backgroundBtnApply)
            textBtnColor = Color.parseColor(getCloudThemeStyle()!!.textColorBtnApply)

        } else {
            binding.appbar.setBackgroundColor(getAttrColor(R.attr.colorToolBar))
            binding.viewAvatar.setBackgroundTint(getAttrColor(R.attr.textColorPrimary))
            backgroundDialog = getAttrColor(R.attr.backgroundDialog)
            textColorPrimary = getAttrColor(R.attr.textColorPrimary)
            textColorSetting = getAttrColor(R.attr.textColorSetting)
            binding.toolbar.overflowIcon?.setColorFilter(getAttrColor(R.attr.iconColorByTheme), PorterDuff.Mode.SRC_ATOP)

            // A resource id of 0 means the theme sets no font family, so the default typeface is
            // used.
            typeface = if (getAttrResourceId(android.R.attr.fontFamily) > 0) {
                Typeface.create(ResourcesCompat.getFont(this, getAttrResourceId(android.R.attr.fontFamily)), Typeface.NORMAL)
            } else {
                Typeface.DEFAULT
            }

            textColor = getAttrColor(R.attr.textColorPrimary)
            tintColor = getAttrColor(R.attr.backgroundBtnApply)
            textBtnColor = getAttrColor(R.attr.textColorBtnApply)
        }

        // The native ad view gets the same text, button and typeface colors as the rest of the
        // screen.
        binding.smallNative.applyStyle(textColor, tintColor, textBtnColor, typeface)

        listOf(
            binding.tvNameContact,
            binding.tvCall,
            binding.tvMessage,
            binding.tvHistory,
            binding.tvPhoneNumber,
            binding.tvPhoneType,
            binding.tvLocation,
            binding.tvBlock
        ).forEach { it.setTextColor(textColorSetting) }
        listOf(
            binding.iconHistory,
            binding.iconArrow,
            binding.iconPhoneNumber,
            binding.iconLocation
        ).forEach { it.setColorFilter(textColorSetting) }

        // Divider lines use the row text color at half its alpha.
        listOf(binding.locationBottomView, binding.phoneBottomView).forEach {
            it.setBackgroundColor(
                textColorSetting.adjustAlpha(0.5f)
            )
        }

        loadThemeBackground(binding.imgBackground)

        binding.tvPhoneNumber.text = phoneNumber
        binding.tvPhoneType.text = getPhoneNumberType(phoneNumber)

        // An empty geo description hides the whole location row instead of showing an empty label.
        getGeoDescription(phoneNumber).takeIf { it.isNotEmpty() }?.let {
            binding.tvLocation.text = it
        } ?: binding.rlLocationInfo.makeGone()
    }

    /**
     * The first menu item shows the number in green and is disabled, so it serves as a header.
     * Only option_copy is handled and returns true; any other item returns false.
     */
    private fun showPhoneMenu(view: View, number: String) {
        val popupMenu = PopupMenu(this, view)
        popupMenu.inflate(R.menu.menu_item_contact_detail)

        val menuItem = SpannableString(number)
        menuItem.setSpan(
            ForegroundColorSpan(Color.GREEN),
            0,
            menuItem.length,
            0
        )

        val optionTitle = popupMenu.menu.findItem(R.id.option_title)
        optionTitle.title = menuItem
        optionTitle.isEnabled = false

        popupMenu.setOnMenuItemClickListener { item ->
            when (item?.itemId) {
                R.id.option_copy -> {
                    copyToClipboard(number)
                    return@setOnMenuItemClickListener true
                }
            }
            return@setOnMenuItemClickListener false
        }

        popupMenu.show()
    }

    /**
     * Puts the text on the clipboard as plain text labeled "Text", without any toast or feedback.
     */
    fun copyToClipboard(textCopy : String) {
        val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("Text", textCopy)
        clipboard.setPrimaryClip(clip)
    }

    /**
     * The callback stores the raw reports, merges them into spamReport, sets isSpam from whether
     * this device reported, then rebuilds the menu and re-renders. It is called from onCreate,
     * after a successful report, after removing a report and through the companion accessor.
     */
    private fun loadSpamReports() {
        SpamCallManager.getReportsForNumber(
            this,
            phoneNumber
        ) { reports ->

            spamReports = reports

            spamReport = SpamCallManager.mergeReports(
                this,
                spamReports,
                phoneNumber
            )

            isSpam = SpamCallManager.isReportedByDevice(
                this,
                spamReports
            )

            invalidateOptionsMenu()

            updateSpamInfo()
        }
    }

    /**
     * Deletes this entry together with any ids held in SelectedIdsHolder. For example, recentId 5
     * with selected [7, 9] removes [5, 7, 9]; if 5 is also selected, the list holds it twice.
     */
    private fun removeRecentCall() {
        // Removes this call together with any calls still selected elsewhere
        val ids = ArrayList<Int>()
        ids.add(recentId)
        if (SelectedIdsHolder.selectedIds.isNotEmpty()) {
            ids.addAll(SelectedIdsHolder.selectedIds)
        }
        RecentCallRemover(this).removeRecentCalls(ids) {
            // Posted to the main thread so that the result, the holder reset and finish run there
            // whichever thread invokes the callback.
            runOnUiThread {
                setResult(Activity.RESULT_OK)
                SelectedIdsHolder.clear()
                finish()
            }
        }
    }
}
