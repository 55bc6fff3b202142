/*
 * Re-exposes a StateFlow of AnimState phases as a Flow of AnimationState. Each collect subscribes
 * to the upstream with a collector that translates every phase before passing it on, and, like any
 * StateFlow collection, it never completes on its own.
 */
package app.streak.display

import kotlinx.coroutines.flow.StateFlow
import app.streak.ui.AnimState
import app.streak.ui.AnimationState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class AnimationStateFlow(
    private val upstream: StateFlow<AnimState>
): Flow<AnimationState> {

    override suspend fun collect(collector: FlowCollector<AnimationState>) {
        upstream.collect(AnimationStateCollector(collector))
    }

    class AnimationStateCollector<T>(
        private val collector: FlowCollector<T>
    ) : FlowCollector<AnimState> {
        override suspend fun emit(value: AnimState) {
            // Fine-print and finished both map to the static final state. Every phase other than
            // these three falls to the initial state.
            collector.emit(when(value){
                AnimState.PLAY_STREAK_ANIM -> AnimationState.PLAY_ANIMATION
                AnimState.PLAY_FINE_PRINT_ANIM,
                AnimState.FINISHED -> AnimationState.STATIC_FINAL_STATE
                else -> AnimationState.ANIMATION_INITIAL_STATE
            } as T)
        }

    }
}
