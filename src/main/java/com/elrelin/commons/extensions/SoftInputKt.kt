/*
 * Controls the keyboard through the dialog's window, which must already exist.
 */
package com.elrelin.commons.extensions

import android.view.WindowManager
import android.widget.EditText
import androidx.appcompat.app.AlertDialog

fun AlertDialog.hideSoftInput() {
    window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
}

fun AlertDialog.focusAndShowKeyboard(editText: EditText) {
    window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
    editText.requestFocus()
    // The cursor is moved to the end of the current text from the doOnGlobalLayout callback.
    editText.doOnGlobalLayout {
        editText.setSelection(editText.text.toString().length)
    }
}
