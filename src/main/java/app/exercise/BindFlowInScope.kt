package app.exercise

import app.exercise.subscriptions.BaseExerciseViewModel
import app.model.Result
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter

/**
 * [flow] with the view model's evaluation error handling (retry through validation). The empty result that marks a
 * requested evaluation still waiting for its answer is left out, so the answer can still be given (and is then evaluated).
 */
fun <R> bindFlowInScope(viewModel: BaseExerciseViewModel<*, *>, flow: Flow<Result<R>>): Flow<Result<R>> =
    with(viewModel) { flow.filter { it !is Result.Empty }.processEvaluationErrors() }
