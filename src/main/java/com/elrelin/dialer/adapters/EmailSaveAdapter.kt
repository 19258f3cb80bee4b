/*
 * Supplies a list of EmailSave entries to an adapter view and shows each entry's name as a text
 * row in one text color and typeface.
 */
package com.elrelin.dialer.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import app.databinding.ItemSaveToBinding
import com.elrelin.dialer.models.EmailSave

class EmailSaveAdapter(
    var context: Context,
    mTypeface: Typeface,
    var textColor: Int,
    var data: ArrayList<EmailSave>
) : BaseAdapter() {
    /**
     * This is a public var, so the typeface can be swapped later; rows created after the change
     * use the new one.
     */
    var typeface: Typeface = mTypeface

    override fun getCount() = data.size

    override fun getItem(position: Int): Any = data[position]

    /**
     * Every row reports id 0, so item ids cannot tell entries apart.
     */
    override fun getItemId(position: Int) = 0L

    @SuppressLint("ViewHolder")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val item = data[position]
        // convertView is ignored and a new row is inflated on every call, which is why the
        // ViewHolder lint check is suppressed.
        return ItemSaveToBinding.inflate(LayoutInflater.from(parent?.context), parent, false).apply {
                text.text = item.name
                text.setTextColor(textColor)
                text.typeface = typeface
            }.root
    }
}
