/*
 * A ScrollView subclass with the three standard constructors and no added behaviour, usable
 * directly from layout XML.
 */
package com.elrelin.commons.views

import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView

/** The a scroll view of the app's screens. */
class MyScrollView : ScrollView {
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)
}
