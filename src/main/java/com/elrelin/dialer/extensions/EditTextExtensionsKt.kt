/*
 * Adds EditText helpers that turn digit and symbol characters into key presses and that show or
 * hide the soft keyboard.
 */
package com.elrelin.dialer.extensions

import android.content.Context
import android.view.KeyEvent
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

fun EditText.sendKeyChar(c: Char) {
    dispatchKeyEvent(createKeyEvent(keyCodeForChar(c)))
}

/**
 * Digits, '*' and '+' map to their own key codes; every other character, such as '#' or 'a',
 * becomes KEYCODE_POUND.
 */
private fun keyCodeForChar(c: Char): Int {
    return when (c) {
        '0' -> KeyEvent.KEYCODE_0
        '1' -> KeyEvent.KEYCODE_1
        '2' -> KeyEvent.KEYCODE_2
        '3' -> KeyEvent.KEYCODE_3
        '4' -> KeyEvent.KEYCODE_4
        '5' -> KeyEvent.KEYCODE_5
        '6' -> KeyEvent.KEYCODE_6
        '7' -> KeyEvent.KEYCODE_7
        '8' -> KeyEvent.KEYCODE_8
        '9' -> KeyEvent.KEYCODE_9
        '*' -> KeyEvent.KEYCODE_STAR
        '+' -> KeyEvent.KEYCODE_PLUS
        else -> KeyEvent.KEYCODE_POUND
    }
}

fun EditText.createKeyEvent(keyCode: Int): KeyEvent {
    // Action 0 is ACTION_DOWN with zero timestamps and a zero repeat count, so only a key-down is
    // dispatched, with no matching key-up.
    return KeyEvent(0L, 0L, 0, keyCode, 0)
}

fun EditText.hideKeyboard() {
    requestFocus()
    val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.hideSoftInputFromWindow(windowToken, 0)
}

fun EditText.showKeyboard() {
    requestFocus()
    val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}
