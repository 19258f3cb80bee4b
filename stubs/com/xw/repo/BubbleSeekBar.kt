// Stand-in for the BubbleSeekBar library, which the registry does not serve: only the members this app
// calls. A seek bar between min and max, optionally split into sections, with a bubble over the thumb
// that shows the value while it is dragged.
package com.xw.repo

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs
import kotlin.math.roundToInt

class BubbleSeekBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    interface OnProgressChangedListener {
        fun onProgressChanged(bubbleSeekBar: BubbleSeekBar?, progress: Int, progressFloat: Float, fromUser: Boolean)

        fun getProgressOnActionUp(bubbleSeekBar: BubbleSeekBar?, progress: Int, progressFloat: Float)

        fun getProgressOnFinally(bubbleSeekBar: BubbleSeekBar?, progress: Int, progressFloat: Float, fromUser: Boolean)
    }

    private val density = resources.displayMetrics.density

    internal var min = 0f
    internal var max = 100f
    internal var progressFloat = 0f
    internal var sectionCount = 0
    internal var trackColor = Color.LTGRAY
    internal var secondTrackColor = Color.DKGRAY
    internal var thumbColor = Color.DKGRAY
    internal var touchToSeek = false
    internal var bubbleColor = Color.DKGRAY
    internal var bubbleTextColor = Color.WHITE
    internal var bubbleTextSize = 14
    internal var seekBySection = false
    internal var autoAdjustSectionMark = false

    private var listener: OnProgressChangedListener? = null
    private var dragging = false
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }
    private val trackWidth = 2 * density
    private val thumbRadius = 8 * density
    private val bubbleRadius = 18 * density

    val configBuilder: BubbleConfigBuilder
        get() = BubbleConfigBuilder(this)

    fun setOnProgressChangedListener(listener: OnProgressChangedListener?) {
        this.listener = listener
    }

    internal fun applyConfig(config: BubbleConfigBuilder) {
        min = config.min
        max = if (config.max > config.min) config.max else config.min + 1f
        sectionCount = config.sectionCount
        trackColor = config.trackColor
        secondTrackColor = config.secondTrackColor
        thumbColor = config.thumbColor
        touchToSeek = config.touchToSeek
        bubbleColor = config.bubbleColor
        bubbleTextColor = config.bubbleTextColor
        bubbleTextSize = config.bubbleTextSize
        seekBySection = config.seekBySection
        autoAdjustSectionMark = config.autoAdjustSectionMark
        progressFloat = config.progress.coerceIn(min, max)
        if (seekBySection || autoAdjustSectionMark) progressFloat = nearestSection(progressFloat)
        requestLayout()
        invalidate()
        listener?.onProgressChanged(this, progressFloat.roundToInt(), progressFloat, false)
    }

    private fun sectionValue(index: Int): Float = min + (max - min) * index / sectionCount

    private fun nearestSection(value: Float): Float {
        if (sectionCount <= 0) return value
        val index = ((value - min) / (max - min) * sectionCount).roundToInt().coerceIn(0, sectionCount)
        return sectionValue(index)
    }

    private fun trackLeft() = paddingLeft + bubbleRadius

    private fun trackRight() = width - paddingRight - bubbleRadius

    private fun trackY() = height - paddingBottom - thumbRadius - density

    private fun xOf(value: Float) = trackLeft() + (trackRight() - trackLeft()) * (value - min) / (max - min)

    private fun valueAt(x: Float): Float {
        val span = trackRight() - trackLeft()
        if (span <= 0f) return min
        return (min + (x - trackLeft()) / span * (max - min)).coerceIn(min, max)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Room for the bubble above the track, and for the thumb on it.
        val wanted = (2 * bubbleRadius + 2 * thumbRadius + 4 * density).toInt() + paddingTop + paddingBottom
        setMeasuredDimension(getDefaultSize(suggestedMinimumWidth, widthMeasureSpec), resolveSize(wanted, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val y = trackY()
        val thumbX = xOf(progressFloat)
        paint.strokeWidth = trackWidth
        paint.color = trackColor
        canvas.drawLine(thumbX, y, trackRight(), y, paint)
        paint.color = secondTrackColor
        canvas.drawLine(trackLeft(), y, thumbX, y, paint)
        for (index in 0..sectionCount.coerceAtLeast(0)) {
            if (sectionCount == 0) break
            val value = sectionValue(index)
            paint.color = if (value <= progressFloat) secondTrackColor else trackColor
            canvas.drawCircle(xOf(value), y, 2 * trackWidth, paint)
        }
        paint.color = thumbColor
        canvas.drawCircle(thumbX, y, if (dragging) thumbRadius * 1.25f else thumbRadius, paint)
        if (dragging) {
            val cy = y - thumbRadius - bubbleRadius - 2 * density
            paint.color = bubbleColor
            canvas.drawCircle(thumbX, cy, bubbleRadius, paint)
            textPaint.color = bubbleTextColor
            textPaint.textSize = bubbleTextSize * resources.displayMetrics.scaledDensity
            canvas.drawText(valueText(), thumbX, cy - (textPaint.descent() + textPaint.ascent()) / 2f, textPaint)
        }
    }

    private fun valueText(): String =
        if (progressFloat == progressFloat.roundToInt().toFloat()) progressFloat.roundToInt().toString()
        else String.format("%.1f", progressFloat)

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                val onThumb = abs(event.x - xOf(progressFloat)) <= thumbRadius * 2
                if (!onThumb && !touchToSeek) return false
                dragging = true
                parent?.requestDisallowInterceptTouchEvent(true)
                moveTo(event.x)
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                if (dragging) moveTo(event.x)
                return dragging
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (!dragging) return false
                dragging = false
                listener?.getProgressOnActionUp(this, progressFloat.roundToInt(), progressFloat)
                if (autoAdjustSectionMark) {
                    val snapped = nearestSection(progressFloat)
                    if (snapped != progressFloat) {
                        progressFloat = snapped
                        listener?.onProgressChanged(this, progressFloat.roundToInt(), progressFloat, true)
                    }
                }
                invalidate()
                listener?.getProgressOnFinally(this, progressFloat.roundToInt(), progressFloat, true)
                return true
            }
        }
        return super.onTouchEvent(event)
    }

    private fun moveTo(x: Float) {
        var value = valueAt(x)
        if (seekBySection) value = nearestSection(value)
        if (value != progressFloat) {
            progressFloat = value
            listener?.onProgressChanged(this, progressFloat.roundToInt(), progressFloat, true)
        }
        invalidate()
    }
}
