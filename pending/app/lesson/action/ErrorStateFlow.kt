package app.lesson.action

import Jd.x0_2
import app.model.Result
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Lesson's error state.
 */
class ErrorStateFlow(private val source: x0_2<Result>) : Flow<Boolean?> {
    override suspend fun collect(collector: FlowCollector<Boolean?>) {
        source.collect(ErrorStateCollector<Result>(collector))
    }
}
