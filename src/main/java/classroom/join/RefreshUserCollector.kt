/*
 * For each refreshed user, checks the class lookup result and, on success, announces the join and
 * closes the screen.
 */
package classroom.join

import app.event.bus.ClassroomEvent
import classroom.ClassroomResult
import com.belriria.student.model.user.User
import kotlinx.coroutines.flow.first

internal class RefreshUserCollector(
    private val viewModel: ClassroomJoinViewModelImpl,
) : suspend (User) -> Unit {

    override suspend fun invoke(user: User) {
        // first() takes one value and stops collecting, so a result arriving later is not awaited.
        val observeClassroomClass = viewModel.observeClassroomClassResult().first()
        if (observeClassroomClass is ClassroomResult.Success) {
            val event = ClassroomEvent.JoinedToClassroom
            viewModel.eventBus.emit(event)
            viewModel.actions.post(ClassroomJoinAction.Close)
        }
    }
}
