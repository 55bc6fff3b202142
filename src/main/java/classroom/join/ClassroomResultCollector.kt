/*
 * Stores every class lookup result in the view model's state and, when a class was found, asks the
 * screen to hide the keyboard.
 */
package classroom.join

import classroom.ClassroomResult
import kotlinx.coroutines.flow.FlowCollector

internal class ClassroomResultCollector(
    private val viewModel: ClassroomJoinViewModelImpl,
) : FlowCollector<ClassroomResult> {

    override suspend fun emit(value: ClassroomResult) {
        viewModel._classroomClassResult.value = value
        // The state is written before the action is posted, so a handler of HideKeyboard already
        // sees the new result.
        if (value is ClassroomResult.Success) {
            viewModel
                .actions
                .post(ClassroomJoinAction.HideKeyboard)
        }
    }
}
