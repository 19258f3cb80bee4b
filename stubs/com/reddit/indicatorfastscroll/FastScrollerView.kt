// Stand-in for the indicator-fastscroll library, which the registry does not serve: only the members
// this app calls. A vertical strip of the distinct indicators (letters) of a RecyclerView's items;
// touching one scrolls the list to the first item that has it.
package com.reddit.indicatorfastscroll

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class FastScrollerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    var textColor: ColorStateList? = null
        set(value) {
            field = value
            invalidate()
        }

    /** The indicators shown, each with the adapter position of its first item. */
    internal val indicators = ArrayList<Pair<FastScrollItemIndicator, Int>>()

    /** Called with the indicator touched, its centre y in this view, or null when the touch ends. */
    internal val selectionListeners = ArrayList<(FastScrollItemIndicator?, Float) -> Unit>()

    private var recyclerView: RecyclerView? = null
    private var getItemIndicator: ((Int) -> FastScrollItemIndicator?)? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }
    private val observer = object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() = postUpdate()
        override fun onItemRangeChanged(positionStart: Int, itemCount: Int) = postUpdate()
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = postUpdate()
        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = postUpdate()
        override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) = postUpdate()
    }
    private val update = Runnable {
        observeAdapter()
        updateIndicators()
    }
    private var observedAdapter: RecyclerView.Adapter<*>? = null

    fun setupWithRecyclerView(recyclerView: RecyclerView, getItemIndicator: (Int) -> FastScrollItemIndicator?) {
        if (this.recyclerView !== recyclerView) {
            this.recyclerView = recyclerView
            // The adapter may be replaced later; a layout pass then shows whether it was.
            recyclerView.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
                if (recyclerView.adapter !== observedAdapter) postUpdate()
            }
        }
        this.getItemIndicator = getItemIndicator
        // Callers set the matching adapter right after this call, so the indicators are read once
        // the current message is done, not now.
        postUpdate()
    }

    private fun postUpdate() {
        removeCallbacks(update)
        post(update)
    }

    private fun observeAdapter() {
        val adapter = recyclerView?.adapter
        if (adapter === observedAdapter) return
        observedAdapter?.unregisterAdapterDataObserver(observer)
        observedAdapter = adapter
        adapter?.registerAdapterDataObserver(observer)
    }

    private fun updateIndicators() {
        indicators.clear()
        val count = recyclerView?.adapter?.itemCount ?: 0
        val provider = getItemIndicator ?: return
        for (position in 0 until count) {
            val indicator = provider(position) ?: continue
            if (indicators.none { it.first == indicator }) {
                indicators.add(indicator to position)
            }
        }
        requestLayout()
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val wanted = (24 * resources.displayMetrics.density).toInt() + paddingLeft + paddingRight
        // Under wrap_content a row of 20 dp for each indicator, not the whole height offered.
        val tall = (indicators.size * 20 * resources.displayMetrics.density).toInt() + paddingTop + paddingBottom
        setMeasuredDimension(resolveSize(wanted, widthMeasureSpec), resolveSize(tall, heightMeasureSpec))
    }

    private fun rowHeight(): Float = if (indicators.isEmpty()) 0f else (height - paddingTop - paddingBottom).toFloat() / indicators.size

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (indicators.isEmpty()) return
        val row = rowHeight()
        paint.color = textColor?.getColorForState(drawableState, textColor!!.defaultColor) ?: Color.GRAY
        paint.textSize = minOf(row * 0.8f, resources.displayMetrics.scaledDensity * 14f)
        val x = paddingLeft + (width - paddingLeft - paddingRight) / 2f
        indicators.forEachIndexed { index, (indicator, _) ->
            val centre = paddingTop + row * index + row / 2f
            val text = (indicator as FastScrollItemIndicator.Text).text
            canvas.drawText(text, x, centre - (paint.descent() + paint.ascent()) / 2f, paint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (indicators.isEmpty()) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                parent?.requestDisallowInterceptTouchEvent(true)
                val row = rowHeight()
                val index = ((event.y - paddingTop) / row).toInt().coerceIn(0, indicators.size - 1)
                val (indicator, position) = indicators[index]
                scrollTo(position)
                val centre = paddingTop + row * index + row / 2f
                selectionListeners.forEach { it(indicator, centre) }
                return true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                selectionListeners.forEach { it(null, 0f) }
                return true
            }
        }
        return super.onTouchEvent(event)
    }

    private fun scrollTo(position: Int) {
        val list = recyclerView ?: return
        val manager = list.layoutManager
        if (manager is LinearLayoutManager) {
            manager.scrollToPositionWithOffset(position, 0)
        } else {
            list.scrollToPosition(position)
        }
    }
}
