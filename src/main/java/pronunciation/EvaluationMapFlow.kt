/*
 * A cold flow that maps evaluations to Result.Success values, collecting the source through an
 * EvaluationMapEmitter bound to the caller's collector.
 */
package pronunciation

import exercise.mapping.ExerciseWithPronunciationSolutionEvaluation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.model.Result

class EvaluationMapFlow(private val source: Flow<ExerciseWithPronunciationSolutionEvaluation>) : Flow<Result<ExerciseWithPronunciationSolutionEvaluation>> {

    override suspend fun collect(collector: FlowCollector<Result<ExerciseWithPronunciationSolutionEvaluation>>) {
        // Each collect call starts a fresh collection of source, so separate collectors share no
        // state.
        source.collect(
            EvaluationMapEmitter(collector)
        )
    }
}
