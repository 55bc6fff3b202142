/*
 * Bundles lesson, exercise and session ids with a Long-to-Long solution map.
 */
package app.memory.exercise

data class ExerciseWithMemorySolution(
        val lessonId: Long,
        val exerciseId: Long,
        val sessionId: String,
        val solution: Map<Long, Long>
)
