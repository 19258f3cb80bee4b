/*
 * Finds the loaded contact whose rawId matches the activity's raw contact id, stores it on the
 * activity and copies its contactId across.
 */
package com.elrelin.dialer.activities

import com.elrelin.commons.models.SimpleContact

class ContactsLoadedCallback(private val activity: DetailContactActivity) :
    (ArrayList<SimpleContact>) -> Unit {
    override fun invoke(contacts: ArrayList<SimpleContact>) {
        // With no match, firstOrNull stores null and the earlier contact id stays as it was.
        DetailContactActivity.setContactOf(activity, contacts.firstOrNull {
            it.rawId == DetailContactActivity.getRawContactIdOf(activity)
        })
        val contact = DetailContactActivity.getContact(activity)
        if (contact != null) {
            DetailContactActivity.setContactIdOf(activity, contact.contactId)
        }
    }
}
