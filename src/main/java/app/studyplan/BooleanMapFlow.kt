/*
 * Wraps each Boolean from the upstream flow in a StudyPlanTitle, emitting exactly one title per
 * value, in upstream order.
 */
package app.studyplan

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BooleanMapFlow(
    private val upstream: Flow<Boolean>,
    viewModel: StudyPlanViewModelImpl
) : Flow<StudyPlanTitle> {

    override suspend fun collect(collector: FlowCollector<StudyPlanTitle>) {
        upstream.collect { value ->
            collector.emit(StudyPlanTitle(forSpecialCourse = value))
        }
    }
}
