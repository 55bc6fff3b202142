/*
 * Converts the single navigation argument, a PracticeLessonsType, between a Bundle and a typed
 * object. toBundle stores it under the key "type" as either a Parcelable or a Serializable,
 * depending on which one the type implements. fromBundle reads that same key back and throws when
 * the key is absent, the value is null, or the type implements neither interface.
 */
package dashboard.practice.lessons

import androidx.navigation.NavArgs
import android.os.Bundle
import android.os.Parcelable
import com.belriria.student.feature.dashboard.practice.practice_lessons.PracticeLessonsType
import java.io.Serializable

public data class PracticeLessonsFragmentArgs(
  public val type: PracticeLessonsType,
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is tested first, so a type that implements both interfaces is always stored with
    // putParcelable.
    if (Parcelable::class.java.isAssignableFrom(PracticeLessonsType::class.java)) {
      result.putParcelable("type", this.type as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(PracticeLessonsType::class.java)) {
      result.putSerializable("type", this.type as Serializable)
    } else {
      throw UnsupportedOperationException(PracticeLessonsType::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): PracticeLessonsFragmentArgs {
      // Sets the class loader before any read, so that a parcelled value can be rebuilt with this
      // module's classes.
      bundle.setClassLoader(PracticeLessonsFragmentArgs::class.java.classLoader)
      val __type : PracticeLessonsType?
      if (bundle.containsKey("type")) {
        if (Parcelable::class.java.isAssignableFrom(PracticeLessonsType::class.java) ||
            Serializable::class.java.isAssignableFrom(PracticeLessonsType::class.java)) {
          // Reading with get accepts either storage form, so it matches both branches of toBundle.
          __type = bundle.get("type") as PracticeLessonsType?
          if (__type == null) {
            throw IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.")
          }
        } else {
          throw UnsupportedOperationException(PracticeLessonsType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue")
      }
      return PracticeLessonsFragmentArgs(__type)
    }
  }
}
