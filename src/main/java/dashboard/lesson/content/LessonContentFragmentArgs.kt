/*
 * Carries the single required lessonContent navigation argument into and out of a Bundle under the
 * key "lessonContent". toBundle picks Parcelable or Serializable storage, and fromBundle reads the
 * same key back. Both methods throw when LessonContent's class is neither. fromBundle also throws
 * when the key is missing or holds null.
 */
package dashboard.lesson.content

import androidx.navigation.NavArgs
import android.os.Bundle
import android.os.Parcelable
import com.belriria.student.model.learning.lesson.LessonContent
import java.io.Serializable

data class LessonContentFragmentArgs(
    val lessonContent: LessonContent
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // The test is on the declared class, not on the instance, so every call takes the same
        // branch. Parcelable is tried before Serializable.
        if (Parcelable::class.java.isAssignableFrom(LessonContent::class.java)) {
            result.putParcelable("lessonContent", this.lessonContent as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(LessonContent::class.java)) {
            result.putSerializable("lessonContent", this.lessonContent as Serializable)
        } else {
            throw UnsupportedOperationException(LessonContent::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LessonContentFragmentArgs {
            val __lessonContent : LessonContent?
            bundle.setClassLoader(LessonContentFragmentArgs::class.java.classLoader)
            // A missing key throws instead of falling back to a default.
            if (bundle.containsKey("lessonContent")) {
                if (Parcelable::class.java.isAssignableFrom(LessonContent::class.java) || Serializable::class.java.isAssignableFrom(LessonContent::class.java)) {
                    // The cast allows null, so a stored null reaches the explicit check below and
                    // throws there.
                    __lessonContent = bundle.get("lessonContent") as LessonContent?
                    if (__lessonContent == null)
                        throw IllegalArgumentException("Argument \"lessonContent\" is marked as non-null but was passed a null value.")
                } else {
                    throw UnsupportedOperationException(LessonContent::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"lessonContent\" is missing and does not have an android:defaultValue")
            }
            return LessonContentFragmentArgs(__lessonContent)
        }
    }
}
