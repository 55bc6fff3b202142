/*
 * Adapts a flow of raw evaluations into a flow of results, so consumers that expect Result receive
 * each evaluation as a success.
 */
package com.belriria.student.feature.dashboard.learning.exercise.drag_and_drop

import app.model.Result
import exercise.mapping.ExerciseWithGapsSolutionEvaluation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Wraps each evaluation of [source] in [Result.Success]. */
class EvaluationStateFlow(
    private val source: Flow<ExerciseWithGapsSolutionEvaluation>,
) : Flow<Result<ExerciseWithGapsSolutionEvaluation>> {

    override suspend fun collect(collector: FlowCollector<Result<ExerciseWithGapsSolutionEvaluation>>) {
        // Each collect call collects source again. Exceptions from source reach the caller
        // unchanged.
        source.collect { evaluation ->
            collector.emit(Result.Success(evaluation))
        }
    }
}
