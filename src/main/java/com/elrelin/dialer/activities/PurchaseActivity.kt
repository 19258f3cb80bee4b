/*
 * Configures a purchase screen whose layout and billing flow come from YearlyPurchaseActivity. It
 * supplies the in-app and subscription ids, the plan rows and the reactions to billing outcomes. A
 * completed purchase marks AdsConfig as purchased, returns RESULT_OK and closes the screen. Any
 * billing error shows a dialog that closes the screen. Back either shows an interstitial first or
 * closes at once.
 */
package com.elrelin.dialer.activities

import android.os.Bundle
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.lanbenix.tormezo.AdsConfig
import com.lanbenix.tormezo.AdsManager
import com.lanbenix.billing.ui.PlanItem
import com.lanbenix.billing.ui.YearlyPurchaseActivity
import com.elrelin.colordialer.R
import com.elrelin.dialer.extensions.isYearlyDiscountActive

class PurchaseActivity : YearlyPurchaseActivity() {

    /**
     * The dialog cannot be cancelled, so OK, which finishes the activity, is the only way out.
     */
    private fun showPurchaseError() {
        val builder = AlertDialog.Builder(this, android.R.style.Theme_Material_Dialog_Alert)
            .setCancelable(false)
            .setTitle(R.string.purchase_error)
            .setMessage(R.string.purchase_error_note)
            .setPositiveButton(android.R.string.ok) { _, _ -> finish() }

        val dialog: AlertDialog = builder.create()
        dialog.show()
    }

    /**
     * code and message are ignored; every error leads to the same dialog.
     */
    override fun onBillingError(code: Int, message: String) {
        showPurchaseError()
    }

    override fun onBillingReady() {}

    override fun onPurchaseCompleted(billingResult: BillingResult, purchases: List<Purchase>?) {
        // The flag, toast, result and finish are applied only when isAlive() returns true.
        if (isAlive()) {
            AdsConfig.isPurchased = true
            Toast.makeText(
                this,
                getString(R.string.lb_subscribe_success),
                Toast.LENGTH_SHORT
            ).show()
            setResult(RESULT_OK);
            finish()
        }
    }

    override fun getProductIds(): List<String> {
        return listOf(
            "remove_ads2"
        )
    }

    /**
     * The weekly and yearly ids returned by the two methods below both appear in this list too.
     */
    override fun getSubscriptionIds(): List<String> {
        return listOf(
            "premium_yearly_1",
            "premium_yearly_39",
            "premium_weekly_9",
            "premium_weekly_14",
            "premium_monthly_1",
            "pro_yearly_discount"
        )
    }

    override fun getWeeklyProductId(): String {
        return "premium_weekly_14"
    }

    override fun getYearlyProductId(): String {
        return "premium_yearly_39"
    }

    /**
     * Rows go to the base screen in the order listed; the first entry carries 0 for both resource
     * ids.
     */
    override fun getPlanItems(): List<PlanItem> {
        return listOf(
            PlanItem(0, 0, false),
            PlanItem(
                R.drawable.ic_custom_theme,
                R.string.lb_custom_theme,
                true
            ),
            PlanItem(R.drawable.ic_led_edge, R.string.lb_led_edge, true),
            PlanItem(
                R.drawable.ic_all_theme,
                R.string.lb_all_theme,
                false
            ),
            PlanItem(R.drawable.ic_no_ads, R.string.lb_no_ads, false),
            PlanItem(
                R.drawable.ic_get_update,
                R.string.lb_get_update,
                false
            )
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The callback is enabled from the start, so it takes every back press. When
        // isYearlyDiscountActive() is false, finish waits for the interstitial's completion
        // callback; otherwise the screen closes at once.
        onBackPressedDispatcher.addCallback(  this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (!this@PurchaseActivity.isYearlyDiscountActive()) {
                    AdsManager.getInstance().showInterstitial(this@PurchaseActivity) {
                        finish()
                    }
                } else {
                    finish()
                }
            }
        })
    }
}
