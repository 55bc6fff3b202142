package com.belriria.student.feature.onboarding

import kotlinx.coroutines.flow.FlowCollector

class OpenDktLessonErrorHandler(
    private val viewModel: OnboardingViewModelImpl,
) : suspend FlowCollector<*>.(Throwable) -> Boolean {
    override suspend fun invoke(flowCollector: FlowCollector<*>, it: Throwable): Boolean {
        viewModel.updateOpenDktLesson(null)
        viewModel.finishLoading()
        return false
    }
}
