package classroom.leave

import com.belriria.student.model.user.User
import com.belriria.student.network.error.ClassroomApiError
import kotlinx.coroutines.flow.FlowCollector

/**
 * Treats "class or student not found" errors as a finished leave; returns true when the error is not handled here.
 */
class LeaveErrorHandler(
    private val viewModel: BrivoFenLeaveViewModelImpl,
) : suspend (FlowCollector<User>, Throwable) -> Boolean {

    override suspend fun invoke(collector: FlowCollector<User>, error: Throwable): Boolean {
        return when {
            // Any other API error type, or any non-API error, is left for the other handlers.
            !(error is ClassroomApiError && error.type in listOf(
                ClassroomApiError.ClassroomApiErrorType.CLASS_NOT_FOUND,
                ClassroomApiError.ClassroomApiErrorType.STUDENT_NOT_FOUND,
                ClassroomApiError.ClassroomApiErrorType.STUDENT_NOT_FOUND_IN_CLASS,
            )) -> true
            else -> {
                // The class or the student is already gone, so the screen moves on as after a
                // successful leave.
                viewModel.actions.send(ClassroomLeaveAction.LeaveClass)
                false
            }
        }
    }
}
