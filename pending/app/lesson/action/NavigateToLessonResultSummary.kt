package app.lesson.action

import com.belriria.student.feature.dashboard.learning.lesson.lesson_summary.LessonResultSummaryArgs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

class NavigateToLessonResultSummary(
    private val viewModel: LessonSharedViewModelImpl,
    private val correctCount: Int?,
    private val wordIds: Set<String>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.isLoading.value = true
        val lesson = viewModel.currentLessonFlow.filterNotNull().first()

        viewModel.actionChannel.send(LessonSharedAction.NavigateToLessonResultSummary(
            LessonResultSummaryArgs(
                lesson.type,
                lesson.sessionId,
                correctCount,
                wordIds,
                viewModel.lessonArgumentsLiveData.value?.assignmentId
            ),
            lesson.streak
        ))
    }
}
