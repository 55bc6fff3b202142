/*
 * Holds the practice lessons type passed to the lessons search screen and converts it to and from
 * a Bundle under the key practiceLessonsType. toBundle and fromBundle must use the same key, and
 * the type must be Parcelable or Serializable for either to work.
 */
package practice.lessons.args

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.belriria.student.feature.dashboard.practice.practice_lessons.PracticeLessonsType
import java.io.Serializable

public data class SearchLessonsActivityArgs(
  public  val practiceLessonsType: PracticeLessonsType,
) : NavArgs {
    public  fun toBundle(): Bundle {
        val result = Bundle()
        // Checks the type rather than the value, so the same branch is always taken. Parcelable is
        // tried first, then Serializable, which also covers enums.
        if (Parcelable::class.java.isAssignableFrom(PracticeLessonsType::class.java)) {
            result.putParcelable("practiceLessonsType", this.practiceLessonsType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PracticeLessonsType::class.java)) {
            result.putSerializable("practiceLessonsType",
                    this.practiceLessonsType as Serializable)
        } else {
            throw UnsupportedOperationException(PracticeLessonsType::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

  public  companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): SearchLessonsActivityArgs {
            // Sets the class loader so a Parcelable value of this type can be read back from the
            // bundle.
            bundle.classLoader = SearchLessonsActivityArgs::class.java.classLoader
            val __practiceLessonsType : PracticeLessonsType?
            if (bundle.containsKey("practiceLessonsType")) {
                if (Parcelable::class.java.isAssignableFrom(PracticeLessonsType::class.java) ||
                        Serializable::class.java.isAssignableFrom(PracticeLessonsType::class.java)) {
                    // Reads the value without a type-specific getter and casts it, so a stored
                    // value of another type throws ClassCastException.
                    __practiceLessonsType =
                            bundle.get("practiceLessonsType") as PracticeLessonsType?
                } else {
                    throw UnsupportedOperationException(PracticeLessonsType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present with a null value is rejected just like a missing key, and
                // both cases throw IllegalArgumentException.
                if (__practiceLessonsType == null) {
                    throw IllegalArgumentException("Argument \"practiceLessonsType\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"practiceLessonsType\" is missing and does not have an android:defaultValue")
            }
            return SearchLessonsActivityArgs(__practiceLessonsType)
        }
    }
}
