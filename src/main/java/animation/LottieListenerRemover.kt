package animation

import com.airbnb.lottie.LottieAnimationView

/**
 * Removes a listener from a Lottie animation instance.
 */
internal class LottieListenerRemover internal constructor(
    private val lottieView: LottieAnimationView,
    private val listener: LottieAwaitListener
) : (Throwable?) -> Unit
{
    // Runs when the coroutine is cancelled; the cause is ignored and the listener is only
    // detached.
    override fun invoke(throwable: Throwable?)
    {
        lottieView.removeAnimatorListener(listener)
    }
}
