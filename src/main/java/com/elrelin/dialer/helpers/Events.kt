package com.elrelin.dialer.helpers

/**
 * Event classes posted on EventBusHolder.
 */
object Events {
    /**
     * The look of the app changed; the main screen re-applies theme, background and fonts on its
     * next resume. HelperHolder's change events are kinds of it.
     */
    open class ThemeChanged
}
