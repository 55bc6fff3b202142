package classroom.join

import callbacks.ViewModelErrorLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

internal class RefreshUserLambda(
    private val viewModel: ClassroomJoinViewModelImpl,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val flow = with(viewModel) {
            userRepository
                .getUserFromDb()
                .catchErrors(ViewModelErrorLambda(viewModel, 9))
        }
        flow.collectLatest(RefreshUserCollector(viewModel))
    }
}
