/*
 * Turns view animations into suspending calls. Each method hands an action to
 * awaitListenerAnimation, which gives the action a ContinuationAnimatorListener and suspends until
 * that listener's animator ends, or cancels the coroutine if the animator is cancelled. Steps
 * after the await, such as hiding a view or installing a new LayoutTransition, therefore run only
 * after the animation has completed.
 */
package animation

import android.animation.AnimatorListenerAdapter
import android.animation.LayoutTransition
import android.animation.ObjectAnimator
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IntegerRes


import com.google.android.material.card.MaterialCardView

import kotlinx.coroutines.suspendCancellableCoroutine
import com.belriria.student.R

class SuspendedAnimationRunnerImpl : AnimationRunner
{
    // The block must start an animator that reports to the listener it receives, or the caller
    // stays suspended until its coroutine is cancelled. The start callback, if given, runs when
    // that animator starts.
    private suspend fun awaitListenerAnimation(
        start: (() -> Unit)? = null,
        block: AnimatorListenerAdapter.() -> Unit
    ): Unit =
        suspendCancellableCoroutine { continuation ->
            block(ContinuationAnimatorListener(start, continuation))
        }

    /**
     * Peform an alpha 0 animation on [view].
     */
    override suspend fun fadeOut(view: View)
    {
        // Fades from 1 to 0. animateAlphaScaleViews passes alpha as the start value and scale as
        // the end value, so scale = 0f is the target alpha.
        animateAlphaScaleViews(arrayOf(view), alpha = 1f, scale = 0f, R.integer.anim_duration_short)
    }

    override suspend fun fadeOutAndScaleFabLike(view: View)
    {
        // The view is set to GONE only after the animation ends. A cancelled animator cancels the
        // coroutine, so the following lines are skipped in that case.
        awaitListenerAnimation(LayoutTransitionRemover(view), FadeOutAndScaleAction(view));
        view.visibility = View.GONE
        (view as? ViewGroup)?.apply {
            layoutTransition = LayoutTransition()
        }
    }

    override suspend fun animateCard(view: MaterialCardView)
    {
        awaitListenerAnimation(block = CardRevealAction(view));
    }

    override suspend fun hideView(view: View) {
        awaitListenerAnimation(block = HideViewAction(view))
    }

    /**
     * Perform an alpha 1 animation on [view].
     */
    override suspend fun fadeIn(view: View)
    {
        // Fades from 0 to 1, the reverse of fadeOut.
        animateAlphaScaleViews(arrayOf(view), alpha = 0f, scale = 1f, R.integer.anim_duration_short)
    }

    override suspend fun fadeInAndScaleFabLike(view: View)
    {
        awaitListenerAnimation(ShowViewCallback(view), FadeInAndScaleAction(view))
        (view as? ViewGroup)?.apply {
            layoutTransition = LayoutTransition()
        }
    }

    override suspend fun revealView(view: View) {
        awaitListenerAnimation(block = RevealViewAction(view))
    }

    /**
     * Animates the alpha of all [views] together from [alpha] to [scale], taking the duration
     * from the integer resource [time].
     */
    override suspend fun animateAlphaScaleViews(
        views: Array<out View>,
        alpha: Float,
        scale: Float,
        @IntegerRes time: Int
    ): Unit =
        awaitListenerAnimation(block = PlayTogetherAction(views, time, this, alpha, scale))

    companion object
    {
        fun alphaAnimator(view: View, alpha: Float, start: Float): ObjectAnimator =
            ObjectAnimator.ofFloat(view, View.ALPHA, alpha, start)

        fun scaleXAnimator(view: View, scale: Float, start: Float): ObjectAnimator =
            ObjectAnimator.ofFloat(view, View.SCALE_X, scale, start)

        fun scaleYAnimator(view: View, scale: Float, start: Float): ObjectAnimator =
            ObjectAnimator.ofFloat(view, View.SCALE_Y, scale, start)
    }
}
