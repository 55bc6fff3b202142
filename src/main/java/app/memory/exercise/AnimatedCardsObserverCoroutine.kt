/*
 * Watches the exercise's page flow and turns each card whose animation is QUEUED into an answer
 * submission plus an on-screen animation. observe suspends while collecting observePages with a
 * QueuedAnimationCollector. For each emitted map from adapter index to animation, that collector
 * reports the item through onItemSelected, submits true or false, and starts a flip or a shake on
 * the card's view. The view is found lazily through CardHolderLookup, and only a flip finishes
 * with ItemAnimatorReset for the same index.
 */
package app.memory.exercise

import androidx.lifecycle.lifecycleScope
import app.chatbot.ActionCallback
import app.di.dashboard.FragmentActionSupplier
import com.belriria.student.feature.dashboard.learning.exercise.memory.MemoryExerciseFragment
import fragmentlaunch.launchWhenStarted
import kotlinx.coroutines.flow.FlowCollector

class AnimatedCardsObserverCoroutine(private val fragment: MemoryExerciseFragment) {
    /**
     * Suspends for as long as the page flow keeps emitting, and every emission goes through the
     * collector below.
     */
    suspend fun observe() {
        fragment.dataSource().observePages().collect(QueuedAnimationCollector(fragment))
    }

    class QueuedAnimationCollector(private val fragment: MemoryExerciseFragment) :
        FlowCollector<Map<Int, MemoryAnimation>> {
        override suspend fun emit(value: Map<Int, MemoryAnimation>) {
            // Only QUEUED entries are handled, so entries in any other state in the same map are
            // skipped on this emission.
            val queuedAnimations = value.filter { it.value.state == MemoryAnimationState.QUEUED }
            for ((index, animation) in queuedAnimations.entries) {
                fragment.dataSource().onItemSelected(animation)

                // The holder is resolved when the animator invokes it, not here, so the view bound
                // at that moment is used.
                val getHolder = CardHolderLookup(fragment, index)
                when (animation.type) {
                    MemoryAnimationType.CORRECT_ANIMATION -> {
                        launchWhenStarted(fragment) {
                            fragment.dataSource().submitAnswer(true)
                        }

                        fragment.memoryCardAnimator.startFlipAnimation(
                            scope = fragment.viewLifecycleOwner.lifecycleScope,
                            targetViewProvider = getHolder,
                            onFlipOutEnd = FragmentActionSupplier(fragment, animation, 1),
                            onFlipInEnd = ItemAnimatorReset(fragment, index)
                        )
                    }

                    MemoryAnimationType.INCORRECT_ANIMATION -> {
                        launchWhenStarted(fragment) {
                            fragment.dataSource().submitAnswer(false)
                        }

                        fragment.memoryCardAnimator.startShakeAnimation(
                            scope = fragment.viewLifecycleOwner.lifecycleScope,
                            targetViewProvider = getHolder,
                            onShakeEnd = FragmentActionSupplier(
                                fragment, animation, 1
                            )
                        )
                    }
                }
            }
        }
    }
}
