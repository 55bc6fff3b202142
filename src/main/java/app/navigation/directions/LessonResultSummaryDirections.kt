/*
 * Describes the navigation to the lesson result summary. Each read of arguments builds a new
 * bundle from the summary arguments and the streak earned in the lesson.
 */
package app.navigation.directions

import android.os.Bundle
import androidx.navigation.NavDirections
import com.belriria.student.R
import com.belriria.student.feature.dashboard.learning.lesson.lesson_summary.LessonResultSummaryArgs
import com.belriria.student.feature.dashboard.learning.lesson.streak.model.EarnedStreak

// Opens the lesson's result summary (lesson_graph's lessonResultSummaryFragment).
data class LessonResultSummaryDirections(
    private val lessonResultSummaryArgs: LessonResultSummaryArgs,
    private val streak: EarnedStreak?,
) : NavDirections {
    override val actionId: Int = R.id.lessonResultSummaryFragment

    override val arguments: Bundle
        get() = Bundle().apply {
            putParcelable("lessonResultSummaryArgs", lessonResultSummaryArgs)
            // The streak may be null. putParcelable still stores the key, so the destination sees
            // the key holding null rather than finding it missing.
            putParcelable("streak", streak)
        }
}
