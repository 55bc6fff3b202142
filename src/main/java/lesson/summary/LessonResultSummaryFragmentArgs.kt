/*
 * Holds the navigation arguments of the lesson result summary screen and rebuilds them from a
 * Bundle. fromBundle requires the summary arguments and throws if the key is missing or its value
 * is null. The streak is optional and stays null when it is absent or stored as null.
 */
package lesson.summary

import androidx.navigation.NavArgs

import android.os.Bundle
import android.os.Parcelable

import com.belriria.student.feature.dashboard.learning.lesson.lesson_summary.LessonResultSummaryArgs
import com.belriria.student.feature.dashboard.learning.lesson.streak.model.EarnedStreak

import java.io.Serializable

data class LessonResultSummaryFragmentArgs(
    val lessonResultSummaryArgs: LessonResultSummaryArgs,
    val streak: EarnedStreak?,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LessonResultSummaryFragmentArgs {
            // Sets the class loader before any read so parcelled values of these app classes can
            // be restored from the bundle.
            bundle.setClassLoader(LessonResultSummaryFragmentArgs::class.java.classLoader)
            val __lessonResultSummaryArgs : LessonResultSummaryArgs?
            if (bundle.containsKey("lessonResultSummaryArgs")) {
                // This check depends only on the declared type, so it gives the same answer on
                // every call; a stored value of another type fails at the cast instead.
                if (Parcelable::class.java.isAssignableFrom(LessonResultSummaryArgs::class.java) ||
                        Serializable::class.java.isAssignableFrom(LessonResultSummaryArgs::class.java)) {
                    __lessonResultSummaryArgs =
                        bundle.get("lessonResultSummaryArgs") as LessonResultSummaryArgs?
                } else {
                    throw UnsupportedOperationException(LessonResultSummaryArgs::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__lessonResultSummaryArgs == null) {
                    throw IllegalArgumentException("Argument \"lessonResultSummaryArgs\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"lessonResultSummaryArgs\" is missing and does not have an android:defaultValue")
            }
            val __streak : EarnedStreak?
            if (bundle.containsKey("streak")) {
                if (Parcelable::class.java.isAssignableFrom(EarnedStreak::class.java) ||
                        Serializable::class.java.isAssignableFrom(EarnedStreak::class.java)) {
                    __streak = bundle.get("streak") as EarnedStreak?
                } else {
                    throw UnsupportedOperationException(EarnedStreak::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __streak = null
            }
            // Both locals are assigned on every path that doesn't throw, and the earlier null
            // check lets the summary arguments pass as non-null here.
            return LessonResultSummaryFragmentArgs(__lessonResultSummaryArgs, __streak)
        }
    }
}
