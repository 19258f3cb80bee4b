// Stand-in for the maker's rating module (com.lanbenix.ratemodule), which cannot be had: the same rating
// step as RateFragment, as a plain dialog, reporting to a RateCallback.
package com.lanbenix.ratemodule

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.RatingBar
import com.elrelin.colordialer.R
import androidx.appcompat.app.AlertDialog

class RateDialog(private val context: Context, private val packageName: String, private val callback: RateCallback?) {

    interface RateCallback {
        fun onRateSubmitted()
        fun onFeedback()
        fun onDismiss()
    }

    fun show() {
        val stars = RatingBar(context).apply {
            numStars = 5
            stepSize = 1f
        }
        AlertDialog.Builder(context)
            .setTitle(R.string.lb_rate_title)
            .setView(stars)
            .setPositiveButton(android.R.string.ok) { _, _ -> submit(context, packageName, stars.rating, callback) }
            .setNegativeButton(android.R.string.cancel, null)
            .setOnDismissListener { callback?.onDismiss() }
            .show()
    }

    companion object {
        /** Four stars or more: open the store page and report onRateSubmitted; else onFeedback. */
        internal fun submit(context: Context, packageName: String, rating: Float, callback: RateCallback?) {
            if (rating >= 4f) {
                val market = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                try {
                    context.startActivity(market)
                } catch (e: ActivityNotFoundException) {
                    context.startActivity(
                        Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName"))
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    )
                }
                callback?.onRateSubmitted()
            } else {
                callback?.onFeedback()
            }
        }
    }
}
