/*
 * Lists the actions the study plan view model emits for its fragment to carry out: starting a
 * lesson or placement test, opening sales or a login flow, going to the dashboard, or starting the
 * animation.
 */
package app.studyplan

import com.belriria.student.feature.dashboard.learning.lesson.lesson_content.LessonArguments
import com.belriria.student.model.billing.sales.SalesMode

sealed class StudyPlanEvent {
    data class StartOnboardingLesson(val lessonArguments: LessonArguments) : StudyPlanEvent()
    data class StartPlacementTest(val lessonArguments: LessonArguments) : StudyPlanEvent()
    data class NavigateToSales(val mode: SalesMode.Preloaded) : StudyPlanEvent()
    data object NavigateToOrganizationLogin : StudyPlanEvent()
    data object NavigateToThirdPartyLogin : StudyPlanEvent()
    data object NavigateToDashboard : StudyPlanEvent()
    data object StartAnimation : StudyPlanEvent()
}
