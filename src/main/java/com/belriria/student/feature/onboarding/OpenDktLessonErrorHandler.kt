/*
 * When opening the lesson fails, sets dktDeeplinkRedirectAction to null, clears the loading flag
 * and returns false, unlike the user data handler.
 */
package com.belriria.student.feature.onboarding

import kotlinx.coroutines.flow.FlowCollector

class OpenDktLessonErrorHandler(
    private val viewModel: OnboardingViewModelImpl,
) : suspend (FlowCollector<*>, Throwable) -> Boolean {
    override suspend fun invoke(flowCollector: FlowCollector<*>, it: Throwable): Boolean {
        viewModel.dktDeeplinkRedirectAction = null
        viewModel._isLoading.value = false
        return false
    }
}
