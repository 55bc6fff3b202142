package pronunciation

import exercise.mapping.ExerciseWithPronunciationSolutionEvaluation
import kotlinx.coroutines.flow.FlowCollector
import result.Result

class EvaluationStartEmitter() : suspend (FlowCollector<Result<ExerciseWithPronunciationSolutionEvaluation>>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Result<ExerciseWithPronunciationSolutionEvaluation>>) =
        collector.emit(Result.Empty(0))
}
