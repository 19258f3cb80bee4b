// Stand-in for the maker's billing module (com.lanbenix.billing): one row of the plan comparison table.
// icon 0 and text 0 is the header row; freeToo says the feature is also in the free version.
package com.lanbenix.billing.ui

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class PlanItem(@DrawableRes val icon: Int, @StringRes val text: Int, val freeToo: Boolean)
