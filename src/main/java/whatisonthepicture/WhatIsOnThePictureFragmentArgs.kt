/*
 * Reads the exercise screen's two long arguments out of a Bundle. Both keys are required, and a
 * missing one throws IllegalArgumentException before any object is built.
 */
package whatisonthepicture

import android.os.Bundle
import androidx.navigation.NavArgs

/** Arguments of WhatIsOnThePictureFragment, as LessonItemNavigator passes them to every exercise ("lesson_id", "exercise_id"). */
data class WhatIsOnThePictureFragmentArgs(
  val exercisePosition: Long,

  val exerciseId: Long
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): WhatIsOnThePictureFragmentArgs {
      bundle.setClassLoader(WhatIsOnThePictureFragmentArgs::class.java.classLoader)
      val __exercisePosition : Long
      // getLong is reached only once containsKey holds, so its default of 0 never stands in for a
      // missing key.
      if (bundle.containsKey("lesson_id")) {
        __exercisePosition = bundle.getLong("lesson_id")
      } else {
        throw IllegalArgumentException("Required argument \"lesson_id\" is missing and does not have an android:defaultValue")
      }
      val __exerciseId : Long
      if (bundle.containsKey("exercise_id")) {
        __exerciseId = bundle.getLong("exercise_id")
      } else {
        throw IllegalArgumentException("Required argument \"exercise_id\" is missing and does not have an android:defaultValue")
      }
      return WhatIsOnThePictureFragmentArgs(__exercisePosition, __exerciseId)
    }
  }
}
