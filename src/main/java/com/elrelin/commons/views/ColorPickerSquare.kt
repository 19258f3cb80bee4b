/*
 * Paints a square of saturation and brightness for one hue: a horizontal white-to-hue gradient is
 * multiplied by a vertical white-to-black one, so the top right shows the pure hue and the bottom
 * row is black. setHue changes the hue and redraws; getColor returns the live hsv array, not a
 * copy.
 */
package com.elrelin.commons.views

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ComposeShader
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View

class ColorPickerSquare(context: Context, attrs: AttributeSet) : View(context, attrs) {
    var paint: Paint? = null
    /**
     * Built while measuredHeight is still 0; onDraw replaces it once with the real height.
     */
    var luar: Shader = LinearGradient(0.toFloat(), 0.toFloat(), 0.toFloat(), measuredHeight.toFloat(), -0x1, -0x1000000, Shader.TileMode.CLAMP)
    private val hsv = floatArrayOf(1f, 1f, 1f)

    fun getColor(): FloatArray {
        return hsv
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (paint == null) {
            paint = Paint()
            luar = LinearGradient(0.toFloat(), 0.toFloat(), 0.toFloat(), measuredHeight.toFloat(), -0x1, -0x1000000, Shader.TileMode.CLAMP)
        }

        val rgb = Color.HSVToColor(hsv)
        val gradient2 = LinearGradient(0.toFloat(), 0.toFloat(), measuredWidth.toFloat(), 0.toFloat(), -0x1, rgb, Shader.TileMode.CLAMP)
        val shader2 = ComposeShader(luar, gradient2, PorterDuff.Mode.MULTIPLY)
        paint!!.shader = shader2
        canvas.drawRect(0.0f, 0.0f, measuredWidth.toFloat(), measuredHeight.toFloat(), paint!!)
    }

    fun setHue(hue: Float) {
        hsv[0] = hue
        invalidate()
    }

}
