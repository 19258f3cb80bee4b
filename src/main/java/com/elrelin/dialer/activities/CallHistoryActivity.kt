/*
 * Shows the call-log entries that match one contact's numbers and lets the user select and delete
 * them. onCreate reads either a contactId or a phoneNumber extra, applies the theme colours and
 * typeface, checks the permissions, and only then builds the contact number list and the adapter.
 * subscribeToCallHistory runs loadCallHistory inside a Single, which queries the whole call log
 * and keeps the calls whose number matches a contact number. The result is delivered through
 * observeOnMain into callHistoryList and the adapter. The adapter reports the user's selection
 * back through onHistoryLoaded, which keeps selectedItems, the select-all checkbox and the sliding
 * delete bar in step. Deleting goes through a confirm dialog, removes the rows by _ID and then
 * closes the activity.
 */
package com.elrelin.dialer.activities

import com.elrelin.commons.extensions.applyBottomInsets
import com.elrelin.commons.extensions.getAttrResourceId
import com.elrelin.commons.extensions.getAttrColor
import android.Manifest
import android.app.AlertDialog
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.provider.CallLog
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.transition.ChangeBounds
import androidx.transition.Transition
import androidx.transition.TransitionManager
import app.databinding.CallHistoryBinding
import app.databinding.DialogConfirmDeleteHistoryBinding
import com.elrelin.colordialer.R
import com.elrelin.commons.extensions.getInitials
import com.elrelin.commons.extensions.getPhoneContacts
import com.elrelin.commons.extensions.normalizePhoneNumber
import com.elrelin.commons.extensions.setTopMargin
import com.elrelin.commons.helpers.ThemeAssetManager
import com.elrelin.commons.helpers.DeviceHelper
import com.elrelin.commons.models.ItemInfoContact
import com.elrelin.dialer.adapters.DetailCallHistoryAdapter
import com.elrelin.dialer.adapters.CallHistoryListener
import com.elrelin.dialer.extensions.observeOnMain
import com.elrelin.dialer.extensions.isSameNumber
import com.elrelin.dialer.extensions.setVisibleOr
import com.elrelin.dialer.extensions.toNationalNumber
import com.elrelin.dialer.helpers.RecentCallRemover
import com.elrelin.dialer.models.CallHistoryInfo
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale

/**
 * Acts as the adapter's CallHistoryListener, so selection changes made in the list come back
 * through onHistoryLoaded.
 */
class CallHistoryActivity : SimpleActivity(), CallHistoryListener {

    /**
     * Inflated lazily on first access, which is the setContentView call in onCreate.
     */
    private val binding: CallHistoryBinding by lazy { CallHistoryBinding.inflate(layoutInflater) }
    /**
     * Assigned only in setupCallHistoryView, so every use of it depends on the permission check
     * having passed first.
     */
    private lateinit var mAdapter: DetailCallHistoryAdapter
    /**
     * Stays 0 when the intent has no such extra; it is only used when phoneNumber is empty.
     */
    private var contactId = 0
    private var menu: Menu? = null
    /**
     * True while every listed call is selected through the select-all checkbox; onHistoryLoaded
     * resets it when the selection count stops matching totalCount.
     */
    private var isSelectionMode = false
    private var isEditMode = false
    /**
     * Number of distinct calls currently listed; onHistoryLoaded compares the selection size
     * against it to decide the checkbox state.
     */
    private var totalCount = 0
    private var confirmDialog: AlertDialog? = null
    private lateinit var constraintSet: ConstraintSet
    /**
     * These colours and the typeface are filled in by applyTheme and then handed by value to the
     * adapter and the dialogs, so they must be set before those are built.
     */
    private var textColorSetting: Int = 0
    private var textColorPrimary: Int = 0
    private var backgroundDialog: Int = 0
    private var switchThumbEnabled: Int = 0
    private var typeface: Typeface = Typeface.DEFAULT

    /**
     * The deduplicated calls currently shown; selectedItems holds the subset chosen for deletion.
     */
    private val callHistoryList = ArrayList<CallHistoryInfo>()
    private val selectedItems = ArrayList<CallHistoryInfo>()

    /**
     * Numbers to match calls against; it holds a single entry for a passed phoneNumber, or the
     * contact's numbers otherwise.
     */
    private var contacts = ArrayList<ItemInfoContact>()

