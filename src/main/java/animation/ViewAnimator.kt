/*
 * Declares the entrance and exit animations that DefaultViewAnimator implements. Tween-based
 * methods take a CallbackAnimationListener, animator-based ones take an AnimatorCallbackListener,
 * and the rest take no listener.
 */
package animation

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

/**
 * Interface encapsulating view animations.
 */
internal interface ViewAnimator
{
    fun animateViewIn(
        target: View, listener: CallbackAnimationListener
    )

    fun animateTextIn(
        target: TextView,
        listener: CallbackAnimationListener,
    )
    fun animateInWithResource(
        target: View, listener: CallbackAnimationListener
    )
    fun animateInWithAnimator(
        target: View, listener: AnimatorCallbackListener
    )
    fun animateFrameIn(
        target: FrameLayout, listener: CallbackAnimationListener
    )
    fun animateViewSlide(
        target: View, listener: CallbackAnimationListener
    )
    fun animateGroupIn(
        target: ViewGroup, listener: CallbackAnimationListener
    )
    fun animateOutWithAnimator(
        target: View, listener: AnimatorCallbackListener
    )
    fun animateViewOut(
        target: View, listener: CallbackAnimationListener
    )
    fun animateTextOut(
        target: TextView,
        listener: CallbackAnimationListener,
    )

    // Takes no listener, so callers cannot learn when this exit ends.
    fun animateOutWithoutListener(target: View)
    fun animateGroupOut(
        target: ViewGroup, listener: CallbackAnimationListener
    )
    // In DefaultViewAnimator this clears only tween animations, not animator or property
    // animations.
    fun cancelAnimation(target: View)
    fun scaleAndFadeIn(
        target: View, listener: CallbackAnimationListener
    )
    // Returns at once, while the move back to zero continues asynchronously.
    fun resetTranslationY(view: View)
}
