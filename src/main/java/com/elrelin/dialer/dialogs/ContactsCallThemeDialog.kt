/*
 * Presents a bottom sheet of contacts with checkboxes for choosing which ones get a call theme,
 * and returns the picks through ContactsSelectedCallback. A caller creates the sheet, sets the
 * callback and the contacts, then shows it. onCreateDialog inflates the binding, builds the
 * adapter and registers a show listener that opens the sheet fully expanded. Checking adds a
 * contact to selectedContacts, unchecking removes it and clears the config entries stored for its
 * numbers, and each change re-evaluates the Done button. Done dismisses the sheet and passes
 * selectedContacts, while back only dismisses.
 */
package com.elrelin.dialer.dialogs

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.elrelin.colordialer.R
import com.elrelin.commons.extensions.config
import com.elrelin.commons.extensions.normalizePhoneNumber
import com.elrelin.commons.models.SimpleContact
import com.elrelin.dialer.activities.call_theme.ContactSelectAdapter
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.databinding.DialogBottonSheetContactsCallThemeBinding

class ContactsCallThemeDialog : BottomSheetDialogFragment() {
    /**
     * The binding is inflated on first access, which is the setContentView call in onCreateDialog.
     */
    private val binding by lazy { DialogBottonSheetContactsCallThemeBinding.inflate(layoutInflater) }
    private var callback: ContactsSelectedCallback? = null
    private val contacts: ArrayList<SimpleContact> = ArrayList()
    private val selectedContacts: ArrayList<SimpleContact> = ArrayList()
    private var defaultTheme = ""
    private lateinit var mAdapter: ContactSelectAdapter

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog =
            super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.setOnShowListener { di -> onSheetShown(dialog, di) }
        dialog.setContentView(binding.root)
        setupViews()
        return dialog
    }

    fun setCallback(callback: ContactsSelectedCallback) {
        this.callback = callback
    }

    /**
     * The existing list is refilled in place rather than replaced, so the list object given to
     * ContactSelectAdapter stays the same. Contacts set before onCreateDialog are the ones the
     * adapter is built with.
     */
    fun setContacts(list: ArrayList<SimpleContact>) {
        this.contacts.clear()
        this.contacts.addAll(list)
    }

    private fun setupViews() {
        val textColor = ContextCompat.getColor(binding.root.context, R.color.otp_blue)
        // defaultTheme is passed exactly as this class holds it, which is an empty string since
        // nothing here assigns it.
        mAdapter = ContactSelectAdapter(
            contacts,
            textColor,
            defaultTheme
        ) { contact: SimpleContact, isChecked: Boolean ->
            if (isChecked) {
                selectedContacts.add(contact)
            } else {
                selectedContacts.remove(contact)
                // An unselected contact loses its stored call theme entries
                for (number in contact.phoneNumbers) {
                    if (number.isNotEmpty()) {
                        val normalizedNumber = binding.root.context.normalizePhoneNumber(
                            number
                        )
                        // Two entries are cleared per non-empty number: for normalized number N,
                        // both N and "Nbutton".
                        binding.root.context.config.clearCallTheme(
                            normalizedNumber
                        )
                        binding.root.context.config.clearCallTheme(
                            "${normalizedNumber}button"
                        )
                    }
                }
            }
            updateOkButton()
        }
        binding.rcContact.layoutManager = LinearLayoutManager(binding.root.context)
        binding.rcContact.adapter = mAdapter
        binding.tvDone.setOnClickListener { onConfirmClicked(it) }
        binding.imgBack.setOnClickListener { onCancelClicked(it) }
    }

    private fun updateOkButton() {
        // Done is enabled only while at least one contact is selected. Its text color switches
        // between color_text_customize when none is selected and otp_blue otherwise.
        binding.tvDone.isEnabled = selectedContacts.isNotEmpty()
        if (selectedContacts.isEmpty()) {
            binding.tvDone.setTextColor(
                ContextCompat.getColor(binding.root.context, R.color.color_text_customize)
            )
        } else {
            binding.tvDone.setTextColor(
                ContextCompat.getColor(
                    binding.root.context,
                    R.color.otp_blue
                )
            )
        }
    }

    private fun onConfirmClicked(view: View) {
        dismiss()
        // The callback receives the selectedContacts list object itself, after the sheet has been
        // dismissed.
        callback?.onContactsSelected(selectedContacts)
    }

    private fun onCancelClicked(view: View) {
        dismiss()
    }

    private fun onSheetShown(dialog: BottomSheetDialog, di: DialogInterface) {
        val bottomSheet = dialog.findViewById<View>(
            com.google.android.material.R.id.design_bottom_sheet
        ) as FrameLayout
        // Forcing STATE_EXPANDED opens the sheet at full height instead of the collapsed peek
        // height. Clearing the parent's background then leaves only the inflated layout's own
        // background visible.
        BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED
        (binding.root.parent as View).setBackgroundColor(Color.TRANSPARENT)
    }

    /**
     * Implemented by the caller to receive the contacts chosen when Done is pressed.
     */
    interface ContactsSelectedCallback {
        fun onContactsSelected(simpleContacts: ArrayList<SimpleContact>)
    }

    companion object {
        const val TAG: String = "BottomContactsCallThemeDialog"

        fun create(): ContactsCallThemeDialog {
            return ContactsCallThemeDialog()
        }
    }
}
