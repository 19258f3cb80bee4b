/*
 * Shows a borderless "no SIM" notice that closes only through its OK button. create() inflates the
 * layout once and attaches it to the builder. Each show() detaches the view from any earlier
 * dialog, rebinds it, builds a new AlertDialog and shows it. The showing flag tracks that state.
 */
package com.elrelin.dialer.dialogs

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.elrelin.colordialer.R

class NoSimDialog(val context: Context) {

    var builder: AlertDialog.Builder? = AlertDialog.Builder(context)
    var dialog: AlertDialog? = null
    /**
     * The view is inflated once and then reused by every dialog that show() creates.
     */
    private var dialogView: View? = null
    var showing: Boolean = false
        private set

    private fun bindView() {
        // The layout is inflated only on the first call. Later calls reuse the view the builder
        // already holds.
        if (builder != null && dialogView == null) {
            dialogView = LayoutInflater.from(builder!!.context).inflate(R.layout.dialog_no_sim, null)
            builder!!.setView(dialogView)
        }

        // A view can have only one parent. Adding it to a new dialog while an earlier one still
        // holds it would throw IllegalStateException.
        if (dialogView != null && dialogView!!.parent != null) {
            (dialogView!!.parent as ViewGroup).removeView(dialogView)
        }

        // The dialog created in show() sets itself non-cancelable afterwards, so back and outside
        // taps still do not close it.
        builder?.setCancelable(true)

        dialogView?.findViewById<TextView>(R.id.btn_ok)?.setOnClickListener { v -> onOkClick(v) }

    }

    private fun onOkClick(view: View) {
        dismiss()
    }

    fun dismiss() {
        // Without a created dialog, nothing is dismissed and showing stays as it was.
        dialog?.let {
            it.dismiss()
            showing = false
        }
    }

    fun show() {
        try {
            if (dialogView != null && dialogView!!.parent != null) {
                (dialogView!!.parent as ViewGroup).removeView(dialogView)
            }
            // bindView repeats the parent check, so the view is detached even when the first
            // attempt fails.
            bindView()

        } catch (_: NullPointerException) {
            bindView()
        }
        // Each call builds a new dialog from the same builder and replaces the earlier reference.
        dialog = builder?.create()
        // Window features must be requested before the dialog's content is set up, so this comes
        // before show().
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog?.setCancelable(false)
        dialog?.show()
        showing = true
    }

    companion object {

        /**
         * The view is bound up front so that the dialog is ready before show() is called.
         */
        fun create(context: Context): NoSimDialog {
            val dialog = NoSimDialog(context)

            dialog.bindView()

            return dialog
        }
    }
}
