/*
 * Casts each value to ZalroVoExercise and emits that exercise's image URL downstream, one URL per
 * exercise.
 */
package zalrovo

import com.belriria.student.model.learning.exercise.ZalroVoExercise
import kotlinx.coroutines.flow.FlowCollector

/**
 * Extracts the image URL from a ZalroVo exercise.
 */
class ImageUrlMapper<T>(
    private val downstream: FlowCollector<String?>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        val exercise = value as ZalroVoExercise
        val imageUrl = exercise.image.url
        downstream.emit(imageUrl)
    }
}
