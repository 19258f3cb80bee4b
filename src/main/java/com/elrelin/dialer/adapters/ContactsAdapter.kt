/*
 * Binds SimpleContact rows inflated from item_contact. On each bind it applies the activity's
 * surname-first setting, the optional colour and px size, and the cloud-theme avatar style.
 * Callers swap the whole list through updateItems or change the colour through updateTextColor,
 * and both redraw every row with notifyDataSetChanged.
 */
package com.elrelin.dialer.adapters

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elrelin.colordialer.R
import com.elrelin.commons.extensions.config
import com.elrelin.commons.models.SimpleContact
import com.elrelin.commons.views.AvatarView
import com.elrelin.commons.views.MyRecyclerView
import com.elrelin.dialer.activities.SimpleActivity

/**
 * Contact rows (avatar and name); a tap passes the row's SimpleContact to itemClick.
 */
class ContactsAdapter(
    val activity: SimpleActivity,
    var contacts: ArrayList<SimpleContact>,
    val recyclerView: MyRecyclerView,
    val itemClick: (Any) -> Unit
) : RecyclerView.Adapter<ContactsAdapter.ContactViewHolder>() {
    /**
     * 0 means no colour has been set, so bind leaves the layout's colour in place.
     */
    private var textColor = 0

    /**
     * Name text size in px; 0 keeps the layout's size.
     */
    var fontSize = 0f

    fun updateTextColor(color: Int) {
        textColor = color
        notifyDataSetChanged()
    }

    fun updateItems(newItems: ArrayList<SimpleContact>) {
        contacts = newItems
        notifyDataSetChanged()
    }

    override fun getItemCount() = contacts.size

    /**
     * "Given Middle Surname" reads "Surname Given Middle"; a one-word name stays as it is.
     */
    private fun surnameFirst(name: String): String {
        // Splitting on single spaces and then dropping empty pieces makes repeated spaces
        // harmless: "Anna  Maria Berg" gives [Anna, Maria, Berg] and then "Berg Anna Maria",
        // joined with single spaces.
        val parts = name.trim().split(" ").filter { it.isNotEmpty() }
        // With one part the original, untrimmed string is returned, so surrounding spaces survive
        // only in that case.
        return if (parts.size > 1) (listOf(parts.last()) + parts.dropLast(1)).joinToString(" ") else name
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContactViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_contact, parent, false)
        return ContactViewHolder(view)
    }

    override fun onBindViewHolder(holder: ContactViewHolder, position: Int) = holder.bind(contacts[position])

    inner class ContactViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val avatar: AvatarView = view.findViewById(R.id.item_contact_image)
        private val name: TextView = view.findViewById(R.id.item_contact_name)

        fun bind(contact: SimpleContact) {
            // The setting is read on every bind, so a change shows on the next redraw without a
            // new adapter.
            name.text = if (activity.config.startNameWithSurname) surnameFirst(contact.name) else contact.name
            if (textColor != 0) name.setTextColor(textColor)
            if (fontSize > 0f) name.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize)
            val style = if (activity.isCloudTheme()) activity.getCloudThemeStyle() else null
            avatar.loadAvatar(contact.photoUri, contact.name, style, 0, false)
            // The listener is set on each bind, so a recycled view reports the contact that is now
            // bound to it.
            itemView.setOnClickListener { itemClick(contact) }
        }
    }
}
