package interfaces

/**
 * A main-screen page (a tab root view) that can reload what it shows.
 */
interface Refreshable {
    fun refresh()
}
