/*
 * Holds the two required navigation arguments of the memory exercise screen and rebuilds them from
 * a Bundle. fromBundle reads lesson_id and then exercise_id as longs. It throws
 * IllegalArgumentException for the first key that is absent, so neither argument has a default.
 */
package app.memory.exercise

import android.os.Bundle
import androidx.navigation.NavArgs

public data class MemoryExerciseFragmentArgs(
  public val lessonId: Long,
  public val exerciseId: Long,
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): MemoryExerciseFragmentArgs {
      bundle.classLoader = MemoryExerciseFragmentArgs::class.java.classLoader
      val __lessonId : Long
      // containsKey is checked first because getLong returns 0 for a missing key instead of
      // failing.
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
      return MemoryExerciseFragmentArgs(__lessonId, __exerciseId)
    }
  }
}
