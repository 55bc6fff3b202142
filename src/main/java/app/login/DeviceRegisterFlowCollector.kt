package app.login

import kotlinx.coroutines.flow.FlowCollector

class DeviceRegisterFlowCollector<T>(
    private val downstream: FlowCollector<T>
) : FlowCollector<String> {
    // Every received value is passed on as a successful Result
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: String) {
        // The string is dropped. The unchecked cast relies on T being a Result type.
        downstream.emit(Result.success(Unit) as T)
    }
}
