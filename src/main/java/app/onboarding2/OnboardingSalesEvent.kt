/*
 * Sealed set of UI events that the onboarding sales view model publishes as actions and
 * ObserveEventsCoroutine carries out. Data objects carry no payload, while NavigateToInfo,
 * StartOnboardingLesson and StartPlacementTest hold the values their handler needs.
 */
package app.onboarding2

import com.belriria.student.feature.billing.info.InfoType
import com.belriria.student.feature.dashboard.learning.lesson.lesson_content.LessonArguments

sealed class OnboardingSalesEvent {

    data object HideLoadingScreen : OnboardingSalesEvent()
    data object ShowLoadingScreen : OnboardingSalesEvent()
    data object NavigateToDashboard : OnboardingSalesEvent()

    data class NavigateToInfo(
        val infoType: InfoType
    ) : OnboardingSalesEvent()

    /**
     * Both lesson events carry LessonArguments and are launched the same way, but they stay
     * separate types so the view model can tell them apart.
     */
    data class StartOnboardingLesson(val lessonArguments: LessonArguments) : OnboardingSalesEvent()
    data object NavigateToWelcomePro : OnboardingSalesEvent()
    data object NavigateToThirdPartyLogin : OnboardingSalesEvent()

    data object NavigateToShop : OnboardingSalesEvent()
    data class StartPlacementTest(val lessonArguments: LessonArguments) : OnboardingSalesEvent()
}
