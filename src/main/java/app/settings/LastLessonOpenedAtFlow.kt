/*
 * Narrows a stream of app settings to the Long last-lesson-opened-at value. Each collect wraps the
 * caller's collector, so every upstream settings value yields one Long in order, with repeats
 * passed through.
 */
package app.settings

import app.settings2.AppSettings
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LastLessonOpenedAtFlow(
    private val flow: Flow<AppSettings>
) : Flow<Long> {

    override suspend fun collect(collector: FlowCollector<Long>) {
        flow.collect(LastLessonOpenedAtCollector(collector))
    }

    class LastLessonOpenedAtCollector(
        private val collector: FlowCollector<Long>
    ) : FlowCollector<AppSettings> {

        override suspend fun emit(value: AppSettings) {
            collector.emit(value.lastLessonOpenedAt)
        }
    }
}
