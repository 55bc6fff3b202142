/*
 * Turns a boolean flow into timer visibility, collecting the source anew for each collector and
 * mapping every value through VisibilityMapCollector.
 */
package app.lesson.action

import app.timer.TimerVisibility
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class VisibilityFlow(
    private val source: Flow<Boolean>
) : Flow<TimerVisibility> {
    override suspend fun collect(collector: FlowCollector<TimerVisibility>) {
        source.collect(VisibilityMapCollector(collector))
    }
}
