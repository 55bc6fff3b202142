/*
 * Sends the CancelSubscription step, always marked pro, after suspending until the view model's
 * login-requirement flow holds a non-null value.
 */
package com.belriria.student.feature.institutional_user.institutional_login

import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

internal suspend fun InstitutionalLoginViewModelImpl.navigateToCancelSubscription() {
    actions.send(
        InstitutionalLoginAction.NavigateToNextStep(
            step = InstitutionalLoginStep.CancelSubscription,
            isPro = true,
            dktLoginRequirement = _dktLoginRequirement.filterNotNull().first()
        )
    )
}
