/*
 * Holds the lesson that a lesson item container screen is opened with, and converts it to and from
 * a Bundle under the key "lesson". toBundle and fromBundle use the same key and the same
 * Parcelable-then-Serializable choice, so a bundle written by one is read back by the other.
 */
package app.actions

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.belriria.student.model.learning.lesson.ExerciseLesson
import java.io.Serializable

public data class LessonItemContainerFragmentArgs(
  public val lesson: ExerciseLesson,
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    if (Parcelable::class.java.isAssignableFrom(ExerciseLesson::class.java)) {
      result.putParcelable("lesson", this.lesson as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(ExerciseLesson::class.java)) {
      result.putSerializable("lesson", this.lesson as Serializable)
    } else {
      throw UnsupportedOperationException(ExerciseLesson::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  public companion object {
    @JvmStatic
    @Throws(UnsupportedOperationException::class, IllegalArgumentException::class)
    public fun fromBundle(`bundle`: Bundle): LessonItemContainerFragmentArgs {
      // Set before any read so that the app's own Parcelable classes can be rebuilt from the
      // bundle.
      bundle.setClassLoader(LessonItemContainerFragmentArgs::class.java.classLoader)
      val __lesson : ExerciseLesson?
      if (bundle.containsKey("lesson")) {
        if (Parcelable::class.java.isAssignableFrom(ExerciseLesson::class.java) ||
            Serializable::class.java.isAssignableFrom(ExerciseLesson::class.java)) {
          // A stored value of another type fails this cast with a ClassCastException rather than
          // one of the declared exceptions.
          __lesson = bundle.get("lesson") as ExerciseLesson?
        } else {
          throw UnsupportedOperationException(ExerciseLesson::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // An absent key and a present but null value give separate IllegalArgumentException
        // messages; in both cases no args object is built.
        if (__lesson == null) {
          throw IllegalArgumentException("Argument \"lesson\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"lesson\" is missing and does not have an android:defaultValue")
      }
      return LessonItemContainerFragmentArgs(__lesson)
    }
  }
}
