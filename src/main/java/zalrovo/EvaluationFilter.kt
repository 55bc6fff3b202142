package zalrovo

import app.model.Result
import kotlinx.coroutines.flow.FlowCollector

/**
 * Filters the evaluation flow so only successful results are collected.
 */
class EvaluationFilter<T>(
    private val downstream: FlowCollector<T>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // Anything else, including failures and null, is dropped silently.
        if (value is Result.Success<*>) {
            downstream.emit(value)
        }
    }
}
