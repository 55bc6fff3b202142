/*
 * Builds the solution sent for evaluation from the exercise id, the pronunciation exercise's own
 * id and session id, and the answer fixed at construction.
 */
package pronunciation

import com.belriria.student.model.learning.exercise.PronunciationExercise
import app.dragdrop.model.ExerciseWithPronunciationSolution

class EvaluationRequestMapper(private val answer: String) :
    suspend (Long, PronunciationExercise) -> ExerciseWithPronunciationSolution {

    override suspend fun invoke(
        exerciseId: Long,
        pronunciationExercise: PronunciationExercise,
    ) = ExerciseWithPronunciationSolution(exerciseId, pronunciationExercise.id, pronunciationExercise.sessionId, answer)
}
