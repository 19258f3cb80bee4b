package com.elrelin.dialer.activities

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.elrelin.colordialer.R
import com.elrelin.commons.extensions.config
import com.elrelin.commons.extensions.normalizePhoneNumber
import com.elrelin.commons.extensions.showToastResource
import com.elrelin.commons.helpers.SimpleContactsHelper
import com.elrelin.commons.models.SimpleContact
import com.elrelin.dialer.dialogs.ContactsCallThemeDialog

/**
 * Gives the call theme file of the extra "pathBgCallCustom" (relative to filesDir, as
 * DetailCallThemeActivity passes it) to the contacts picked in the contacts bottom sheet. The
 * screen has no view of its own: it shows the sheet over the caller and closes with it.
 */
class ContactsCallThemeActivity : SimpleActivity() {
    private var pathFile = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        pathFile = intent?.getStringExtra("pathBgCallCustom").orEmpty()
        SimpleContactsHelper(this).getAvailableContacts(false) { contacts ->
            runOnUiThread { showContactsDialog(contacts) }
        }
    }

    private fun showContactsDialog(contacts: ArrayList<SimpleContact>) {
        if (isFinishing || isDestroyed) return
        val dialog = ContactsCallThemeDialog.create()
        dialog.setContacts(contacts)
        dialog.setCallback(object : ContactsCallThemeDialog.ContactsSelectedCallback {
            override fun onContactsSelected(simpleContacts: ArrayList<SimpleContact>) {
                // Keyed by the normalized number, as the call screen looks the theme up.
                simpleContacts.forEach { contact ->
                    contact.phoneNumbers.forEach { number ->
                        if (number.isNotEmpty()) {
                            config.saveContactBackground(normalizePhoneNumber(number), pathFile)
                        }
                    }
                }
                showToastResource(R.string.lb_apply_success_call_screen)
                finish()
            }
        })
        // Closing the sheet without picking anyone closes this screen too.
        supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
                if (f === dialog && !isFinishing) finish()
            }
        }, false)
        dialog.show(supportFragmentManager, ContactsCallThemeDialog.TAG)
    }
}
