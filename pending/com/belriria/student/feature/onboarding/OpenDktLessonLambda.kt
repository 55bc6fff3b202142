package com.belriria.student.feature.onboarding

import handlers.ErrorRecoveryConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.transformLatest

class OpenDktLessonLambda(
    private val viewModel: OnboardingViewModelImpl,
    private val lessonId: Long,
    private val courseId: Long,
    private val classroomId: Long,
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.catchErrors(
            viewModel.lessonRepository.observeLesson(lessonId, null, null, null, null, true)
                .combine(
                    viewModel.dktRepository.observeAssignment(courseId),
                    OpenDktLessonCombineLambda()
                )
                .transformLatest(OpenDktLessonFlatMapLambda(viewModel, classroomId)),
            ErrorRecoveryConfig(viewModel, 8)
        ).collectLatest(OpenDktLessonResultLambda(lessonId, viewModel, scope))
    }
}
