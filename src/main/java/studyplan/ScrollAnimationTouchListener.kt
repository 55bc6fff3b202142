package studyplan

import android.animation.Animator
import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

/** Stops the study plan's auto-scroll animation as soon as the user touches the scroll view. */
class ScrollAnimationTouchListener(private val animator: Animator, private val scrollView: View) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        animator.cancel()
        scrollView.setOnTouchListener(null)
        return false
    }
}
