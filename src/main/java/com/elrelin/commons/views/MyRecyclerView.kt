/*
 * A RecyclerView subclass that only forwards the standard constructors, so layouts can inflate it
 * by class name.
 */
package com.elrelin.commons.views

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/** The list used by MyRecyclerViewAdapter. */
class MyRecyclerView : RecyclerView {
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)
}
