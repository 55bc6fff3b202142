/*
 * At onboarding startup, starts user processing unless a login, redirect or promotion action is
 * already pending on the view model.
 */
package com.belriria.student.feature.onboarding

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import onboarding.flow.ProcessUserCoroutine

class OnboardingStartupAction(
    private val viewModel: OnboardingViewModelImpl,
) : suspend (Boolean) -> Unit {

    /**
     * The Boolean is ignored; it exists only so the class fits the suspend (Boolean) -> Unit type.
     */
    override suspend operator fun invoke(@Suppress("UNUSED_PARAMETER") unused: Boolean) {
        if (viewModel.publicAdministrationLoginAction == null
            && viewModel.neptunLoginAction == null
            && viewModel.dktDeeplinkRedirectAction == null
            && viewModel.activatePromotionCodeAction == null) {
            // Launched in viewModelScope, so this returns without waiting and the work is
            // cancelled along with the view model.
            viewModel.viewModelScope.launch { ProcessUserCoroutine(viewModel)() }
        }
    }
}
