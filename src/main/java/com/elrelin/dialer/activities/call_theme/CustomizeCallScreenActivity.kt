package com.elrelin.dialer.activities.call_theme

import android.app.AlertDialog
import com.elrelin.colordialer.R
import com.elrelin.commons.extensions.baseConfig
import com.elrelin.commons.extensions.toast
import com.elrelin.commons.models.SimpleContact
import com.elrelin.dialer.activities.SimpleActivity
import com.elrelin.dialer.dialogs.ContactsCallThemeDialog
import q2.g_2
import java.util.ArrayList

/**
 * Holds the chosen background path and type, plus the contacts picked for the theme.
 */
class CustomizeCallScreenActivity : SimpleActivity() {
    private var chosenImageType: Int = 0
    private var tempPath = ""
    private val selectedContacts = ArrayList<SimpleContact>()

    private val onContactsPickerRequested: () -> Unit = { showContactsDialog() }

    private fun showContactsDialog() {
        ContactsCallThemeDialog(this, object : ContactsCallThemeDialog.OnContactsSelectedListener {
            override fun onContactsSelected(list: ArrayList<SimpleContact>) {
                for (contact in list) {
                    addContact(contact)
                }
            }
        })
    }

    /**
     * Compares with equals, so picking a contact already in the list adds nothing.
     */
    private fun addContact(contact: SimpleContact) {
        if (!selectedContacts.contains(contact)) {
            selectedContacts.add(contact)
        }
    }

    /**
     * Wraps the lambda in a g_2 so it can be passed where that type is expected.
     */
    private fun pathConsumer(onPath: (String) -> Unit) = g_2<String> { path: String -> onPath(path) }

    // Saves the chosen theme with the picked button style, then closes the screen
    private fun applyCallTheme(dialog: AlertDialog): (String) -> Unit = {
        dialog.dismiss()
        baseConfig.callThemeBackgroundPath = tempPath
        baseConfig.callThemeButtonStyle = it
        baseConfig.callThemeBackgroundType = chosenImageType
        toast(R.string.lb_apply_success_call_screen)
        finish()
    }
}
