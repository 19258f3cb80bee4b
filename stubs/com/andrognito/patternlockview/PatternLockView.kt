// Stand-in for the patternlockview library, which the registry does not serve: the app only places
// this view in a layout (ui/binding PatternTabBinding) and calls none of its members. A 3x3 grid of
// dots; dragging across them joins them into a pattern, drawn until the finger lifts.
package com.andrognito.patternlockview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.hypot

/**
 * The layout's attributes only reach View here; the library reads its own, such as dot count and
 * colours, while this stub always draws a grey 3x3 grid.
 */
class PatternLockView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val density = resources.displayMetrics.density
    private val dotRadius = 6 * density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { strokeWidth = 3 * density; strokeCap = Paint.Cap.ROUND }
    private val pattern = ArrayList<Int>()
    private var fingerX = 0f
    private var fingerY = 0f
    private var drawing = false

    private fun cellSize() = minOf(width - paddingLeft - paddingRight, height - paddingTop - paddingBottom) / 3f

    private fun centreX(dot: Int) = paddingLeft + cellSize() * (dot % 3 + 0.5f)

    private fun centreY(dot: Int) = paddingTop + cellSize() * (dot / 3 + 0.5f)

    private fun dotAt(x: Float, y: Float): Int? =
        (0 until 9).firstOrNull { hypot(x - centreX(it), y - centreY(it)) <= cellSize() / 3f }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        paint.color = Color.GRAY
        for (dot in 0 until 9) {
            canvas.drawCircle(centreX(dot), centreY(dot), if (dot in pattern) dotRadius * 1.5f else dotRadius, paint)
        }
        for (i in 1 until pattern.size) {
            canvas.drawLine(centreX(pattern[i - 1]), centreY(pattern[i - 1]), centreX(pattern[i]), centreY(pattern[i]), paint)
        }
        if (drawing && pattern.isNotEmpty()) {
            canvas.drawLine(centreX(pattern.last()), centreY(pattern.last()), fingerX, fingerY, paint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> pattern.clear()
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                drawing = false
                pattern.clear()
                invalidate()
                return true
            }
        }
        drawing = true
        fingerX = event.x
        fingerY = event.y
        dotAt(event.x, event.y)?.let { if (it !in pattern) pattern.add(it) }
        invalidate()
        return true
    }
}
