package com.belriria.student.feature.common

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader.TileMode.CLAMP
import android.util.AttributeSet
import android.view.View
import android.view.View.MeasureSpec.UNSPECIFIED
import android.view.View.MeasureSpec.makeMeasureSpec
import androidx.core.content.ContextCompat
import com.belriria.student.R

/**
 * Draws a three-color linear gradient over the whole view.
 * */
class GradientBadgeShader(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    // Background paint object for drawing the gradient.
    private val paint = Paint()

    // Gradient shader for the background.
    private var gradientShader: LinearGradient? = null

    private var startX = 0f
    private var startY = 0f
    private var endX = 0f
    private var endY = 0f

    private val gradientColors = context.let {
        intArrayOf(
            ContextCompat.getColor(it, R.color.sox_orange),
            ContextCompat.getColor(it, R.color.frost_ballort),
            ContextCompat.getColor(it, R.color.sox_orange)
        )
    }

    private val gradientPositions = floatArrayOf(START_POSITION, CENTER_POSITION, END_POSITION)

    /**
     * A new shader is allocated on every measure pass, which lint would otherwise flag.
     */
    @SuppressLint("DrawAllocation")
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // Set the dimensions of the gradient to match the view.
        endX = makeMeasureSpec(widthMeasureSpec, UNSPECIFIED).toFloat()
        endY = makeMeasureSpec(heightMeasureSpec, UNSPECIFIED).toFloat()

        // Create a linear gradient shader from the start point to the end point using the defined colors and positions.
        gradientShader = LinearGradient(startX, startY, endX, endY, gradientColors, gradientPositions, CLAMP)
    }

    /**
     * The rectangle covers the whole view, so the shader set here paints the entire background.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Set the shader to the gradient.
        paint.shader = gradientShader

        // Draw the gradient as a rectangle.
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), paint)
    }

    companion object {
        // Positions of the gradient colors.
        private const val START_POSITION = 0.4f
        private const val CENTER_POSITION = 0.65f
        private const val END_POSITION = 0.8f
    }
}
