// Stand-in for the maker's rating module (com.lanbenix.ratemodule), which cannot be had: a small dialog
// with a star bar. Four or five stars open the app's store page and report onRateSubmitted; fewer report
// onFeedback. The host activity is the listener (OnRateListener, and RateDialog.RateCallback for onDismiss).
package com.lanbenix.ratemodule

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.elrelin.colordialer.R

class RateFragment : DialogFragment() {

    interface OnRateListener {
        fun onRateSubmitted()
        fun onFeedback()
    }

    private var listener: OnRateListener? = null

    /** Kept past onDetach: the dialog reports its dismissal after the fragment is removed. */
    private var dismissCallback: RateDialog.RateCallback? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = context as? OnRateListener
        dismissCallback = context as? RateDialog.RateCallback
    }

    override fun onDetach() {
        listener = null
        super.onDetach()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val ctx = requireContext()
        val packageName = requireArguments().getString(ARG_PACKAGE_NAME) ?: ctx.packageName
        val pad = (16 * resources.displayMetrics.density).toInt()
        val stars = RatingBar(ctx).apply {
            numStars = 5
            stepSize = 1f
        }
        val rate = Button(ctx).apply {
            setText(android.R.string.ok)
            setOnClickListener {
                val l = listener
                RateDialog.submit(ctx, packageName, stars.rating, l?.let {
                    object : RateDialog.RateCallback {
                        override fun onRateSubmitted() = it.onRateSubmitted()
                        override fun onFeedback() = it.onFeedback()
                        override fun onDismiss() {}
                    }
                })
                dismissAllowingStateLoss()
            }
        }
        val later = Button(ctx).apply {
            setText(android.R.string.cancel)
            setOnClickListener { dismissAllowingStateLoss() }
        }
        return LinearLayout(ctx).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            setPadding(pad, pad, pad, pad)
            addView(TextView(ctx).apply { setText(R.string.lb_rate_title); textSize = 18f })
            addView(stars, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            addView(LinearLayout(ctx).apply {
                orientation = LinearLayout.HORIZONTAL
                addView(later)
                addView(rate)
            })
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissCallback?.onDismiss()
        dismissCallback = null
    }

    companion object {
        private const val ARG_PACKAGE_NAME = "package_name"

        @JvmStatic
        fun newInstance(packageName: String): RateFragment = RateFragment().apply {
            arguments = Bundle().apply { putString(ARG_PACKAGE_NAME, packageName) }
        }
    }
}
