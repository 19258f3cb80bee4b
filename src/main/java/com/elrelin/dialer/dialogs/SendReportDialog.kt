/*
 * Shows the dialog_send_report layout as a dialog with no title, a transparent background and a
 * size that wraps its content. The Factory inflates the view once and attaches it to a shared
 * AlertDialog.Builder. Each show detaches that view from any earlier parent, builds a fresh
 * AlertDialog from the builder and sets the shown flag, which dismiss clears.
 */
package com.elrelin.dialer.dialogs

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.app.AlertDialog
import com.elrelin.colordialer.R

class SendReportDialog(val context: Context) {

    companion object Factory {
        fun create(context: Context) = SendReportDialog(context).apply {
            setupView()
        }
    }


    var builder: AlertDialog.Builder? = AlertDialog.Builder(context)
    var dialog: AlertDialog? = null
    var dialogView: View? = null
    private var shown = false

    val isShowing: Boolean
        get() = shown

    /**
     * The layout is inflated only while no view exists, so repeated calls reuse one view, while
     * the builder is set non-cancelable on every call.
     */
    private fun setupView() {
        if (builder != null && dialogView == null) {
            val builder = builder?.context?.let { LayoutInflater.from(it) }
            dialogView = builder?.inflate(R.layout.dialog_send_report, null)
            this.builder?.setView(dialogView)
        }
        // A view still attached to an earlier dialog's window cannot be added to a new one, so it
        // is removed from its parent first.
        if (dialogView?.parent != null) (dialogView?.parent as ViewGroup).removeView(dialogView)
        this.builder?.setCancelable(false)

    }


    /**
     * The flag is cleared only if a dialog was built, so isShowing tracks show and dismiss calls
     * rather than the window's real state.
     */
    fun dismiss() {
        if (dialog != null) {
            dialog?.dismiss()
           shown = false
        }
    }

    fun setCancelable(isCancelable: Boolean): SendReportDialog {
        builder?.setCancelable(isCancelable)
        return this
    }

    fun show() {
        try {
            if (dialogView?.parent != null) (dialogView?.parent as ViewGroup).removeView(dialogView)
            setupView()
        } catch (e: java.lang.NullPointerException) {
            setupView()
        }
        // Every call builds a new AlertDialog from the same builder and replaces the stored
        // reference.
        dialog = builder?.create()
        // Window features must be requested before the dialog is shown, so all window settings
        // come before show.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog?.setCancelable(false)

        dialog?.show()
        shown = true;

    }
}
