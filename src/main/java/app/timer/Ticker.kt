package app.timer

import kotlinx.coroutines.flow.Flow

/**
 * It represents an interface to communicate every second to the timers
 */
interface Ticker {
    /**
     * Emits Unit only; collectors count ticks, not time values.
     */
    val tickerFlow: Flow<Unit>
}