    private var phoneNumber: String = ""

    companion object {
        /**
         * Builds a new ChangeBounds for each animation, with a 200 ms linear bounds change for the
         * delete bar.
         */
        private fun createTransition(): Transition {
            return ChangeBounds().apply {
                duration = 200
                interpolator = LinearInterpolator()
            }
        }
        /**
         * Request code sent with requestCallPermissions; onRequestPermissionsResult reacts only to
         * this code.
         */
        const val REQUEST_PERMISSIONS = 3021

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        showBackButton(true)
        // Pushes the toolbar below the status bar by its top inset. The insets are returned
        // unconsumed so other views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.toolbar) { _, insets ->
            binding.toolbar.setTopMargin(insets.getInsets(WindowInsetsCompat.Type.systemBars()).top)
            insets
        }
        // A non-empty phoneNumber extra takes priority over contactId in setupCallHistoryView.
        intent?.let {
            contactId = it.getIntExtra("contactId", 0)
            phoneNumber = it.getStringExtra("phoneNumber") ?: ""
        }

        // Reused by every animateSelectionBar call, which re-clones the live constraints into it
        // each time.
        constraintSet = ConstraintSet()

        applyBottomInsets(binding.containerCallHistory)
        loadThemeBackground(binding.imgBackground)

        // Must run before setupCallHistoryView, because the adapter is initialised with the colour
        // and typeface values that applyTheme sets.
        applyTheme()

        // Without the permissions, the list is built later from onRequestPermissionsResult, if the
        // user grants them.
        if (hasCallPermissions()) {
            setupCallHistoryView()
        } else {
            requestCallPermissions()
        }


        // The listeners use mAdapter, which exists only once setupCallHistoryView has run.
        setupListeners()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {

        menuInflater.inflate(R.menu.menu_call_history, menu)
        this.menu = menu

        // Hides clear-all while everything is already selected. updateHistoryVisibility later sets
        // both items from whether any history exists.
        menu.findItem(R.id.clear_history).isVisible = !isSelectionMode
        updateMenuItemColors(menu)

        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.clear_history -> {
                // Clear-all reuses the delete path by selecting every listed call first. The
                // isFinishing and isDestroyed check keeps the dialog from being shown on a window
                // that is going away.
                selectedItems.clear()
                selectedItems.addAll(callHistoryList)
                if (!isFinishing && !isDestroyed) {
                    showConfirmDeleteDialog()
                }
            }
            // Edit mode hides both menu items and shows the select-all row. The adapter is told
            // that nothing is selected but that editing is on.
            R.id.edit_history -> {
                binding.toolbar.title = " "
                binding.layoutSelectAll.visibility = View.VISIBLE
                menu?.findItem(R.id.clear_history)?.isVisible = false
                menu?.findItem(R.id.edit_history)?.isVisible = false
                isEditMode = true
                // Nothing in this activity sets isEditMode back to false.
                mAdapter.setSelectionState(false, isEditMode)
            }
            android.R.id.home -> onBackPressed()
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Rechecks all four permissions rather than reading grantResults, so a partial grant still
        // ends in the toast and no list.
        if (requestCode == REQUEST_PERMISSIONS) {
            if (hasCallPermissions()) {
                setupCallHistoryView()
            } else {
                Toast.makeText(this, "permission denied!", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * On devices that DeviceHelper does not report as supported, this returns true without
     * checking. Otherwise all four call-log and contact permissions must be granted.
     */
    private fun hasCallPermissions(): Boolean {
        if (DeviceHelper.isSupportedDevice()) {
            val noCallLogWrite = ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.WRITE_CALL_LOG
            ) != PackageManager.PERMISSION_GRANTED
            val noCallLogRead = ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.READ_CALL_LOG
            ) != PackageManager.PERMISSION_GRANTED
            val noContactsWrite = ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.WRITE_CONTACTS
            ) != PackageManager.PERMISSION_GRANTED
            val noContactsRead = ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.READ_CONTACTS
            ) != PackageManager.PERMISSION_GRANTED

            return !(noCallLogWrite || noCallLogRead || noContactsWrite || noContactsRead)
        }
        return true
    }

