/*
 * Converts a classroom class DTO into the ClassroomClass model and attaches the target language
 * passed in by the caller. The DTO fields are copied, and the nested teacher, assignment counts
 * and dkt info are rebuilt as model types.
 */
package assignment

import classroom.dto.ClassroomClassDto
import com.belriria.student.model.classroom.AssignmentsCount
import com.belriria.student.model.classroom.ClassroomClass
import com.belriria.student.model.classroom.ClassroomClassDktInfo
import com.belriria.student.model.classroom.Teacher
import com.belriria.student.model.classroom.TeacherDktInfo
import com.belriria.student.model.core.TargetLanguage

/**
 * The teacher is read directly, so it is always present. Only the teacher's dktInfo may be null.
 */
fun ClassroomClassDto.toClassroomClass(targetLanguage: TargetLanguage): ClassroomClass {
    return ClassroomClass(
        id = id,
        name = name,
        targetLanguage = targetLanguage,
        code = code,
        teacher = Teacher(
            name = teacher.name,
            email = teacher.email,
            dktInfo = teacher.dktInfo?.let { TeacherDktInfo(instituteUserId = it.instituteUserId) }
        ),
        openAssignments = openAssignments,
        assignmentsCount = assignmentsCount?.let {
            // A null assignmentsCount stays null. Otherwise only its all and unresolved counts are
            // copied.
            AssignmentsCount(
                all = it.all,
                unresolved = it.unresolved
            )
        },
        dktInfo = dktInfo?.let { ClassroomClassDktInfo(teacherId = it.teacherId) }
    )
}
