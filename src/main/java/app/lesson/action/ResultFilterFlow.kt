/*
 * Narrows a Result flow to its successes; each collect runs the source again through a
 * ResultFilterCollector.
 */
package app.lesson.action

import app.model.Result
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ResultFilterFlow(
    private val source: Flow<Result<*>>
) : Flow<Result.Success<*>> {
    override suspend fun collect(collector: FlowCollector<Result.Success<*>>) {
        source.collect(ResultFilterCollector(collector))
    }
}
