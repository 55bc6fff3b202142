package animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.airbnb.lottie.LottieAnimationView
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * Removes itself from the Lottie view and resumes the continuation when the animation ends or is
 * cancelled.
 */
internal class LottieAwaitListener internal constructor(
    private val lottieView: LottieAnimationView,
    private val continuation: CancellableContinuation<Unit>
) : AnimatorListenerAdapter()
{
    override fun onAnimationCancel(animation: Animator)
    {
        // The listener removes itself before resuming, so a later end event cannot resume the
        // continuation a second time, which would throw.
        lottieView.removeAnimatorListener(this)
        // A cancelled animation resumes the caller normally instead of cancelling it.
        continuation.resume(Unit)
    }

    override fun onAnimationEnd(animation: Animator)
    {
        lottieView.removeAnimatorListener(this)
        continuation.resume(Unit)
    }
}
