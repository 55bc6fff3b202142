/*
 * Holds the two navigation ids for the picture finder screen and rebuilds them from a Bundle,
 * failing if either id is absent.
 */
package app.exercise.picture

import android.os.Bundle
import androidx.navigation.NavArgs

data class PictureFinderFragmentArgs(
	val lessonId: Long,
	val exerciseId: Long
) : NavArgs {
	companion object {
		@JvmStatic
		fun fromBundle(bundle: Bundle): PictureFinderFragmentArgs {
			// The class loader is set before any value is read from the bundle.
			bundle.classLoader = PictureFinderFragmentArgs::class.java.classLoader
			val `lessonId`: Long
			// containsKey is checked first because getLong returns 0 for a missing key, which
			// would hide a missing argument.
			if (bundle.containsKey("lesson_id")) {
				`lessonId` = bundle.getLong("lesson_id")
			} else {
				throw IllegalArgumentException("Required argument \"lesson_id\" is missing and does not have an android:defaultValue")
			}
			val `exerciseId`: Long
			if (bundle.containsKey("exercise_id")) {
				`exerciseId` = bundle.getLong("exercise_id")
			} else {
				throw IllegalArgumentException("Required argument \"exercise_id\" is missing and does not have an android:defaultValue")
			}
			return PictureFinderFragmentArgs(`lessonId`, `exerciseId`)
		}
	}
}
