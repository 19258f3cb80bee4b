/*
 * Screen that asks for a user name, saves it to config and then opens the main screen. Save
 * validates the trimmed name, swaps the button for the progress bar, stores the name and
 * navigates. Skip navigates without saving. Navigation rebuilds the task with MainActivity at its
 * base, adds the purchase screen on top for users without a purchase who are online, and then
 * finishes this screen.
 */
package com.elrelin.dialer.activities

import android.app.TaskStackBuilder
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.lanbenix.billing.PurchaseStore
import com.elrelin.colordialer.R
import com.elrelin.commons.extensions.config
import com.elrelin.commons.extensions.isNetworkAvailable
import app.databinding.IdentityBinding

class IdentityActivity : SimpleActivity() {
    private val binding by lazy { IdentityBinding.inflate(layoutInflater) }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Disable back button
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        hideProgress()
        setupClickListeners()
    }

    private fun setupClickListeners() = with(binding) {
        btnFinish.setOnClickListener {
            onSaveClick()
        }
        btnSkip.setOnClickListener {
            onCancelClick()
        }
    }

    private fun onSaveClick() {
        with(binding) {
            val name = edtName.text?.trim().toString()
            // Input made only of spaces trims to empty and is rejected with an inline error, so
            // nothing is saved.
            if (name.isEmpty()) {
                edtName.error = getString(R.string.name_validation_error)
                return
            }
            showProgress()
            config.setUserName(name)
            navigateToMain()
        }
    }

    private fun onCancelClick() {
        navigateToMain()
    }

    private fun hideProgress() {
        binding.btnFinish.visibility = View.VISIBLE
        binding.progressBar.visibility = View.INVISIBLE
    }

    private fun showProgress() {
        binding.btnFinish.visibility = View.INVISIBLE
        binding.progressBar.visibility = View.VISIBLE
    }

    private fun navigateToMain() {
        val mainIntent = Intent(this, MainActivity::class.java).apply {
            // Clearing the task means back from the main screen cannot return to this one.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
        }
        val taskBuilder = TaskStackBuilder.create(this)

        taskBuilder.addParentStack(MainActivity::class.java)
        taskBuilder.addNextIntent(mainIntent)
        if (!PurchaseStore.isPurchased(this) && isNetworkAvailable()) {

            // Added last, so the purchase screen shows first and pressing back from it lands on
            // the main screen.
            val botIntent = Intent(this, PurchaseActivity::class.java)
            taskBuilder.addNextIntent(botIntent)
        }

        taskBuilder.startActivities()
        finish()
    }
}
