/*
 * Retry callback that runs the public administration login again for the stored institution code.
 */
package com.belriria.student.feature.institutional_user.institutional_login

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * Starts the public administration login again with the same institution code.
 */
class PublicAdministrationLoginErrorHandler(
    private val viewModel: InstitutionalLoginViewModelImpl,
    private val institutionCode: String
) : suspend (Throwable) -> Unit {

    override suspend fun invoke(error: Throwable) {
        // Launching in viewModelScope lets invoke return at once, and the rerun is tied to the
        // view model's lifetime.
        viewModel.viewModelScope.launch {
            viewModel.initiatePublicAdministrationLoginContinuation(
                publicAdministrationCode = institutionCode
            )
        }
    }
}
