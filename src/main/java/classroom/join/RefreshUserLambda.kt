/*
 * Fetches the user, registers a retry that relaunches this refresh on failure, and passes users to
 * the join collector.
 */
package classroom.join

import app.user.repository.dataOrThrow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

internal class RefreshUserLambda(
    private val viewModel: ClassroomJoinViewModelImpl,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val flow = with(viewModel) {
            userRepository
                .fetchUser().dataOrThrow()
                .catchErrors { setRetry(retryId, RefreshUserErrorHandler(viewModel)) }
        }
        // collectLatest cancels a still-running collector call when a newer user arrives.
        flow.collectLatest(RefreshUserCollector(viewModel))
    }
}
