/*
 * Narrows app settings to the masked salt and emits one String for each upstream settings value.
 */
package app.settings

import app.settings2.AppSettings
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MaskedSaltFlow(
    private val flow: Flow<AppSettings>
) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        flow.collect(MaskedSaltCollector(collector))
    }

    class MaskedSaltCollector(
        private val collector: FlowCollector<String>
    ) : FlowCollector<AppSettings> {

        override suspend fun emit(value: AppSettings) {
            // orEmpty turns a null salt into an empty string, so the downstream collector never
            // receives null.
            collector.emit(value.maskedSalt.orEmpty())
        }
    }
}
