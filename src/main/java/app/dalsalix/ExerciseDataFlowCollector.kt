/*
 * Turns each exercise value from upstream into a new AnswerCallback created by the view model's
 * factory and emits it.
 */
package app.dalsalix

import androidx.lifecycle.viewModelScope
import com.belriria.student.model.learning.exercise.BaseDalsaLixExercise
import kotlinx.coroutines.flow.FlowCollector
import app.exercise.dalsalix.AnswerCallback

class ExerciseDataFlowCollector(
    private val collector: FlowCollector<AnswerCallback>,
    private val viewModel: DalsaLixViewModelImpl,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // A value that is not a BaseDalsaLixExercise, null included, makes this cast throw and
        // ends collection.
        val data = value as BaseDalsaLixExercise
        // The scope given is viewModelScope, not the collecting coroutine, and each model starts
        // enabled.
        val answerCallback = viewModel.dalsaLixModelFactory.create(
            scope = viewModel.viewModelScope,
            text = data.sourceText,
            enabled = true
        )
        collector.emit(answerCallback)
    }
}
