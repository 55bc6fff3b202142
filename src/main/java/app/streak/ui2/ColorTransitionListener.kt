/*
 * Maps each frame of a ValueAnimator to a blended text color and three blended gradient stops. It
 * writes the text color to a TextView and the stops to a three-stop and a two-stop
 * GradientDrawable, so the text and both gradients fade in step.
 */
package app.streak.ui2

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.graphics.drawable.GradientDrawable
import android.widget.TextView

class ColorTransitionListener(
    private val textColorEvaluator: ArgbEvaluator, private val textStartColor: Int, private val textEndColor: Int, private val textView: TextView,
    private val firstStopEvaluator: ArgbEvaluator, private val firstStopStartColor: Int, private val firstStopEndColor: Int,
    private val secondStopEvaluator: ArgbEvaluator, private val secondStopStartColor: Int, private val secondStopEndColor: Int,
    private val thirdStopEvaluator: ArgbEvaluator, private val thirdStopStartColor: Int, private val thirdStopEndColor: Int,
    private val threeStopDrawable: GradientDrawable,
    private val twoStopDrawable: GradientDrawable
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        // The animator must produce Float values, for example from ValueAnimator.ofFloat(0f, 1f);
        // any other value type makes this cast throw.
        val f = animation.animatedValue as Float
        val textColor = textColorEvaluator.evaluate(f, textStartColor, textEndColor) as Int
        textView.setTextColor(textColor)

        // All three stops share the same fraction f, so at f = 0 each equals its start color and
        // at f = 1 each equals its end color.
        val color1_3 = firstStopEvaluator.evaluate(f, firstStopStartColor, firstStopEndColor) as Int
        val color2_3 = secondStopEvaluator.evaluate(f, secondStopStartColor, secondStopEndColor) as Int
        val color3_3 = thirdStopEvaluator.evaluate(f, thirdStopStartColor, thirdStopEndColor) as Int

        // The two-stop gradient only uses the outer colors of the three-stop one
        threeStopDrawable.colors = intArrayOf(color1_3, color2_3, color3_3)
        twoStopDrawable.colors = intArrayOf(color1_3, color3_3)
    }
}
