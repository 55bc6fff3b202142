/*
 * Lists the one-off commands the onboarding view model sends to its activity, with ActionCollector
 * mapping each subtype to its effect. Objects stand for commands that carry no data, and data
 * classes carry the arguments the target screen or launcher needs. The last four subtypes are
 * ignored by the collector.
 */
package com.belriria.student.feature.onboarding

import android.os.Bundle
import com.belriria.student.feature.dashboard.learning.lesson.lesson_content.LessonArguments
import com.belriria.student.feature.deeplink.model.DeeplinkAction
import com.belriria.student.feature.onboarding.terms_and_conditions.TermsAndConditionsType
import com.belriria.student.model.classroom.ClassroomClass

sealed class OnboardingAction {
    data object NavigateToUserCredentialsLogin : OnboardingAction()
    data object NavigateToProWelcome : OnboardingAction()
    data object NavigateToNorriRio : OnboardingAction()
    data object NavigateToOnboardingItemContainer : OnboardingAction()
    data object NavigateToDashboard : OnboardingAction()
    /**
     * Has an effect only on API 33 and above.
     */
    data object RequestPushNotificationPermission : OnboardingAction()
    data class NavigateToTermsAndConditions(val type: TermsAndConditionsType) : OnboardingAction()
    /**
     * Both values are needed: the class builds the middle screen of the back stack and the
     * arguments build the lesson on top.
     */
    data class NavigateToLessonWithBackStack(
        val lessonArguments: LessonArguments, val classroomClass: ClassroomClass
    ) : OnboardingAction()
    data class NavigateToLesson(
        val lessonArguments: LessonArguments
    ) : OnboardingAction()

    data class NavigateToUpdateVersion(
        val message: String,
        val primaryButtonLabel: String
    ) : OnboardingAction()

    /**
     * The redirect may be null, and it is passed to the restart launcher unchanged.
     */
    data class RestartAppForNewDktUser(
        val dktRedirect: DeeplinkAction.DktRedirect?
    ) : OnboardingAction()

    data class NavigateToCyroDexBlocker(
        val title: String,
        val description: String,
        val primaryButtonLabel: String,
        val secondaryButtonLabel: String
    ) : OnboardingAction()

    /**
     * Wraps the deeplink's promotion action, which the collector forwards to the view model
     * unchanged.
     */
    data class ActivatePromotionCode(val action: DeeplinkAction.ActivatePromotion) : OnboardingAction()

    data object NavigateToDktParentWelcomeMessage : OnboardingAction()
    data object NavigateToOnboardingItemContainerOrDashboard : OnboardingAction()
    /**
     * Leads to the same screen as NavigateToUserCredentialsLogin.
     */
    data object NavigateToOrganizationLogin : OnboardingAction()

    // Started by OnboardingActivity through implicit intents (see Actions)
    data class LaunchDktLogin(val args: Bundle) : OnboardingAction()
    data object LaunchDkt : OnboardingAction()
    /**
     * Carries lesson arguments as a raw Bundle, unlike NavigateToLesson, which uses typed
     * LessonArguments.
     */
    data class LaunchLesson(val lessonArgs: Bundle) : OnboardingAction()
    data object NextStepOnboarding : OnboardingAction()
}
