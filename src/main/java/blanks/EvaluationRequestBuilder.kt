package blanks

import app.quiz.PotentialAnswer

import com.belriria.student.model.learning.exercise.BlanksExercise
import exercise.gaps.EvaluationRequest

// Combines the request time, the exercise and the selected answers into one evaluation request.
internal class EvaluationRequestBuilder :
    suspend (Long, BlanksExercise, Map<Long, PotentialAnswer>) -> EvaluationRequest {

    /**
     * The exercise contributes its id and session id; an empty answer map still produces a
     * request.
     */
    override suspend fun invoke(
        timestamp: Long,
        exercise: BlanksExercise,
        selectedAnswers: Map<Long, PotentialAnswer>
    ): EvaluationRequest =
        EvaluationRequest(timestamp, exercise.id, exercise.sessionId, selectedAnswers)
}
