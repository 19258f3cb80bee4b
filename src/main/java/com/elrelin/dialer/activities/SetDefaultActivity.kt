/*
 * Gates the app on being the default dialer. If it already is, onCreate moves on without showing
 * anything. Otherwise it shows a full-screen page whose button launches the request, and
 * onActivityResult re-checks the status, showing a confirm dialog while the app is still not the
 * default. proceedToNextScreen picks the next screen and finishes this one. Back asks through an
 * exit dialog before leaving.
 */
package com.elrelin.dialer.activities

import android.app.TaskStackBuilder
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.Window
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AlertDialog
import app.databinding.DialogConfirmDefaultBinding
import app.databinding.ExitDialogBinding
import app.databinding.SetDefaultBinding
import com.bumptech.glide.Glide
import com.elrelin.colordialer.R
import com.elrelin.commons.extensions.isDefaultDialer
import com.elrelin.commons.extensions.isNetworkAvailable
import com.lanbenix.billing.PurchaseStore

class SetDefaultActivity : SimpleActivity() {

    /**
     * Read once in onCreate from the first_from_intro extra and false when the extra is missing.
     * It decides where proceedToNextScreen goes.
     */
    var firstFromIntro = false
    private val binding by lazy { SetDefaultBinding.inflate(layoutInflater) }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        firstFromIntro = intent.extras?.getBoolean("first_from_intro") ?: false

        if (isDefaultDialer()) {
            proceedToNextScreen()
        } else {
            // The theme is set before setContentView so the inflated layout uses it.
            setTheme(R.style.AppTheme_FullScreen)
            setContentView(binding.root)

            setupButtons()
            loadIllustration()
        }
    }


    private fun checkDefaultStatus() {
        if (isDefaultDialer()) {
            proceedToNextScreen()
        } else {
            showDefaultDialog()
        }
    }

    private fun proceedToNextScreen() {
        if (firstFromIntro) {
            val intent = Intent(applicationContext, IdentityActivity::class.java)
            startActivity(intent)
        } else {
            val mainActivityIntent = Intent(applicationContext, MainActivity::class.java)
            // The stack puts MainActivity, with its declared parents, beneath the optional
            // PurchaseActivity, so leaving the purchase screen lands on the main screen.
            // PurchaseActivity is added only when PurchaseStore reports no purchase and a network
            // is available.
            val stackBuild = TaskStackBuilder.create(this)
            stackBuild.addParentStack(MainActivity::class.java)
            stackBuild.addNextIntent(mainActivityIntent)
            if (!PurchaseStore.isPurchased(this) && isNetworkAvailable()) {
                val purchaseIntent = Intent(this, PurchaseActivity::class.java)
                stackBuild.addNextIntent(purchaseIntent)
            }
            stackBuild.startActivities()
        }
        // Runs on both paths, so this screen does not stay in the back stack after moving on.
        finish()
    }


    private fun loadIllustration() {
        Glide.with(this)
            .load(R.drawable.il_set_default)
            .into(binding.imgDes)
    }

    /**
     * Sizes the dialog to 80% of the visible frame width, so 1080 px gives 864, and keeps the
     * window's existing height. The transparent background lets the custom layout draw its own
     * shape. Both callers run this after show(), once the window exists.
     */
    private fun configureDialogWindow(window: Window?) {
        val displayRectangle = Rect()
        if (window != null) {
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.decorView.getWindowVisibleDisplayFrame(displayRectangle)
            val width = (displayRectangle.width() * 0.8).toInt()
            window.setLayout(width, window.attributes.height)
        }

    }

    private fun showDefaultDialog() {
        val dialogBinding = DialogConfirmDefaultBinding.inflate(layoutInflater)

        val dialog = AlertDialog.Builder(this)
                .setView(dialogBinding.root)
                .show()
        // Tapping outside does not close the dialog; only its buttons or back do.
        dialog.setCanceledOnTouchOutside(false)

        configureDialogWindow(dialog.window)

        dialogBinding.btnOk.setOnClickListener {
            launchSetDefaultDialerIntent()
            dialog.dismiss()
        }
        dialogBinding.btnCancel.setOnClickListener {
            dialog.dismiss()
        }
    }

    @RequiresApi(Build.VERSION_CODES.O)
    fun setupButtons() {
        binding.btnSetDefault.setOnClickListener {
            if (isDefaultDialer()) {
                proceedToNextScreen()
            } else {
                launchSetDefaultDialerIntent()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only REQUEST_CODE_SET_DEFAULT_DIALER re-checks the status. If the app is still not the default, the
        // confirm dialog appears again.
        if (requestCode == REQUEST_CODE_SET_DEFAULT_DIALER) {
            checkDefaultStatus()

        }
    }

    /**
     * Replaces the default back behaviour, so the activity finishes only through the dialog's exit
     * button.
     */
    override fun onBackPressed() {
        val exitBinding = ExitDialogBinding.inflate(layoutInflater)

        val dialog = AlertDialog.Builder(this)
                .setView(exitBinding.root)
                .show()

        configureDialogWindow(dialog.window)

        exitBinding.btnExit.setOnClickListener {
            finish()
            dialog.dismiss()
        }

        // Unlike the confirm dialog, this one can also be closed by tapping outside.
        exitBinding.cancel.setOnClickListener(){
            dialog.dismiss()
        }

    }
}
