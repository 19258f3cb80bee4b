/*
 * Lets the user assign contacts to speed-dial slots and clear them. onCreate starts loading
 * contacts into allContacts through a callback and then draws the slots from the helper's stored
 * values. A tap on a slot opens a contact picker over whatever allContacts holds at that moment.
 * The chosen contact's first non-empty number is written into the matching slot, the whole list is
 * saved, and the adapter is rebuilt. removeSpeedDials, the SpeedDialRemoveListener callback,
 * deletes ids through the helper and redraws the same way.
 */
package com.elrelin.dialer.activities

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.ActivityManageSpeedDialBinding
import com.elrelin.commons.helpers.SimpleContactsHelper
import com.elrelin.commons.models.SimpleContact
import com.elrelin.dialer.adapters.SpeedDialAdapter
import com.elrelin.dialer.dialogs.ContactPickerDialog
import com.elrelin.dialer.extensions.getHelperInstance
import com.elrelin.dialer.models.SpeedDial
import listeners.SpeedDialRemoveListener

/**
 * The settings' speed-dial screen: keys 1 to 9 of the dialpad. Tapping a key picks a contact whose
 * first number that key then calls; selected keys can be cleared.
 */
class ManageSpeedDialActivity : SimpleActivity(), SpeedDialRemoveListener {
    private val binding by lazy { ActivityManageSpeedDialBinding.inflate(layoutInflater) }
    private var allContacts = ArrayList<SimpleContact>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        showBackButton(true)
        loadThemeBackground(binding.imgBackground)
        binding.speedDialList.layoutManager = LinearLayoutManager(this)
        // The picker reads allContacts only when a slot is tapped, so a tap made before this
        // callback has run passes the initial empty list.
        SimpleContactsHelper(this).getAvailableContacts(false) { contacts ->
            allContacts = contacts
        }
        updateSpeedDials()
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    private fun updateSpeedDials() {
        val speedDials = getHelperInstance().getSpeedDialValues()
        binding.speedDialList.adapter = SpeedDialAdapter(this, speedDials, this, binding.speedDialList) { any ->
            val clicked = any as SpeedDial
            ContactPickerDialog(this, allContacts) { contact ->
                val number = contact.phoneNumbers.firstOrNull { it.isNotEmpty() } ?: return@ContactPickerDialog
                // The values are read again instead of reusing speedDials captured above, so the
                // save starts from what is stored now. replaceAll swaps only the entry whose id
                // equals the tapped one's; every other slot keeps its number and name.
                val values = getHelperInstance().getSpeedDialValues()
                values.replaceAll { if (it.id == clicked.id) SpeedDial(it.id, number, contact.name) else it }
                getHelperInstance().saveSpeedDials(values)
                // A fresh adapter is built from the saved values, so the list shows the new
                // assignment.
                updateSpeedDials()
            }
        }
    }

    override fun removeSpeedDials(ids: ArrayList<Int>) {
        getHelperInstance().removeSpeedDials(ids)
        updateSpeedDials()
    }
}
