/*
 * Watches the view model's result summary for as long as the calling coroutine runs, and writes
 * the user's level number into the level text view each time a new summary arrives.
 */
package app.lesson.progress

import com.belriria.student.feature.dashboard.learning.lesson.user_progress.UserProgressSummaryFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filterNotNull

// Shows the user's level from the lesson's result.
class UserProgressSummaryCollector(private val fragment: UserProgressSummaryFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Null summaries are skipped, and a summary without a user leaves the text unchanged. A
        // user at level 3, for example, shows "3".
        fragment.viewModel.resultSummary.filterNotNull().collect { summary ->
            summary.user?.let { user -> fragment.binding.levelTextView.text = user.level.level.toString() }
        }
    }
}