    /**
     * Asks for the same four permissions that hasCallPermissions checks, under
     * REQUEST_PERMISSIONS.
     */
    private fun requestCallPermissions() {
        ActivityCompat.requestPermissions(
            this, arrayOf(
                Manifest.permission.WRITE_CONTACTS, Manifest.permission.READ_CONTACTS,
                Manifest.permission.WRITE_CALL_LOG, Manifest.permission.READ_CALL_LOG,
            ), REQUEST_PERMISSIONS
        )
    }

    /**
     * Builds the number list to match against, creates the adapter with an empty list, then starts
     * the asynchronous load that fills the adapter.
     */
    private fun setupCallHistoryView() {
        if (phoneNumber.isNotEmpty()) {
            // Uses add rather than replacement, so a second call would repeat the number. Repeated
            // matches are later collapsed by distinct().
            contacts.add(ItemInfoContact(phoneNumber, ""))
        } else {
            contacts = getPhoneContacts(contactId)
        }
        totalCount = callHistoryList.size
        mAdapter = DetailCallHistoryAdapter().apply {
            setListener(this@CallHistoryActivity)
            // The colour and typeface arguments are copied at this point, so later changes to the
            // fields do not reach the adapter.
            initialize(
                this@CallHistoryActivity,
                emptyList(),
                textColorSetting,
                switchThumbEnabled,
                typeface
            )
        }
        binding.rcCallHistory.layoutManager = LinearLayoutManager(this)
        binding.rcCallHistory.adapter = mAdapter
        subscribeToCallHistory()
    }

    private fun applyTheme() {
        // Assumes the toolbar's first child is its title TextView; the cast throws otherwise.
        val titleTv= binding.toolbar.getChildAt(0) as TextView

        // Cloud themes supply colours as strings, and Color.parseColor throws
        // IllegalArgumentException on an unparsable one. Non-cloud themes read the same roles from
        // theme attributes.
        if (isCloudTheme()) {
            getCloudThemeStyle()?.let { style ->
                with(binding) {
                    banner.setBackgroundColor(Color.parseColor(style.colorToolBar))
                    toolbar.setTitleTextColor(Color.parseColor(style.textColorTitle))
                    textColorSetting = Color.parseColor(style.textColorSetting)
                    textColorPrimary = Color.parseColor(style.textColorPrimary)
                    backgroundDialog = Color.parseColor(style.backgroundDialog)
                    switchThumbEnabled = Color.parseColor(style.switchThumbEnabled)
                    tvSelectAll.setTextColor(Color.parseColor(style.textColorTitle))
                    toolbar.overflowIcon?.setColorFilter(
                        Color.parseColor(style.iconColorByTheme), PorterDuff.Mode.SRC_ATOP
                    )

                    // The font file is used only if it exists; otherwise typeface keeps its
                    // earlier value, which starts as Typeface.DEFAULT.
                    val previewFile = ThemeAssetManager.getPreviewFile(this@CallHistoryActivity, style.fontFamily)
                    if (previewFile.exists()) {
                        typeface = Typeface.createFromFile(previewFile)
                    }
                }
            }
        } else {
            with(binding) {
                banner.setBackgroundColor(getAttrColor(R.attr.colorToolBar))
                toolbar.setTitleTextColor(getAttrColor(R.attr.textColorTitle))
                textColorSetting = getAttrColor(R.attr.textColorSetting)
                backgroundDialog = getAttrColor(R.attr.backgroundDialog)
                textColorPrimary = getAttrColor(R.attr.textColorPrimary)
                switchThumbEnabled = getAttrColor(R.attr.switchThumbEnabled)
                tvSelectAll.setTextColor(getAttrColor(R.attr.textColorTitle))
                toolbar.overflowIcon?.setColorFilter(
                    getAttrColor(R.attr.iconColorByTheme),
                    PorterDuff.Mode.SRC_ATOP
                )
                // A positive resource id means the theme declares a fontFamily; otherwise the
                // default typeface is used.
                if (getAttrResourceId(android.R.attr.fontFamily) > 0) {
                    typeface = Typeface.create(
                        ResourcesCompat.getFont(
                            this@CallHistoryActivity,
                            getAttrResourceId(android.R.attr.fontFamily)
                        ), Typeface.NORMAL
                    )
                } else {
                    typeface = Typeface.DEFAULT
                }
            }
        }

        // Applied after both branches, so the title uses whichever typeface was chosen.
        titleTv.setTypeface(typeface)

        with(binding) {
            tvNoResult.setTextColor(textColorSetting)
            tvDelete.setTextColor(textColorPrimary)

            iconNoResult.setColorFilter(textColorSetting)
            iconDelete.setColorFilter(textColorPrimary)

            layoutDelete.setBackgroundColor(backgroundDialog)
        }

        // Unchecked maps to textColorSetting and checked maps to switchThumbEnabled. The two state
        // specs are disjoint, so their order does not change the result.
        val colorStates = arrayOf(
            intArrayOf(-android.R.attr.state_checked),
            intArrayOf(android.R.attr.state_checked)
        )

        val colors = intArrayOf(
            textColorSetting,
            switchThumbEnabled
        )

        binding.cbSelectAll.supportButtonTintList = ColorStateList(colorStates, colors)
    }

