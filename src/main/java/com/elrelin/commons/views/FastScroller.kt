package com.elrelin.commons.views

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The holder of a list's fast-scroll handle. */
class FastScroller : FrameLayout {
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)
}
