package app.memory.exercise

import com.belriria.student.feature.dashboard.learning.exercise.memory.MemoryExercise

// Yields the exercise id only once every memory card has been found (the found card positions).
class ExerciseIdIfFilled :
    suspend (MemoryExercise, List<Int>) -> Long? {
    /**
     * Compares sizes only, so an exercise with no cards and no pairs yields its id.
     */
    override suspend fun invoke(
        exercise: MemoryExercise,
        pairs: List<Int>
    ): Long? = exercise.takeIf { it.memoryItems.size == pairs.size }?.id
}
