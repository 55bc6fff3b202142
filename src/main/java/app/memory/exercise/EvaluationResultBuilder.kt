/*
 * Builds a memory solution. Its lesson id is the given id, and its exercise and session ids come
 * from the exercise.
 */
package app.memory.exercise

import com.belriria.student.feature.dashboard.learning.exercise.memory.MemoryExercise

class EvaluationResultBuilder :
    suspend (Long, MemoryExercise, List<MemoryCardItem>) -> ExerciseWithMemorySolution {
    /**
     * The solution maps each item id to itself, so ids [3, 7] give {3=3, 7=7}, and duplicate ids
     * collapse into one entry.
     */
    override suspend fun invoke(
        evaluatedId: Long,
        exercise: MemoryExercise,
        items: List<MemoryCardItem>
    ): ExerciseWithMemorySolution = ExerciseWithMemorySolution(
        lessonId = evaluatedId,
        exerciseId = exercise.id,
        sessionId = exercise.sessionId,
        solution = items.map { it.id }.associateWith { it }
    )
}
