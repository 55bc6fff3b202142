/*
 * Handles a failed login by clearing the loading flag, then picking the boolean answer from the
 * kind of error.
 */
package app.onboarding.organizationlogin

import com.belriria.student.network.error.BelririaApiError
import kotlinx.coroutines.flow.FlowCollector

class LoginErrorHandler(
    private val viewModel: OrganizationLoginViewModelImpl
) : suspend (FlowCollector<*>, Throwable) -> Boolean {

    override suspend fun invoke(collector: FlowCollector<*>, error: Throwable): Boolean {
        viewModel._isLoading.value = false

        // A bad request carries the message shown for the credentials
        if (error is BelririaApiError && error.code == 400) {
            viewModel._credentialErrorMessage.value = error.message
            return false
        }

        return true
    }
}
