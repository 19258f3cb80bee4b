/*
 * Orders contacts with a phone number containing the query first: false sorts before true, so
 * negating the match puts matches ahead and ties return 0.
 */
package com.elrelin.dialer.activities

import com.elrelin.commons.models.SimpleContact

class PhoneNumberComparator(private val query: String) : Comparator<SimpleContact> {
    override fun compare(first: SimpleContact, second: SimpleContact): Int {
        return compareValues(
            !first.doesContainPhoneNumber(query),
            !second.doesContainPhoneNumber(query)
        )
    }
}
