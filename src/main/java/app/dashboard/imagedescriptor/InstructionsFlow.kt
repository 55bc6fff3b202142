/*
 * Turns the elements of an IntroLessonTypeSwitchFlow into instruction strings by casting each
 * element to ImageDescriptorExercise and emitting its instructions, which may be null.
 */
package app.dashboard.imagedescriptor

import app.settings.IntroLessonTypeSwitchFlow
import com.belriria.student.model.learning.exercise.ImageDescriptorExercise
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class InstructionsFlow(private val source: IntroLessonTypeSwitchFlow) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) =
        source.collect(object : FlowCollector<Any?> {
            override suspend fun emit(it: Any?) {
                // An element that is not an ImageDescriptorExercise throws ClassCastException here
                // and stops collection.
                collector.emit((it as ImageDescriptorExercise).instructions)
            }
        })
}
