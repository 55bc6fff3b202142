/*
 * Adapts Animator callbacks to optional lambdas, so DefaultViewAnimator can attach one listener to
 * animators inflated from resources.
 */
package animation

import android.animation.Animator

internal class AnimatorCallbackListener(
    private val onAnimationEnd: (() -> Unit)?,
) : Animator.AnimatorListener
{
    private val onAnimationStart: (() -> Unit)? = null
    private val onAnimationRepeat: (() -> Unit)? = null
    private val onAnimationCancel: (() -> Unit)? = null
    private val onCleanup: ((listener: AnimatorCallbackListener) -> Unit)? = null

    override fun onAnimationCancel(animation: Animator)
    {
        onAnimationCancel?.invoke()
    }

    // The end callback runs first, then the cleanup hook, which is given this listener itself.
    override fun onAnimationEnd(animation: Animator)
    {
        onAnimationEnd?.invoke()
        onCleanup?.invoke(this)
    }

    override fun onAnimationRepeat(animation: Animator)
    {
        onAnimationRepeat?.invoke()
    }

    override fun onAnimationStart(animation: Animator)
    {
        onAnimationStart?.invoke()
    }
}
