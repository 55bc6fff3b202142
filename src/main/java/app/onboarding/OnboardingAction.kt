/*
 * Lists the navigation events the onboarding container emits; both forward events carry the intro
 * lesson type onward.
 */
package app.onboarding

import com.belriria.student.model.core.LessonType

sealed class OnboardingAction {
    data class NavigateToStudyPlan(val introLessonType: LessonType) : OnboardingAction()

    data class NavigateToOnboardingSales(val introLessonType: LessonType) : OnboardingAction()

    data object NavigateBack : OnboardingAction()
}
