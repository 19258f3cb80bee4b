// Stand-in for the maker's billing module (com.lanbenix.billing): opening the terms and privacy pages,
// whose addresses are the string resources lb_terms_url and lb_privacy_policy_url (nothing opens while
// they are empty).
package com.lanbenix.billing.ext

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.elrelin.colordialer.R

internal fun openUrl(ctx: Context, url: String) {
    if (url.isBlank()) return
    try {
        ctx.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    } catch (e: ActivityNotFoundException) {
        e.printStackTrace()
    }
}

fun openTerms(ctx: Context) = openUrl(ctx, ctx.getString(R.string.lb_terms_url))

fun openPrivacy(ctx: Context) = openUrl(ctx, ctx.getString(R.string.lb_privacy_policy_url))
