/*
 * Supplies the fast-scroll label for a list position: the first character of that contact's name,
 * uppercased in the default locale.
 */
package com.elrelin.dialer.fragments

import com.elrelin.commons.models.SimpleContact
import com.reddit.indicatorfastscroll.FastScrollItemIndicator
import java.util.Locale

class SectionLetterProvider(
    private val contacts: ArrayList<SimpleContact>
) : (Int) -> FastScrollItemIndicator? {
    override fun invoke(p1: Int): FastScrollItemIndicator? {
        return getSectionLetter(p1)
    }

    fun getSectionLetter(index: Int): FastScrollItemIndicator? {
        return try {
            val name = contacts[index].name
            val text = if (name.isNotEmpty()) name.substring(0, 1) else ""
            FastScrollItemIndicator.Text(text.uppercase(Locale.getDefault()))
        } catch (e: Exception) {
            FastScrollItemIndicator.Text("")
        }
    }
}
