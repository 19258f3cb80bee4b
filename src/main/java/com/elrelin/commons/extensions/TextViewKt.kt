/*
 * Reads a TextView's text without surrounding whitespace, and turns on underlining while keeping
 * the other paint flags.
 */
package com.elrelin.commons.extensions

import android.graphics.Paint
import android.widget.TextView

val TextView.trimmedText: String
    get() = text.toString().trim()

fun TextView.setUnderline() {
    paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
}
