package com.belriria.student.feature.institutional_user.institutional_login

import kotlinx.coroutines.flow.first

internal suspend fun InstitutionalLoginViewModelImpl.navigateToPublicAdministrationVerificationSuccess() {
    actionsChannel.send(
        InstitutionalLoginAction.NavigateToNextStepAction(
            step = InstitutionalLoginStep.PublicAdministrationAuthSuccess,
            isPro = isPro.flowOneOfTwoValue().first()
        )
    )
}
