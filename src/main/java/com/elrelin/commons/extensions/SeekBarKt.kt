/*
 * Adapts SeekBar's three-callback listener to one lambda that receives every progress change,
 * whether from the user or set in code. Touch start and stop are ignored, and setting it replaces
 * any earlier listener.
 */
package com.elrelin.commons.extensions

import android.widget.SeekBar

fun SeekBar.setOnProgressChanged(seekBarChangeListener: (value: Int) -> Unit) {
    setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            seekBarChangeListener(progress)
        }

        override fun onStartTrackingTouch(seekBar: SeekBar) {}

        override fun onStopTrackingTouch(seekBar: SeekBar) {}
    })
}
