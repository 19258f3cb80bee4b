/*
 * Shows a row of background swatches, each either a solid colour or a gradient, and reports taps
 * to a BackgroundClickListener with the item and its position. The adapter uses the list it was
 * given and has no update method of its own. The listener is a mutable property that is read when
 * a tap happens, so replacing it also affects rows that are already bound.
 */
package com.elrelin.dialer.adapters

import android.annotation.SuppressLint
import app.databinding.ItemColorBinding
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import listeners.BackgroundClickListener
import com.elrelin.commons.extensions.setBackgroundTint
import com.elrelin.dialer.models.BackgroundItem
import com.elrelin.dialer.models.ColorBackground
import com.elrelin.dialer.models.GradientBackground

class BackgroundAdapter(
    listItem: ArrayList<BackgroundItem>,
    mOnClickItem: BackgroundClickListener
) : RecyclerView.Adapter<BackgroundAdapter.BackgroundViewHolder>() {

    /**
     * This keeps a reference to the caller's list, so the caller's later changes show only after
     * the caller notifies the adapter.
     */
    private val items = listItem
    var onClickItem = mOnClickItem

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BackgroundViewHolder {
        return BackgroundViewHolder(
            ItemColorBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: BackgroundViewHolder, position: Int) {
        holder.bind(items[position], position)
    }

    override fun getItemCount() = items.size

    inner class BackgroundViewHolder(private var binding: ItemColorBinding) :
        RecyclerView.ViewHolder(binding.root) {

        @SuppressLint("UseCompatLoadingForDrawables")
        fun bind(background: BackgroundItem, position: Int) {
            // Only position 0 shows the colour wheel. The else branch hides it again on recycled
            // holders that last showed position 0.
            when (position) {
                0 -> {
                    binding.colorWheel.visibility = View.VISIBLE
                }
                else -> {
                    binding.colorWheel.visibility = View.GONE
                }
            }

            // An item that is neither type leaves the view's previous tint or gradient, which may
            // come from a recycled row.
            when (background) {
                is ColorBackground -> binding.viewItemColor.setBackgroundTint(background.color)
                is GradientBackground ->
                    binding.viewItemColor.background = background.getColorGradient()
            }
            binding.root.setOnClickListener {
                // The position is captured at bind time, so it goes stale if items move without a
                // rebind.
                onClickItem.onBackgroundSelected(background, position)
            }
        }
    }


}
