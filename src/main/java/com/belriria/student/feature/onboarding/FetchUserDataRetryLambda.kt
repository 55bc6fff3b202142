/*
 * Ignores the error and restarts the whole user data load as a new coroutine in the view model
 * scope.
 */
package com.belriria.student.feature.onboarding

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class FetchUserDataRetryLambda(
    private val viewModel: OnboardingViewModelImpl,
) : suspend (Throwable) -> Unit {
    override suspend fun invoke(it: Throwable) {
        viewModel.viewModelScope.launch(block = FetchUserDataLambda(viewModel))
    }
}
