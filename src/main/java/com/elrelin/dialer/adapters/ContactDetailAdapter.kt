/*
 * Lists one contact's details as rows of content plus a type label, and hands taps to an
 * ItemActionListener. setup must run before any bind, since it fills the lateinit activity that
 * onBindViewHolder uses for theming and labels. contactType is set once in setup; it picks how
 * every row's label is built and is passed back with each tap. A long press opens a popup menu
 * whose disabled title shows the row text in green and whose copy option hands that text to the
 * activity's copyToClipboard.
 */
package com.elrelin.dialer.adapters

import android.graphics.Color
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import androidx.recyclerview.widget.RecyclerView
import app.databinding.TypeInfoContactBinding
import com.elrelin.colordialer.R
import com.elrelin.commons.extensions.applyThemeToViews
import com.elrelin.commons.extensions.getAvatarDrawable
import com.elrelin.commons.extensions.getEventLabelByType
import com.elrelin.commons.extensions.getHomeWorkLabel
import com.elrelin.commons.extensions.getHomeWorkOtherLabel
import com.elrelin.commons.extensions.getImLabelByType
import com.elrelin.commons.extensions.getPhoneLabelByType
import com.elrelin.commons.models.ItemInfoContact
import com.elrelin.dialer.activities.DetailContactActivity
import com.elrelin.dialer.extensions.setAvatar

class ContactDetailAdapter : RecyclerView.Adapter<ContactDetailAdapter.ContactDetailViewHolder>() {
    /**
     * Typed as DetailContactActivity rather than a plain Context because copyToClipboard is called
     * on it from the popup menu.
     */
    private lateinit var context: DetailContactActivity
    private var items = ArrayList<ItemInfoContact>()
    private var listener: ItemActionListener? = null
    private var textColor = 0
    /**
     * Picks the label function for all rows in onBindViewHolder and goes to the listener with
     * every tap; any value outside 1 to 7 gives an empty label.
     */
    private var contactType = 0

    override fun onBindViewHolder(holder: ContactDetailViewHolder, position: Int) {
        val item  = items[position]
        holder.binding.apply {
            context.applyThemeToViews(contentRoot)

            contentText.apply {
                setTextColor(textColor)
                text = item.content
            }

            typeText.apply {
                setTextColor(textColor)
                // An empty type gives an empty, hidden label. Otherwise a type that is not a
                // number is read as 1, so "Home" with contactType 1 becomes getPhoneLabelByType(1,
                // content); contactType 6 or 7 shows the raw type string instead.
                text = if (item.type == "") {
                    item.type
                } else {
                    val type: Int = try { item.type.toInt() } catch (e: NumberFormatException) { 1 }
                    when(contactType) {
                        1 -> context.getPhoneLabelByType(type, item.content)
                        2 -> context.getHomeWorkOtherLabel(type, item.content)
                        3 -> context.getImLabelByType(type, item.content)
                        4 -> context.getHomeWorkLabel(type, item.content)
                        5 -> context.getEventLabelByType(type, item.content)
                        6 -> item.type
                        7 -> item.type
                        else -> ""
                    }
                }

                visibility = if (item.type == "") View.GONE else View.VISIBLE
            }

            root.setOnClickListener { onItemClick(item, it) }
            // onItemLongClick returns true, which consumes the long press so the click listener
            // does not also fire for it.
            root.setOnLongClickListener { onItemLongClick(this@apply, item, it) }

            // Spaces are stripped before the avatar lookup, so "555 0100" and "5550100" are looked
            // up as the same string.
            val content = item.content.replace(" ", "")
            blockIcon.setAvatar(holder.itemView.context.getAvatarDrawable(content))
        }


    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContactDetailViewHolder {
        return ContactDetailViewHolder(
            TypeInfoContactBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    private fun onItemClick(item: ItemInfoContact, view: View) {
        listener?.onItemAction(contactType, item.content)
    }

    private fun onItemLongClick(binding: TypeInfoContactBinding, item: ItemInfoContact, view: View): Boolean {
        showPopupMenu(binding.contentRoot, item.content)
        return true
    }

    private fun showPopupMenu(view: View, text: String) {
        PopupMenu(context, view).apply {
            inflate(R.menu.menu_item_contact_detail)

            // title popup menu
            val string = SpannableString(text).apply {
                setSpan(ForegroundColorSpan(Color.GREEN), 0, text.length, 0)
            }

            menu.findItem(R.id.option_title).apply {
                title = string
                // Disabled so the title row only shows the text and can't be chosen as an action.
                isEnabled = false
            }

            // Only the copy item is handled here; returning false for any other item leaves it
            // unhandled by this listener.
            setOnMenuItemClickListener { item ->
                when (item?.itemId) {
                    R.id.option_copy -> context.copyToClipboard(text)
                    else -> return@setOnMenuItemClickListener false
                }

                return@setOnMenuItemClickListener true
            }
        }.show()
    }

    /**
     * Keeps the given list itself, not a copy, and notifies nothing, so rows show this data only
     * at the next layout or notify.
     */
    fun setup(
        context: DetailContactActivity,
        list: ArrayList<ItemInfoContact>,
        textColor: Int,
        contactType: Int
    ) {
        this.context = context
        this.items = list
        this.textColor = textColor
        this.contactType = contactType
    }

    fun setListener(listener: ItemActionListener) {
        this.listener = listener
    }

    inner class ContactDetailViewHolder constructor(val binding: TypeInfoContactBinding) : RecyclerView.ViewHolder(binding.root)
}
