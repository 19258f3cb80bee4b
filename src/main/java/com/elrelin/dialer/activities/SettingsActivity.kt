/*
 * Builds the settings screen: setupRows wires each row once in onCreate, and each row either
 * launches a sub-screen, opens a chooser dialog or flips a switch that writes straight to config
 * or SettingsPrefs. refreshLabels runs on every onResume, so summaries changed in sub-screens
 * (font size, purchase state, locale) are redrawn on return. The small function-type classes at
 * the bottom carry dialog results back into the activity. NotifySettingsChangedAction posts a
 * settings-changed event after changes to name order, call grouping or date format. Language
 * changes go through changeLanguage, which relaunches the app on versions before Android 13.
 */
package com.elrelin.dialer.activities

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import app.databinding.ActivitySettingsBinding
import com.elrelin.colordialer.R
import com.elrelin.commons.extensions.config
import com.elrelin.commons.extensions.getFontSizeText
import com.elrelin.commons.extensions.getTimeFormatPattern
import com.elrelin.commons.extensions.telecomManager
import com.elrelin.dialer.activities.call_theme.CustomizeCallScreenActivity
import com.elrelin.dialer.dialogs.ChangeLanguageDialog
import com.elrelin.dialer.dialogs.PermissionDialog
import com.elrelin.dialer.extensions.SettingsHelper
import com.elrelin.dialer.extensions.getHelperInstance
import com.elrelin.dialer.helpers.EventBusHolder
import com.elrelin.dialer.helpers.HelperHolder
import com.elrelin.lededge.ultis.SettingsPrefs
import com.lanbenix.billing.PurchaseStore
import com.lanbenix.languagepicker.utils.LanguageUtils
import kotlin.system.exitProcess
import com.lanbenix.languagepicker.model.LanguageItem
import com.elrelin.lededge.activities.MainActivity as LedEdgeActivity

class SettingsActivity() : SimpleActivity() {
    /**
     * Lazy and public so SettingsValueListener can reach the default-tab label; it is first read
     * by setContentView in onCreate.
     */
    val binding by lazy { ActivitySettingsBinding.inflate(layoutInflater) }

