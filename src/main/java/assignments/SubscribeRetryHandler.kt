package assignments

import androidx.lifecycle.viewModelScope
import assignment.Assignment
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

// Relaunches the assignments subscription in the view model's scope after an error.
internal class SubscribeRetryHandler(
    private val viewModel: AssignmentsViewModelImpl,
    private val assignmentsFlow: Flow<List<Assignment>>,
) : suspend (Throwable) -> Unit {

    override suspend fun invoke(error: Throwable) {
        // Launched rather than run in place, so the new subscription starts in the view model
        // scope; the error itself is not used.
        viewModel.viewModelScope.launch {
            SubscribeToAssignmentsAction(viewModel, assignmentsFlow).invoke()
        }
    }
}
