/*
 * Declares five evaluation operations, one per exercise kind, each taking that kind's submitted
 * solution and returning a Flow of the matching evaluation model. Callers collect the flow to get
 * the result. The solution and result types vary per kind, but nothing in the contract ties the
 * operations to each other or needs a call order.
 */
package exercise.evaluation

import app.dragdrop.model.ExerciseWithPronunciationSolution
import app.exercise.picture.ExerciseWithCoordinatesEvaluation
import app.exercise.picture.ExerciseWithCoordinatesSolution
import app.memory.exercise.ExerciseWithMemorySolution
import exercise.ExerciseWithSingleChoiceSolution
import exercise.gaps.EvaluationRequest
import exercise.mapping.ExerciseWithGapsSolutionEvaluation
import exercise.mapping.ExerciseWithMemorySolutionEvaluation
import exercise.mapping.ExerciseWithPronunciationSolutionEvaluation
import exercise.mapping.ExerciseWithSingleChoiceEvaluation
import kotlinx.coroutines.flow.Flow

interface ExerciseEvaluator {
    fun evaluateSingleChoice(solution: ExerciseWithSingleChoiceSolution): Flow<ExerciseWithSingleChoiceEvaluation>
    fun evaluateMemory(solution: ExerciseWithMemorySolution): Flow<ExerciseWithMemorySolutionEvaluation>
    fun evaluateCoordinates(solution: ExerciseWithCoordinatesSolution): Flow<ExerciseWithCoordinatesEvaluation>
    fun evaluatePronunciation(solution: ExerciseWithPronunciationSolution): Flow<ExerciseWithPronunciationSolutionEvaluation>
    fun evaluateGaps(solution: EvaluationRequest): Flow<ExerciseWithGapsSolutionEvaluation>
}
