package com.belriria.student.feature.onboarding

import action.DismissalScope
import handlers.ErrorHandlingConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow

class FetchUserDataLambda(
    private val viewModel: OnboardingViewModelImpl,
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.catchErrors(
            combine(
                viewModel.userRepository.observeUser(),
                flow(FetchUserDataFlowLambda(viewModel)),
                viewModel.activeScopesManager.observeActiveNotifications(DismissalScope.BLOCKER),
                FetchUserDataCombineLambda()
            ),
            ErrorHandlingConfig(viewModel, 7)
        ).collectLatest(FetchUserDataResultLambda(viewModel))
    }
}
