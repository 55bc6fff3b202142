/*
 * Reduces a StateFlow of AnimState phases to a Boolean flow that is true only while the phase is
 * PLAY_STREAK_ANIM and false for every other phase, with one emission per upstream value.
 */
package app.streak.display

import kotlinx.coroutines.flow.StateFlow
import app.streak.ui.AnimState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class PlayStreakAnimFlow(private val upstream: StateFlow<AnimState>) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(
            PlayStreakAnimCollector(collector)
        )
    }

    class PlayStreakAnimCollector<T>(
        private val collector: FlowCollector<T>
    ) : FlowCollector<AnimState> {
        override suspend fun emit(value: AnimState) {
            collector.emit((value == AnimState.PLAY_STREAK_ANIM) as T)
        }
    }

}
