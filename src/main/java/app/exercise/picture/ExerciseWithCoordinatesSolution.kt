/*
 * Holds a Coordinate per Long key for one lesson, exercise and session.
 */
package app.exercise.picture

import app.model.Coordinate

data class ExerciseWithCoordinatesSolution(
    private val lessonId: Long,
    val exerciseId: Long,
    val sessionId: String,
    val solutions: Map<Long, Coordinate>
)
