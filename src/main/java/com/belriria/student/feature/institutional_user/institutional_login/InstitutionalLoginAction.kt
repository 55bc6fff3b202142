/*
 * Lists the one-shot commands the view model emits for the institutional login screen. The
 * fragment's action collector turns each one into navigation, an activity result, a browser launch
 * or a restart. The objects carry no data, while the classes carry either the FAQ type or the
 * arguments for the next step.
 */
package com.belriria.student.feature.institutional_user.institutional_login

sealed class InstitutionalLoginAction {
    data class OpenCancelSubscriptionFaq(val faqType: CancelSubscriptionFaqType) : InstitutionalLoginAction()
    /**
     * This carries the same FAQ type as OpenCancelSubscriptionFaq, but the collector opens it
     * without a result launcher, so no result comes back.
     */
    data class OpenCancelSubscriptionFaqAgain(val faqType: CancelSubscriptionFaqType) : InstitutionalLoginAction()
    data class NavigateToNextStep(
        val step: InstitutionalLoginStep,
        val isPro: Boolean,
        val dktLoginRequirement: DktLoginRequirement? = null,
        val cancelSubscriptionFaqType: CancelSubscriptionFaqType? = null,
        val b2cUserInvitationCode: String? = null,
        val publicAdministrationAuthToken: String? = null,
        val publicAdministrationPollToken: String? = null,
    ) : InstitutionalLoginAction()

    data object SetResultToKeepOldUserAndClose : InstitutionalLoginAction()
    data object SetResultToContinueWithNewDktUserAndClose : InstitutionalLoginAction()
    data object RestartApplication : InstitutionalLoginAction()
    data object Close : InstitutionalLoginAction()
    data object NavigateToDktLogin : InstitutionalLoginAction()
    data object NavigateToDashboard : InstitutionalLoginAction()
}
