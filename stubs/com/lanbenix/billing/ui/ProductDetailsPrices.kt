// Stand-in for the maker's billing module (com.lanbenix.billing): the price readers the two screens call
// (two names each, from two versions of the screens).
package com.lanbenix.billing.ui

import com.android.billingclient.api.ProductDetails
import com.lanbenix.billing.ext.displayPrice
import com.lanbenix.billing.ext.freeTrialDays

fun ProductDetails.getFormattedPrice(): String = displayPrice()

fun ProductDetails.getPrice(): String = displayPrice()

fun ProductDetails.getFreeTrialDays(): Int = freeTrialDays()

fun ProductDetails.getTrialDays(): Int = freeTrialDays()
