package pronunciation

import com.belriria.student.model.learning.exercise.PronunciationExercise

/**
 * An empty string still counts as text and yields the id.
 */
class ExerciseIdIfFilled : suspend (PronunciationExercise, String?) -> Long? {

    // The exercise id, or null while no text is present.
    override suspend fun invoke(
        pronunciationExercise: PronunciationExercise,
        text: String?,
    ): Long? = text?.let { pronunciationExercise.id }
}
