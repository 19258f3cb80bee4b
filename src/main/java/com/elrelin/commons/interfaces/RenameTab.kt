package com.elrelin.commons.interfaces

import com.elrelin.commons.activities.BaseSimpleActivity

/** A page of the rename dialog. */
interface RenameTab {
    fun setData(activity: BaseSimpleActivity, paths: ArrayList<String>)

    fun confirmRename(flag: Boolean, callback: (Boolean) -> Unit)
}
