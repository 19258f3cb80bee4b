/*
 * Lets the user report a number as spam. onCreate takes the number and call time from the intent
 * extras, fills the form with the normalized number, preselects Telemarketing and wires the report
 * button. submitReport maps the checked radio button to a SpamCallType, shows a sending dialog and
 * hands the form to SpamCallManager.addSpamReport. Its success callback returns RESULT_OK and
 * closes the screen, while failure only shows a toast and leaves the form open for another try.
 */
package com.elrelin.dialer.activities

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import app.databinding.ReportSpamBinding
import com.elrelin.colordialer.R
import com.elrelin.commons.extensions.isNetworkAvailable
import com.elrelin.commons.extensions.normalizePhoneNumber
import com.elrelin.commons.extensions.setTopMargin
import com.elrelin.commons.extensions.showToast
import com.elrelin.dialer.dialogs.SendReportDialog
import com.elrelin.dialer.helpers.SpamCallManager
import com.elrelin.dialer.models.SpamCallType

class ReportSpamActivity : AppCompatActivity() {
    private val binding by lazy { ReportSpamBinding.inflate(layoutInflater) }
    private var phoneNumber = ""
    /**
     * Stays 0 when the extras lack timeInMillis and is passed to the report unchanged.
     */
    private var spamTimeMillis = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        if (intent != null) {
            val b = intent.extras
            if (b != null) {
                phoneNumber = normalizePhoneNumber(b.get("phoneNumber").toString())
                spamTimeMillis = b.getLong("timeInMillis", 0L)
            }

        }

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        ViewCompat.setOnApplyWindowInsetsListener(binding.toolbar) { _, insets ->
            val actionBarSize = insets.systemWindowInsetTop
            binding.toolbar.setTopMargin(actionBarSize)
            insets
        }
        populateFields()
        bindSubmitButton()
    }

    private fun populateFields() {
        binding.edtPhoneNumber.setText(phoneNumber)
        binding.rdbTelemarketing.isChecked = true
    }

    private fun bindSubmitButton() {
        binding.buttonReport.setOnClickListener(this::submitReport)
    }

    private fun submitReport(view: View) {
        if (isNetworkAvailable()) {
            // With no button checked, checkedRadioButtonId is -1, and the report then falls back
            // to OTHER, as it does for any id not listed.
            val callType = when (binding.rgCallType.checkedRadioButtonId) {
                R.id.rdb_telemarketing -> SpamCallType.TELEMARKETING
                R.id.rdb_scam -> SpamCallType.SCAM
                R.id.rdb_other -> SpamCallType.OTHER
                else -> SpamCallType.OTHER
            }
            val sendDialog = SendReportDialog.create(this@ReportSpamActivity)
            // These checks keep the dialog's window from being touched once the activity has
            // started finishing or has been destroyed.
            if (!this.isDestroyed && !this.isFinishing)
                sendDialog.show()
            // Name and comment are sent trimmed. The dialog is shown before this call, so it
            // covers the whole wait for either callback.
            SpamCallManager.addSpamReport(
                this@ReportSpamActivity,
                phoneNumber,
                binding.edtName.text?.trim().toString(),
                callType,
                spamTimeMillis,
                binding.edtComment.text?.trim().toString(),
                onSuccess = {
                    if (sendDialog.isShowing) {
                        if (!this.isDestroyed && !this.isFinishing)
                            sendDialog.dismiss()
                    }

                    showToast(getString(R.string.report_success))
                    setResult(RESULT_OK)
                    finish()
                }, onFailure = {
                    if (sendDialog.isShowing) {
                        if (!this.isDestroyed && !this.isFinishing)
                            sendDialog.dismiss()
                    }
                    showToast(getString(R.string.report_fail))
                }
            )
        } else {
            // Without a connection, no dialog appears and nothing is sent; the same failure toast
            // is shown.
            showToast(getString(R.string.report_fail))
        }

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Home is consumed here by returning true, so super never handles it.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }

        return super.onOptionsItemSelected(item)
    }
}
