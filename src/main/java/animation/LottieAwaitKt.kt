package animation

import com.airbnb.lottie.LottieAnimationView
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Plays the Lottie animation unless it is already running and suspends until it ends or is
 * cancelled.
 */
suspend fun LottieAnimationView.playAndAwait() {
    // If the animation is already playing, the caller waits for it to end instead of restarting
    // it.
    if (!isAnimating) playAnimation()
    suspendCancellableCoroutine<Unit> { continuation ->
        val listener = LottieAwaitListener(this, continuation)
        addAnimatorListener(listener)
        // If the caller is cancelled first, the listener is detached so it does not outlive the
        // wait.
        continuation.invokeOnCancellation(LottieListenerRemover(this, listener))
    }
}
