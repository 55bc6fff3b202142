package app.flow

import kotlinx.coroutines.flow.MutableStateFlow

/** Creates a [MutableStateFlow] holding [value] for the Java suppliers (the Kotlin factory function is inline-generic). */
object MutableStateFlowFactory {
    /**
     * JvmStatic lets Java call create without going through INSTANCE.
     */
    @JvmStatic
    fun <T> create(value: T): MutableStateFlow<T> = MutableStateFlow(value)
}
