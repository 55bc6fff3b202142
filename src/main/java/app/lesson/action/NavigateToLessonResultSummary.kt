/*
 * Builds summary arguments from the first non-null lesson, the given correct count and word ids,
 * and the current assignment id, then sends them with the lesson streak as a navigation action
 * through the view model's action channel.
 */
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
        // Suspends until the lesson flow emits a non-null lesson.
        val lesson = viewModel.lesson.filterNotNull().first()

        viewModel.actions.send(LessonAction.NavigateToLessonResultSummary(
            LessonResultSummaryArgs(
                lesson.type,
                lesson.sessionId,
                correctCount,
                wordIds,
                viewModel.lessonArguments.value?.assignmentId
            ),
            lesson.streak
        ))
    }
}
