package classroom

import request.JoinClassroomRequest
import datetime.DateTimeProvider
import api.ClassroomApi
import app.settings.AppSettingsRepository
import app.settings.IntroLessonTypeSwitchFlow
import app.user.repository.UserRepository
import assignment.ClassroomLeave
import assignment.Student
import com.belriria.student.model.user.User
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow

class ClassroomRepositoryImpl(
    private val classroomApi: ClassroomApi,
    private val dateTimeProvider: DateTimeProvider,
    private val appSettingsRepository: AppSettingsRepository,
    private val userRepository: UserRepository,
) : ClassroomRepository {

    override fun getClasses(userId: Long): Flow<List<Classroom>> = toFlow {
        classroomApi.getClassrooms(userId)
            .sortedByDescending { it.updatedAt }
            .map { it.toClassroom() }
    }

    override fun getClassById(classId: Long): Flow<Classroom> = toSafeFlow {
        classroomApi.getClassroomById(classId).toClassroom()
    }

    override fun leaveClass(classId: String, userId: Long): Flow<ClassroomLeave> = flow {
        val authToken = IntroLessonTypeSwitchFlow(appSettingsRepository.getAuthToken(), 1).first()
        emit(ClassroomLeave(classroomApi.leaveClass(userId, classId, authToken).isDeleted))
    }

    override fun getClassByCode(classCode: String): Flow<Classroom> = toFlow {
        classroomApi.getClassByCode(classCode).toClassroom()
    }

    override fun joinToClass(
        user: User,
        code: String,
        userName: String,
        optionalName: String?
    ): Flow<Student> = flow {
        val authToken = IntroLessonTypeSwitchFlow(appSettingsRepository.getAuthToken(), 1).first()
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
        classroomClassId: String, dktAssignmentId: Long
    ): Flow<AcademyAssignment?> = toFlow {
        classroomApi.getAssignmentByDktAssignmentId(classroomClassId, dktAssignmentId).let {
            if (it.isFailed || it.assignment == null) null else it.toAcademyAssignment()
        }
    }

    override fun getAssignmentsByClass(
        page: Int, externalId: String, classId: String, type: String
    ): Flow<Classroom> = toFlow {
        val authToken = IntroLessonTypeSwitchFlow(appSettingsRepository.getAuthToken(), 1).first()

        classroomApi.getAssignmentsByClass(externalId, classId, page, authToken).toClassroom()
    }
}
