/*
 * Ignores the marker it receives and sends ShowContinueButton, so the fragment shows its continue
 * button.
 */
package com.belriria.student.feature.onboarding.onboarding_item

import app.model.Marker

internal class ViewModelShowContinueLambda(
    private val viewModel: OnboardingItemViewModelImpl
) : suspend (Marker) -> Unit {
    override suspend fun invoke(p1: Marker) {
        viewModel.actions.trySend(OnboardingItemAction.ShowContinueButton)
    }
}
