// Stand-in for the Balloon library (com.github.skydoves:balloon), package com.skydoves.balloon.overlay:
// BalloonOverlayShape, BalloonOverlayRect, BalloonOverlayRoundRect and BalloonOverlayAnimation, plus the view
// that draws the overlay. No registry serves that library to this build.
// The overlay dims the whole window in the overlay colour and leaves the anchors uncovered, cut out in the
// chosen shape; Balloon shows it in its own full-window PopupWindow.
package com.skydoves.balloon.overlay

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.view.MotionEvent
import android.view.View
import androidx.annotation.DimenRes

/** The shape of the hole the overlay leaves around each anchor. */
sealed class BalloonOverlayShape

/** A rectangular hole, the anchor's bounds. */
object BalloonOverlayRect : BalloonOverlayShape()

/**
 * A rounded-rectangle hole; as in the library, the Int constructor takes dimension resources
 * for the x and y corner radii.
 */
class BalloonOverlayRoundRect(
    @param:DimenRes val radiusXRes: Int,
    @param:DimenRes val radiusYRes: Int,
) : BalloonOverlayShape()

/** The overlay's show animation (stored only). */
enum class BalloonOverlayAnimation {
    NONE,
    FADE,
}

/**
 * The full-window view behind a balloon: fills itself with [overlayColor] except over the
 * [anchors], and reports a click anywhere on it to [onOverlayClick].
 */
internal class BalloonOverlayView(context: Context) : View(context) {

    var overlayColor: Int = 0
    var overlayShape: BalloonOverlayShape = BalloonOverlayRect
    var anchors: List<View> = emptyList()
    var onOverlayClick: (() -> Unit)? = null

    private val clearPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }
    private val ownLocation = IntArray(2)
    private val anchorLocation = IntArray(2)
    private val anchorRect = RectF()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val layer = canvas.saveLayer(null, null)
        canvas.drawColor(overlayColor)
        getLocationOnScreen(ownLocation)
        // This stub has only rectangle and rounded-rectangle shapes, while the Balloon library
        // also offers oval and circle overlay shapes.
        val (radiusX, radiusY) = when (val shape = overlayShape) {
            is BalloonOverlayRoundRect ->
                resources.getDimension(shape.radiusXRes) to resources.getDimension(shape.radiusYRes)
            BalloonOverlayRect -> 0f to 0f
        }
        for (anchor in anchors) {
            if (!anchor.isAttachedToWindow || anchor.visibility != VISIBLE) continue
            anchor.getLocationOnScreen(anchorLocation)
            val left = (anchorLocation[0] - ownLocation[0]).toFloat()
            val top = (anchorLocation[1] - ownLocation[1]).toFloat()
            anchorRect.set(left, top, left + anchor.width, top + anchor.height)
            canvas.drawRoundRect(anchorRect, radiusX, radiusY, clearPaint)
        }
        canvas.restoreToCount(layer)
    }

    /** Redraws the holes when the anchors moved (called by Balloon after laying out). */
    fun refresh() {
        invalidate()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) performClick()
        return true
    }

    override fun performClick(): Boolean {
        super.performClick()
        onOverlayClick?.invoke()
        return true
    }
}
