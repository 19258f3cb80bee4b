// Stand-in for the dotsindicator library, which the registry does not serve: only the members this app
// calls. One dot per page of the attached ViewPager2; the current page's dot is drawn opaque and larger.
package com.tbuonomo.viewpagerdotsindicator

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

class DotsIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    // The theme's accent colour, so the dots match the screen they sit on.
    private val dotsColor: Int = TypedValue().let {
        if (context.theme.resolveAttribute(android.R.attr.colorAccent, it, true)) it.data else Color.GRAY
    }

    private val density = resources.displayMetrics.density
    private val dotRadius = 4 * density
    private val selectedRadius = 6 * density
    private val spacing = 8 * density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var pager: ViewPager2? = null
    private var observedAdapter: RecyclerView.Adapter<*>? = null

    private val pageCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            observeAdapter()
            invalidate()
        }
    }

    private val adapterObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() = requestLayout()
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = requestLayout()
        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = requestLayout()
    }

    fun attachTo(viewPager2: ViewPager2) {
        pager?.unregisterOnPageChangeCallback(pageCallback)
        pager = viewPager2
        viewPager2.registerOnPageChangeCallback(pageCallback)
        observeAdapter()
        requestLayout()
        invalidate()
    }

    private fun observeAdapter() {
        val adapter = pager?.adapter
        if (adapter === observedAdapter) return
        observedAdapter?.unregisterAdapterDataObserver(adapterObserver)
        observedAdapter = adapter
        adapter?.registerAdapterDataObserver(adapterObserver)
        requestLayout()
    }

    private fun pageCount(): Int = pager?.adapter?.itemCount ?: 0

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val count = pageCount()
        val wanted = (if (count == 0) 0f else count * 2 * selectedRadius + (count - 1) * spacing).toInt() + paddingLeft + paddingRight
        val wantedHeight = (2 * selectedRadius).toInt() + paddingTop + paddingBottom
        setMeasuredDimension(resolveSize(wanted, widthMeasureSpec), resolveSize(wantedHeight, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val count = pageCount()
        if (count == 0) return
        val current = pager?.currentItem ?: 0
        val total = count * 2 * selectedRadius + (count - 1) * spacing
        var cx = paddingLeft + (width - paddingLeft - paddingRight - total) / 2f + selectedRadius
        val cy = paddingTop + (height - paddingTop - paddingBottom) / 2f
        for (page in 0 until count) {
            val selected = page == current
            paint.color = dotsColor
            paint.alpha = if (selected) 255 else 110
            canvas.drawCircle(cx, cy, if (selected) selectedRadius else dotRadius, paint)
            cx += 2 * selectedRadius + spacing
        }
    }
}
