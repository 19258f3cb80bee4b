// Stand-in for the maker's billing module (com.lanbenix.billing): the discount offer, the same dialog as
// BillingDialog for the discounted product.
package com.lanbenix.billing.dialog

import android.app.Activity

class DiscountDialog(
    activity: Activity,
    discountProductId: String,
    onStartPurchase: () -> Unit,
    onDiscountDialogDismiss: () -> Unit
) : BillingDialog(activity, discountProductId, onStartPurchase, onDiscountDialogDismiss)
