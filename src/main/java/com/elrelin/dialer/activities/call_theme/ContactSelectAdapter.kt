/*
 * Shows contacts in a list with a checkbox marking whether each contact already has mPathBgCall as
 * its stored background path, and can highlight a search term in their names. Each row looks up
 * its own path from config when it is bound, so the checkmarks reflect what is stored at that
 * moment. The owner changes the list or the search term only through updateItems, which refreshes
 * all rows. A checkbox tap passes the contact and the box's toggled state to onCheck.
 */
package com.elrelin.dialer.activities.call_theme

import android.annotation.SuppressLint
import app.databinding.ContactsCallThemeItemBinding
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.elrelin.commons.extensions.config
import com.elrelin.commons.extensions.highlightMatchingText
import com.elrelin.commons.extensions.highlightTextPart
import com.elrelin.commons.extensions.normalizePhoneNumber
import com.elrelin.commons.models.SimpleContact

class ContactSelectAdapter(
    var data: ArrayList<SimpleContact>,
    var textColor: Int,
    var mPathBgCall: String,
    private val onCheck: (SimpleContact, Boolean) -> Unit,
) : RecyclerView.Adapter<ContactSelectAdapter.ContactViewHolder>() {

    /**
     * Search term shared by every row; an empty value turns highlighting off, and it changes only
     * through updateItems.
     */
    private var highlightText = ""
    inner class ContactViewHolder(private val binding: ContactsCallThemeItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(contact: SimpleContact) {

            // Prefer the first non-empty number, normalized; otherwise fall back to the first one
            val numberToCompare = contact.phoneNumbers.firstOrNull { number -> number.isNotEmpty() }?.let {
                binding.root.context.normalizePhoneNumber(it)
            } ?: contact.phoneNumbers.firstOrNull().orEmpty()

            // The stored path is looked up by numberToCompare, so a contact with no numbers is
            // looked up under an empty key.
            val path = binding.root.context.config.getBackgroundPath(numberToCompare)
            binding.cbContacts.apply {
                // Requiring a non-empty path keeps contacts with no stored path unchecked even
                // when mPathBgCall is itself empty.
                isChecked = path.isNotEmpty() && path == mPathBgCall
                setOnClickListener {
                    // isChecked is read inside the click listener, after the tap has toggled the
                    // box, so onCheck receives the new state.
                    onCheck(contact, isChecked)
                }
            }

            binding.nameContacts.apply {
                text = contact.name
                text = if (highlightText.isEmpty()) {
                    contact.name
                } else {
                    // A case-insensitive match of the whole term uses highlightTextPart; any other
                    // case uses highlightMatchingText.
                    if (contact.name.contains(highlightText, true))
                        contact.name.highlightTextPart(highlightText, textColor)
                    else
                        contact.name.highlightMatchingText(highlightText, textColor)
                }
            }
            // An empty name gives an empty avatar, since take(1) never throws.
            binding.tvAvatar.text = contact.name.take(1)


        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContactViewHolder {
        return ContactViewHolder(
            ContactsCallThemeItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: ContactViewHolder, position: Int) {
        holder.bind(data[position])
    }

    override fun getItemCount() = data.size


    @SuppressLint("NotifyDataSetChanged")
    fun updateItems(newItems: ArrayList<SimpleContact>, highlightText: String = "") {
        // ArrayList hash codes come from their elements, so a list with equal contents skips the
        // copy; only a change in the term then triggers a refresh.
        if (newItems.hashCode() != data.hashCode()) {
            // The clone is a new list holding the same contact objects, so later edits to newItems
            // do not change what the adapter shows.
            data = newItems.clone() as ArrayList<SimpleContact>
            this.highlightText = highlightText
            notifyDataSetChanged()
        } else if (highlightText != this.highlightText) {
            this.highlightText = highlightText
            notifyDataSetChanged()
        }
    }

}
