/*
 * Maps each exercise from the wrapped source to an answer model built by the view model's factory.
 * Nothing runs until collect is called, and each collection wraps the downstream collector in a
 * new mapper.
 */
package blanks

import androidx.lifecycle.viewModelScope
import common.FlowWrapper
import com.belriria.student.model.learning.exercise.BlanksExercise
import app.exercise.dalsalix.AnswerCallback
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class BlanksExerciseFlow(
    private val source: FlowWrapper<BlanksExercise>,
    private val viewModel: BlanksViewModelImpl
) : Flow<AnswerCallback> {

    override suspend fun collect(collector: FlowCollector<AnswerCallback>) {
        source.collect(BlanksExerciseFlowMapper(collector, viewModel))
    }

    internal class BlanksExerciseFlowMapper(
        private val collector: FlowCollector<AnswerCallback>,
        private val viewModel: BlanksViewModelImpl
    ) : FlowCollector<BlanksExercise> {

        override suspend fun emit(value: BlanksExercise) {
            // A new model is built for every exercise emitted, bound to the view model's coroutine
            // scope.
            collector.emit(
                viewModel.dalsaLixModelFactory.create(viewModel.viewModelScope, value.sourceText, false)
            )
        }
    }
}
