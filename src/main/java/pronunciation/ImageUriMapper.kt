/*
 * Casts each emitted value to a nullable PronunciationExercise and forwards its expression image
 * url downstream, or null when any step is missing.
 */
package pronunciation

import kotlinx.coroutines.flow.FlowCollector
import com.belriria.student.model.learning.exercise.PronunciationExercise

internal class ImageUriMapper<T>(private val upstream: FlowCollector<String?>) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {
        val exercise: PronunciationExercise? = value as PronunciationExercise?
        upstream.emit(exercise?.expression?.image?.url)
    }
}
