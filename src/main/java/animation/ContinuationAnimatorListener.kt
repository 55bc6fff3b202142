package animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * Resumes a coroutine continuation.  Also executes an optional [callback] at the start of the
 * animation.
 *
 * @param continuation the continuation to resume.
 * @param callback invoked optionally at the start of the animation.
 */
internal class ContinuationAnimatorListener(
    private val callback: (() -> Unit)?,
    private val continuation: CancellableContinuation<Unit>
) : AnimatorListenerAdapter()
{
    override fun onAnimationCancel(animation: Animator)
    {
        // The awaiting coroutine gets CancellationException. The onAnimationEnd that Android sends
        // after a cancel then has no effect, because a cancelled continuation ignores resume.
        continuation.cancel()
    }

    override fun onAnimationEnd(animation: Animator)
    {
        continuation.resume(Unit)
    }

    override fun onAnimationStart(animation: Animator)
    {
        super.onAnimationStart(animation)
        // Runs when the animation starts, after the adapter's default no-op.
        callback?.invoke()
    }
}
