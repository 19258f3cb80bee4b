// Stand-in for the maker's billing module (com.lanbenix.billing): text helpers of the purchase screens.
package com.lanbenix.billing.ext

import android.content.res.Resources
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.util.TypedValue
import android.view.View

/** This text with the first occurrence of each link text made a coloured, clickable link. */
fun String.createLinkedText(
    linkText1: String,
    linkText2: String,
    colorInt: Int,
    clickListener1: () -> Unit,
    clickListener2: () -> Unit
): CharSequence {
    val spannable = SpannableString(this)
    fun link(text: String, onClick: () -> Unit) {
        val start = indexOf(text)
        if (text.isEmpty() || start < 0) return
        spannable.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) = onClick()
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = colorInt
            }
        }, start, start + text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    link(linkText1, clickListener1)
    link(linkText2, clickListener2)
    return spannable
}

fun String.buildLinkedTerms(
    text1: String,
    text2: String,
    linkColor: Int,
    onTermsClick: () -> Unit,
    onPrivacyClick: () -> Unit
): CharSequence = createLinkedText(text1, text2, linkColor, onTermsClick, onPrivacyClick)

fun Int.dpToPx(resources: Resources): Int =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, toFloat(), resources.displayMetrics).toInt()
