package app.exercise.picture

import Jd.w0_2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilterIsInstanceFlow(
    private val source: w0_2<*>,
) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        val downstream = FilterIsInstanceCollector<Any?>(collector)
        source.collect(downstream)
    }
}
