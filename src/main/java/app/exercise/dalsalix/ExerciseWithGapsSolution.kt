/*
 * Holds one submitted gap exercise: its ids, session and the answer chosen per gap index.
 */
package app.exercise.dalsalix

import app.quiz.PotentialAnswer

data class ExerciseWithGapsSolution(
    private val lessonId: Long,
    val exerciseId: Long,
    val sessionId: String,
    val gapAnswers: Map<Long, PotentialAnswer>,
)
