/*
 * Wraps each evaluation in Result.Success and passes it straight to the downstream collector;
 * EvaluationMapFlow uses it as its mapping step.
 */
package pronunciation

import exercise.mapping.ExerciseWithPronunciationSolutionEvaluation
import kotlinx.coroutines.flow.FlowCollector
import app.model.Result

class EvaluationMapEmitter(
    private val downstream: FlowCollector<Result<ExerciseWithPronunciationSolutionEvaluation>>,
) : FlowCollector<ExerciseWithPronunciationSolutionEvaluation> {

    override suspend fun emit(it: ExerciseWithPronunciationSolutionEvaluation) =
        downstream.emit(Result.Success(it))
}
