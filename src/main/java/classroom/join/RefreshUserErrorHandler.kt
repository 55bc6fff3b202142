package classroom.join

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class RefreshUserErrorHandler(
    private val viewModel: ClassroomJoinViewModelImpl,
) : suspend (Throwable) -> Unit {

    // Restarts the user refresh in the view model scope.
    override suspend fun invoke(throwable: Throwable) {
        // The restart is a child of viewModelScope and is cancelled when the view model is
        // cleared.
        viewModel.viewModelScope.launch(block = RefreshUserLambda(viewModel))
    }
}
