/*
 * Wraps a settings flow and picks a collector from the integer mode on each collect. Mode 0 emits
 * analytics properties, 1 uses StreakCountCollector, and any other value uses UserFlowCollector.
 * Each collect starts a new collection of the source.
 */
package app.settings

import app.settings2.AppSettings
import app.user.repository.UserFlowCollector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SettingsModeFlow: Flow<Any?> {
    private val source: Flow<AppSettings>
    private val mode: Int

    constructor(src: Flow<AppSettings>, mode: Int) {
        source = src
        this.mode = mode
    }

    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (mode) {
            0 -> {
                source.collect(AnalyticsPropertiesCollector<Any?>(collector))
            }
            1 -> {
                source.collect(StreakCountCollector(collector))
            }
            else -> {
                source.collect(UserFlowCollector(collector))
            }
        }
    }
}
