// Stand-in for the maker's ads module (com.lanbenix.tormezo): the banner slot of the layouts. A plain
// empty view; no ad shows.
package com.lanbenix.tormezo

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class MyBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr)
