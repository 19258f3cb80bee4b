package com.elrelin.dialer.fragments

import android.content.Context
import android.util.AttributeSet
import app.databinding.FragmentLettersLayoutBinding

/**
 * Tab 2: the starred contacts, listed like the contacts tab.
 */
class FavoritesFragment(context: Context, attributeSet: AttributeSet) : ContactsFragment(context, attributeSet) {
    override val favoritesOnly = true

    override fun bindLetters(): FragmentLettersLayoutBinding = FragmentLettersLayoutBinding.bind(this)
}
