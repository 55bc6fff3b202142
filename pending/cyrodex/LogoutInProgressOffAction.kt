package cyrodex

import kotlinx.coroutines.flow.FlowCollector

class LogoutInProgressOffAction(
    val viewModel: CyroDexViewModelImpl,
) : suspend (FlowCollector<Unit>, Throwable) -> Boolean {

    override suspend fun invoke(collector: FlowCollector<Unit>, error: Throwable): Boolean {
        viewModel._isLogoutInProgress.value = false
        return true
    }
}
