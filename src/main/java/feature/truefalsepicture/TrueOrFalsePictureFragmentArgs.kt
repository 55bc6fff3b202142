/*
 * Reads the lesson and exercise ids for the true-or-false picture screen from a navigation bundle.
 * fromBundle requires both keys, since neither has a default. It throws IllegalArgumentException
 * naming the first key that is missing.
 */
package feature.truefalsepicture

import android.os.Bundle
import androidx.navigation.NavArgs

data class TrueOrFalsePictureFragmentArgs(

  val lessonId: Long,

  val exerciseId: Long
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): TrueOrFalsePictureFragmentArgs {
      bundle.setClassLoader(TrueOrFalsePictureFragmentArgs::class.java.classLoader)
      val __lessonId : Long
      if (bundle.containsKey("lesson_id")) {
        // containsKey is checked first because getLong returns 0 for an absent key, which would
        // hide a missing argument.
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
      return TrueOrFalsePictureFragmentArgs(__lessonId, __exerciseId)
    }
  }
}
