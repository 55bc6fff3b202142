/*
 * Defines the contract of the classroom view model. It extends the base, expression-list and
 * action contracts, with actions typed as NavigationAction. It exposes the nullable current
 * classroom and the toolbar visibility as state flows, and adds UI callbacks.
 */
package classroom.nav

import kotlinx.coroutines.flow.StateFlow
import action.ActionViewModel
import app.base.ViewModelContract
import app.timer.ExpressionListStreams
import com.belriria.student.model.classroom.ClassroomClass

interface ClassroomView : ViewModelContract, ExpressionListStreams,
    ActionViewModel<NavigationAction> {
    fun setToolbarVisible(visible: Boolean)
    fun showMenu()
    fun onDismiss()
    fun onRefresh()

    val classroomFlow: StateFlow<ClassroomClass?>

    fun setClassroom(classroom: ClassroomClass)

    val toolbarVisibilityFlow: StateFlow<Boolean>
}
