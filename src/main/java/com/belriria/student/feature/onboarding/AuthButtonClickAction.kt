/*
 * Handles a tap on an authentication provider button. It first records the chosen provider on the
 * view model. TRIAL, FACEBOOK, GOOGLE and ORGANIZATION_CODE then finish login only if terms are
 * already accepted, and otherwise navigate to the B2C terms screen. DKT and NEPTUN finish login at
 * once.
 */
package com.belriria.student.feature.onboarding

import com.belriria.student.feature.onboarding.terms_and_conditions.TermsAndConditionsType
import com.belriria.student.model.user.AuthenticationProvider
import kotlinx.coroutines.flow.first

class AuthButtonClickAction(
    private val provider: AuthenticationProvider,
    private val viewModel: OnboardingViewModelImpl,
) {

    suspend operator fun invoke() {
        when (provider) {
            AuthenticationProvider.TRIAL,
            AuthenticationProvider.FACEBOOK,
            AuthenticationProvider.GOOGLE,
            AuthenticationProvider.ORGANIZATION_CODE,
            -> {
                viewModel.onProviderSelected(provider)
                // first() suspends until the terms flow emits, then takes only that one value.
                val loginSucceeded = viewModel.isTermsAndConditionsAccepted.first()
                if (loginSucceeded) {
                    viewModel.onLoginSucceeded()
                } else {
                    viewModel.actions.emit(OnboardingAction.NavigateToTermsAndConditions(TermsAndConditionsType.B2C))
                }

            }

            AuthenticationProvider.DKT -> {
                // DKT clears any pending deeplink redirect before its provider is recorded.
                viewModel.dktDeeplinkRedirectAction = null
                viewModel.onProviderSelected(provider)
                viewModel.onLoginSucceeded()
            }

            AuthenticationProvider.NEPTUN -> {
                viewModel.onProviderSelected(provider)
                viewModel.onLoginSucceeded()
            }

            else -> throw IllegalArgumentException("This authentication is not supported")
        }
    }
}
