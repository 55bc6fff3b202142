/*
 * Draws one rounded fill plus a rounded border ring for each evaluated picture option, green or
 * red depending on whether the option is correct. Option coordinates become pixels through a
 * CoordinateScale that onBoundsChange rebuilds from the bounds, so bounds must be set before draw
 * runs or the lateinit field throws. A ValueAnimator started in init drives animatedInsetRatio
 * from 0.5 to 0 with overshoot, and each update stores the ratio and invalidates. The shapes
 * therefore grow from a point to full size, briefly going past it.
 */
package app.drawing

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Region
import android.os.Build
import android.view.animation.OvershootInterpolator
import androidx.core.content.ContextCompat
import drawable.BaseDrawable
import com.belriria.student.R

class ResultBorderDrawable(
        private val context: Context,
        private val pictureItems: List<app.exercise.picture.EvaluatedGraphicalOption>
) : BaseDrawable() {

    /**
     * Assigned only in onBoundsChange; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var coordinateTransformation: app.exercise.picture.CoordinateScale

    /**
     * Fraction of the rect's width and height removed from each side: 0.5 collapses a 200 px wide
     * rect to 0 px, 0.25 leaves 100 px. The overshoot can push it below 0, which enlarges the
     * rect.
     */
    private var animatedInsetRatio = 0f

    private val borderSize = context.resources.getDimension(R.dimen.rsize_6)
    private val radiusSize = context.resources.getDimension(R.dimen.rsize_16)
    private val radiusSizeForBg = context.resources.getDimension(R.dimen.rsize_8)
    private val fillColorSuccess = ContextCompat.getColor(context, R.color.picture_fill_success)
    private val fillColorError = ContextCompat.getColor(context, R.color.picture_fill_error)
    private val borderColorSuccess =
            ContextCompat.getColor(context, R.color.picture_border_success)
    private val borderColorError = ContextCompat.getColor(context, R.color.picture_border_error)

    /**
     * Scratch rect and path shared by every item and overwritten on each pass through the loop in
     * draw.
     */
    private val rect = RectF()
    private val path = Path()

    override fun draw(canvas: Canvas) {
        pictureItems.forEach {
            val transformation = coordinateTransformation
            rect.left = transformation.toHorizontalPixels(it.startX)
            rect.top = transformation.toVerticalPixels(it.startY)
            rect.right = transformation.toHorizontalPixels(it.endX)
            rect.bottom = transformation.toVerticalPixels(it.endY)

            // Inset when the animation starts, on the final iteration it should have an inset of 0
            rect.inset(rect.width() * animatedInsetRatio, rect.height() * animatedInsetRatio)

            val fillColor = if (it.isCorrect) fillColorSuccess else fillColorError
            val borderColor = if (it.isCorrect) borderColorSuccess else borderColorError

            // Background for the border
            canvas.save()
            path.reset()
            // Shrinks the rect by the border size so the fill sits inside the ring; path now holds
            // this inner shape.
            rect.inset(borderSize, borderSize)
            path.addRoundRect(rect, radiusSizeForBg, radiusSizeForBg, Path.Direction.CCW)
            canvas.clipPath(path)
            canvas.drawColor(fillColor)
            canvas.restore()

            // Border
            canvas.save()
            // Clips away the inner fill shape so the border colour paints only the ring;
            // DIFFERENCE does this before API 26, clipOutPath from 26 on.
            if (Build.VERSION.SDK_INT < 26) {
                canvas.clipPath(path, Region.Op.DIFFERENCE)
            } else {
                canvas.clipOutPath(path)
            }
            path.reset()
            // Grows the rect back to its full size, so the ring is exactly borderSize thick
            // between the two rounded shapes.
            rect.inset(-borderSize, -borderSize)
            path.addRoundRect(rect, radiusSize, radiusSize, Path.Direction.CCW)
            canvas.clipPath(path)
            canvas.drawColor(borderColor)
            canvas.restore()
        }
    }

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        coordinateTransformation = app.exercise.picture.CoordinateScale(bounds.width(), bounds.height())
    }

    init {
        ValueAnimator.ofFloat(0.5f, 0.0f).apply {
            // Routed through the companion function, which gets the drawable passed in explicitly.
            addUpdateListener { onInsetAnimationUpdate(this@ResultBorderDrawable, it) }
            duration = ANIM_TIME
            interpolator = OvershootInterpolator()
            start()
        }
    }

    companion object {
        private const val ANIM_TIME = 600L

        fun onInsetAnimationUpdate(
                drawable: ResultBorderDrawable,
                animation: ValueAnimator
        ) {
            // ofFloat yields Float values, so the cast holds for this animator.
            drawable.animatedInsetRatio = animation.animatedValue as Float
            drawable.invalidateSelf()
        }
    }
}
