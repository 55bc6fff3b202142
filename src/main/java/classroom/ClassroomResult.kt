/*
 * Models the outcome of a class lookup: Success carries the class and a string resource, and Error
 * carries nothing.
 */
package classroom

import androidx.annotation.StringRes
import com.belriria.student.R
import com.belriria.student.model.classroom.ClassroomClass

sealed class ClassroomResult {
    data class Success(
        val classroomClass: ClassroomClass,
        @StringRes val stringResId: Int = R.string.error_found_invalid_course_short,
    ) : ClassroomResult()
    data object Error : ClassroomResult()
}
