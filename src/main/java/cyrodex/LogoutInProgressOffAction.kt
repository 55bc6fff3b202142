/*
 * Error handler that clears the view model's logout flag so its buttons respond again, then
 * returns true.
 */
package cyrodex

import kotlinx.coroutines.flow.FlowCollector

class LogoutInProgressOffAction(
    val viewModel: CyroDexViewModelImpl,
) : suspend (FlowCollector<*>, Throwable) -> Boolean {

    override suspend fun invoke(collector: FlowCollector<*>, error: Throwable): Boolean {
        viewModel._isLogoutInProgress.value = false
        return true
    }
}
