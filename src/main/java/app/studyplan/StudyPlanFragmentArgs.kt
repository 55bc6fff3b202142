/*
 * Carries the single required navigation argument of the study plan screen and rebuilds it from a
 * Bundle, throwing when the value is missing or null.
 */
package app.studyplan

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.belriria.student.model.core.LessonType
import java.io.Serializable

data class StudyPlanFragmentArgs(val introLessonType: LessonType) : NavArgs {
    @Suppress("UNCHECKED_CAST")
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): StudyPlanFragmentArgs {
            // The class loader is set before reading so that a Parcelable value can be
            // unmarshalled into its own class.
            bundle.setClassLoader(StudyPlanFragmentArgs::class.java.getClassLoader())
            val __introLessonType: LessonType?
            if (bundle.containsKey("introLessonType")) {
                // The check is on the LessonType class, not on the stored value, so it fails the
                // same way for every bundle when LessonType is neither Parcelable nor
                // Serializable.
                if (Parcelable::class.java.isAssignableFrom(LessonType::class.java) || Serializable::class.java.isAssignableFrom(LessonType::class.java)) {
                    __introLessonType = bundle.get("introLessonType") as LessonType?
                } else {
                    throw UnsupportedOperationException(LessonType::class.java.getName() + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is rejected just like a missing key.
                if (__introLessonType == null) {
                    throw IllegalArgumentException("Argument \"introLessonType\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"introLessonType\" is missing and does not have an android:defaultValue")
            }
            return StudyPlanFragmentArgs(__introLessonType)
        }
    }
}
