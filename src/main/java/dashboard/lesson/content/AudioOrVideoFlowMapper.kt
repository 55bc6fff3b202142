package dashboard.lesson.content

import com.belriria.student.model.learning.lesson.LessonContent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * One Boolean is emitted per upstream lesson; equal consecutive values are passed on, not filtered
 * out.
 */
class AudioOrVideoFlowMapper(private val source: Flow<LessonContent>) : Flow<Boolean> {
    // Emits whether the lesson has a video or an audio
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect { content: LessonContent ->
            collector.emit(content.video != null || content.audio != null)
        }
    }
}
