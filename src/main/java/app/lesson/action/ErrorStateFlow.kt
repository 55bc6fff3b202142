/*
 * Turns a Result state flow into a Boolean stream by passing each state through
 * ErrorStateCollector, so only Result.Empty reads as an error.
 */
package app.lesson.action

import kotlinx.coroutines.flow.MutableStateFlow
import app.model.Result
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Lesson's error state.
 */
class ErrorStateFlow(private val source: MutableStateFlow<Result<*>>) : Flow<Boolean?> {
    override suspend fun collect(collector: FlowCollector<Boolean?>) {
        source.collect(ErrorStateCollector<Result<*>>(collector))
    }
}
