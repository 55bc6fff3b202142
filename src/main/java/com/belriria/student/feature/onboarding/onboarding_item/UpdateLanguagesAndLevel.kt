/*
 * Registers the stored user anonymously with their target language, source language and level.
 * Loading is shown from the start of the flow until the first result, which then sends
 * NavigateToElmeNia. Failures go to setRetry under the key "updateLanguagesAndLevel" with
 * OnErrorHandler, which calls onChoiceCompleted.
 */
package com.belriria.student.feature.onboarding.onboarding_item

import app.user.repository.dataOrThrow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onStart

class UpdateLanguagesAndLevel(private val viewModel: OnboardingItemViewModelImpl) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val user = viewModel.userRepository.getUser()
        return with(viewModel) {
            // Both languages must already be set on the user, or !! throws before any loading
            // state is shown.
            viewModel.userRepository.registerAnonymous(user.targetLanguage!!, user.sourceLanguage!!, user.currentLevel)
                .dataOrThrow()
                .onStart { viewModel._isLoading.value = true }
                .catchErrors { setRetry("updateLanguagesAndLevel", OnErrorHandler(viewModel)) }
        }
            .collectLatest {
                viewModel._isLoading.value = false
                viewModel.actions.send(OnboardingItemAction.NavigateToElmeNia)
            }
    }

    class OnErrorHandler(private val viewModel: OnboardingItemViewModelImpl) : suspend (Throwable) -> Unit {
        override suspend fun invoke(throwable: Throwable) {
            viewModel.onChoiceCompleted()
        }
    }
}
