/*
 * Sends tab selection changes to two optional lambdas; a null lambda turns its event into a no-op.
 * Reselecting the current tab triggers neither. Calling this replaces any listener set earlier
 * through setOnTabSelectedListener.
 */
package com.elrelin.commons.extensions

import com.google.android.material.tabs.TabLayout

fun TabLayout.setTabListeners(onUnselected: ((tab: TabLayout.Tab) -> Unit)? = null, onSelected: ((tab: TabLayout.Tab) -> Unit)? = null) {
    setOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
        override fun onTabReselected(tab: TabLayout.Tab) {
            //do nothing
        }

        override fun onTabUnselected(tab: TabLayout.Tab) {
            onUnselected?.invoke(tab)
        }

        override fun onTabSelected(tab: TabLayout.Tab) {
            onSelected?.invoke(tab)
        }
    })
}
