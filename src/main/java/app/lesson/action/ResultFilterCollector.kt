/*
 * Passes only Result.Success values downstream and drops every other Result without error;
 * ResultFilterFlow uses it to narrow a flow.
 */
package app.lesson.action

import app.model.Result
import kotlinx.coroutines.flow.FlowCollector

internal class ResultFilterCollector(
    private val downstream: FlowCollector<Result.Success<*>>
) : FlowCollector<Result<*>> {
    override suspend fun emit(value: Result<*>) {
        if (value is Result.Success) {
            downstream.emit(value)
        }
    }
}
