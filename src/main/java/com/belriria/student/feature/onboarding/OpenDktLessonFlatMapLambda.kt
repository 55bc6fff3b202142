package com.belriria.student.feature.onboarding

import assignment.DktAssignment
import com.belriria.student.model.classroom.ClassroomClass
import com.belriria.student.model.learning.lesson.Lesson
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOf

class OpenDktLessonFlatMapLambda(
    private val viewModel: OnboardingViewModelImpl,
    private val classroomId: Long,
) : suspend (FlowCollector<Triple<Lesson, DktAssignment, ClassroomClass?>>, Pair<Lesson, DktAssignment>) -> Unit {
    /**
     * Runs under transformLatest, so a newer lesson/assignment pair cancels this collection.
     * Onboarding state is read once per pair, not observed, so finishing onboarding later has no
     * effect until another pair arrives.
     */
    override suspend fun invoke(
        flowCollector: FlowCollector<Triple<Lesson, DktAssignment, ClassroomClass?>>,
        pair: Pair<Lesson, DktAssignment>
    ) {
        // The classroom class is only looked up once onboarding is finished
        val classroomFlow = if (viewModel.userRepository.getCurrentUser()?.isOnboardingFinished == true) {
            // The lookup uses the assignment's classroomClassId together with the constructor's
            // classroomId.
            viewModel.classroomRepository.getClassById(pair.second.classroomClassId, classroomId)
        } else {
            flowOf(null)
        }
        // Emits the lesson and its assignment together with each classroom class value
        classroomFlow.collect { flowCollector.emit(Triple(pair.first, pair.second, it)) }
    }
}
