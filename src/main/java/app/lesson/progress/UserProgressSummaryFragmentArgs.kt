/*
 * Reads the summary screen's arguments back from a Bundle under the keys that
 * ProgressSummaryDirections writes. The lesson result is required and must not be null, while the
 * earned streak is optional.
 */
package app.lesson.progress

import androidx.navigation.NavArgs

import android.os.Bundle

import com.belriria.student.feature.dashboard.learning.lesson.lesson_summary.LessonResultSummary
import com.belriria.student.feature.dashboard.learning.lesson.streak.model.EarnedStreak

// The arguments of the user progress summary (ProgressSummaryDirections): the lesson's result and the streak it earned.
data class UserProgressSummaryFragmentArgs(
    val lessonResultSummary: LessonResultSummary,
    val earnedStreak: EarnedStreak?,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): UserProgressSummaryFragmentArgs {
            // Setting the class loader first lets the bundle unparcel the app's own Parcelable
            // classes when get reads them.
            bundle.setClassLoader(UserProgressSummaryFragmentArgs::class.java.classLoader)
            // A missing key and a key holding null both throw IllegalArgumentException, each with
            // its own message.
            if (!bundle.containsKey("lessonResultSummary")) {
                throw IllegalArgumentException("Required argument \"lessonResultSummary\" is missing and does not have an android:defaultValue")
            }
            val lessonResultSummary = bundle.get("lessonResultSummary") as LessonResultSummary?
                ?: throw IllegalArgumentException("Argument \"lessonResultSummary\" is marked as non-null but was passed a null value.")
            // Whether the earnedStreak key is missing or holds null, earnedStreak ends up null.
            val earnedStreak = if (bundle.containsKey("earnedStreak")) bundle.get("earnedStreak") as EarnedStreak? else null
            return UserProgressSummaryFragmentArgs(lessonResultSummary, earnedStreak)
        }
    }
}
