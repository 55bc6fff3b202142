/*
 * A coroutine block that writes label into checkButtonVisibility when lessonId equals the value
 * timestampFlow currently holds.
 */
package app.lesson.action

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

internal class CheckButtonVisibilityJob(
    private val lessonId: Long,
    private val viewModel: LessonSharedViewModelImpl,
    private val label: Boolean
) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        // Only applied while the given exercise is still the current one
        val currentId = viewModel.timestampFlow.first()
        // A null current id never matches, so the visibility stays unchanged in that case.
        if (currentId != null && lessonId == currentId) {
            viewModel.checkButtonVisibility.value = label
        }
    }
}
