/*
 * Backs an editable list of website fields that grows as the user types: the last row has no close
 * button, and typing text into it appends an empty row after it. Each holder writes its field's
 * text back into websites at its current adapter position, so callers read the edited values
 * through the public getter. Tapping a close button removes that row, unless it is the only one.
 * setup must run before binding because context is lateinit.
 */
package com.elrelin.dialer.adapters

import com.elrelin.commons.extensions.setVisible
import com.elrelin.commons.extensions.adjustAlpha
import android.content.Context
import android.graphics.Typeface
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.AddWebsiteItemBinding
import com.elrelin.commons.extensions.applyColorFilter

class WebsiteAdapter : RecyclerView.Adapter<WebsiteAdapter.WebsiteViewHolder>() {
    private lateinit var context: Context
    /**
     * Readable from outside, but only setup replaces it; the rows edit it in place.
     */
    var websites = ArrayList<String>()
        private set
    private var textColor = 0
    private var typeface: Typeface = Typeface.DEFAULT
    override fun onBindViewHolder(holder: WebsiteViewHolder, i: Int) {
        holder.bind(websites[i], i)
    }

    override fun getItemCount(): Int {
        return websites.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WebsiteViewHolder {
        return WebsiteViewHolder(
            AddWebsiteItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    fun setup(
        context: Context,
        list: ArrayList<String>,
        typeface: Typeface,
        textColor: Int
    ) {
        this.context = context
        this.websites = list
        this.typeface = typeface
        this.textColor = textColor
    }


    inner class WebsiteViewHolder constructor(private val binding: AddWebsiteItemBinding) : RecyclerView.ViewHolder(binding.root) {
        // The watcher of the last bind, taken off before a rebind so the row keeps a single one.
        private var textWatcher: TextWatcher? = null

        fun bind(website: String, i: Int) {
            val websiteAdapter = this@WebsiteAdapter
            val close = binding.imgClose
            // The close button shows on every row but the last: with 3 sites, rows 0 and 1 show it
            // and row 2 does not, and a single row never shows it.
            close.setVisible(i < websites.size - 1)
            close.setColorFilter(textColor)
            val edtWebsite = binding.edtWebsite

            edtWebsite.apply {
                setTypeface(typeface)
                // Removing the watcher before setText matters: otherwise filling in this row's
                // text would fire it, writing into websites and possibly adding a row.
                removeTextChangedListener(textWatcher)
                setText(website)
                // Puts the cursor after the text so typing continues at the end.
                if (website.isNotEmpty()) setSelection(website.length)

                setTextColor(textColor)
                // mutate gives this field its own drawable state, so the color filter doesn't tint
                // other fields sharing the same background.
                background.mutate().applyColorFilter(textColor.adjustAlpha(0.5f))
                setHintTextColor(textColor.adjustAlpha(0.5f))

                // Local to this bind, so one binding adds at most one row; a rebind starts it
                // again at false.
                var isAdd = false

                textWatcher = object : TextWatcher {
                    override fun afterTextChanged(s: Editable?) {
                        // adapterPosition is used instead of the bound i because rows shift after
                        // removals; a position outside the list, such as NO_POSITION (-1), is
                        // skipped.
                        if (adapterPosition in 0 until websites.size) {
                            websites[adapterPosition] = s.toString()
                        }

                        if (s.toString().isNotEmpty()) {
                            // Only text in the last row adds a row. With 3 rows, typing in row 2
                            // makes 4 rows: row 2 is rebound and now shows its close button, and
                            // row 3 is inserted.
                            if (adapterPosition == websites.size - 1 && !isAdd) {
                                websites.add("")
                                notifyItemChanged(websites.size - 2)
                                notifyItemInserted(websites.size - 1)
                                isAdd = true
                            }
                        }
                    }

                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {
                    }

                    override fun onTextChanged(
                        s: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int
                    ) {
                    }
                }
                addTextChangedListener(textWatcher)

                close.setOnClickListener {
                    // Keeps at least one row in the list.
                    if (websiteAdapter.websites.size > 1) {
                        if (adapterPosition in 0..websiteAdapter.websites.size - 1) {
                            websiteAdapter.websites.removeAt(adapterPosition)
                            websiteAdapter.notifyItemRemoved(adapterPosition)

                            // Rows after the removed one move up, so a range change redoes their
                            // bound index and close visibility; when one row is left, everything
                            // is rebound, which hides its close button.
                            if (websiteAdapter.websites.size > 1) {
                                websiteAdapter.notifyItemRangeChanged(adapterPosition, websiteAdapter.websites.size)
                            } else {
                                websiteAdapter.notifyDataSetChanged()
                            }
                        }
                    }
                }
            }

        }

    }
}
