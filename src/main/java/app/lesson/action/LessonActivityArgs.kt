/*
 * Carries the lesson activity's single LessonArguments value between a typed object and a Bundle
 * under the key "lessonArguments". toBundle writes it as Parcelable or Serializable, depending on
 * which interface LessonArguments implements, and fromBundle reads it back under the same key, so
 * a bundle from toBundle round-trips. fromBundle throws when the key is absent, when the value is
 * null, or when the type implements neither interface.
 */
package app.lesson.action

import android.os.Bundle
import android.os.Parcelable
import com.belriria.student.feature.dashboard.learning.lesson.lesson_content.LessonArguments
import java.io.Serializable
import androidx.navigation.NavArgs

public data class LessonActivityArgs(
    public val lessonArguments: LessonArguments,
) : NavArgs {
    public fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is checked before Serializable, so a type that implements both is stored as
        // Parcelable. The check looks at the declared class, so every call takes the same branch.
        if (Parcelable::class.java.isAssignableFrom(LessonArguments::class.java)) {
            result.putParcelable("lessonArguments", this.lessonArguments as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(LessonArguments::class.java)) {
            result.putSerializable("lessonArguments", this.lessonArguments as Serializable)
        } else {
            throw UnsupportedOperationException(LessonArguments::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    public companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LessonActivityArgs {
            // Bundle uses this class loader when it unparcels the stored value, so it has to be
            // set before get is called.
            bundle.setClassLoader(LessonActivityArgs::class.java.classLoader)
            val __lessonArguments : LessonArguments?
            if (bundle.containsKey("lessonArguments")) {
                if (Parcelable::class.java.isAssignableFrom(LessonArguments::class.java) ||
                        Serializable::class.java.isAssignableFrom(LessonArguments::class.java)) {
                    // A stored value of some other non-null type fails this cast with
                    // ClassCastException.
                    __lessonArguments = bundle.get("lessonArguments") as LessonArguments?
                } else {
                    throw UnsupportedOperationException(LessonArguments::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is rejected here, apart from the
                // missing-key case below.
                if (__lessonArguments == null) {
                    throw IllegalArgumentException("Argument \"lessonArguments\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"lessonArguments\" is missing and does not have an android:defaultValue")
            }
            return LessonActivityArgs(__lessonArguments)
        }
    }
}