    // Only applied once the options menu has been created.
    private fun updateHistoryVisibility(hasHistory: Boolean) {
        // The no-result and list views are also toggled inside this block, so they wait on the
        // menu too.
        menu?.let {
            it.findItem(R.id.clear_history).isVisible = hasHistory
            it.findItem(R.id.edit_history).isVisible = hasHistory
            binding.layoutNoResult.setVisibleOr(!hasHistory)
            binding.rcCallHistory.setVisibleOr(hasHistory)
        }
    }

    private fun setupListeners() {
        with(binding) {
            // Toggles between all selected and none selected. The toolbar title shows the count,
            // for example 7 plus the selected label, or a blank space when nothing is selected.
            cbSelectAll.setOnClickListener {
                if (isSelectionMode) {
                    this@CallHistoryActivity.binding.toolbar.title = " "
                    isSelectionMode = false
                    selectedItems.clear()
                    animateSelectionBar(false)
                } else {
                    this@CallHistoryActivity.binding.toolbar.title = "${callHistoryList.size} ${getString(R.string.label_count_selected)}"
                    isSelectionMode = true
                    selectedItems.clear()
                    selectedItems.addAll(callHistoryList)
                    animateSelectionBar(true)
                }
                // Passes both flags so the adapter can redraw its rows for the new selection and
                // edit state.
                mAdapter.setSelectionState(isSelectionMode, isEditMode)
            }
            // The delete bar deletes whatever selectedItems holds at that moment, either from the
            // checkbox or from the adapter's onHistoryLoaded.
            layoutDelete.setOnClickListener {
                if (!isFinishing && !isDestroyed) {
                    showConfirmDeleteDialog()
                }
            }
        }
    }

    /**
     * The disposable is registered with addDisposable, whose handling belongs to SimpleActivity.
     */
    private fun subscribeToCallHistory() {
        val disposable = createCallHistoryObservable()
            .observeOnMain()
            .subscribe { list ->
                callHistoryList.clear()
                // A call that matches several contact numbers was added once per match. distinct()
                // keeps one copy, based on CallHistoryInfo equality.
                callHistoryList.addAll(list.distinct())
                updateHistoryVisibility(callHistoryList.isNotEmpty())
                // totalCount is set from the deduplicated list, so select-all compares against
                // what is actually shown.
                totalCount = callHistoryList.size
                mAdapter.updateData(callHistoryList)
                mAdapter.notifyDataSetChanged()
                binding.progressBar.setVisibleOr(false)
            }
        addDisposable(disposable)
    }

    /**
     * Single.create runs loadCallHistory when subscribed. A throwable escaping it reaches the
     * Single's error path instead of onSuccess.
     */
    private fun createCallHistoryObservable(): Single<ArrayList<CallHistoryInfo>> {
        return Single.create { emitter ->
            loadCallHistory(emitter)
        }
    }

