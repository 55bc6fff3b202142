/*
 * Declares two card animations, a shake and a two-phase flip. Each starts in a lifecycle coroutine
 * scope, gets its view from a CardHolderLookup and reports completion through callbacks.
 */
package app.memory.exercise

import androidx.lifecycle.LifecycleCoroutineScope
import app.chatbot.ActionCallback
import app.di.dashboard.FragmentActionSupplier

interface MemoryCardAnimator {
    fun startShakeAnimation(
        scope: LifecycleCoroutineScope,
        targetViewProvider: CardHolderLookup,
        onShakeEnd: FragmentActionSupplier
    )

    /**
     * The flip calls onFlipOutEnd between its two phases and onFlipInEnd once both have finished.
     */
    fun startFlipAnimation(
            scope: LifecycleCoroutineScope,
            targetViewProvider: CardHolderLookup,
            onFlipOutEnd: FragmentActionSupplier,
            onFlipInEnd: ItemAnimatorReset
    )
}
