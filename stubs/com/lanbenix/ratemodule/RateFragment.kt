// Stand-in for the maker's rating module (com.lanbenix.ratemodule), which cannot be had: a small dialog
// with a star bar. Four or five stars open the app's store page and report onRateSubmitted; fewer report
// onFeedback. The host activity is the listener (OnRateListener, and RateDialog.RateCallback for onDismiss).
package com.lanbenix.ratemodule

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.widget.RatingBar
import com.elrelin.colordialer.R
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

class RateFragment : DialogFragment() {

    interface OnRateListener {
        fun onRateSubmitted()
        fun onFeedback()
    }

    private var listener: OnRateListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = context as? OnRateListener
    }

    override fun onDetach() {
        listener = null
        super.onDetach()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val ctx = requireContext()
        val packageName = requireArguments().getString(ARG_PACKAGE_NAME) ?: ctx.packageName
        val stars = RatingBar(ctx).apply {
            numStars = 5
            stepSize = 1f
        }
        return AlertDialog.Builder(ctx)
            .setTitle(R.string.lb_rate_title)
            .setView(stars)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                RateDialog.submit(ctx, packageName, stars.rating, listener?.let { l ->
                    object : RateDialog.RateCallback {
                        override fun onRateSubmitted() = l.onRateSubmitted()
                        override fun onFeedback() = l.onFeedback()
                        override fun onDismiss() {}
                    }
                })
            }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        (activity as? RateDialog.RateCallback)?.onDismiss()
    }

    companion object {
        private const val ARG_PACKAGE_NAME = "package_name"

        @JvmStatic
        fun newInstance(packageName: String): RateFragment = RateFragment().apply {
            arguments = Bundle().apply { putString(ARG_PACKAGE_NAME, packageName) }
        }
    }
}
