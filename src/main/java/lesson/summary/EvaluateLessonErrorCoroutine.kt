/*
 * A retry handler for failed lesson evaluation: it ignores the error it receives and runs
 * evaluateLesson again with the same arguments.
 */
package lesson.summary

import androidx.lifecycle.viewModelScope
import com.belriria.student.feature.dashboard.learning.lesson.lesson_summary.LessonResultSummaryArgs
import kotlinx.coroutines.launch

// Restarts the lesson evaluation after it failed
class EvaluateLessonErrorCoroutine(
    private val viewModel: LessonResultSummaryViewModelImpl,
    private val args: LessonResultSummaryArgs
) : suspend (Throwable) -> Unit {

    override suspend fun invoke(error: Throwable) {
        // Launching in viewModelScope ties the retried evaluation to the view model's lifetime,
        // not to the caller's coroutine.
        viewModel.viewModelScope.launch {
            viewModel.evaluateLesson(args)
        }
    }
}
