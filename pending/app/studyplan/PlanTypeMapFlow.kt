package app.studyplan

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PlanTypeMapFlow(
    private val upstream: Flow<Boolean>,
    viewModel: StudyPlanViewModelImpl
) : Flow<StudyPlanType> {

    override suspend fun collect(collector: FlowCollector<StudyPlanType>) {
        upstream.collect { value ->
            collector.emit(if (value) specialPlanType() else regularPlanType())
        }
    }
}
