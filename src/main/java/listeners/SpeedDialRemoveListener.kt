package listeners

/**
 * Told which speed-dial entries the user chose to remove.
 */
interface SpeedDialRemoveListener {
    fun removeSpeedDials(ids: ArrayList<Int>)
}
