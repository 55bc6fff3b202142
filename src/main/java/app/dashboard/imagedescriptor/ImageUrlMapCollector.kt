package app.dashboard.imagedescriptor

import kotlinx.coroutines.flow.FlowCollector
import com.belriria.student.model.learning.exercise.ImageDescriptorExercise

/**
 * Maps each exercise to its image URL before passing it downstream.
 */
class ImageUrlMapCollector<T>(private val downstream: FlowCollector<String?>): FlowCollector<T> {
    override suspend fun emit(value: T) {
        // A null exercise, expression or image passes null on instead of throwing.
        downstream.emit((value as ImageDescriptorExercise?)?.expression?.image?.url)
    }
}
