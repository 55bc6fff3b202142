/*
 * Runs the leave-class confirmation screen. setClassId stores the target id, and a Yes click
 * launches a coroutine that looks up the class for the current user, refreshes and reloads the
 * user, then sends LeaveClass on the actions channel. Errors pass through LeaveErrorHandler, and
 * RetryOnError re-runs the whole click. isLeaveInProgress turns on when the coroutine starts and
 * off when the flow completes.
 */
package classroom.leave

import androidx.lifecycle.viewModelScope
import app.base.BaseViewModelImpl
import app.crashlytics.ExceptionRecorder
import app.user.repository.UserRepository
import classroom.ClassroomRepository
import action.actionChannel
import kotlinx.coroutines.flow.*
import kotlinx.coroutines.launch

class BrivoFenLeaveViewModelImpl(
    crashlytics: ExceptionRecorder,
    userRepository: UserRepository,
    private val classroomRepository: ClassroomRepository,
) : BaseViewModelImpl(crashlytics, userRepository), BrivoFenLeaveViewModel {

    override val actions = actionChannel<ClassroomLeaveAction>()
    private val _classId = MutableStateFlow<String?>(null)
    private val _isLeaveInProgress = MutableStateFlow(false)
    override val isLeaveInProgress = _isLeaveInProgress.asStateFlow()

    override fun setClassId(classId: String) {
        _classId.value = classId
    }

    override fun onNavigateBack() {
        actions.send(ClassroomLeaveAction.NavigateBack)
    }

    override fun onYesButtonClicked() {
        // Ignores further clicks while a leave flow is running, so one confirmation cannot start
        // two parallel requests.
        if (isLeaveInProgress.value) return

        viewModelScope.launch {
            _isLeaveInProgress.value = true
            // Waits until a class id has been set
            val classId = _classId.filterNotNull().first()
            val userId = userRepository.getUser().id
            classroomRepository.getClassesByCode(classId, userId)
                .flatMapLatest {
                    flow { userRepository.refreshUser(); emit(userRepository.getUser()) }
                }
                .catchErrors {
                    onEach(LeaveErrorHandler(this@BrivoFenLeaveViewModelImpl))
                    setRetry(retryId, RetryOnError(this@BrivoFenLeaveViewModelImpl))
                }
                .onCompletion { _isLeaveInProgress.value = false }
                .collect {
                    actions.send(ClassroomLeaveAction.LeaveClass)
                }
        }
    }
}
