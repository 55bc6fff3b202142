package com.belriria.student.feature.onboarding

import assignment.DktAssignment
import com.belriria.student.model.classroom.ClassroomClass
import com.belriria.student.model.learning.lesson.Lesson
import flowcollectors.PairCombiningCollector
import flowsources.DefaultValueFlow
import kotlinx.coroutines.flow.FlowCollector

class OpenDktLessonFlatMapLambda(
    private val viewModel: OnboardingViewModelImpl,
    private val classroomId: Long,
) : suspend FlowCollector<Triple<Lesson, DktAssignment, ClassroomClass?>>.(Pair<Lesson, DktAssignment>) -> Unit {
    override suspend fun invoke(
        flowCollector: FlowCollector<Triple<Lesson, DktAssignment, ClassroomClass?>>,
        pair: Pair<Lesson, DktAssignment>
    ) {
        // The classroom class is only looked up once onboarding is finished
        val classroomFlow = if (viewModel.userRepository.getUser().isOnboardingFinished) {
            viewModel.dktRepository.observeClassroomClass(pair.second.classroomClassId, classroomId)
        } else {
            DefaultValueFlow(null, 2)
        }
        // Emits the lesson and its assignment together with each classroom class value
        classroomFlow.collect(PairCombiningCollector(flowCollector, pair))
    }
}
