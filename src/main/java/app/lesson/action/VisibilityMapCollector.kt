/*
 * Maps true to TimerVisibility.SHOW and false to HIDE, emitting exactly one visibility for each
 * incoming boolean.
 */
package app.lesson.action

import app.timer.TimerVisibility
import kotlinx.coroutines.flow.FlowCollector

internal class VisibilityMapCollector(
    private val downstream: FlowCollector<TimerVisibility>
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        downstream.emit(if (value) TimerVisibility.SHOW else TimerVisibility.HIDE)
    }
}
