/*
 * A RelativeLayout subclass adding no behaviour, with the standard constructors needed for layout
 * inflation.
 */
package com.elrelin.commons.views

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout

/** The pattern page of the security dialog. */
class PatternTab : RelativeLayout {
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)
}
