/*
 * Holds the activity and path list given to setData for a RenameTab page, while confirmRename
 * reports false to its callback without reading the stored paths or its flag argument.
 */
package com.elrelin.commons.views

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import com.elrelin.commons.activities.BaseSimpleActivity
import com.elrelin.commons.interfaces.RenameTab

/** The "rename with a pattern" page of the rename dialog. */
class RenamePatternTab(context: Context, attrs: AttributeSet) : RelativeLayout(context, attrs), RenameTab {
    var activity: BaseSimpleActivity? = null
    var paths = ArrayList<String>()

    /**
     * Assigns the caller's list itself instead of a copy, so later changes the caller makes to it
     * also show through paths.
     */
    override fun setData(activity: BaseSimpleActivity, paths: ArrayList<String>) {
        this.activity = activity
        this.paths = paths
    }

    override fun confirmRename(flag: Boolean, callback: (Boolean) -> Unit) {
        callback(false)
    }
}
