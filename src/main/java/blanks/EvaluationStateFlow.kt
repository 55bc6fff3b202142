/*
 * Adapts a plain evaluation flow to a Result-typed collector. Collecting it collects the source
 * and forwards each value through a new mapper for that collection, so Loading and error values
 * never originate here.
 */
package blanks

import app.model.Result
import exercise.mapping.ExerciseWithGapsSolutionEvaluation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Wraps every evaluation into a successful result.
internal class EvaluationStateFlow(
    private val source: Flow<ExerciseWithGapsSolutionEvaluation>
) : Flow<Result<ExerciseWithGapsSolutionEvaluation>> {

    override suspend fun collect(collector: FlowCollector<Result<ExerciseWithGapsSolutionEvaluation>>) {
        source.collect(EvaluationSuccessMapper(collector))
    }

    internal class EvaluationSuccessMapper(
        private val collector: FlowCollector<Result<ExerciseWithGapsSolutionEvaluation>>
    ) : FlowCollector<ExerciseWithGapsSolutionEvaluation> {

        override suspend fun emit(value: ExerciseWithGapsSolutionEvaluation) {
            // Errors from the source are not caught here; they reach the collector unchanged.
            collector.emit(Result.Success(value))
        }
    }
}
