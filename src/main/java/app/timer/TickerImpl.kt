package app.timer

import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class TickerImpl(): Ticker {
    /**
     * Emits [Unit] every second while the collecting job is active.
     */
    override val tickerFlow: Flow<Unit> = flow {
        // A missing Job counts as active; the loop ends only on cancellation.
        while (currentCoroutineContext()[Job]?.isActive != false) {
            // First emit comes one second after collection starts, and emit time adds drift.
            delay(1_000L)
            emit(Unit)
        }
    }
}
