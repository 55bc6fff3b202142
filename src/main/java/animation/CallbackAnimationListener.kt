/*
 * Adapts the tween Animation listener interface to optional start and end lambdas for
 * DefaultViewAnimator. A null lambda turns its event into a no-op.
 */
package animation

import android.view.animation.Animation

internal class CallbackAnimationListener(
    private val onAnimationStart: (() -> Unit)? = null,
    private val onAnimationEnd: (() -> Unit)? = null,
) : Animation.AnimationListener {
    private val onAnimationRepeat: (() -> Unit)? = null

    override fun onAnimationEnd(animation: Animation?) {
        onAnimationEnd?.invoke()
    }

    override fun onAnimationRepeat(animation: Animation?) {
        onAnimationRepeat?.invoke()
    }

    override fun onAnimationStart(animation: Animation?) {
        onAnimationStart?.invoke()
    }
}
