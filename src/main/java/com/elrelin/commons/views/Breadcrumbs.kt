/*
 * Shows a file path as clickable text crumbs that wrap onto further lines. setBreadcrumb splits
 * the shortened path and adds one child per segment, each tagged with a FileDirItem for the path
 * up to that segment; onMeasure estimates the line count and onLayout places the children left to
 * right. Both use a width cached from a global layout callback, so measuring assumes one line
 * until that width is known. Clicks report the child index to listener, and the color and size
 * setters rebuild every crumb from the stored path.
 */
package com.elrelin.commons.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.elrelin.colordialer.R
import app.ui.binding.SingleTextViewBinding
import com.elrelin.commons.extensions.applyColorFilter
import com.elrelin.commons.extensions.doOnGlobalLayout
import com.elrelin.commons.extensions.config
import com.elrelin.commons.extensions.getRealPath
import com.elrelin.commons.extensions.shortenPath
import com.elrelin.commons.models.FileDirItem

class Breadcrumbs(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs), View.OnClickListener {
    private var width = 0
    private var inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    private var breadcrumb = ""
    private var crumbColor = context.config.textColor
    private var crumbTextSize = resources.getDimension(R.dimen.breadcrumb_text_size)

    var listener: OnCrumbClickListener? = null

    init {
        doOnGlobalLayout {
            width = getWidth()
        }
    }

    /**
     * Reports the index of the clicked child, which follows the segment order built by
     * setBreadcrumb.
     */
    override fun onClick(v: View) {
        for (i in 0 until childCount) {
            if (getChildAt(i) == null) continue

            if (getChildAt(i) == v)
                listener?.onCrumbClick(i)
        }
    }

    private fun addCrumb(item: FileDirItem, addPrefix: Boolean) {
        val binding = SingleTextViewBinding.inflate(inflater, null, false)
        val bCrumb = if (addPrefix) "/ ${item.name}" else item.name
        // Background and padding are set with the first crumb; setBreadcrumb clears all children
        // first, so a rebuild reapplies them with the current crumbColor.
        if (childCount == 0) {
            background = resources.getDrawable(R.drawable.breadcrumb_background)
            background.applyColorFilter(crumbColor)
            resources.getDimension(R.dimen.breadcrumb_padding).toInt().let { setPadding(it, it, it, it) }
        }

        binding.textView.setText(bCrumb)

        binding.textView.setTextColor(crumbColor)
        binding.textView.setTextSize(0, crumbTextSize)
        addView(binding.root)
        binding.root.setOnClickListener(this)
        binding.root.tag = item
    }

    fun removeLastCrumb() {
        removeView(getChildAt(childCount - 1))
    }

    /**
     * Needs at least one crumb: with none, getChildAt returns null and the cast fails.
     */
    fun getLastItem() = getChildAt(childCount - 1).tag as FileDirItem

    fun setCrumbColor(color: Int) {
        crumbColor = color
        setBreadcrumb(breadcrumb)
    }

    fun setCrumbTextSize(size: Float) {
        crumbTextSize = size
        setBreadcrumb(breadcrumb)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val width = measuredWidth
        val parentHeight = measuredHeight
        val parentTop = paddingTop
        val parentBottom = parentHeight - paddingBottom - parentTop
        val maxRight = width - paddingRight
        // Children are limited by the cached width minus horizontal padding, not by the width the
        // parent offers.
        val maxWidth = this@Breadcrumbs.width - paddingLeft - paddingRight
        var left = paddingLeft
        var top = parentTop
        var maxHeight = 0

        for (i in 0 until childCount) {
            val child = getChildAt(i)
            child.measure(
                MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(parentBottom, MeasureSpec.AT_MOST)
            )
            val childWith = child.measuredWidth
            val childHeight = child.measuredHeight

            // wrap to the next line when the crumb would overflow the right edge
            if (left + childWith >= maxRight) {
                // Example: with maxRight 300, left 200 and a crumb 120 wide, 320 reaches 300, so
                // the crumb starts a new row at paddingLeft, moved down by the tallest crumb of
                // the row before.
                left = paddingLeft
                top += maxHeight
                maxHeight = 0
            }

            child.layout(left, top, left + childWith, top + childHeight)
            left += childWith
            if (maxHeight < childHeight) {
                maxHeight = childHeight
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val measuredWidth = MeasureSpec.getSize(widthMeasureSpec)
        val maxWidth = width - paddingLeft - paddingRight
        val count = childCount
        var lines = 1
        var currentWidth = 0
        var height = 0

        for (i in 0 until count) {
            val child = getChildAt(i)
            measureChild(child, widthMeasureSpec, heightMeasureSpec)
            currentWidth += child.measuredWidth
            height = child.measuredHeight

            // Counts a new line once the running width reaches maxWidth. With maxWidth 300 and
            // crumbs of 120, the third gives 360 / 300 = 1, so lines becomes 2 and the count
            // restarts at 120. Before the first layout the width is not known (0): one line.
            if (maxWidth > 0 && currentWidth / maxWidth > 0) {
                lines++
                currentWidth = child.measuredWidth
            }
        }

        // Height is the padding plus the last child's height times the line count, so crumbs are
        // taken to share one height; width is whatever the spec offers.
        setMeasuredDimension(measuredWidth, paddingTop + paddingBottom + height * lines)
    }

    fun setBreadcrumb(fullPath: String) {
        breadcrumb = fullPath
        var currFullPath = fullPath.getRealPath(context)
        val pathToCreate = context.shortenPath(fullPath)
        removeAllViewsInLayout()

        // Trailing empty segments from a closing slash are dropped; a leading empty one stays and
        // is skipped below.
        pathToCreate.split("/").dropLastWhile { it.isEmpty() }.forEachIndexed { index, dir ->
            if (index > 0) {
                // Each later segment is appended to the running path, so each crumb's item holds
                // the path up to and including its own segment.
                currFullPath += "$dir/"
            }

            if (dir.isEmpty()) return@forEachIndexed

            // Keeps exactly one trailing slash: "a/b//" and "a/b" both become "a/b/".
            currFullPath = "${currFullPath.trimEnd('/')}/"
            val item = FileDirItem(currFullPath, dir, true, 0, 0, 0)
            // The prefix depends on the index, so when the path starts with a slash the skipped
            // empty first segment leaves the first visible crumb prefixed too.
            addCrumb(item, index > 0)
        }
    }

    interface OnCrumbClickListener {
        fun onCrumbClick(position: Int)
    }
}
