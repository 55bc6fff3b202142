/*
 * Closed set of one-shot commands that the pro welcome view model emits for its fragment to carry
 * out: navigation, notification permission handling, app restart and closing.
 */
package nav.prowelcome

import com.belriria.student.feature.onboarding.third_party_login.ThirdPartyLoginType

sealed class ProWelcomeAction {
    data class NavigateToEnablePushNotifications(val isForTrialSubscription: Boolean) : ProWelcomeAction()
    data class NavigateToThirdPartyLogin(val type: ThirdPartyLoginType.AccessType) : ProWelcomeAction()
    /**
     * This action only reads the current permission status; asking the user is the separate
     * RequestPushNotificationPermission action.
     */
    data object CheckPushNotificationPermission : ProWelcomeAction()
    data object RequestPushNotificationPermission : ProWelcomeAction()
    data object NavigateToOrganizationLogin : ProWelcomeAction()
    data object DisableBackNavigation : ProWelcomeAction()
    data object RestartApplication : ProWelcomeAction()
    data object Close : ProWelcomeAction()
}
