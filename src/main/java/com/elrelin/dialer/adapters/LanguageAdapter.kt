/*
 * Lists languages as a single-choice radio list, tinted with the given color, with each row
 * showing the language name as written in that language. selectedPosition marks the checked row.
 * Clicking a row or its radio makes it the selection, rebinds the previously selected row so that
 * its radio clears, and then reports the language through onClick.
 */
package com.elrelin.dialer.adapters

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemLanguageBinding
import com.bumptech.glide.Glide
import com.elrelin.colordialer.R
import com.lanbenix.languagepicker.model.LanguageItem

class LanguageAdapter(
    var languages: List<LanguageItem>,
    var selectedPosition: Int,
    val color: Int,
    var onClick: (LanguageItem) -> Unit,
) : RecyclerView.Adapter<LanguageAdapter.LanguageViewHolder>() {

    /**
     * previousPosition starts at the initial selection so the first click clears the initially
     * checked row.
     */
    private var previousPosition = selectedPosition

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageViewHolder {
        return LanguageViewHolder(
            ItemLanguageBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun getItemCount() = languages.size

    override fun onBindViewHolder(holder: LanguageViewHolder, position: Int) {
        holder.bind(languages[position], position)
    }

    inner class LanguageViewHolder(private val binding: ItemLanguageBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(language: LanguageItem, position: Int) {
            with(binding) {
                nameText.setTextColor(color)
                val locale = language.locale
                // The name is rendered in its own locale, for example a German locale shows
                // "Deutsch".
                nameText.text = locale.getDisplayLanguage(locale)

                updateChecked(position)

                rootLayout.setOnClickListener {
                    // Only the previous row is rebound on selection, so the clicked row's radio is
                    // checked here directly.
                    languageRadio.isChecked = true
                    selectLanguage(language)
                }
                languageImage.setColorFilter(color)
                Glide.with(root.context).load(R.drawable.ic_world_setting).into(languageImage)
                languageRadio.buttonTintList = ColorStateList.valueOf(color)
                languageRadio.setOnClickListener {
                    selectLanguage(language)
                }
            }
        }

        /**
         * A rebound row is checked only when its position equals selectedPosition.
         */
        private fun updateChecked(position: Int) {
            binding.languageRadio.isChecked = false
            if (selectedPosition == position) binding.languageRadio.isChecked = true
        }

        private fun selectLanguage(language: LanguageItem) {
            // adapterPosition is the holder's current position in the adapter, which becomes the
            // new selection.
            selectedPosition = adapterPosition
            notifyItemChanged(previousPosition)
            previousPosition = selectedPosition
            onClick(language)
        }
    }
}
