/*
 * For each EarnedStreak, finds the first day that carries a milestone and pairs that milestone
 * with its day as a StreakMilestone, emitting null when no day has one.
 */
package app.streak.display

import com.belriria.student.feature.dashboard.learning.lesson.streak.model.EarnedStreak
import com.belriria.student.feature.dashboard.learning.lesson.streak.model.StreakMilestone
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class MilestoneFlow(private val upstream: Flow<EarnedStreak>) : Flow<StreakMilestone?> {

    override suspend fun collect(collector: FlowCollector<StreakMilestone?>) {
        upstream.collect(MilestoneCollector(collector))
    }

    class MilestoneCollector<T>(
        private val collector: FlowCollector<T>
    ) : FlowCollector<EarnedStreak> {
        override suspend fun emit(value: EarnedStreak) {
            collector.emit(
                value.days.firstOrNull { it.milestone != null }?.let {
                    StreakMilestone(it.milestone!!, it)
                } as T
            )
        }

    }
}
