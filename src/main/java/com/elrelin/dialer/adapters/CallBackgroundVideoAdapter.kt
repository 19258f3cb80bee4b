/*
 * Backs a ViewPager with one page per CallTheme, each page showing a grid of that theme's entries
 * through ThemeItemAdapter with isVideo set. A pick becomes the key "folder/name". If
 * ThemeAssetManager already has a preview file for that key, the key goes to the activity's
 * returnPath; otherwise downloadThemeFile is asked to fetch the folder and name. instantiateItem
 * adds each inflated page to the container and returns that same view, so destroyItem removes it
 * by casting the key back and isViewFromObject is a plain equality test.
 */
package com.elrelin.dialer.adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import com.elrelin.colordialer.R
import com.elrelin.commons.helpers.ThemeAssetManager
import com.elrelin.commons.models.CallTheme
import com.elrelin.dialer.activities.call_theme.CallBackgroundVideoActivity

class CallBackgroundVideoAdapter(
    context: CallBackgroundVideoActivity,
    mListFragment: List<CallTheme>
) : PagerAdapter() {
    var activity: CallBackgroundVideoActivity
    private var themes: List<CallTheme>

    init {
        activity = context
        this.themes = mListFragment
    }

    /**
     * obj is the view returned by instantiateItem, so the cast holds for pages made here.
     */
    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    override fun getCount(): Int = themes.size

    /**
     * Tab titles are the theme names, indexed the same way as the pages.
     */
    override fun getPageTitle(position: Int): CharSequence = themes[position].name

    @SuppressLint("InflateParams")
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view: View = LayoutInflater.from(container.context)
            .inflate(R.layout.fragment_type_call_theme, null)
        val rv = view.findViewById<RecyclerView>(R.id.recycle_animals)
        val theme = themes[position]

        val myAdapter =
            ThemeItemAdapter(
                theme.background,
                theme.folder,
                isVideo = true
            ) { folder: String, name: String ->
                val fileKey = "$folder/$name"
                // Only the existence of the preview file decides the path: for key "neon/clip1"
                // with a stored file, returnPath is called and no download starts.
                val previewFile =
                    ThemeAssetManager.getPreviewFile(
                        activity,
                        fileKey
                    )

                // Use the file directly when it is already stored, otherwise fetch it first
                if (previewFile.exists()) {
                    activity.returnPath(fileKey)
                } else {
                    activity.downloadThemeFile(
                        folder,
                        name
                    )
                }
            }

        rv.layoutManager = GridLayoutManager(
            rv.context,
            rv.resources.getInteger(R.integer.theme_grid_column)
        )
        rv.adapter = myAdapter

        container.addView(view)
        return view
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean = view == obj
}