    /**
     * Default-tab choices in list order, with the config.defaultTab value each stands for (0 reopens
     * the last used page; MainActivity maps any value above 2 to the recents tab).
     */
    private val defaultTabValues = intArrayOf(0, 3, 1, 2)
    /**
     * Parallel to defaultTabValues: the label at index i belongs to the value at index i, so the
     * two arrays must change together.
     */
    private val defaultTabLabels = intArrayOf(R.string.main_tab_last_used, R.string.main_tab_recents, R.string.main_tab_contacts, R.string.main_tab_favorites)
    /**
     * Date patterns only; chooseDateTimeFormat builds two choices from each, so a choice index
     * divided by 2 points back into this array.
     */
    private val dateFormats = arrayOf("dd.MM.yyyy", "dd/MM/yyyy", "MM/dd/yyyy", "yyyy-MM-dd", "d MMMM yyyy", "MMMM d yyyy")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        showBackButton(true)
        loadThemeBackground(binding.imgBackground)
        // Main shows the rate prompt when settings close with RESULT_OK.
        setResult(RESULT_OK)
        setupRows()
    }

    override fun onResume() {
        super.onResume()
        // Rebuilt on every resume rather than once, because the sub-screens launched from here can
        // change font size, purchase state and locale.
        refreshLabels()
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    private fun setupRows() = with(binding) {
        // The theme row and the customize-colors row both open ThemeActivity.
        settingsThemeHolder.setOnClickListener { startActivity(Intent(this@SettingsActivity, ThemeActivity::class.java)) }
        settingsCustomizeColorsHolder.setOnClickListener { startActivity(Intent(this@SettingsActivity, ThemeActivity::class.java)) }
        settingsChangeBackground.setOnClickListener { startActivity(Intent(this@SettingsActivity, BackgroundActivity::class.java)) }
        settingsFontSizeHolder.setOnClickListener { startActivity(Intent(this@SettingsActivity, FontSizeActivity::class.java)) }
        settingsSound.setOnClickListener { startActivity(Intent(this@SettingsActivity, SoundActivity::class.java)) }
        settingsCustomCallTheme.setOnClickListener { startActivity(Intent(this@SettingsActivity, CustomizeCallScreenActivity::class.java)) }
        settingsLedEdgeHolder.setOnClickListener { openLedEdge() }
        // The dialog hands the picked language, or null, to SettingsResultListener, which acts
        // only on a non-null item.
        settingsUseEnglishHolder.setOnClickListener { ChangeLanguageDialog(this@SettingsActivity, SettingsResultListener(this@SettingsActivity)) }
        settingsDefaultTabHolder.setOnClickListener { chooseDefaultTab() }
        settingsChangeDateTimeFormatHolder.setOnClickListener { chooseDateTimeFormat() }

        // Each switch row shows the stored value first; tapping the whole holder toggles the
        // switch and writes its new state back, so the stored value and the switch stay equal.
        settingsStartWithSurname.isChecked = config.startNameWithSurname
        settingsStartWithSurnameHolder.setOnClickListener {
            settingsStartWithSurname.toggle()
            config.startNameWithSurname = settingsStartWithSurname.isChecked
            NotifySettingsChangedAction()
        }

        settingsGroupSubsequentCalls.isChecked = config.groupSubsequentCalls
        settingsGroupSubsequentCallsHolder.setOnClickListener {
            settingsGroupSubsequentCalls.toggle()
            config.groupSubsequentCalls = settingsGroupSubsequentCalls.isChecked
            NotifySettingsChangedAction()
        }

        // Flash alert is stored in SettingsPrefs, not config, and like the fullscreen switch it
        // posts no settings-changed event.
        settingsFlashAlert.isChecked = SettingsPrefs.getInstance(this@SettingsActivity).isFlashAlert
        settingsFlashAlertHolder.setOnClickListener {
            settingsFlashAlert.toggle()
            SettingsPrefs.getInstance(this@SettingsActivity).setFlashAlert(settingsFlashAlert.isChecked)
        }

        settingsAlwaysShowFullscreen.isChecked = config.alwaysShowFullscreen
        settingsAlwaysShowFullscreenHolder.setOnClickListener {
            settingsAlwaysShowFullscreen.toggle()
            config.alwaysShowFullscreen = settingsAlwaysShowFullscreen.isChecked
        }

        settingsManageBlockedNumbersHolder.setOnClickListener { openBlockedNumbers() }
        settingsManageSpeedDialHolder.setOnClickListener { startActivity(Intent(this@SettingsActivity, ManageSpeedDialActivity::class.java)) }
        settingsProHolder.setOnClickListener { startActivity(Intent(this@SettingsActivity, PurchaseActivity::class.java)) }
    }

    private fun refreshLabels() = with(binding) {
        settingsDefaultTab.text = getSelectedOptionText()
        settingsFontSize.text = getFontSizeText()
        settingsChangeDateTimeFormat.text = getDateTimeFormatText()
        // Names the current locale's language in that same language, e.g. a German locale yields
        // "Deutsch".
        tvNameLanguage.text = resources.configuration.locales[0].let { it.getDisplayLanguage(it) }
        // Exactly one of the upgrade row and the thank-you row is visible at a time.
        val purchased = PurchaseStore.isPurchased(this@SettingsActivity)
        settingsProHolder.visibility = if (purchased) android.view.View.GONE else android.view.View.VISIBLE
        settingsPurchaseThankYouHolder.visibility = if (purchased) android.view.View.VISIBLE else android.view.View.GONE
    }

    /**
     * The label of the stored default tab.
     */
    fun getSelectedOptionText(): String {
        val value = getHelperInstance().selectedOption
        // A stored value outside defaultTabValues falls back to the recents label: e.g. 5 gives
        // indexOf -1, so index becomes indexOf(3) = 1 and main_tab_recents is shown.
        val index = defaultTabValues.indexOf(value).takeIf { it != -1 } ?: defaultTabValues.indexOf(3)
        return getString(defaultTabLabels[index])
    }

    private fun chooseDefaultTab() {
        // If the stored value is not in defaultTabValues, checked is -1 and the dialog opens with
        // no row selected.
        val checked = defaultTabValues.indexOf(getHelperInstance().selectedOption)
        val labels = defaultTabLabels.map { getString(it) }.toTypedArray()
        val listener = SettingsValueListener(this)
        AlertDialog.Builder(this)
            .setTitle(R.string.default_tab)
            .setSingleChoiceItems(labels, checked) { dialog, which ->
                listener(defaultTabValues[which])
                dialog.dismiss()
            }
            .show()
    }

    /**
     * Joined with a single space, the same way the choice strings are built below, so indexOf can
     * find the current pair.
     */
    private fun getDateTimeFormatText() = "${config.dateFormat} ${getTimeFormatPattern()}"

    /**
     * Each choice is a date format with the 24-hour or the 12-hour clock.
     */
    private fun chooseDateTimeFormat() {
        val choices = ArrayList<String>()
        dateFormats.forEach { date ->
            choices.add("$date HH:mm")
            choices.add("$date hh:mm a")
        }
        // E.g. "yyyy-MM-dd HH:mm" sits at index 6; a pair that matches no choice gives -1 and no
        // row is preselected.
        val checked = choices.indexOf(getDateTimeFormatText())
        AlertDialog.Builder(this)
            .setTitle(R.string.date_time)
            .setSingleChoiceItems(choices.toTypedArray(), checked) { dialog, which ->
                config.dateFormat = dateFormats[which / 2]
                config.set24HourFormat(which % 2 == 0)
                // Set directly here, because closing the dialog does not run onResume and so does
                // not call refreshLabels.
                binding.settingsChangeDateTimeFormat.text = getDateTimeFormatText()
                NotifySettingsChangedAction()
                dialog.dismiss()
            }
            .show()
    }

    /**
     * The edge light draws over other apps, so that permission is asked for first.
     */
    private fun openLedEdge() {
        // Returning from the permission screen does not open the edge screen by itself; the row
        // has to be tapped again.
        if (Settings.canDrawOverlays(this)) {
            startActivity(Intent(this, LedEdgeActivity::class.java))
        } else {
            PermissionDialog(this).apply {
                show()
                setTitle(getString(R.string.overlay_permission_required))
                setMessage(getString(R.string.overlay_permission_message))
                // OK leads to callRequestOverlayPermission through RequestOverlayPermissionAction.
                setOnOkListener(RequestOverlayPermissionAction(this@SettingsActivity))
            }
        }
    }

    fun callRequestOverlayPermission() {
        // The package: URI makes the system screen open on this app's own entry instead of the
        // list of all apps.
        val intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:$packageName"))
        startActivity(intent)
    }

    /**
     * The system's blocked-numbers screen; only the default dialer may open it.
     */
    private fun openBlockedNumbers() {
        try {
            // Any exception from building or starting the intent is only logged, and the tap then
            // does nothing visible.
            startActivity(telecomManager.createManageBlockedNumbersIntent())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Stores the language and makes it the app locale (the picker module does both). From Android
     * 13 the system switches the app's locale in place; earlier versions restart the app from its
     * launcher screen.
     */
    fun changeLanguage(item: LanguageItem, onChanged: () -> Unit) {
        LanguageUtils.setLanguage(this, item)
        // The launcher intent is started before onChanged runs, so on older versions ExitAppAction
        // ends the process only after the relaunch has been requested; NEW_TASK with CLEAR_TASK
        // drops this task's back stack.
        if (!SettingsHelper.isAndroid13OrLater()) {
            packageManager.getLaunchIntentForPackage(packageName)?.let {
                it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                startActivity(it)
            }
        }
        onChanged()
    }

    object NotifySettingsChangedAction : () -> Unit {
        override fun invoke() {
            // Posts a new SettingsChanged object on every call; the event takes no arguments.
            EventBusHolder.post(HelperHolder.SettingsChanged())
        }
    }

    class SettingsValueListener(private val activity: SettingsActivity) : (Any) -> Unit {
        override fun invoke(it: Any) {
            // The caller must pass an Int; any other type throws ClassCastException here.
            activity.getHelperInstance().selectedOption = it as Int
            activity.binding.settingsDefaultTab.setText(activity.getSelectedOptionText())
        }
    }

    class RequestOverlayPermissionAction(private val activity: SettingsActivity) : () -> Unit {
        override fun invoke() {
            activity.callRequestOverlayPermission()
        }
    }

    class SettingsResultListener(private val activity: SettingsActivity) : (LanguageItem?) -> Unit {
        override fun invoke(item: LanguageItem?) {
            // A null item changes nothing.
            if (item != null) {
                activity.changeLanguage(item, ExitAppAction)
            }
        }

        object ExitAppAction : () -> Unit {
            override fun invoke() {
                if (!SettingsHelper.isAndroid13OrLater()) {
                    // Status 0 ends this process, so the task started by changeLanguage comes up
                    // in a new process; on Android 13 and later the app keeps running.
                    exitProcess(0)
                }
            }
        }
    }
}
