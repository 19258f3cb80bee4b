/*
 * A ViewPager subclass adding nothing, with constructors for creation in code and inflation from
 * layout XML.
 */
package com.elrelin.commons.views

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager

/** The pager of a dialog's tabs. */
class MyDialogViewPager : ViewPager {
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
}
