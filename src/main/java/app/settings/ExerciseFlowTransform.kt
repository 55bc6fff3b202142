package app.settings

import app.dashboard.imagedescriptor.AudioFilterCollector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** The image exercises of [source] that play audio (all but the translate ones); [variant]: the transform's id at the call site. */
class ExerciseFlowTransform<T>(private val source: Flow<T>, private val variant: Int) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) = source.collect(AudioFilterCollector(collector))
}
