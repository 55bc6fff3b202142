package dashboard.lesson.content

import com.belriria.student.model.learning.lesson.LessonContent
import kotlinx.coroutines.flow.FlowCollector

class MediaCollector(private val viewModel: LessonContentViewModelImpl) : FlowCollector<LessonContent> {
    // Hands the lesson's video and audio, when present, to their players
    override suspend fun emit(value: LessonContent) {
        // Absent media is skipped, so that player's previous item is not cleared for a lesson
        // without it.
        value.video?.let { viewModel.videoPlayerDelegate.setVideo(it) }
        value.audio?.let { viewModel.audioPlayerDelegate.setAudio(it) }
    }
}
