/*
 * Holds one process-wide list of selected ids; updates copy into that same list.
 */
package com.elrelin.dialer.extensions

object SelectedIdsHolder {
    var selectedIds = ArrayList<Int>()

    fun updateSelectedIds(list: ArrayList<Int>) {
        this.selectedIds.clear()
        this.selectedIds.addAll(list)
    }

    fun clear() {
        selectedIds.clear()
    }
}
