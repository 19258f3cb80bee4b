// Stand-in for the maker's billing module (com.lanbenix.billing): the offer dialog for one product,
// showing its price; Buy calls onBuy, and onDismiss runs whenever the dialog closes.
package com.lanbenix.billing.dialog

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.elrelin.colordialer.R
import com.lanbenix.billing.BillingManager
import com.lanbenix.billing.ProductCatalog
import com.lanbenix.billing.ext.displayPrice

open class BillingDialog(
    private val context: Context,
    private val productId: String,
    private val onBuy: () -> Unit,
    private val onDismiss: () -> Unit
) {
    private var dialog: AlertDialog? = null

    fun show() {
        val details = BillingManager.productDetails[productId] ?: ProductCatalog.instance().getProductDetails(productId)
        val price = details?.displayPrice().orEmpty()
        dialog = AlertDialog.Builder(context)
            .setTitle(R.string.lb_offer_title)
            .setMessage(context.getString(R.string.lb_offer_message, price))
            .setPositiveButton(R.string.lb_continue) { _, _ -> onBuy() }
            .setNegativeButton(android.R.string.cancel, null)
            .setOnDismissListener { onDismiss() }
            .show()
    }

    fun isShowing(): Boolean = dialog?.isShowing == true

    fun dismiss() {
        dialog?.dismiss()
    }
}
