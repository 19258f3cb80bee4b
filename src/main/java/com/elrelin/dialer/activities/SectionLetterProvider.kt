/*
 * Gives the fast-scroll indicator for a list position: the first character of that contact's name,
 * uppercased in the default locale.
 */
package com.elrelin.dialer.activities

import com.elrelin.commons.models.SimpleContact
import com.reddit.indicatorfastscroll.FastScrollItemIndicator
import java.util.Locale

class SectionLetterProvider(private val contacts: ArrayList<SimpleContact>) : (Int) -> FastScrollItemIndicator? {
    override fun invoke(position: Int): FastScrollItemIndicator {
        // An out-of-range position falls into the catch and gets empty text; an empty name also
        // gives empty text through take(1).
        return try {
            val firstChar = contacts[position].name.take(1)
            FastScrollItemIndicator.Text(firstChar.uppercase(Locale.getDefault()))
        } catch (e: Exception) {
            FastScrollItemIndicator.Text("")
        }
    }
}
