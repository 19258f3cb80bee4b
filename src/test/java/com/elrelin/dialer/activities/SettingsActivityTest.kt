/*
 * Drives the settings screen, reached through MainActivity's menu item by ScreenHost, and checks
 * that each row does what it names. Rows that open screens must start the named activity, and it
 * must keep running. Switch rows must flip their stored value, and list rows must store the picked
 * choice and show its label. With overlays refused, the LED edge row first asks for the overlay
 * permission. The language test confirms the language dialog twice, first with nothing tapped and
 * then with German, and reads the result from AppCompatDelegate and LanguageUtils.
 */
package com.elrelin.dialer.activities

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.provider.Settings
import android.telecom.TelecomManager
import android.view.View
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.recyclerview.widget.RecyclerView
import com.elrelin.colordialer.R
import com.elrelin.commons.extensions.config
import com.elrelin.dialer.HostTaskStackBuilder
import com.elrelin.dialer.PHONE
import com.elrelin.dialer.touch
import com.elrelin.dialer.activities.call_theme.CustomizeCallScreenActivity
import com.elrelin.lededge.ultis.SettingsPrefs
import com.lanbenix.languagepicker.utils.LanguageUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSettings
import com.elrelin.lededge.activities.MainActivity as LedEdgeActivity

/** J5 (each settings row does what it names) and J22 (the language row changes the app's language). */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [HostTaskStackBuilder::class], qualifiers = PHONE)
class SettingsActivityTest : ScreenHost() {

    /**
     * Works on the most recently shown AlertDialog, so it must follow the click that opened that
     * dialog. The item view is built from the list's adapter rather than read from the list's
     * children. The idle afterwards lets the dialog's click handling store the choice and update
     * the row's label.
     */
    private fun pick(position: Int) {
        val list = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().last().listView
        list.performItemClick(list.adapter.getView(position, null, list), position, position.toLong())
        idle()
    }

    /**
     * One SettingsActivity serves every check, so rows are clicked in turn, and each started
     * intent is taken off the shadow's queue before the next click.
     */
    @Test
    fun everyRowDoesWhatItNames() {
        // Overlays are allowed here, so the LED edge row opens its screen directly instead of the
        // permission dialog that the next test checks.
        ShadowSettings.setCanDrawOverlays(true)
        val settings = openSettings()
        val screens = mapOf(
            R.id.settings_theme_holder to ThemeActivity::class.java,
            R.id.settings_customize_colors_holder to ThemeActivity::class.java,
            R.id.settings_change_background to BackgroundActivity::class.java,
            R.id.settings_font_size_holder to FontSizeActivity::class.java,
            R.id.settings_sound to SoundActivity::class.java,
            R.id.settings_custom_call_theme to CustomizeCallScreenActivity::class.java,
            R.id.settings_led_edge_holder to LedEdgeActivity::class.java,
            R.id.settings_manage_speed_dial_holder to ManageSpeedDialActivity::class.java,
            R.id.settings_pro_holder to PurchaseActivity::class.java,
        )
        // openFromSettings asserts that the started intent names cls, so a row that starts any
        // other screen fails there. Two different rows both map to ThemeActivity, and both are
        // checked.
        screens.forEach { (row, cls) ->
            // Each screen opens and runs from the intent the row builds.
            val screen: Activity = openFromSettings(settings, row, cls)
            assertFalse(cls.simpleName, screen.isFinishing)
        }
        // The blocked-numbers screen is the system's: Telecom hands out its intent (the host's part here).
        val blocked = Intent("android.telecom.action.MANAGE_BLOCKED_NUMBERS")
        // The shadow TelecomManager hands out this intent when the screen asks Telecom for the
        // blocked-numbers intent. The started intent's action must therefore match it.
        shadowOf(app.getSystemService(TelecomManager::class.java)).setManageBlockNumbersIntent(blocked)
        settings.findViewById<View>(R.id.settings_manage_blocked_numbers_holder).performClick()
        assertEquals(blocked.action, shadowOf(settings).nextStartedActivity.action)

        // Switch rows store their value.
        val surname = app.config.startNameWithSurname
        val group = app.config.groupSubsequentCalls
        val fullscreen = app.config.alwaysShowFullscreen
        val flash = SettingsPrefs.getInstance(app).isFlashAlert
        // Each switch is read before and clicked exactly once, so whatever the starting config,
        // every value must end up inverted.
        listOf(R.id.settings_start_with_surname_holder, R.id.settings_group_subsequent_calls_holder,
            R.id.settings_always_show_fullscreen_holder, R.id.settings_flash_alert_holder)
            .forEach { settings.findViewById<View>(it).performClick() }
        assertEquals(!surname, app.config.startNameWithSurname)
        assertEquals(!group, app.config.groupSubsequentCalls)
        assertEquals(!fullscreen, app.config.alwaysShowFullscreen)
        assertEquals(!flash, SettingsPrefs.getInstance(app).isFlashAlert)

        // Default tab: the third choice is the contacts tab (config value 1), and its label shows.
        settings.findViewById<View>(R.id.settings_default_tab_holder).performClick()
        // Position 2 is the third item, and it must store 1: list position and stored value are
        // not the same number.
        pick(2)
        assertEquals(1, app.config.defaultTab)
        assertEquals(app.getString(R.string.main_tab_contacts), settings.binding.settingsDefaultTab.text.toString())

        // Date/time: the fourth choice is dd/MM/yyyy with the 12-hour clock.
        settings.findViewById<View>(R.id.settings_change_date_time_format_holder).performClick()
        // One pick at position 3 sets two values, the date pattern and the 12-hour clock, and both
        // are checked.
        pick(3)
        assertEquals("dd/MM/yyyy", app.config.dateFormat)
        assertFalse(app.config.is24HourFormat)
    }

