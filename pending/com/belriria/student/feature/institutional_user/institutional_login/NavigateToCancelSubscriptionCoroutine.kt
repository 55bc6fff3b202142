package com.belriria.student.feature.institutional_user.institutional_login

import kotlinx.coroutines.flow.first

internal suspend fun InstitutionalLoginViewModelImpl.navigateToCancelSubscription() {
    actionsChannel.send(
        InstitutionalLoginAction.NavigateToNextStepAction(
            step = InstitutionalLoginStep.CancelSubscription,
            isPro = true,
            dktLoginRequirement = dktLoginRequirement.flowOneOfTwoValue().first()
        )
    )
}
