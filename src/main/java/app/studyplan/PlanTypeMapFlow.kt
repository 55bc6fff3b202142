/*
 * Maps true from upstream to the course content and false to the language content. The flow keeps
 * no state, so each collection collects upstream again.
 */
package app.studyplan

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PlanTypeMapFlow(
    private val upstream: Flow<Boolean>,
    viewModel: StudyPlanViewModelImpl
) : Flow<StudyPlanContent> {

    override suspend fun collect(collector: FlowCollector<StudyPlanContent>) {
        upstream.collect { value ->
            collector.emit(if (value) studyPlanContentForCourse else studyPlanContentForLanguage)
        }
    }
}
