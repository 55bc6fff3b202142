package app.flows

import app.dashboard.imagedescriptor.AudioMapCollector
import com.belriria.student.model.learning.exercise.Audio
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** The audio of the expression of each image exercise of [source] ([variant]: the transform's id at the call site). */
class AudioFlowTransform<T>(private val source: Flow<T>, private val variant: Int) : Flow<Audio> {
    override suspend fun collect(collector: FlowCollector<Audio>) = source.collect(AudioMapCollector(collector))
}
