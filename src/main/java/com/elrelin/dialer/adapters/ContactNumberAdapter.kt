/*
 * Shows a contact's phone numbers as a single-choice radio list and reports the chosen number to a
 * NumberClickListener. selectedPosition is the one shared state: each bind checks the radio only
 * on the row whose position matches it, and a tap moves it and rebinds every row. setup must come
 * before binding because mContext is lateinit.
 */
package com.elrelin.dialer.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.PhoneNumberItemBinding
import com.elrelin.commons.extensions.applyThemeToViews
import com.elrelin.commons.extensions.getAvatarDrawable
import com.elrelin.commons.extensions.getPhoneLabelByType
import com.elrelin.commons.models.ItemInfoContact
import com.elrelin.dialer.extensions.setAvatar

class ContactNumberAdapter : RecyclerView.Adapter<ContactNumberAdapter.ContactNumberViewHolder>() {
    private lateinit var mContext: Context
    /**
     * Starts at 0, so the first row shows as checked before any tap.
     */
    private var selectedPosition = 0
    private var listener: NumberClickListener? = null
    private var items = ArrayList<ItemInfoContact>()
    private var textColor = 0

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ContactNumberViewHolder, position: Int) {
        holder.bind(items[position], position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ContactNumberViewHolder(
        PhoneNumberItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    fun setup(
        context: Context,
        list: ArrayList<ItemInfoContact>,
        textColor: Int
    ) {
        this.mContext = context
        this.items = list
        this.textColor = textColor
    }

    fun setListener(listener: NumberClickListener) {
        this.listener = listener
    }

    inner class ContactNumberViewHolder constructor(val binding: PhoneNumberItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        private fun onItemClick(item: ItemInfoContact, position: Int, view: View) {
            listener?.onNumberSelected(item.content)
            selectedPosition = position
            // Rebinds every row so the previously checked radio clears and only the tapped one
            // stays checked.
            notifyDataSetChanged()
        }

        fun bind(item: ItemInfoContact, position: Int) {
            binding.apply {

                mContext.applyThemeToViews(container)

                rdButton.isChecked = selectedPosition == position

                rdButton.setOnClickListener {
                    onItemClick(item, position, it)
                }

                tvNumber.text = item.content
                tvNumber.setTextColor(textColor)

                // An empty type shows blank text but the view stays visible; a numeric type such
                // as "2" goes through getPhoneLabelByType, while a non-numeric one like "Work" is
                // shown unchanged.
                tvTypePhone.text = if (item.type == "") {
                    item.type
                } else {
                    try {
                        mContext.getPhoneLabelByType(item.type.toInt(), item.content)
                    }catch (e: NumberFormatException) {
                        item.type
                    }
                }

                tvTypePhone.setTextColor(textColor)

                // Spaces are removed before the avatar lookup, so differently spaced forms of a
                // number are looked up as the same string.
                val content = item.content.replace(" ", "")
                icBlock.setAvatar(root.context.getAvatarDrawable(content))
            }
        }

    }
}
