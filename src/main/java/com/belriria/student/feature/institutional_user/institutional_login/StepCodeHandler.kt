package com.belriria.student.feature.institutional_user.institutional_login

import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

class StepCodeHandler(private val viewModel: InstitutionalLoginViewModelImpl) :
    suspend (InstitutionalLoginStep) -> Unit {
    // Waits for the first mapped value of the current user flow and starts polling with it.
    override suspend fun invoke(step: InstitutionalLoginStep) {
        // Skips null tokens and suspends until a non-null one arrives; polling then starts once
        // per call.
        val token = this.viewModel._publicAdministrationPollToken.filterNotNull().first()
        this.viewModel.startEmailVerificationPolling(token)
    }
}
