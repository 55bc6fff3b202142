/*
 * Turns each incoming value, cast to ImageDescriptorExercise, into its expression's audio and
 * emits that to a collector typed for Audio, so the output type differs from the input type.
 */
package app.dashboard.imagedescriptor

import com.belriria.student.model.learning.exercise.Audio
import com.belriria.student.model.learning.exercise.ImageDescriptorExercise
import kotlinx.coroutines.flow.FlowCollector

class AudioMapCollector<T>(private val downstream: FlowCollector<Audio>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        downstream.emit((value as ImageDescriptorExercise).expression.audio)
    }
}
