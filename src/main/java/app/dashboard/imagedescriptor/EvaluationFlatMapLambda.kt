/*
 * Suspend function object shaped like a flatMap transform: for each single-choice exercise, it
 * collects the evaluator's evaluation flow and re-emits every item into the given collector.
 */
package app.dashboard.imagedescriptor

import exercise.ExerciseWithSingleChoiceSolution
import exercise.evaluation.ExerciseEvaluator
import exercise.mapping.ExerciseWithSingleChoiceEvaluation
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class EvaluationFlatMapLambda(private val evaluator: ExerciseEvaluator) :
    suspend (FlowCollector<ExerciseWithSingleChoiceEvaluation>, ExerciseWithSingleChoiceSolution) -> Unit {
    override suspend fun invoke(
        collector: FlowCollector<ExerciseWithSingleChoiceEvaluation>,
        exercise: ExerciseWithSingleChoiceSolution,
    ) {
        // emitAll suspends until the evaluator's flow completes, so the next upstream exercise is
        // handled only after this one's evaluations are all emitted.
        collector.emitAll(evaluator.evaluateSingleChoice(exercise))
    }
}
