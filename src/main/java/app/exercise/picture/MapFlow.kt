/*
 * Last stage of StateFlow, then FilterIsInstanceFlow, then MapFlow: collecting it emits the
 * evaluated graphical options of each successful state the source delivers.
 */
package app.exercise.picture

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MapFlow(
    private val source: FilterIsInstanceFlow,
) : Flow<List<EvaluatedGraphicalOption>> {

    override suspend fun collect(collector: FlowCollector<List<EvaluatedGraphicalOption>>) {
        val downstream = MapCollector(collector)
        source.collect(downstream)
    }
}
