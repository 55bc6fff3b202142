package app.login

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

class RegisterDeviceFlatMapContinuation(
    private val deviceRegister: DeviceRegisterImpl
) {
    /**
     * Forwards every response of the registration flow to the collector; emitAll returns only once
     * that flow completes.
     */
    suspend operator fun invoke(collector: FlowCollector<DeviceResponse?>, token: String?) {
        if (token != null) {
            collector.emitAll(deviceRegister.deviceRepository.register(token))
        } else {
            // Without a token nothing is registered; a single null is emitted instead.
            collector.emitAll(flowOf(null))
        }
    }
}