    /**
     * Reads the whole call log and then filters it against contacts. An empty list is emitted when
     * there are no calls or no contact numbers.
     */
    private fun loadCallHistory(emitter: SingleEmitter<ArrayList<CallHistoryInfo>>) {
        val tempList = mutableListOf<CallHistoryInfo>()
        val filteredList = ArrayList<CallHistoryInfo>()

        val projection = arrayOf(
            CallLog.Calls._ID,
            CallLog.Calls.NUMBER,
            CallLog.Calls.TYPE,
            CallLog.Calls.DATE,
            CallLog.Calls.DURATION,
            CallLog.Calls.PHONE_ACCOUNT_ID
        )

        // No selection and no sort order are given, so every call-log row is read in the
        // provider's default order.
        contentResolver.query(CallLog.Calls.CONTENT_URI, projection, null, null, null)?.use { cursor ->
            while (cursor.moveToNext()) {
                // Each row is handled separately. A row that throws, such as a null DATE at the !!
                // or a non-numeric TYPE or DURATION, is skipped without stopping the loop.
                try {
                    val id = cursor.getString(cursor.getColumnIndexOrThrow(CallLog.Calls._ID))
                    val number = cursor.getString(cursor.getColumnIndexOrThrow(CallLog.Calls.NUMBER))
                    // Missing type or duration fall back to "0" before the toInt conversions
                    // below.
                    val type = cursor.getString(cursor.getColumnIndexOrThrow(CallLog.Calls.TYPE)) ?: "0"
                    val date = cursor.getString(cursor.getColumnIndexOrThrow(CallLog.Calls.DATE))
                    val duration = cursor.getString(cursor.getColumnIndexOrThrow(CallLog.Calls.DURATION)) ?: "0"
                    val dateTime = Date(date!!.toLong())
                    val accountId = cursor.getString(cursor.getColumnIndexOrThrow(CallLog.Calls.PHONE_ACCOUNT_ID))
                    // The SIM label is 1 only when the account maps to slot index 0. A null
                    // account id, or any other slot, gives 2.
                    val sim = if (accountId != null && RecentCallRemover(this).getSimSlotIndex(accountId) == 0) 1 else 2


                    // Rows without a number are dropped. The number is normalised so it can be
                    // compared with the contact forms below.
                    if (!number.isNullOrEmpty()) {
                        val callHistory = CallHistoryInfo(
                            id = id,
                            phone = normalizePhoneNumber(number),
                            time = formatCallDate(dateTime),
                            type = type.toInt(),
                            duration = duration.toInt(),
                            simID = sim
                        )
                        tempList.add(callHistory)
                    }
                } catch (e: Exception) {
                }
            }
        }

        // Each call is tested against every contact number, so the cost is calls times numbers.
        if (tempList.isNotEmpty() && contacts.isNotEmpty()) {
            for (call in tempList) {
                for (contact in contacts) {

                    val callNumber = call.phone
                    // A contact number is tried in four forms: with spaces removed, normalised,
                    // converted by toNationalNumber, and its getInitials value checked through
                    // isSameNumber.
                    val contactNumberRaw = contact.content.replace(" ", "")
                    val contactNumberInitials = contact.content.getInitials()
                    val isSameWithContactNumberInitials =
                        contactNumberInitials?.let { isSameNumber(it, callNumber) } ?: false
                    val contactNumberConverted = normalizePhoneNumber(contact.content)
                    val callHistoryNumberConverted = toNationalNumber(contact.content)

                    // A match against any one form is enough. The call is added once for each
                    // contact number it matches, which is why the subscriber deduplicates.
                    if (callNumber == contactNumberRaw
                        || callNumber == contactNumberConverted
                        || callNumber == callHistoryNumberConverted
                        || isSameWithContactNumberInitials
                    ) {
                        filteredList.add(call)
                    }
                }
            }
        }

        // The Single always succeeds from here, even with an empty list, which leads to the
        // no-result view.
        emitter.onSuccess(filteredList)
    }

    /**
     * Compares the dd/MM/yyyy form of now and of the call. A call at 14:30 today becomes the today
     * string plus 02:30 PM, while any other day uses the full MMM dd, yyyy hh:mm aa pattern in the
     * default locale.
     */
    private fun formatCallDate(date: Date): String {
        val currentDate = Date()
        val dateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
        val timeFormat = SimpleDateFormat("hh:mm aa", Locale.getDefault())
        val dateTimeFormat = SimpleDateFormat("MMM dd, yyyy hh:mm aa", Locale.getDefault())

        return if (dateFormat.format(currentDate) == dateFormat.format(date)) {
            getString(R.string.today) + " " + timeFormat.format(date)
        } else {
            dateTimeFormat.format(date)
        }
    }

