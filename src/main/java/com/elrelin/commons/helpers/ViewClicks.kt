/*
 * Wraps block in a DebouncedClickListener, so clicks less than a second apart are ignored.
 */
package com.elrelin.commons.helpers

import android.view.View

fun View.setDebouncedClickListener(block: () -> Unit) {
    val debounced: View.OnClickListener = DebouncedClickListener(block)
    setOnClickListener(debounced)
}
