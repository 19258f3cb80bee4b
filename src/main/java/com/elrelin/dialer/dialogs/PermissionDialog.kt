/*
 * Builds a permission-rationale dialog through chained setters that return the same instance.
 * create() inflates the view first. The setters write straight into that view's text views, so
 * they take effect only after create(), and before it they do nothing. show() detaches the view,
 * rebinds cancel, builds a new AlertDialog from the builder and shows it. OK runs the given action
 * and then dismisses, while cancel only dismisses.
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

/**
 * The constructor does not inflate anything. Use create() so the view exists for the setters.
 */
class PermissionDialog(context: Context) {
    var builder: AlertDialog.Builder? = AlertDialog.Builder(context)
    var dialog: AlertDialog? = null
    var view: View? = null
    var showing: Boolean = false
        private set

    private fun inflateView() {
        if (builder != null && view == null) {
            // The layout is inflated only once. Later calls keep the text and listeners already
            // set on it.
            view = LayoutInflater.from(builder!!.context).inflate(R.layout.dialog_permission_rationale, null)
            builder!!.setView(view)
        }

        // The view is detached from a previous dialog's window so the new dialog can take it as
        // content.
        if (view != null && view!!.parent != null) {
            (view!!.parent as ViewGroup).removeView(view)
        }

        view?.findViewById<TextView>(R.id.btn_cancel)?.setOnClickListener { v -> onCancelClick(v) }
    }

    private fun onCancelClick(view: View) {
        dismissDialog()
    }

    /**
     * This sets the builder, so it applies to every dialog that show() creates later. show() does
     * not override it.
     */
    fun setCancelable(cancelable: Boolean): PermissionDialog {
        builder?.setCancelable(cancelable)
        return this
    }

    fun setMessage(message: String): PermissionDialog {
        view?.findViewById<TextView>(R.id.tv_message)?.text = message
        return this
    }

    /**
     * This wraps the interface into the lambda form. Both setters bind the same OK button, so
     * whichever is called last wins.
     */
    fun setOnClickOkListener(onClickOkListener: OnClickOkListener): PermissionDialog {
        return setOnOkListener {
            onClickOkListener.onClickOk()
        }
    }

    fun setOnOkListener(onOk: () -> Unit): PermissionDialog {
        // inflateView binds only the cancel button, so OK gets its click handling only through
        // this call.
        view?.findViewById<TextView>(R.id.btn_ok)?.setOnClickListener {
            onOkClick(onOk, it)
        }
        return this
    }

    private fun onOkClick(onOk: () -> Unit, view: View) {
        // The action runs before the dialog closes.
        onOk.invoke()
        dismissDialog()
    }

    fun setOkLabel(label: String): PermissionDialog {
        view?.findViewById<TextView>(R.id.btn_ok)?.text = label
        return this
    }

    fun setTitle(title: String): PermissionDialog {
        view?.findViewById<TextView>(R.id.tv_title)?.text = title
        return this
    }

    fun show() {
        try {
            if (view != null && view!!.parent != null) {
                (view!!.parent as ViewGroup).removeView(view)
            }

            inflateView()
        } catch (_: NullPointerException) {
            inflateView()
        }
        // A new dialog is created on each show(), and the previous reference is replaced.
        dialog = builder?.create()
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog?.show()
        showing = true
    }

    private fun dismissDialog() {
        dialog?.let {
            it.dismiss()
            showing = false
        }
    }

    /**
     * As a fun interface it can be passed as a lambda from Kotlin or Java.
     */
    fun interface OnClickOkListener {
        fun onClickOk()
    }

    companion object {

        fun create(context: Context): PermissionDialog {
            val dialog = PermissionDialog(context)

            dialog.inflateView()
            return dialog
        }
    }
}
