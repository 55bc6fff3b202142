/*
 * Wraps a downstream collector so that each emitted value is cast to ClassroomClass and forwarded
 * as a triple, led by both halves of the stored pair.
 */
package onboarding.flow

import com.belriria.student.model.classroom.ClassroomClass
import kotlin.Pair
import kotlinx.coroutines.flow.FlowCollector

internal class ClassroomLessonMapper<T>(
    private val downstream: FlowCollector<Triple<Any?, Any?, ClassroomClass>>,
    private val languagePair: Pair<*, *>
) : FlowCollector<T> {
    override suspend fun emit(value: T): Unit = downstream.emit(Triple(languagePair.first, languagePair.second, value as ClassroomClass))
}
