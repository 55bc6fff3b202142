/*
 * Emits exactly one Result.Empty into the given collector and returns, marking a point where no
 * evaluation is available yet.
 */
package pronunciation

import exercise.mapping.ExerciseWithPronunciationSolutionEvaluation
import kotlinx.coroutines.flow.FlowCollector
import app.model.Result

class EvaluationStartEmitter() : suspend (FlowCollector<Result<ExerciseWithPronunciationSolutionEvaluation>>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Result<ExerciseWithPronunciationSolutionEvaluation>>) =
        collector.emit(Result.Empty())
}
