package classroom

import assignment.AssignmentPagingData
import assignment.DktAssignment
import com.belriria.student.model.classroom.ClassroomClass
import com.belriria.student.model.user.User
import kotlinx.coroutines.flow.Flow

interface ClassroomRepository {
    fun getClasses(userId: Long): Flow<List<ClassroomClass>>
    fun getClassesByCode(classroomCode: String, userId: Long): Flow<List<ClassroomClass>>
    fun getClassById(classroomCode: String, classId: Long): Flow<ClassroomClass>
    fun getClassByCode(classroomCode: String): Flow<ClassroomClass>
    fun getAssignmentsForUser(
        user: User,
        filter: String,
        sort: String,
        updateElementOrder: String?
    ): Flow<AssignmentPagingData>
    fun getAssignmentsByClass(
        page: Int,
        classroomId: String,
        filter: String,
        sort: String,
    ): Flow<AssignmentPagingData>
    fun getAssignmentByDktAssignmentId(assignmentId: Long): Flow<DktAssignment>
}
