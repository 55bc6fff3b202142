package app.exercise

import app.exercise.subscriptions.BaseExerciseViewModel
import app.model.Result
import kotlinx.coroutines.flow.Flow

/** [flow] with the view model's evaluation error handling (retry through validation). */
fun <R> bindFlowInScope(viewModel: BaseExerciseViewModel<*, *>, flow: Flow<Result<R>>): Flow<Result<R>> =
    with(viewModel) { flow.processEvaluationErrors() }
