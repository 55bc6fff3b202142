/*
 * Paints ruled horizontal lines behind the drag-and-drop area, one under each full row height,
 * inset by the screen margin on both sides. Drawing is clipped to the outline of the background
 * drawable set in init.
 */
package com.belriria.student.feature.dashboard.learning.exercise.drag_and_drop

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.belriria.student.R

class DragAndDropBg(context: Context, attr: AttributeSet?) : View(context, attr, 0) {

    private val rowHeight = context.resources.getDimension(R.dimen.dashboard_module_drag_and_drop_row_height)
    private val margin = context.resources.getDimension(R.dimen.dashboard_screen_horizontal_margin)
    private val strokePaint = Paint().apply {
        isAntiAlias = true
        strokeWidth = resources.getDimension(R.dimen.dashboard_module_drag_and_drop_lines_strokeWidth)
        color = ContextCompat.getColor(context, R.color.textColorLight)
    }

    init {
        // Clips drawing to the background drawable's outline, so lines never cross its shaped
        // edges.
        clipToOutline = true
        setBackgroundResource(R.drawable.background_drag_and_drop_bg)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val start = margin
        val stop = width - margin
        // one line below each full row that fits into the view
        val lines = height / rowHeight.toInt()

        // Example: height 250, rowHeight 48 and stroke width 2 give 5 lines at y 50, 98, 146, 194
        // and 242. A view shorter than one row gets an empty range and draws nothing.
        for (line in 1..lines) {
            // Adding the stroke width places each line just below the row boundary.
            val y = line * rowHeight + strokePaint.strokeWidth
            canvas.drawLine(start, y, stop, y, strokePaint)
        }
    }

}
