/*
 * Builds dialpad search-result rows entirely in code, without a layout file, and bolds the matched
 * digits. onBindViewHolder chooses the number to show: the first one that contains highlightText,
 * else the first non-empty one, else an empty string. The name is matched through its keypad-digit
 * form, so the query "266" bolds "Ann" in "Ann Lee", whose digit form is "266 533". Photos load
 * through Glide with a circle crop, and rows without one show the upper-cased first letter.
 * updateItems swaps the list and the highlight together and redraws all rows.
 */
package com.elrelin.dialer.adapters

import android.graphics.Typeface
import android.telephony.PhoneNumberUtils
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.elrelin.colordialer.R
import com.elrelin.commons.extensions.getAttrColor
import com.elrelin.commons.models.SimpleContact
import com.elrelin.dialer.activities.SimpleActivity

/**
 * Contacts matching the digits typed on the dialpad: the part of the number (or of the name, read
 * as keypad digits) that matches highlightText is shown in bold. A tap hands the SimpleContact to
 * itemClick. refreshListener is kept for callers that pass one; the list has no selection mode.
 */
class DialpadAdapter(
    val activity: SimpleActivity,
    var contacts: ArrayList<SimpleContact>,
    val recyclerView: RecyclerView,
    val refreshListener: Any? = null,
    var highlightText: String = "",
    val itemClick: (Any) -> Unit
) : RecyclerView.Adapter<DialpadAdapter.ContactHolder>() {

    /**
     * Resolved once from the activity's theme when the adapter is built, so a theme change needs a
     * new adapter.
     */
    private val textColor = activity.getAttrColor(R.attr.textColorPrimary)

    /** Row: a 44 dp avatar (photo, or the first letter when there is none), then name over number. */
    class ContactHolder(row: LinearLayout) : RecyclerView.ViewHolder(row) {
        private val context = row.context
        // Converts dp to px with the screen density and truncates: 44 dp at density 2.75 gives 121
        // px.
        private fun dp(value: Int) = (value * context.resources.displayMetrics.density).toInt()
        val image = ImageView(context)
        val letter = TextView(context).apply {
            gravity = Gravity.CENTER
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
        }
        val name = TextView(context).apply {
            maxLines = 1
            ellipsize = TextUtils.TruncateAt.END
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        }
        val number = TextView(context).apply {
            maxLines = 1
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        }

        init {
            row.orientation = LinearLayout.HORIZONTAL
            row.gravity = Gravity.CENTER_VERTICAL
            row.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            row.setPadding(dp(16), dp(8), dp(16), dp(8))
            val avatar = FrameLayout(context)
            // The photo and the letter share the same 44 dp square inside a FrameLayout, so
            // visibility alone decides which one shows.
            avatar.addView(image, FrameLayout.LayoutParams(dp(44), dp(44)))
            avatar.addView(letter, FrameLayout.LayoutParams(dp(44), dp(44)))
            row.addView(avatar, LinearLayout.LayoutParams(dp(44), dp(44)))
            val texts = LinearLayout(context)
            texts.orientation = LinearLayout.VERTICAL
            texts.addView(name)
            texts.addView(number)
            // A width of 0 with weight 1 gives the text column all the width left after the
            // avatar, the margin and the padding.
            row.addView(texts, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f).apply {
                marginStart = dp(12)
            })
            // Resolving selectableItemBackground from the theme gives the row the platform's touch
            // feedback.
            val value = TypedValue()
            context.theme.resolveAttribute(android.R.attr.selectableItemBackground, value, true)
            row.setBackgroundResource(value.resourceId)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ContactHolder(LinearLayout(parent.context))

    override fun getItemCount() = contacts.size

    override fun onBindViewHolder(holder: ContactHolder, position: Int) {
        val contact = contacts[position]
        // The isNotEmpty check is needed because every string contains the empty string. Without
        // it, an empty query would always pick the first number, even an empty one.
        val number = contact.phoneNumbers.firstOrNull { highlightText.isNotEmpty() && it.contains(highlightText) }
            ?: contact.phoneNumbers.firstOrNull { it.isNotEmpty() } ?: ""
        // The keypad form keeps the name's length, so an index found in the digits bolds the
        // matching letters of the name.
        holder.name.text = highlight(contact.name, PhoneNumberUtils.convertKeypadLettersToDigits(contact.name))
        // A number serves as its own digit form, so only a raw substring match is bolded. Spaces
        // or dashes between the typed digits prevent a match.
        holder.number.text = highlight(number, number)
        holder.name.setTextColor(textColor)
        holder.number.setTextColor(textColor)

        if (contact.photoUri.isNotEmpty()) {
            holder.letter.visibility = View.GONE
            holder.image.visibility = View.VISIBLE
            Glide.with(activity).load(contact.photoUri).circleCrop().into(holder.image)
        } else {
            // Clearing the Glide request on the reused ImageView stops a photo requested for an
            // earlier contact from landing in this row.
            Glide.with(activity).clear(holder.image)
            holder.image.visibility = View.INVISIBLE
            holder.letter.visibility = View.VISIBLE
            // take(1) gives an empty letter for an empty name instead of throwing.
            holder.letter.text = contact.name.take(1).uppercase()
            holder.letter.setTextColor(textColor)
        }
        holder.itemView.setOnClickListener { itemClick(contact) }
    }

    /** Bolds the part of text whose digits (as given by digits, same length) match highlightText. */
    private fun highlight(text: String, digits: String): CharSequence {
        // An empty query, or a digit form of a different length, leaves the text unstyled, since
        // indices in digits would not map onto text.
        if (highlightText.isEmpty() || digits.length != text.length) return text
        // Only the first occurrence is bolded.
        val start = digits.indexOf(highlightText, ignoreCase = true)
        if (start < 0) return text
        return SpannableString(text).apply {
            // The end index is exclusive: start 0 with a three-digit query bolds characters 0 to
            // 2.
            setSpan(StyleSpan(Typeface.BOLD), start, start + highlightText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    /**
     * highlightText defaults to empty, so a call that omits it also drops the old highlighting.
     */
    fun updateItems(newItems: ArrayList<SimpleContact>, highlightText: String = "") {
        contacts = newItems
        this.highlightText = highlightText
        notifyDataSetChanged()
    }

    /** No selection mode in this list; kept for callers that end one before refiltering. */
    fun finishActMode() {
    }
}
