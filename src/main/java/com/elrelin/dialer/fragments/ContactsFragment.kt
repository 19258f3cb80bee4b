/*
 * Drives a contact-list page. setupFragment wires up the list, placeholders, fast scroller and add
 * button, then calls refresh. refresh checks READ_CONTACTS and either shows the permission
 * placeholder or asks SimpleContactsHelper for contacts, limited to starred ones when
 * favoritesOnly is overridden. updateContacts stores the full list in allContacts and shows it
 * through the current searchQuery, so a search typed before loading finished still applies. Every
 * showContacts call rebuilds the adapter and the fast scroller for the list it is given.
 */
package com.elrelin.dialer.fragments

import android.Manifest
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.ContactsFragmentBinding
import app.databinding.FragmentLettersLayoutBinding
import com.elrelin.colordialer.R
import com.elrelin.commons.helpers.SimpleContactsHelper
import com.elrelin.commons.models.SimpleContact
import com.elrelin.commons.views.MyRecyclerView
import com.elrelin.dialer.activities.CreateContactActivity
import com.elrelin.dialer.adapters.ContactsAdapter
import com.elrelin.dialer.extensions.hasPermission

/**
 * Tab 1: the device's contacts with a letter fast scroller; a tap opens the contact's details and
 * the button adds a new contact. FavoritesFragment shows the starred ones the same way.
 */
open class ContactsFragment(context: Context, attributeSet: AttributeSet) : MyViewPagerFragment(context, attributeSet) {
    companion object {
        /**
         * Gives outside code the page's list view, which sits inside the letters layout binding.
         */
        fun getFragmentList(fragment: ContactsFragment): MyRecyclerView = fragment.lettersBinding.fragmentList
    }

    protected lateinit var lettersBinding: FragmentLettersLayoutBinding
    /**
     * FavoritesFragment overrides this to true. It is read both when loading and when deciding
     * whether to hide the add button.
     */
    protected open val favoritesOnly = false
    private var allContacts = ArrayList<SimpleContact>()
    private var searchQuery = ""

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Bound here, after the child views exist. setupFragment and showContacts use it, so
        // neither may run before inflation finishes.
        lettersBinding = bindLetters()
    }

    /**
     * The contacts layout nests the letters layout under its own binding. A subclass whose root is
     * the letters layout binds it directly instead.
     */
    protected open fun bindLetters(): FragmentLettersLayoutBinding = ContactsFragmentBinding.bind(this).lettersBinding

    override fun setupFragment() {
        lettersBinding.fragmentList.layoutManager = LinearLayoutManager(context)
        lettersBinding.fragmentPlaceholder.setText(R.string.no_result)
        lettersBinding.fragmentPlaceholder2.setText(R.string.please_grant_permission)
        lettersBinding.letterFastscrollerThumb.setupWithFastScroller(lettersBinding.letterFastscroller)
        lettersBinding.fragmentPlaceholder2.setOnClickListener {
            // The list reloads only when the permission is granted.
            activity?.handlePermission(5) { granted ->
                if (granted) refresh()
            }
        }
        lettersBinding.fragmentFab.setOnClickListener {
            // Request code 1006 identifies the result in the activity's onActivityResult; the page
            // does not reload on its own here.
            activity?.startActivityForResult(Intent(context, CreateContactActivity::class.java), 1006)
        }
        refresh()
    }

    override fun refresh() {
        if (!context.hasPermission(Manifest.permission.READ_CONTACTS)) {
            // Without the permission an empty list is shown with hasPermission false, which brings
            // up the grant placeholder instead of the no-result one.
            showContacts(ArrayList(), false)
            return
        }
        SimpleContactsHelper(context).getAvailableContacts(favoritesOnly, ContactsLoadedCallback(this))
    }

    /**
     * Called on the UI thread with the freshly loaded contacts.
     */
    fun updateContacts(contacts: ArrayList<SimpleContact>) {
        allContacts = contacts
        // The stored search is applied again, so a reload during a search keeps the filter.
        showContacts(filter(contacts, searchQuery), true)
    }

    override fun onSearchQueryChanged(text: String) {
        searchQuery = text
        showContacts(filter(allContacts, text), true)
    }

    override fun onSearchClosed() {
        searchQuery = ""
        showContacts(allContacts, true)
    }

    private fun filter(contacts: ArrayList<SimpleContact>, text: String): ArrayList<SimpleContact> {
        // An empty query returns the same list object, not a copy.
        if (text.isEmpty()) return contacts
        // Names match case-insensitively; numbers match through doesContainPhoneNumber.
        return contacts.filter { it.name.contains(text, true) || it.doesContainPhoneNumber(text) }.toCollection(ArrayList())
    }

    private fun showContacts(contacts: ArrayList<SimpleContact>, hasPermission: Boolean) {
        // A page that has not yet been given its activity shows nothing.
        val activity = activity ?: return
        // The no-result placeholder needs both an empty list and the permission. The grant
        // placeholder depends only on the permission.
        lettersBinding.fragmentPlaceholder.visibility = if (contacts.isEmpty() && hasPermission) View.VISIBLE else View.GONE
        lettersBinding.fragmentPlaceholder2.visibility = if (hasPermission) View.GONE else View.VISIBLE
        lettersBinding.fragmentList.visibility = if (contacts.isEmpty()) View.GONE else View.VISIBLE
        lettersBinding.fragmentFab.visibility = if (favoritesOnly) View.GONE else View.VISIBLE
        // The button's background follows the button's visibility.
        lettersBinding.fragmentFabBg.visibility = lettersBinding.fragmentFab.visibility

        // A new adapter each time, so a tap resolves its row against the list that is shown.
        lettersBinding.fragmentList.adapter = ContactsAdapter(activity, contacts, lettersBinding.fragmentList, ContactSelectedAction(contacts, this)).apply {
            fontSize = this@ContactsFragment.fontSize
            // 0 means no colour has been chosen, so the adapter keeps the layout's colour.
            if (textColor != 0) updateTextColor(textColor)
        }
        // The fast scroller is bound again so its letters come from the contacts being shown.
        lettersBinding.letterFastscroller.setupWithRecyclerView(lettersBinding.fragmentList, SectionLetterProvider(contacts))
    }
}
