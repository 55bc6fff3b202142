/*
 * Receives each settings snapshot and passes only its analytics properties, which may be null, on
 * to the wrapped collector.
 */
package app.settings

import app.settings2.AppSettings
import kotlinx.coroutines.flow.FlowCollector

internal class AnalyticsPropertiesCollector<T>(
    private val upstream: FlowCollector<AnalyticsProperties?>

) : FlowCollector<AppSettings> {
    override suspend fun emit(value: AppSettings) {
        upstream.emit(value.analyticsProperties)
    }
}
