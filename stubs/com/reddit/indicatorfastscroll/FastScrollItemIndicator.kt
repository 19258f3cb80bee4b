// Stand-in for the indicator-fastscroll library, which the registry does not serve: only the members
// this app calls. The indicator shown by FastScrollerView for a RecyclerView item.
package com.reddit.indicatorfastscroll

sealed class FastScrollItemIndicator {
    data class Text(val text: String) : FastScrollItemIndicator()
}
