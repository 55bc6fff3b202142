/*
 * Holds the lesson and exercise ids passed to the pronunciation screen, rebuilt from a Bundle by
 * fromBundle, which requires both keys and throws if either is absent.
 */
package pronunciation

import android.os.Bundle
import androidx.navigation.NavArgs

internal data class PronunciationFragmentArgs(
    val lessonId: Long,
    val exerciseId: Long,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PronunciationFragmentArgs {
            // The bundle's class loader is set before lookup, and a missing key throws instead of
            // falling back to getLong's default of 0.
            if (!bundle.apply { classLoader = PronunciationFragmentArgs::class.java.classLoader }.containsKey("lesson_id")
            ) {
                throw IllegalArgumentException("Required argument \"lesson_id\" is missing and does not have an android:defaultValue")
            }
            return PronunciationFragmentArgs(
                bundle.getLong("lesson_id"),
                if (bundle.containsKey("exercise_id")) bundle.getLong("exercise_id")
                else throw IllegalArgumentException("Required argument \"exercise_id\" is missing and does not have an android:defaultValue"),
            )
        }
    }
}
