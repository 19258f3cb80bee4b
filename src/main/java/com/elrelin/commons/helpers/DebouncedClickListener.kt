/*
 * A click listener that runs block only when at least one second has passed since the last
 * accepted click; rejected clicks leave the timer unchanged.
 */
package com.elrelin.commons.helpers

import android.os.SystemClock
import android.view.View

class DebouncedClickListener(
    private val block: () -> Unit
) : View.OnClickListener {

    private var lastClickTime = 0L

    override fun onClick(view: View) {
        val now = SystemClock.elapsedRealtime()
        if (now - lastClickTime < 1_000L) return
        lastClickTime = SystemClock.elapsedRealtime()
        block()
    }
}
