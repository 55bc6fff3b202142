/*
 * Passes each value on to the downstream collector, except values whose type is
 * WHAT_IS_ON_THE_PICTURE_TRANSLATE once cast to ImageDescriptorExercise, which are dropped.
 */
package app.dashboard.imagedescriptor

import app.model.ExerciseType
import com.belriria.student.model.learning.exercise.ImageDescriptorExercise
import kotlinx.coroutines.flow.FlowCollector

class AudioFilterCollector<T>(private val downstream: FlowCollector<T>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The cast is unchecked, so a value of any other type throws ClassCastException and ends
        // collection.
        if ((value as ImageDescriptorExercise).type != ExerciseType.WHAT_IS_ON_THE_PICTURE_TRANSLATE) downstream.emit(
            value
        )
    }
}
