package com.belriria.student.feature.onboarding.onboarding_item

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onStart

class UpdateLanguagesAndLevel(private val viewModel: OnboardingItemViewModelImpl) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val user = viewModel.userRepository.getUser()
        return viewModel.catchErrors(
            viewModel.userRepository.getLevelFlow(user.targetLanguage!!, user.sourceLanguage!!, user.currentLevel)
                .onStart { viewModel.loadingState.value = true }
        ) { OnErrorHandler(viewModel) }
            .collectLatest {
                viewModel.loadingState.value = false
                viewModel.actions.send(OnboardingItemAction.NavigateToElmeNia)
            }
    }

    class OnErrorHandler(private val viewModel: OnboardingItemViewModelImpl) : suspend (Throwable) -> Unit {
        override suspend fun invoke(throwable: Throwable) {
            viewModel.onChoiceCompleted()
        }
    }
}
