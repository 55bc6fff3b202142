package classroom.nav

import kotlinx.coroutines.flow.StateFlow
import action.ActionViewModel
import app.base.ViewModelContract
import app.streams.StreamsContract
import com.belriria.student.model.classroom.ClassroomClass

interface ClassroomView : ViewModelContract, StreamsContract,
    ActionViewModel<NavigationAction> {
    fun setToolbarVisible(visible: Boolean)
    fun showMenu()
    fun onDismiss()
    fun onRefresh()

    val classroomFlow: StateFlow<ClassroomClass?>

    fun setClassroom(classroom: ClassroomClass)

    val toolbarVisibilityFlow: StateFlow<Boolean>
}
