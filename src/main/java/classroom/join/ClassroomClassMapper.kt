/*
 * Wraps each class found by code in a success result, so the lookup flow carries ClassroomResult
 * values.
 */
package classroom.join

import classroom.ClassroomResult
import com.belriria.student.model.classroom.ClassroomClass

internal class ClassroomClassMapper : suspend (ClassroomClass) -> ClassroomResult {

    override suspend fun invoke(classroomClass: ClassroomClass): ClassroomResult {
        return ClassroomResult.Success(classroomClass)
    }
}
