package listeners

import com.elrelin.dialer.models.BackgroundItem

/**
 * Told which colour or gradient swatch of the background screen was tapped, and at which position
 * (position 0 opens the custom picker).
 */
interface BackgroundClickListener {
    fun onBackgroundSelected(background: BackgroundItem, position: Int)
}
