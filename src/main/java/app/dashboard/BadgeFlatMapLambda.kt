package app.dashboard

import com.belriria.student.model.classroom.ClassroomClass
import kotlinx.coroutines.flow.Flow

/** Loads the user's classes, whose open assignments make the classroom tab's badge. */
internal class BadgeFlatMapLambda(
    private val viewModel: DashboardViewModelImpl,
) : suspend (Boolean) -> Flow<List<ClassroomClass>> {

    override suspend fun invoke(isClassroomMember: Boolean): Flow<List<ClassroomClass>> =
        viewModel.classroomRepository.getClasses(viewModel.userRepository.getUser().id)
}
