/*
 * RecyclerView adapter for a contact's detail groups. Each row shows the group's icon loaded with
 * Glide and tinted with the accent colour, a separator at half that colour's alpha, and a nested
 * vertical list built by a fresh ContactDetailAdapter from the group's list items and type. setup
 * must run before the first bind because the context is lateinit. The action listener is handed
 * down to the nested adapters only when a row is bound.
 */
package com.elrelin.dialer.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemDetailContactBinding
import com.bumptech.glide.Glide
import com.elrelin.commons.extensions.adjustAlpha
import com.elrelin.dialer.activities.DetailContactActivity
import com.elrelin.dialer.models.DetailContactData

class DetailContactAdapter : RecyclerView.Adapter<DetailContactAdapter.DetailContactViewHolder>() {

    /**
     * Assigned only in setup; binding a row before setup throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var context: DetailContactActivity
    private var accentColor: Int = 0
    private var itemStyle: Int = 0
    private var listener: ItemActionListener? = null
    private var items: ArrayList<DetailContactData> = arrayListOf()

    inner class DetailContactViewHolder(val binding: ItemDetailContactBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DetailContactViewHolder {
        val holder = DetailContactViewHolder(
            ItemDetailContactBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
        return holder
    }

    override fun onBindViewHolder(holder: DetailContactViewHolder, position: Int) {
        val item = items[position]
        holder.binding.apply {
            icon.apply {
                setColorFilter(accentColor)
                Glide.with(context)
                    .load(item.icon)
                    .into(this)
            }
            separatorView.setBackgroundColor(accentColor.adjustAlpha(0.5f))
            // A new inner adapter and layout manager are made on every bind, so a recycled holder
            // never keeps the previous item's inner list.
            val adapter = ContactDetailAdapter().apply {
                setup(
                    this@DetailContactAdapter.context,
                    item.listItem,
                    accentColor,
                    item.typeItem
                )
            }
            // A listener set after rows are bound reaches them only when they are bound again.
            listener?.let { adapter.setListener(it) }
            val layoutManager = LinearLayoutManager(this@DetailContactAdapter.context)
            infoList.layoutManager = layoutManager
            infoList.adapter = adapter
        }

        // Returning true consumes every long press on the row, so it goes no further.
        holder.itemView.setOnLongClickListener(View.OnLongClickListener {
            return@OnLongClickListener true
        })
    }

    override fun getItemCount(): Int = items.size

    fun setup(context: DetailContactActivity, list: ArrayList<DetailContactData>, accent: Int, itemStyle: Int) {
        this.context = context
        // The caller's list is kept by reference, and setup does not call any notify method.
        items = list
        accentColor = accent
        this.itemStyle = itemStyle
    }

    fun setListener(listener: ItemActionListener) {
        this.listener = listener
    }
}
