/*
 * Sends the public-administration success step once the pro flow emits a non-null value; unlike
 * the other steps, it passes no login requirement.
 */
package com.belriria.student.feature.institutional_user.institutional_login

import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

internal suspend fun InstitutionalLoginViewModelImpl.navigateToPublicAdministrationVerificationSuccess() {
    actions.send(
        InstitutionalLoginAction.NavigateToNextStep(
            step = InstitutionalLoginStep.PublicAdministrationAuthSuccess,
            isPro = _isPro.filterNotNull().first()
        )
    )
}
