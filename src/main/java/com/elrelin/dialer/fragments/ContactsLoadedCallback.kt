/*
 * Receives a loaded contact list, possibly off the main thread, and passes it to the fragment's
 * updateContacts on the UI thread.
 */
package com.elrelin.dialer.fragments

import com.elrelin.commons.models.SimpleContact

class ContactsLoadedCallback(
    private val fragment: ContactsFragment
) : (ArrayList<SimpleContact>) -> Unit {
    override fun invoke(p1: ArrayList<SimpleContact>) {
        onContactsLoaded(p1)
    }

    fun onContactsLoaded(contacts: ArrayList<SimpleContact>) {
        // With no attached activity, the list is dropped and nothing updates.
        fragment.activity?.runOnUiThread {
            refreshContacts(fragment, contacts)
        }
    }

    private fun refreshContacts(fragment: ContactsFragment, contacts: ArrayList<SimpleContact>) {
        fragment.updateContacts(contacts)
    }
}
