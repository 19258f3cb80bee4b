/*
 * Builds one layout_screen row per IntroItem, filling its title and description text and loading
 * its screenImg into the image through Glide.
 */
package com.elrelin.dialer.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.elrelin.colordialer.R
import com.elrelin.dialer.models.IntroItem

class IntroAdapter(mListIntro: List<IntroItem>) :
    RecyclerView.Adapter<IntroAdapter.IntroViewHolder>() {
    /**
     * Public and mutable; a replaced list appears only after a notify call, since nothing here
     * triggers one.
     */
    var items: List<IntroItem> = mListIntro

    inner class IntroViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onBindViewHolder(holder: IntroViewHolder, i: Int) {
        val view = holder.itemView
        /**
         * The holder keeps no view references, so each bind looks the three views up by id.
         */
        val introImage = view.findViewById<ImageView>(R.id.introImg)
        val tvTitle = view.findViewById<TextView>(R.id.tvTitle)
        val tvDescription = view.findViewById<TextView>(R.id.tvDescription)
        tvTitle.text = items[i].title
        tvDescription.text = items[i].description
        Glide.with(view.context)
            .load(items[i].screenImg)
            .into(introImage)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = IntroViewHolder(
        LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_screen, parent, false)!!
    )

    override fun getItemCount() = items.size
}
