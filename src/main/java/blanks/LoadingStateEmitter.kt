package blanks

import app.model.Result
import exercise.mapping.ExerciseWithGapsSolutionEvaluation
import kotlinx.coroutines.flow.FlowCollector

// Emits the loading state before the evaluation result arrives.
internal class LoadingStateEmitter :
    suspend (FlowCollector<Result<ExerciseWithGapsSolutionEvaluation>>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Result<ExerciseWithGapsSolutionEvaluation>>) {
        // A new loading value is emitted on every call, regardless of any earlier result.
        collector.emit(Result.Loading())
    }
}
