/*
 * Declares the classroom data source: class lists and single classes by user, code or id, plus
 * paged class assignments and a student's assignments, each returned as a Flow of the mapped
 * model.
 */
package classroom

import assignment.AssignmentPagingData
import assignment.DktAssignment
import assignment.Student
import com.belriria.student.model.classroom.ClassroomClass
import com.belriria.student.model.user.User
import kotlinx.coroutines.flow.Flow

interface ClassroomRepository {
    fun getClasses(userId: Long): Flow<List<ClassroomClass>>
    fun getClassesByCode(classroomCode: String, userId: Long): Flow<List<ClassroomClass>>
    /**
     * Takes the code before the id, the reverse of getClassByIdSuspend, so pass arguments by name.
     */
    fun getClassById(classroomCode: String, classId: Long): Flow<ClassroomClass>
    fun getClassByCode(classroomCode: String): Flow<ClassroomClass>
    fun getAssignmentsForUser(
        user: User,
        classCode: String,
        userFullname: String,
        invitationToken: String?
    ): Flow<Student>
    fun getAssignmentsByClass(
        page: Int,
        classroomId: String,
        filter: String,
        sort: String,
    ): Flow<AssignmentPagingData>
    fun getAssignmentByDktAssignmentId(assignmentId: Long): Flow<DktAssignment>
}
