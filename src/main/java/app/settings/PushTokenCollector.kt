/*
 * Adapts a downstream String collector to AppSettings, forwarding the push token of each settings
 * value.
 */
package app.settings

import app.settings2.AppSettings
import kotlinx.coroutines.flow.FlowCollector

class PushTokenCollector (
    private val FlowCollector : FlowCollector<String>
) : FlowCollector<AppSettings> {
    override suspend fun emit(value: AppSettings) {
        FlowCollector.emit(value.pushToken)
    }

}
