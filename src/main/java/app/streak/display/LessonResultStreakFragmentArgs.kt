/*
 * Rebuilds the streak screen's navigation arguments from a Bundle in the same form as Navigation
 * Safe Args classes. The streak is required and the sales mode is optional. fromBundle is static
 * so that Java code can call it, and it checks the storability of each type before reading.
 */
package app.streak.display

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.belriria.student.feature.dashboard.learning.lesson.streak.model.EarnedStreak
import com.belriria.student.model.billing.sales.SalesMode
import java.io.Serializable

data class LessonResultStreakFragmentArgs(
    val streak: EarnedStreak,
    val salesMode: SalesMode?
) : NavArgs {
    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun fromBundle(bundle: Bundle): LessonResultStreakFragmentArgs {
            // Setting the class loader lets the Bundle unparcel app classes such as EarnedStreak
            // and SalesMode.
            bundle.classLoader = LessonResultStreakFragmentArgs::class.java.classLoader
            val __streak : EarnedStreak
            if (bundle.containsKey("streak")) {
                // This reflective check rejects a type that a Bundle cannot hold, throwing
                // UnsupportedOperationException before any read.
                if (Parcelable::class.java.isAssignableFrom(EarnedStreak::class.java) ||
                    Serializable::class.java.isAssignableFrom(EarnedStreak::class.java)) {
                    // If the key is present but holds null, this throws IllegalArgumentException,
                    // the same exception as a missing key.
                    __streak = bundle.get("streak") as EarnedStreak?
                        ?: throw IllegalArgumentException("Argument \"streak\" is marked as non-null but was passed a null value.")
                } else {
                    throw UnsupportedOperationException(EarnedStreak::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"streak\" is missing and does not have an android:defaultValue")
            }
            // For salesMode, a missing key and a stored null both give null, and neither case
            // throws.
            var __salesMode : SalesMode? = null
            if (bundle.containsKey("salesMode")) {
                if (Parcelable::class.java.isAssignableFrom(SalesMode::class.java) ||
                    Serializable::class.java.isAssignableFrom(SalesMode::class.java)) {
                    __salesMode = bundle.get("salesMode") as SalesMode?
                } else {
                    throw UnsupportedOperationException(SalesMode::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __salesMode = null
            }
            return LessonResultStreakFragmentArgs(
                streak = __streak,
                salesMode = __salesMode
            )
        }
    }
}
