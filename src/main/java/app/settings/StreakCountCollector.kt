/*
 * Adapts a collector that accepts null to AppSettings, forwarding the streak count of each
 * settings value.
 */
package app.settings

import app.settings2.AppSettings
import kotlinx.coroutines.flow.FlowCollector

class StreakCountCollector(
    private val FlowCollector : FlowCollector<Int?>
) : FlowCollector<AppSettings> {
    override suspend fun emit(value: AppSettings) {
        FlowCollector.emit(value.streakCount)
    }

}
