package exercise.gaps

import app.quiz.PotentialAnswer

/**
 * Answers of a gap exercise (fill the gap, drag and drop, match the pairs) sent for evaluation.
 *
 * @param answers the answer chosen for each gap, by gap index (or by item id)
 */
data class EvaluationRequest(
    val lessonId: Long,
    val exerciseId: Long,
    val sessionId: String,
    val answers: Map<Long, PotentialAnswer>,
)
