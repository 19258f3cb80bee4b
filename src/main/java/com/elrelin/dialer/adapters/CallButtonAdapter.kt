/*
 * Shows a row of call-accept icons in a RecyclerView, loads each image with Glide and marks the
 * item whose id equals selectedId. Tapping an icon shows its marker, stores its id in selectedId
 * and passes the button to onClick. Nothing in this click path calls updateSelection. That method
 * rebinds the item held in lastSelectedId and then records the new selection.
 */
package com.elrelin.dialer.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.CustomButtonItemBinding
import com.bumptech.glide.Glide
import com.elrelin.commons.extensions.dpToPx
import com.elrelin.dialer.extensions.setVisibleOr
import com.elrelin.dialer.models.CallButton

class CallButtonAdapter(var data: List<CallButton>, var selectedId: Int, private var onClick: (CallButton) -> Unit) :
    RecyclerView.Adapter<CallButtonAdapter.CallButtonViewHolder>() {
    /**
     * Starts equal to the initial selectedId and changes only in updateSelection, so between calls
     * it holds the selection from before the latest tap.
     */
    private var lastSelectedId: Int = selectedId

    inner class CallButtonViewHolder(private val binding: CustomButtonItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(callButton: CallButton) {
            Glide.with(binding.root.context).load(callButton.ic_accept).into(binding.itemCallAccept)
            // Unselected markers are INVISIBLE rather than GONE, so each item keeps the same size
            // whether it is selected or not.
            binding.icSelected.setVisibleOr(callButton.id == selectedId, View.INVISIBLE)
            // Only the last item gets 20 dp on the right instead of 5 dp, which matches the 20 dp
            // start padding; with 4 buttons only position 3 takes this branch.
            if (adapterPosition == data.size - 1) {
                binding.layoutRoot.setPadding(
                    20.dpToPx(binding.root.context),
                    0,
                    20.dpToPx(binding.root.context),
                    5.dpToPx(binding.root.context)
                )
            } else {
                binding.layoutRoot.setPadding(
                    20.dpToPx(binding.root.context),
                    0,
                    5.dpToPx(binding.root.context),
                    5.dpToPx(binding.root.context)
                )
            }
            binding.itemCallAccept.setOnClickListener {
                onButtonClicked(binding, this@CallButtonAdapter, callButton, it)
            }
        }

        private fun onButtonClicked(
            binding: CustomButtonItemBinding,
            adapter: CallButtonAdapter,
            callButton: CallButton,
            it: View?
        ) {
            // This shows the marker of the tapped item only; any item shown as selected before
            // keeps its marker until it is rebound.
            binding.icSelected.visibility = View.VISIBLE
            adapter.selectedId = callButton.id
            onClick(callButton)
        }
    }

    // Refreshes the previously selected item and remembers the current selection
    fun updateSelection() {
        notifyItemChanged(lastSelectedId)
        lastSelectedId = selectedId
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CallButtonViewHolder {
        val binding = CustomButtonItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CallButtonViewHolder(binding)
    }

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: CallButtonViewHolder, position: Int) {
        holder.bind(data[position])
    }
}
