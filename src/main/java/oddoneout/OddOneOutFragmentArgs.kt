/*
 * Reads the odd-one-out screen's navigation arguments from a Bundle and fails at once when either
 * key is absent.
 */
package oddoneout

import android.os.Bundle
import androidx.navigation.NavArgs

/** The arguments of the odd-one-out exercise screen: the lesson ("lesson_id", its position) and the exercise ids. */
data class OddOneOutFragmentArgs(
    val exercisePosition: Long,
    val exerciseId: Long
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): OddOneOutFragmentArgs {
            // The class loader is set before any read so the Bundle can unparcel its contents with
            // this module's classes.
            bundle.setClassLoader(OddOneOutFragmentArgs::class.java.getClassLoader())
            val __lessonId : Long
            // containsKey is checked first because getLong returns 0 for a missing key, and that 0
            // would pass silently as an id.
            if (bundle.containsKey("lesson_id")) {
                __lessonId = bundle.getLong("lesson_id")
            } else {
                throw IllegalArgumentException("Required argument \"lesson_id\" is missing and does not have an android:defaultValue")
            }
            val __exerciseId : Long
            if (bundle.containsKey("exercise_id")) {
                __exerciseId = bundle.getLong("exercise_id")
            } else {
                throw IllegalArgumentException("Required argument \"exercise_id\" is missing and does not have an android:defaultValue")
            }
            // The "lesson_id" value fills the first constructor parameter, exercisePosition.
            return OddOneOutFragmentArgs(__lessonId, __exerciseId)
        }
    }
}
