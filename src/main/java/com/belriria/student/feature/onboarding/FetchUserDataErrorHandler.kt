/*
 * When the user data load fails, clears the loading flag and returns true whatever the error was.
 */
package com.belriria.student.feature.onboarding

import kotlinx.coroutines.flow.FlowCollector

class FetchUserDataErrorHandler(
    private val viewModel: OnboardingViewModelImpl,
) : suspend (FlowCollector<*>, Throwable) -> Boolean {
    override suspend fun invoke(flowCollector: FlowCollector<*>, it: Throwable): Boolean {
        viewModel._isLoading.value = false
        return true
    }
}
