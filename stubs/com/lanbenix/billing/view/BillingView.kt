// Stand-in for the maker's billing module (com.lanbenix.billing): a small offer banner put into a
// screen's container; tapping it calls onClick.
package com.lanbenix.billing.view

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.elrelin.colordialer.R
import com.lanbenix.billing.ext.dpToPx

class BillingView(context: Context, container: ViewGroup, onClick: () -> Unit) : FrameLayout(context) {
    init {
        val pad = 12.dpToPx(resources)
        addView(TextView(context).apply {
            setText(R.string.lb_offer_title)
            gravity = Gravity.CENTER
            setPadding(pad, pad, pad, pad)
        }, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        setOnClickListener { onClick() }
    }
}
