// Stand-in for the maker's billing module (com.lanbenix.billing): receiver forms of the link helpers and
// the price texts of the yearly screen.
package com.lanbenix.billing.ext

import android.content.Context
import com.elrelin.colordialer.R
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

fun Context.openTerms() = openUrl(this, getString(R.string.lb_terms_url))

fun Context.openPrivacyPolicy() = openUrl(this, getString(R.string.lb_privacy_policy_url))

/** "<price>/year" with the weekly equivalent of the yearly amount (micros, currency). */
fun Context.formatYearlyPrice(price: String, rawPrice: Pair<Long, String>): CharSequence {
    val format = NumberFormat.getCurrencyInstance(Locale.getDefault())
    format.currency = Currency.getInstance(rawPrice.second)
    val perWeek = format.format(rawPrice.first / 1_000_000.0 / 52)
    return getString(R.string.bl_label_price_yearly, price, perWeek)
}

/** "<days>-day free trial, then <price>/week". */
fun Context.formatTrialPrice(price: String, trialDays: Int): CharSequence =
    getString(R.string.bl_label_price_weekly_trial, trialDays, price)
