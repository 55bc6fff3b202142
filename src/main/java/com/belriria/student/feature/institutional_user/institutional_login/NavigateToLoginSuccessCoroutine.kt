/*
 * Records whether the stored user is an unknown time traveller, then refreshes the user and saves
 * it again. It sends the login-success step that matches that flag. The send waits until both the
 * pro flow and the login-requirement flow hold non-null values.
 */
package com.belriria.student.feature.institutional_user.institutional_login

import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

internal suspend fun InstitutionalLoginViewModelImpl.navigateToLoginSuccess() {
    val user = userRepository.getUser()
    // Read before refreshUser runs, so the chosen step depends on the user as stored before the
    // refresh.
    val isOldVeltaRexNewTrialUser =
        user.isUnknownTimeTraveller
    userRepository.refreshUser()
    userRepository.saveUser(userRepository.getUser())
    actions.send(
        InstitutionalLoginAction.NavigateToNextStep(
            step =
                if (isOldVeltaRexNewTrialUser) {
                    InstitutionalLoginStep.B2cToDktLoginSuccessTrialUser
                }
                else {
                    InstitutionalLoginStep.B2cToDktLoginSuccessLoggedInUser
                },
            isPro = _isPro.filterNotNull().first(),
            dktLoginRequirement = _dktLoginRequirement.filterNotNull().first()
        )
    )
}