    /**
     * Called by the adapter with the currently chosen calls. It replaces selectedItems, slides the
     * delete bar in or out, and sets the count title.
     */
    override fun onHistoryLoaded(list: ArrayList<CallHistoryInfo>) {
        selectedItems.clear()
        selectedItems.addAll(list)
        if (list.isNotEmpty()) {
            animateSelectionBar(true)
            binding.toolbar.title = "${list.size} ${getString(R.string.label_count_selected)}"
        } else {
            animateSelectionBar(false)
            binding.toolbar.title = " "
        }
        // The two checks are disjoint, so at most one fires. For example, with totalCount 5, a
        // selection of 4 unchecks select-all and a selection of 5 checks it. With totalCount 0, an
        // empty list counts as all selected.
        if (isSelectionMode && list.size != totalCount) {
            binding.cbSelectAll.isChecked = false
            isSelectionMode = false
        }
        if (!isSelectionMode && list.size == totalCount) {
            binding.cbSelectAll.isChecked = true
            isSelectionMode = true
        }
    }

    /**
     * The dialog is kept in confirmDialog so both buttons dismiss the same instance.
     */
    private fun showConfirmDeleteDialog() {
        val dialogBinding = DialogConfirmDeleteHistoryBinding.inflate(layoutInflater)

        confirmDialog = AlertDialog.Builder(this)
            .setView(dialogBinding.root)
            .show()
            .apply {
                // The transparent window background lets the layout's own backgroundDialog colour
                // show through.
                window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }

        // The width is 90% of the screen, for example 1080 px gives 972 px; the height wraps the
        // content.
        confirmDialog?.window?.setLayout(
            (this.resources.displayMetrics.widthPixels * 0.9).toInt(),
            LinearLayout.LayoutParams.WRAP_CONTENT
        )

        applyBottomInsets(dialogBinding.layoutConfirmDelete)

        dialogBinding.layoutConfirmDelete.setBackgroundColor(backgroundDialog)

        listOf(
            dialogBinding.title,
            dialogBinding.cancelText,
            dialogBinding.contentText,
            dialogBinding.deleteText
        ).forEach {
            it.setTextColor(textColorPrimary)
            it.setTypeface(typeface)
        }

        dialogBinding.cancelText.setOnClickListener {
            confirmDialog?.dismiss()
        }

        // Confirming deletes selectedItems, dismisses the dialog and finishes the activity, so the
        // list is not reloaded after deletion.
        dialogBinding.deleteText.setOnClickListener {
            deleteSelectedCalls()
            confirmDialog?.dismiss()
            finish()
        }
    }

    /**
     * Slides the delete bar by moving its vertical anchor. When shown, its bottom is tied to the
     * parent's bottom. When hidden, its top is tied to the parent's bottom, which places it just
     * below the visible area.
     */
    private fun animateSelectionBar(visible: Boolean) {
        // Starts from the live constraints so only the bar's vertical anchor changes.
        constraintSet.clone(binding.layoutDeleteMain)
        if (visible) {
            // The opposite side is cleared first so the bar keeps a single vertical anchor.
            constraintSet.clear(binding.layoutDelete.id, ConstraintSet.TOP)
            constraintSet.connect(
                binding.layoutDelete.id, ConstraintSet.BOTTOM,
                ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM
            )
        } else {
            constraintSet.clear(binding.layoutDelete.id, ConstraintSet.BOTTOM)
            constraintSet.connect(
                binding.layoutDelete.id, ConstraintSet.TOP,
                ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM
            )
        }
        // beginDelayedTransition must come before applyTo so the constraint change is animated
        // instead of jumping.
        TransitionManager.beginDelayedTransition(binding.layoutDeleteMain, createTransition())
        constraintSet.applyTo(binding.layoutDeleteMain)
    }

    /**
     * Deletes each selected call by its _ID. Every listed call already matched one of the
     * contact's numbers (in any of the four forms the listing accepts).
     */
    private fun deleteSelectedCalls() {
        selectedItems.forEach {
                    // The id is bound as a ? argument, and each selected call gets its own delete
                    // call.
                    val selection = "${CallLog.Calls._ID} = ? "
                    val selectionArgs = arrayOf(it.id)
                    contentResolver.delete(
                        CallLog.Calls.CONTENT_URI,
                        selection,
                        selectionArgs
                    )
        }
    }
}
