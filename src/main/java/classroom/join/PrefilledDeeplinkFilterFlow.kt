/*
 * Narrows a state flow of setup modes to PREFILLED_WITH_DEEPLINK, wrapping each downstream
 * collector in one that drops other modes.
 */
package classroom.join

import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class PrefilledDeeplinkFilterFlow(
    private val upstream: StateFlow<SetupMode>,
) : Flow<SetupMode> {

    override suspend fun collect(collector: FlowCollector<SetupMode>) {
        upstream.collect(PrefilledDeeplinkFilterCollector(collector))
    }

    class PrefilledDeeplinkFilterCollector(
        private val downstream: FlowCollector<SetupMode>,
    ) : FlowCollector<SetupMode> {

        override suspend fun emit(value: SetupMode) {
            // Because a state flow skips equal values, the same mode passes again only after the
            // mode has changed away and back.
            if (value == SetupMode.PREFILLED_WITH_DEEPLINK) {
                downstream.emit(value)
            }
        }
    }
}
