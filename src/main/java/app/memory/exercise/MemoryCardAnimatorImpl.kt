/*
 * Runs card animations through a ViewAnimator, each after a fixed start delay and only while the
 * lifecycle is at least started. Both public methods wrap their work in a lambda and pass it to
 * startDelayed. The shake plays one out-animation and then calls its callback. The flip chains an
 * out-animation into an in-animation on the same view and calls a callback after each phase.
 */
package app.memory.exercise

import android.view.View
import androidx.lifecycle.LifecycleCoroutineScope
import animation.AnimatorCallbackListener
import animation.CallbackAnimationListener
import animation.ViewAnimator
import app.chatbot.ActionCallback
import app.di.dashboard.FragmentActionSupplier
import kotlinx.coroutines.delay

internal class MemoryCardAnimatorImpl(private val animationRunner: ViewAnimator) : MemoryCardAnimator {

    override fun startShakeAnimation(
            scope: LifecycleCoroutineScope,
            targetViewProvider: CardHolderLookup,
            onShakeEnd: FragmentActionSupplier
    ) {
        val launchAnimation = {
            runShakeAnimation(targetViewProvider, onShakeEnd)
        }
        startDelayed(scope, launchAnimation)
    }

    override fun startFlipAnimation(
        scope: LifecycleCoroutineScope,
        targetViewProvider: CardHolderLookup,
        onFlipOutEnd: FragmentActionSupplier,
        onFlipInEnd: ItemAnimatorReset
    ) {
        val launchAnimation = {
            runFlipAnimation(targetViewProvider, onFlipOutEnd, onFlipInEnd)
        }
        startDelayed(scope, launchAnimation)
    }

    // Runs the action in the given scope after waiting START_OFFSET milliseconds.
    private fun startDelayed(scope: LifecycleCoroutineScope, action: () -> Unit) {
        // launchWhenStarted pauses the delay while the lifecycle is below STARTED and cancels it
        // on destroy, so a card may never animate.
        scope.launchWhenStarted {
            delay(START_OFFSET)

            action()
        }
    }

    private fun runShakeAnimation(
        targetViewProvider: CardHolderLookup,
        onShakeEnd: FragmentActionSupplier
    ) {
        val listener = CallbackAnimationListener(onAnimationEnd = { onShakeEnd() })
        // The view lookup runs only after the delay, so it returns whatever view the lookup gives
        // at that moment.
        animationRunner.animateViewOut(targetViewProvider(), listener)
    }

    private fun runFlipAnimation(
        targetViewProvider: CardHolderLookup,
        onFlipOutEnd: FragmentActionSupplier,
        onFlipInEnd: ItemAnimatorReset
    ) {
        // The view is resolved once so that both flip phases animate the same view.
        val targetView = targetViewProvider()
        val listener = AnimatorCallbackListener {
            flipOutThenIn(onFlipOutEnd, targetView, onFlipInEnd)
        }
        animationRunner.animateOutWithAnimator(targetView, listener)
    }

    private fun flipOutThenIn(
        onFlipOutEnd: FragmentActionSupplier,
        targetView: View,
        onFlipInEnd: ItemAnimatorReset
    ) {
        // This runs before the in-animation starts, so anything it changes on screen is already in
        // place when the view animates back in.
        onFlipOutEnd()
        val listener = AnimatorCallbackListener(onAnimationEnd = onFlipInEnd)
        animationRunner.animateInWithAnimator(targetView, listener)
    }

    companion object {
        /**
         * Delay in milliseconds before either animation starts.
         */
        private const val START_OFFSET = 500L
    }
}
