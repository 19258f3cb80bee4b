/*
 * Shows a dialog that lists the device's SIM accounts as radio buttons, so the user can choose
 * which one to call with. Tapping a button selects that account immediately. If "remember" is
 * checked, the account label is first saved for this phone number, and then the account's handle
 * goes to the callback. Cancel passes null instead, so the callback runs once per closing path,
 * whether a SIM was chosen or cancel was tapped.
 */
package com.elrelin.dialer.dialogs

import android.annotation.SuppressLint
import android.graphics.Color
import android.telecom.PhoneAccountHandle
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.app.AlertDialog
import app.databinding.DialogSelectSimBinding
import com.elrelin.colordialer.R
import com.elrelin.commons.activities.BaseSimpleActivity
import com.elrelin.commons.extensions.getAttrColor
import com.elrelin.commons.extensions.setBackgroundTint
import com.elrelin.commons.extensions.setupDialogStuff
import com.elrelin.dialer.extensions.getHelperInstance
import com.elrelin.dialer.extensions.getSimAccounts
import com.elrelin.dialer.models.SIMAccount

@SuppressLint("MissingPermission")
class SelectSimDialog(val activity: BaseSimpleActivity, val phoneNumber: String, val callback: (handle: PhoneAccountHandle?) -> Unit) {
    private val binding = DialogSelectSimBinding.inflate(activity.layoutInflater, null, false)
    private var dialog: AlertDialog? = null

    init {
        binding.selectSimRadioGroup.apply {
            // One radio button is added per account, in the order getSimAccounts returns them.
            activity.getSimAccounts().forEachIndexed { index, account ->
                val radioButton = (activity.layoutInflater.inflate(R.layout.radio_button, null) as RadioButton).apply {
                    text = account.label
                    // The view id is the list index, so two accounts get ids 0 and 1 within the
                    // RadioGroup.
                    id = index
                    // A click selects at once, with no separate confirm step.
                    setOnClickListener { onSimAccountClick(account) }
                }

                addView(radioButton, RadioGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            }
        }

        // Cloud colors are parsed from strings, and the style is asserted non-null while the cloud
        // theme is on.
        if (activity.isCloudTheme()) {
            binding.content.setBackgroundTint(Color.parseColor(activity.getCloudThemeStyle()!!.backgroundDialog))
            binding.tvCancel.setTextColor(Color.parseColor(activity.getCloudThemeStyle()!!.textColorPrimary))
        } else {
            binding.content.setBackgroundTint(activity.getAttrColor(R.attr.backgroundDialog))
            binding.tvCancel.setTextColor(activity.getAttrColor(R.attr.textColorPrimary))
        }

        val builder = AlertDialog.Builder(activity)
        // The builder sets no content. The view and any other setup come from setupDialogStuff.
        dialog = builder.create()

        activity.setupDialogStuff(binding.root, dialog!!)

        binding.tvCancel.setOnClickListener { onCancelClick() }
    }

    private fun onCancelClick() {
        // The callback runs before dismiss, passing null so the caller knows no SIM was chosen.
        callback(null)
        dialog!!.dismiss()
    }

    private fun onSimAccountClick(account: SIMAccount) {
        onSimSelected(account.handle, account.label)
    }

    private fun onSimSelected(handle: PhoneAccountHandle?, phoneAccountLabel: String) {
        // The label is saved, not the handle, and it is keyed by the phone number given to this
        // dialog.
        if (binding.selectSimRemember.isChecked) {
            activity.getHelperInstance().saveCustomSim(phoneNumber, phoneAccountLabel)
        }

        // The callback always gets the handle of the account whose button was tapped, whether or
        // not it was remembered.
        callback(handle)
        dialog?.dismiss()
    }
}
