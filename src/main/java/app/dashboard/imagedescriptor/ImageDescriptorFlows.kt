package app.dashboard.imagedescriptor

import app.exercise.subscriptions.BaseExerciseViewModel
import app.model.Result
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull

/** The values of this flow once they are set (a state flow starts with null until its value is loaded). */
fun <T : Any> Flow<T?>.startWhileActive(): Flow<T> = filterNotNull()

/** This evaluation flow with [viewModel]'s evaluation error handling (error dialog, retry by a new validation). */
fun <T> Flow<Result<T>>.bindFlowInScope(viewModel: BaseExerciseViewModel<*, *>): Flow<Result<T>> =
    with(viewModel) { processEvaluationErrors() }
