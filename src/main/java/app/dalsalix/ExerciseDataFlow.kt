/*
 * Flow of AnswerCallback models built from the exercises that source emits; each collect
 * subscribes to source again and builds models with the view model's factory.
 */
package app.dalsalix

import app.settings.IntroLessonTypeSwitchFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.exercise.dalsalix.AnswerCallback

class ExerciseDataFlow(
    private val source: IntroLessonTypeSwitchFlow,
    private val viewModel: DalsaLixViewModelImpl,
) : Flow<AnswerCallback> {

    override suspend fun collect(collector: FlowCollector<AnswerCallback>) {
        source.collect(ExerciseDataFlowCollector(collector, viewModel))
    }
}
