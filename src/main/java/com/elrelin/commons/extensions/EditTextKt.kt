/*
 * Kotlin extensions on EditText: reading its text as a String, and listening for edits with a
 * lambda that gets the full new text.
 */
package com.elrelin.commons.extensions

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

fun EditText.getTextValue() = text.toString()

/** Calls back with the new text after every change. */
fun EditText.onTextChanged(onTextChangedAction: (newText: String) -> Unit) = addTextChangedListener(object : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    // Runs while the change is applied, before afterTextChanged.
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        onTextChangedAction(s.toString())
    }

    override fun afterTextChanged(editable: Editable?) {}
})
