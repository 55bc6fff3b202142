package flow

import kotlinx.coroutines.flow.StateFlow

/** Name of [StateFlow] in some view model contracts and data bindings. */
typealias StateFlow2<T> = StateFlow<T>
