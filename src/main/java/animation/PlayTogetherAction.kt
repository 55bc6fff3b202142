/*
 * Builds one alpha animator per view, runs them together in an AnimatorSet and reports through the
 * given listener. SuspendedAnimationRunnerImpl passes it to awaitListenerAnimation.
 */
package animation

import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.view.View
import androidx.annotation.IntegerRes

import animation.SuspendedAnimationRunnerImpl.Companion.alphaAnimator

internal class PlayTogetherAction internal constructor(
    private val views: Array<out View>,
    @IntegerRes private val durationRes: Int,
    runner: SuspendedAnimationRunnerImpl,
    private val startValue: Float,
    private val endValue: Float,
) : (AnimatorListenerAdapter) -> Unit
{
    override fun invoke(listener: AnimatorListenerAdapter)
    {
        // first() throws on an empty array. The set's duration, read from the integer resource,
        // overrides the duration of every child animator.
        val context = views.first().context
        val alphaAnimators = views.map { alphaAnimator(it, startValue, endValue) }
        AnimatorSet().apply {
            playTogether(alphaAnimators)
            addListener(listener)
            duration = context.resources.getInteger(durationRes).toLong()
            start()
        }
    }
}
