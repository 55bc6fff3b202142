/*
 * Text changes play as a horizontal slide. The old text accelerates off to the left over 400 ms,
 * the new text is set, and then it overshoots back in from the right over 200 ms. Distances equal
 * the root's width, so a root width of 0 moves nothing.
 */
package app.exercise.picture

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import animation.AnimatorCallbackListener

class TextSlideAnimation : TextChangeAnimation {
    override fun animateTextChange(root: ConstraintLayout, textView: TextView, newText: String) {
        // Empty text has nothing to slide out, so the new text is set at once.
        if (textView.text.isEmpty()) {
            textView.text = newText
        } else {
            AnimatorSet().apply {
                // The new text is set once the old one has slid out
                val outAnim = createSlideOutAnimator(root, textView).apply {
                    addListener(AnimatorCallbackListener { textView.text = newText })
                }
                // before() starts the slide-in when the slide-out ends, beginning one root width
                // to the right.
                play(outAnim).before(ObjectAnimator.ofFloat(
                        textView, "translationX", root.width.toFloat(), 0f
                ).apply {
                    duration = IN_ANIM_TIME
                    interpolator = OvershootInterpolator()
                })
                start()
            }
        }
    }

    override fun slideOutText(root: ConstraintLayout, textView: TextView) {
        // The text stays shifted off to the left and its content is left unchanged.
        createSlideOutAnimator(root, textView).start()
    }

    companion object {
        private const val OUT_ANIM_TIME = 400L
        private const val IN_ANIM_TIME = 200L

        private fun createSlideOutAnimator(root: View,
                                           textView: View): ObjectAnimator {
            return ObjectAnimator.ofFloat(textView, "translationX", 0f, -root.width.toFloat()).apply{
                duration = OUT_ANIM_TIME
                interpolator = AccelerateInterpolator()
            }
        }
    }
}
