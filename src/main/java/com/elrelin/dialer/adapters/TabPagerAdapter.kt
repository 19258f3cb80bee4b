/*
 * Three-page ViewPager adapter for the recents, contacts and favorites tabs. Each page is inflated
 * from a layout whose root view is both a MyViewPagerFragment and a TabPage. The page is set up
 * with the activity and stored by position in both maps, which the activity can read through
 * refreshListeners or getPages. destroyItem removes the view from the container but leaves its map
 * entries in place.
 */
package com.elrelin.dialer.adapters

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import interfaces.TabPage
import com.elrelin.colordialer.R
import com.elrelin.dialer.activities.SimpleActivity
import com.elrelin.dialer.fragments.MyViewPagerFragment

class TabPagerAdapter(val activity: SimpleActivity) : PagerAdapter() {
    val views = HashMap<Int, TabPage>()
    val fragments = HashMap<Int, MyViewPagerFragment>()

    /**
     * The created pages by position, as their refresh interface.
     */
    val refreshListeners: Map<Int, TabPage>
        get() = views

    fun getPages(): Map<Int, TabPage> = views

    /**
     * Position 0 maps to recents and 1 to contacts; every other position, in practice 2, maps to
     * favorites.
     */
    private fun layoutForPosition(position: Int) = when (position) {
        0 -> R.layout.fragment_recents
        1 -> R.layout.fragment_contacts
        else -> R.layout.fragment_favorites
    }

    override fun getCount(): Int = 3

    /**
     * instantiateItem returns the page view itself, so the view is its own key.
     */
    override fun isViewFromObject(view: View, item: Any) = view == item

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val layout = layoutForPosition(position)
        val view = activity.layoutInflater.inflate(layout, container, false)
        container.addView(view)
        (view as MyViewPagerFragment).apply {
            setupFragment(this@TabPagerAdapter.activity)
            fragments[position] = this
        }
        views[position] = view as TabPage
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) = container.removeView(item as View)
}
