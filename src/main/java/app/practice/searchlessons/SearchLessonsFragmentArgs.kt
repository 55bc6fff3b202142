/*
 * Carries the required screenType navigation argument into and out of a Bundle under the key
 * "screenType", so toBundle and fromBundle must use the same key. A run-time check of which
 * interface PracticeLessonsType implements decides whether the value is stored as Parcelable or
 * Serializable.
 */
package app.practice.searchlessons

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.belriria.student.feature.dashboard.practice.practice_lessons.PracticeLessonsType
import java.io.Serializable

data class SearchLessonsFragmentArgs(
    val screenType: PracticeLessonsType
) : NavArgs {
    fun toBundle(): Bundle {
        return Bundle().apply {
            // Parcelable is checked first, so a type that implements both is written as
            // Parcelable. A type that implements neither throws UnsupportedOperationException.
            if (Parcelable::class.java.isAssignableFrom(PracticeLessonsType::class.java)) {
                putParcelable("screenType", screenType as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(PracticeLessonsType::class.java)) {
                putSerializable("screenType", screenType as Serializable)
            } else {
                throw UnsupportedOperationException(PracticeLessonsType::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
        }
    }

    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SearchLessonsFragmentArgs {
            // This is set before the read so the stored Parcelable or Serializable value is loaded
            // with the app's class loader.
            bundle.classLoader = SearchLessonsFragmentArgs::class.java.classLoader
            val __screenType : PracticeLessonsType?
            if (bundle.containsKey("screenType")) {
                if (Parcelable::class.java.isAssignableFrom(PracticeLessonsType::class.java) ||
                        Serializable::class.java.isAssignableFrom(PracticeLessonsType::class.java)) {
                    __screenType = bundle.get("screenType") as PracticeLessonsType?
                    if (__screenType == null) {
                        throw IllegalArgumentException("Argument \"screenType\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(PracticeLessonsType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"screenType\" is missing and does not have an android:defaultValue")
            }
            return SearchLessonsFragmentArgs(__screenType)
        }
    }
}