    @Test
    fun ledEdgeRowAsksForTheOverlayPermissionFirst() {
        // With overlays refused, the row shows a dialog first. Its OK button must start the system
        // overlay settings, addressed to this package by a package: URI.
        ShadowSettings.setCanDrawOverlays(false)
        val settings = openSettings()
        settings.findViewById<View>(R.id.settings_led_edge_holder).performClick()
        (ShadowDialog.getLatestDialog() as Dialog).findViewById<View>(R.id.btn_ok).performClick()
        val asked = shadowOf(settings).nextStartedActivity
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, asked.action)
        assertEquals("package:${app.packageName}", asked.dataString)
    }

    @Test
    fun languageRowChangesTheAppLanguage() {
        // First round: open the language dialog and confirm without tapping a language. The app
        // locales must be the same afterwards.
        val settings = openSettings()
        // OK with no language tapped changes nothing.
        settings.findViewById<View>(R.id.settings_use_english_holder).performClick()
        // The baseline is read after the dialog has opened, so anything the dialog sets while
        // opening does not count as a change.
        val before = AppCompatDelegate.getApplicationLocales()
        (ShadowDialog.getLatestDialog() as Dialog).findViewById<View>(R.id.btnOk).performClick()
        assertEquals(before, AppCompatDelegate.getApplicationLocales())

        settings.findViewById<View>(R.id.settings_use_english_holder).performClick()
        idle()
        // The latest dialog is the second one opened in this test.
        val dialog = ShadowDialog.getLatestDialog() as Dialog
        val title = dialog.findViewById<TextView>(R.id.tv_title)
        // Checks that the title is really on screen, with a non-zero height and the
        // change_language text, not merely present in the layout.
        assertTrue(title.isShown && title.height > 0 && title.text == app.getString(R.string.change_language))
        val list = dialog.findViewById<RecyclerView>(R.id.rc_language)
        // The index comes from LanguageUtils' own list, so it follows that list's order. If German
        // is absent, the index is -1, no view holder is found and the !! below throws.
        val german = LanguageUtils.getLanguages(app).indexOfFirst { it.locale.language == "de" }
        // Scroll and idle first: findViewHolderForAdapterPosition returns null for a position the
        // RecyclerView has not laid out.
        list.scrollToPosition(german)
        idle()
        list.findViewHolderForAdapterPosition(german)!!.itemView.touch()
        dialog.findViewById<View>(R.id.btnOk).touch()
        idle()
        // After OK, both the AppCompat locale list and the library's stored selection must read
        // German, and the dialog must be closed.
        assertEquals("de", AppCompatDelegate.getApplicationLocales().toLanguageTags())
        assertEquals("de", LanguageUtils.getSelectedLanguage(app)!!.locale.language)
        assertFalse(dialog.isShowing)
    }
}
