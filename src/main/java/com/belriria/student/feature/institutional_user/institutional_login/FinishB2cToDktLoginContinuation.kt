package com.belriria.student.feature.institutional_user.institutional_login

import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

/**
 * Sends the closing action of the B2C to DKT login flow, depending on whether the DKT user
 * still has to log in.
 */
internal suspend fun InstitutionalLoginViewModelImpl.finishB2cToDktLoginContinuation() {
    actions.send(
        action = when (_dktLoginRequirement.filterNotNull().first()) {
            DktLoginRequirement.NEED_TO_LOGIN -> InstitutionalLoginAction.RestartApplication

            DktLoginRequirement.LOGGED_IN_ALREADY ->
                InstitutionalLoginAction.SetResultToContinueWithNewDktUserAndClose
        }
    )
}
