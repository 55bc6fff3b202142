/*
 * Holds the two ids an exercise screen is opened with, and rebuilds them from the navigation
 * Bundle.
 */
package draganddrop

import android.os.Bundle
import androidx.navigation.NavArgs

/** Arguments of DragAndDropFragment, as LessonItemNavigator passes them to every exercise ("lesson_id", "exercise_id"). */
data class DragAndDropArgs(
    val exercisePosition: Long,
    val exerciseId: Long
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DragAndDropArgs {
            // Sets the Bundle's class loader to this class's loader before any value is read from
            // it.
            bundle.setClassLoader(DragAndDropArgs::class.java.classLoader)
            // Throws IllegalArgumentException with this message when a key is absent. Note that
            // the value under "lesson_id" becomes exercisePosition.
            require(bundle.containsKey("lesson_id")) { "Required argument \"lesson_id\" is missing and does not have an android:defaultValue" }
            require(bundle.containsKey("exercise_id")) { "Required argument \"exercise_id\" is missing and does not have an android:defaultValue" }
            return DragAndDropArgs(bundle.getLong("lesson_id"), bundle.getLong("exercise_id"))
        }
    }
}
