/*
 * Exposes classroom data as cold flows over a remote classroom API. Each flow runs its calls only
 * when collected, and repeats them on every new collection. Most methods pass this repository to
 * suspend helpers, which can reach the API and user repository through the two internal
 * properties. The two methods that call the API directly read the stored auth token first.
 */
package classroom

import request.JoinClassroomRequest
import datetime.DateTimeProvider
import api.ClassroomApi
import app.settings.AppSettingsRepository
import app.user.repository.UserRepository
import assignment.AssignmentPagingData
import assignment.DktAssignment
import assignment.Student
import com.belriria.student.model.classroom.ClassroomClass
import com.belriria.student.model.user.User
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow

class ClassroomRepositoryImpl(
    internal val classroomApi: ClassroomApi,
    private val dateTimeProvider: DateTimeProvider,
    private val appSettingsRepository: AppSettingsRepository,
    internal val userRepository: UserRepository,
) : ClassroomRepository {

    override fun getClasses(userId: Long): Flow<List<ClassroomClass>> = flow {
        getClassesSuspend(this@ClassroomRepositoryImpl, userId)
    }

    override fun getClassById(classroomCode: String, classId: Long): Flow<ClassroomClass> = flow {
        getClassByIdSuspend(this@ClassroomRepositoryImpl, classId, classroomCode)
    }

    // Leaves the class, then emits the classes the student still belongs to
    override fun getClassesByCode(classId: String, userId: Long): Flow<List<ClassroomClass>> = flow {
        // first() takes one snapshot of the token per collection and does not follow later token
        // changes.
        val authToken = appSettingsRepository.getAuthToken().first()
        classroomApi.leaveClass(userId, classId, authToken.orEmpty())
        // Runs only after leaveClass returns, so the list is fetched once the server has handled
        // the departure; if leaveClass throws, the flow fails and nothing is fetched.
        getClassesSuspend(this@ClassroomRepositoryImpl, userId)
    }

    override fun getClassByCode(classCode: String): Flow<ClassroomClass> = flow {
        getClassByCodeSuspend(this@ClassroomRepositoryImpl, classCode)
    }

    override fun getAssignmentsForUser(
        user: User,
        code: String,
        userName: String,
        optionalName: String?
    ): Flow<Student> = flow {
        // Unlike the leave call, the join request gets this token as read, even when it is null.
        val authToken = appSettingsRepository.getAuthToken().first()
        // Sends a join request for the classroom code and emits one Student built from the full
        // name the server returns. Pro users are flagged 1L and all others 0L. The creation time
        // is the provider's current time rendered with toString().
        emit(
            Student(
                classroomApi.joinClassroom(
                    JoinClassroomRequest(
                        uid = user.id,
                        email = userName,
                        is_premium = if (user.isPro) 1L else 0L,
                        belriria_token = authToken,
                        level_code = user.level.points,
                        photo_url = user.profileImageUri,
                        created = dateTimeProvider.now().toString(),
                        username = optionalName,
                        authProvider = user.authProvider.id
                    ),
                    code
                ).fullName
            )
        )
    }


    override fun getAssignmentByDktAssignmentId(
        dktAssignmentId: Long
    ): Flow<DktAssignment> = flow {
        getAssignmentByDktIdSuspend(this@ClassroomRepositoryImpl, dktAssignmentId)
    }

    override fun getAssignmentsByClass(
        page: Int, externalId: String, classId: String, type: String
    ): Flow<AssignmentPagingData> = flow {
        getAssignmentsByClassSuspend(this@ClassroomRepositoryImpl, externalId, classId, type, page)
    }
}
