/*
 * Turns a StateFlow of a possibly null EarnedStreak into a flow of its subtitle text, emitting
 * null whenever the streak is null and subscribing anew on each collect.
 */
package app.streak.display

import kotlinx.coroutines.flow.StateFlow
import com.belriria.student.feature.dashboard.learning.lesson.streak.model.EarnedStreak
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SubTitleFlow(private val upstream: StateFlow<EarnedStreak?>) : Flow<String?> {

    override suspend fun collect(collector: FlowCollector<String?>) {
        upstream.collect(SubTitleCollector(collector))
    }

    class SubTitleCollector<T>(
        private val collector: FlowCollector<T>
    ) : FlowCollector<EarnedStreak?> {
        override suspend fun emit(value: EarnedStreak?) {
            collector.emit(value?.subTitle as T)
        }

    }
}
