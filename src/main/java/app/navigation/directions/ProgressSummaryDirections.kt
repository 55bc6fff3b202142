/*
 * Describes the navigation to the user's progress summary. Its two argument keys are the ones that
 * UserProgressSummaryFragmentArgs.fromBundle reads back.
 */
package app.navigation.directions

import android.os.Bundle
import androidx.navigation.NavDirections
import com.belriria.student.R
import com.belriria.student.feature.dashboard.learning.lesson.lesson_summary.LessonResultSummary
import com.belriria.student.feature.dashboard.learning.lesson.streak.model.EarnedStreak

// Opens the user's progress summary after the lesson result (lesson_graph's userProgressSummaryFragment).
data class ProgressSummaryDirections(
    private val lessonResultSummary: LessonResultSummary,
    private val earnedStreak: EarnedStreak?,
) : NavDirections {
    override val actionId: Int = R.id.userProgressSummaryFragment

    override val arguments: Bundle
        get() = Bundle().apply {
            putParcelable("lessonResultSummary", lessonResultSummary)
            // A null streak is still stored under its key. fromBundle turns both that and a
            // missing key into a null earnedStreak.
            putParcelable("earnedStreak", earnedStreak)
        }
}
