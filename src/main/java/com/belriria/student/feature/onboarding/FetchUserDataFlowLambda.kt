/*
 * Runs the settings fetch once per collection, then emits a single Unit, so any combine over it
 * waits until fetching has finished.
 */
package com.belriria.student.feature.onboarding

import kotlinx.coroutines.flow.FlowCollector

class FetchUserDataFlowLambda(
    private val viewModel: OnboardingViewModelImpl,
) : suspend (FlowCollector<Unit>) -> Unit {
    override suspend fun invoke(flowCollector: FlowCollector<Unit>) {
        viewModel.userSettingsRepository.fetchSettings()
        flowCollector.emit(Unit)
    }
}
