/*
 * Backs a ViewPager with one page per CallTheme, and each page is a grid of that theme's
 * background images built by ThemeItemAdapter. When an image is picked, the key "folder/name" is
 * formed and ThemeAssetManager is asked for its preview file. If that file exists, the key goes
 * straight back to CallBackgroundImageActivity through returnResult; otherwise the activity is
 * asked to download it. Each page view serves as both the pager's view and its key object, which
 * destroyItem and isViewFromObject rely on.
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
import com.elrelin.dialer.activities.call_theme.CallBackgroundImageActivity

class CallBackgroundImageAdapter(
    context: CallBackgroundImageActivity,
    mListFragment: List<CallTheme>
) : PagerAdapter() {
    /**
     * The activity is the context for the preview file lookup and also receives returnResult and
     * downloadBackground.
     */
    var activity: CallBackgroundImageActivity
    private var themes: List<CallTheme>

    init {
        activity = context
        this.themes = mListFragment
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    override fun getCount(): Int = themes.size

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
                theme.folder
            ) { folder: String, name: String ->
                val fileKey = "$folder/$name"
                // For folder "sunset" and name "1.jpg", the key is "sunset/1.jpg", which serves as
                // both the preview lookup key and the value returned to the activity.
                val previewFile =
                    ThemeAssetManager.getPreviewFile(
                        activity,
                        fileKey
                    )

                // Use the file directly when it is already stored, otherwise fetch it first
                if (previewFile.exists()) {
                    activity.returnResult(fileKey)
                } else {
                    activity.downloadBackground(
                        folder,
                        name
                    )
                }
            }

        // The column count comes from the theme_grid_column integer resource, so it can differ by
        // resource qualifier.
        rv.layoutManager = GridLayoutManager(
            rv.context,
            rv.resources.getInteger(R.integer.theme_grid_column)
        )
        rv.adapter = myAdapter

        // The page is inflated without a parent, so it has to be added to the container here
        // before being returned as its own key.
        container.addView(view)
        return view
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean = view == obj
}
