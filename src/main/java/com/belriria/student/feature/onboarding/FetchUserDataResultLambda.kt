/*
 * Routes onboarding after the user data load: a blocking notification navigates to its own screen,
 * otherwise a finished user goes to the dashboard.
 */
package com.belriria.student.feature.onboarding

import com.belriria.student.model.notification.Notification
import com.belriria.student.model.user.User
import action.NotificationType

class FetchUserDataResultLambda(
    private val viewModel: OnboardingViewModelImpl,
) : suspend (Pair<User, List<Notification>>) -> Unit {
    override suspend fun invoke(pair: Pair<User, List<Notification>>) {
        val user = pair.first
        // Only the first notification is examined; an empty list gives null and falls through to
        // the user check.
        val commonNotification = pair.second.firstOrNull()
        if (commonNotification?.type == NotificationType.FORCE_UPDATE) {
            // Requires a non-null message and at least one button, since !! and first() throw
            // otherwise.
            viewModel.actionChannel.send(
                OnboardingAction.NavigateToUpdateVersion(
                    message = commonNotification.message!!,
                    primaryButtonLabel = commonNotification.buttons.first().label
                )
            )
        } else if(commonNotification?.type == NotificationType.DKT_OFFBOARDING) {
            // Requires a non-null title and message and at least two buttons, which fill the
            // primary and secondary labels.
            viewModel.actionChannel.send(
                OnboardingAction.NavigateToCyroDexBlocker(
                    title = commonNotification.title!!,
                    description = commonNotification.message!!,
                    primaryButtonLabel = commonNotification.buttons[0].label,
                    secondaryButtonLabel = commonNotification.buttons[1].label,
                )
            )
        } else {
            if (user.isOnboardingFinished) {
                viewModel.actionChannel.send(OnboardingAction.NavigateToDashboard)
            } else {
                viewModel._isLoading.value = false
            }
        }
    }
}
