package classroom.leave

import action.ActionViewModel
import app.base.ViewModelContract
import kotlinx.coroutines.flow.StateFlow

/** View model of the bottom sheet that asks whether to leave a classroom class. */
interface BrivoFenLeaveViewModel : ViewModelContract, ActionViewModel<ClassroomLeaveAction> {

    /** True while the leave request runs. */
    val isLeaveInProgress: StateFlow<Boolean>

    /** The id of the class to leave. */
    fun setClassId(classId: String)

    fun onNavigateBack()

    /** Leaves the class. */
    fun onYesButtonClicked()
}
