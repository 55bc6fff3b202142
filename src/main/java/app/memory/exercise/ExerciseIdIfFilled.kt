package app.memory.exercise

import com.belriria.student.feature.dashboard.learning.exercise.memory.MemoryExercise

// Yields the exercise id only once every memory item has been paired.
class ExerciseIdIfFilled :
    suspend (MemoryExercise, List<Pair<MemoryCardItem, MemoryCardItem>>) -> Long? {
    override suspend fun invoke(
        exercise: MemoryExercise,
        pairs: List<Pair<MemoryCardItem, MemoryCardItem>>
    ): Long? = exercise.takeIf { it.memoryItems.size == pairs.size }?.id
}
