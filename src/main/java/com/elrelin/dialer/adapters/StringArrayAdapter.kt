/*
 * Serves an array of strings to an adapter view and draws each one in a single text color and
 * typeface. configure or setData must run before the adapter is queried, because data is lateinit
 * and getCount would throw until it is set. setData later replaces the strings and notifies
 * observers.
 */
package com.elrelin.dialer.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import app.databinding.ItemSpinnerTypeBinding

class StringArrayAdapter : BaseAdapter() {
    private lateinit var data: Array<String>
    /**
     * Stored by configure but never read; getView inflates rows with the parent's context instead.
     */
    private var context: Context? = null
    private var typeface: Typeface = Typeface.DEFAULT
    private var textColor: Int = 0

    fun configure(context: Context, typeface: Typeface, textColor: Int, data: Array<String>) {
        this.context = context
        this.typeface = typeface
        this.textColor = textColor
        this.data = data
    }

    fun setData(data: Array<String>) {
        this.data = data
        notifyDataSetChanged()
    }

    override fun getCount(): Int = data.size

    override fun getItem(position: Int): Any = data[position]

    /**
     * Every item reports id 0, so ids do not distinguish entries.
     */
    override fun getItemId(position: Int): Long = 0

    @SuppressLint("ViewHolder")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // A new row is inflated on every call and convertView is ignored, hence the suppressed
        // ViewHolder lint check.
        return ItemSpinnerTypeBinding.inflate(LayoutInflater.from(parent?.context), parent, false).apply {
                label.text = data[position]
                label.setTextColor(textColor)
                label.typeface = typeface
            }.root
    }
}
