/*
 * Loads the user, settings and blocker notifications together and passes each combined result to
 * FetchUserDataResultLambda. On an error it clears loading and registers a retry.
 */
package com.belriria.student.feature.onboarding

import action.DismissalScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow

class FetchUserDataLambda(
    private val viewModel: OnboardingViewModelImpl,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        with(viewModel) {
            // combine emits only after all three sources have emitted once, so a null user
            // (dropped by filterNotNull) or an unfinished settings fetch holds back every result.
            combine(
                viewModel.userRepository.observeUser(100L).filterNotNull(),
                flow(FetchUserDataFlowLambda(viewModel)),
                viewModel.notificationRepository.getNotifications(DismissalScope.BLOCKER),
                FetchUserDataCombineLambda()
            ).catchErrors {
                onEach(FetchUserDataErrorHandler(viewModel))
                setRetry(retryId, FetchUserDataRetryLambda(viewModel))
            }
        }.collectLatest(FetchUserDataResultLambda(viewModel))
    }
}
