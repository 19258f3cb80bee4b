/*
 * Opens the details screen for a tapped contact and records that contact's first non-empty phone
 * number as the last called number. The tapped item is matched against the contacts list, and its
 * position is used to look up the row's view holder. If the row's image and name views are both
 * found, the details open with a shared-element transition; otherwise they open without one.
 */
package com.elrelin.dialer.fragments

import android.view.View
import com.elrelin.colordialer.R
import com.elrelin.commons.extensions.config
import com.elrelin.commons.extensions.normalizePhoneNumber
import com.elrelin.commons.models.SimpleContact
import com.elrelin.dialer.extensions.openContactDetails
import com.elrelin.dialer.extensions.openContactDetailsWithTransition

class ContactSelectedAction(
    private val contacts: ArrayList<SimpleContact>,
    private val fragment: ContactsFragment
) : (Any) -> Unit {
    override fun invoke(p1: Any) {
        onContactSelected(p1)
    }

    fun onContactSelected(it: Any) {
        // Position of the last matching contact, 0 when none matches
        var position = 0
        contacts.forEachIndexed { index, item ->
            if (item == it) {
                position = index
            }
        }
        // The view holder is null when the row at that position is not currently laid out, which
        // sends the flow to the plain open below.
        val viewHolder = ContactsFragment.getFragmentList(fragment)
            .findViewHolderForAdapterPosition(position)
        val view: View? = viewHolder?.itemView?.findViewById(R.id.item_contact_image)
        val textView: View? = viewHolder?.itemView?.findViewById(R.id.item_contact_name)
        // A non-SimpleContact argument throws ClassCastException here, after any transition lookup
        // but before any screen opens.
        val contact = it as SimpleContact
        if (view != null && textView != null) {
            fragment.activity?.openContactDetailsWithTransition(contact, view, textView)
        } else {
            fragment.activity?.openContactDetails(contact)
        }
        // Blank entries are skipped; if none remain, the stored last called number is left
        // unchanged.
        val numbers = contact.phoneNumbers.filter { it.isNotEmpty() }
        if (numbers.isNotEmpty()) {
            fragment.activity?.config?.lastCalledNumber =
                fragment.context.normalizePhoneNumber(numbers.first())
        }
    }
}
