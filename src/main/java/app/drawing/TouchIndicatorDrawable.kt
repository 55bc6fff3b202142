/*
 * Shows an animated circle at a touch point: it fades in, then grows while fading out, then clears
 * itself and invokes the caller's callback. showTouchIndicator stores the point and starts an
 * AnimatorSet. Its animators write the radius growth and alpha into fields through companion
 * functions, and each write invalidates the drawable. draw paints a stroked circle and a filled
 * circle only while touchCenter is non-null. The completion callback given to
 * AnimatorCallbackListener resets every field so later draws paint nothing.
 */
package app.drawing

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.core.content.ContextCompat
import animation.AnimatorCallbackListener
import drawable.BaseDrawable
import com.belriria.student.R

class TouchIndicatorDrawable(context: Context) : BaseDrawable() {

    /**
     * Null means no indicator is shown; draw checks it first.
     */
    private var touchCenter: PointF? = null

    private val indicatorRadius = context.resources.getDimension(R.dimen.rsize_52)
    /**
     * Maximum radius growth, so the circle expands from indicatorRadius to three times
     * indicatorRadius.
     */
    private val indicatorRadiusLarge = 2 * indicatorRadius
    private var touchIndicatorAnimatedValue = 0f
    /**
     * Applied to both paints on every draw, so it replaces the alpha of their resource colours.
     */
    private var touchIndicatorAlpha = 0

    // Paints
    private val touchIndicatorStrokePaint: Paint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.STROKE
        color = ContextCompat.getColor(context, R.color.touch_indicator)
        strokeWidth = context.resources.getDimension(R.dimen.rsize_6_5)
    }
    private val touchIndicatorBgPaint: Paint = Paint().apply {
        isAntiAlias = true
        color = ContextCompat.getColor(context, R.color.touch_indicator_bg)
    }

    override fun draw(canvas: Canvas) {
        touchCenter?.run {
            val x = this.x
            val y = this.y
            canvas.save()

            touchIndicatorStrokePaint.alpha = touchIndicatorAlpha
            touchIndicatorBgPaint.alpha = touchIndicatorAlpha
            // Both circles share one radius; the stroke outlines the translucent fill.
            canvas.drawCircle(x, y, indicatorRadius + touchIndicatorAnimatedValue, touchIndicatorStrokePaint)
            canvas.drawCircle(x, y, indicatorRadius + touchIndicatorAnimatedValue, touchIndicatorBgPaint)

            canvas.restore()
        }
    }

    fun showTouchIndicator(touchCenter: PointF, onAnimationFinish: () -> Unit) {
        this.touchCenter = touchCenter
        val animatorSet = AnimatorSet()

        // Runs 300 ms with acceleration, adding 0 up to 2 × indicatorRadius to the drawn radius.
        val increaseAnimation = ValueAnimator.ofFloat(0f, indicatorRadiusLarge).apply {
            addUpdateListener { onTouchRadiusUpdate(this@TouchIndicatorDrawable, it) }
            duration = INCREASE_ANIM_DURATION
            interpolator = AccelerateInterpolator()
        }

        // Runs 400 ms and drops alpha from 120 to 0, so the circle finishes fading after it has
        // stopped growing.
        val decreaseAlphaAnimation = ValueAnimator.ofInt(TOUCH_AREA_ALPHA_MAX, 0).apply {
            addUpdateListener { onTouchAlphaUpdate(this@TouchIndicatorDrawable, it) }
            duration = DECREASE_ALPHA_ANIM_DURATION
            interpolator = DecelerateInterpolator()
        }

        // First phase: alpha rises from 0 to 120 over 400 ms at the full base radius.
        val fadeInAnimation = ValueAnimator.ofInt(0, TOUCH_AREA_ALPHA_MAX)
                .apply {
                    addUpdateListener {
                        onTouchAlphaFadeUpdate(this@TouchIndicatorDrawable, it)
                    }
                    duration = FADE_IN_ANIM_DURATION
                    interpolator = DecelerateInterpolator()
                }

        animatorSet.apply {
            // The grow and fade-out animators start together once the fade-in ends, giving about
            // 800 ms in total.
            play(increaseAnimation).with(decreaseAlphaAnimation).after(fadeInAnimation)
            addListener(
                    AnimatorCallbackListener {
                        onTouchAnimationEnd(
                                this@TouchIndicatorDrawable,
                                onAnimationFinish
                        )
                    }
            )
            start();
        }
    }

    companion object {
        private const val INCREASE_ANIM_DURATION = 300L
        private const val DECREASE_ALPHA_ANIM_DURATION = 400L
        private const val FADE_IN_ANIM_DURATION = 400L
        private const val TOUCH_AREA_ALPHA_MAX = 120

        fun onTouchRadiusUpdate(
                drawable: TouchIndicatorDrawable,
                animation: ValueAnimator
        ) {
            // The cast holds because this update comes only from the ofFloat radius animator.
            drawable.touchIndicatorAnimatedValue = animation.animatedValue as Float
            drawable.invalidateSelf()
        }

        fun onTouchAlphaUpdate(
                drawable: TouchIndicatorDrawable,
                animation: ValueAnimator
        ) {
            drawable.touchIndicatorAlpha = animation.animatedValue as Int
            drawable.invalidateSelf()
        }

        fun onTouchAnimationEnd(
                drawable: TouchIndicatorDrawable,
                onAnimationFinish: () -> Unit
        ) {
            // After this reset, touchCenter is null, so any redraw paints nothing.
            drawable.invalidateSelf()
            drawable.touchIndicatorAlpha = 0
            drawable.touchIndicatorAnimatedValue = 0f
            drawable.touchCenter = null
            onAnimationFinish()
        }

        fun onTouchAlphaFadeUpdate(
                drawable: TouchIndicatorDrawable,
                animation: ValueAnimator
        ) {
            // Same body as onTouchAlphaUpdate; this one is attached only to the fade-in animator.
            drawable.touchIndicatorAlpha = animation.animatedValue as Int
            drawable.invalidateSelf()
        }
    }
}
