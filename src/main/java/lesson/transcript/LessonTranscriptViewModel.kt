package lesson.transcript

import action.ActionChannel
import app.base.ViewModelContract
import com.belriria.student.model.learning.lesson.LessonContent
import dashboard.lesson.content.LessonContentItem
import kotlinx.coroutines.flow.StateFlow

/** The transcript (and translation) list of a lesson's content, whose expressions can be clicked. */
interface LessonTranscriptViewModel : ViewModelContract {
    val lessonContentItems: StateFlow<List<LessonContentItem>>
    val actionsFlow: ActionChannel<TranscriptAction>
    fun onExpressionClick(id: Long)
    fun setLessonContent(content: LessonContent)
}
