package com.elrelin.dialer.fragments

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import com.elrelin.commons.extensions.applyThemeToViews
import com.elrelin.commons.extensions.getTextSize
import com.elrelin.dialer.activities.SimpleActivity
import interfaces.TabPage

/**
 * A page of the main screen's pager. The page is the root view of its layout (fragment_recents,
 * fragment_contacts, fragment_favorites); TabPagerAdapter hands it the activity once inflated.
 */
abstract class MyViewPagerFragment(context: Context, attributeSet: AttributeSet) : RelativeLayout(context, attributeSet), TabPage {
    var activity: SimpleActivity? = null
        protected set

    /**
     * Text colour and size (px) that the page's rows are drawn with.
     */
    protected var textColor = 0
    protected var fontSize = 0f

    fun setupFragment(activity: SimpleActivity) {
        if (this.activity == null) {
            this.activity = activity
            fontSize = activity.getTextSize()
            setupFragment()
            applyTheme()
        }
    }

    /**
     * Binds the page's list to the activity and loads it for the first time.
     */
    protected abstract fun setupFragment()

    abstract fun onSearchQueryChanged(text: String)

    abstract fun onSearchClosed()

    /**
     * Called on every page switch; a page that is left drops its search filter.
     */
    open fun onPageChanged() {
        onSearchClosed()
    }

    open fun applyTheme() {
        context.applyThemeToViews(this)
    }

    open fun updateTextColor(color: Int) {
        textColor = color
        refresh()
    }

    open fun updateFontSize(size: Float) {
        fontSize = size
        refresh()
    }

    open fun updateTabStyle(tabColor: Int) {
        applyTheme()
    }
}
