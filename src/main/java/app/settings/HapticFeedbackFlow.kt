/*
 * Narrows a stream of app settings to the haptic feedback flag. Each collect wraps the caller's
 * collector, so every upstream settings value yields one Boolean, repeats included, in the same
 * order and coroutine.
 */
package app.settings

import app.settings2.AppSettings
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class HapticFeedbackFlow(
    private val flow: Flow<AppSettings>
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        flow.collect(HapticFeedbackCollector(collector))
    }

    class HapticFeedbackCollector(
        private val collector: FlowCollector<Boolean>
    ) : FlowCollector<AppSettings> {

        override suspend fun emit(value: AppSettings) {
            collector.emit(value.hapticFeedbackEnabled)
        }
    }
}
