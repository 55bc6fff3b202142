/*
 * Acts as a filter between a flow and its collector: emit suspends on downstream only for matching
 * values, and any other value returns at once without reaching downstream.
 */
package app.debug.lessons

import com.belriria.student.feature.debug.lessons.NavigationCommand
import kotlinx.coroutines.flow.FlowCollector

// Forwards only OpenLesson commands to the downstream collector
class DebugLessonsFilterCollector<in T>(
    val downstream: FlowCollector<T>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        if (value is NavigationCommand.OpenLesson) {
            downstream.emit(value)
        }
    }
}
