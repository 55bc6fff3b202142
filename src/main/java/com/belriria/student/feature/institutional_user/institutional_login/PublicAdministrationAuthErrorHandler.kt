/*
 * Handles authentication errors from the public administration token fetch. Codes 200 and 204
 * navigate to an auth error step that carries the error itself.
 */
package com.belriria.student.feature.institutional_user.institutional_login

import com.belriria.student.network.error.BelririaApiError
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

/**
 * Navigates to [InstitutionalLoginStep.PublicAdministrationAuthError] for the error codes 200 and 204
 * and returns false; returns true for any other error.
 */
class PublicAdministrationAuthErrorHandler(
    private val viewModel: InstitutionalLoginViewModelImpl
) : suspend (FlowCollector<*>, Throwable) -> Boolean {

    override suspend fun invoke(collector: FlowCollector<*>, error: Throwable): Boolean = when {
        error !is BelririaApiError -> true

        // The check above smart-casts error, so code is readable here. For example, code 500
        // returns true and nothing is sent.
        error.code !in listOf(
            200,
            204
        ) -> true

        else -> {
            // isPro is fixed to false. Unlike the other handlers, the token is read with first()
            // and no filterNotNull, so the first value is used as is.
            viewModel.actions.send(
                InstitutionalLoginAction.NavigateToNextStep(
                    step = InstitutionalLoginStep.PublicAdministrationAuthError(error),
                    isPro = false,
                    publicAdministrationAuthToken = viewModel._publicAdministrationAuthToken.first()
                )
            )

            false
        }
    }
}
