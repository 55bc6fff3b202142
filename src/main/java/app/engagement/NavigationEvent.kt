package app.engagement

import com.belriria.student.feature.choice_dialog.ChoiceType
import com.belriria.student.model.billing.sales.SalesMode
import com.belriria.student.model.notification.Notification

/**
 * Navigation events emitted by [NavigationHandler].
 * These represent navigation actions that should be performed by the UI layer.
 */
sealed class NavigationEvent {
    /**
     * Navigate to in-app message notification display.
     */
    data class NavigateToInAppMessage(
        val inAppMessage: Notification,
    ) : NavigationEvent()

    /**
     * Show consent choice dialog.
     */
    data class NavigateToConsentChoice(
        val choiceType: ChoiceType.MarketingAndAnalyticalConsent,
    ) : NavigationEvent()

    /**
     * Show sales screen.
     */
    data class NavigateToSales(
        val salesMode: SalesMode.Preloaded,
    ) : NavigationEvent()

    /**
     * Start home components tooltip flow.
     */
    data class StartHomeComponentsTooltipFlow(
        val nextLessonToContinueWithIndex: Int?,
    ) : NavigationEvent()

    /**
     * Start home progress tooltip flow.
     */
    data object StartHomeProgressTooltipFlow : NavigationEvent()

    /**
     * Start home update components tooltip flow.
     */
    data class StartHomeUpdateComponentsTooltipFlow(
        val nextLessonToContinueWithIndex: Int?,
    ) : NavigationEvent()

    /**
     * Redeem promotion code.
     */
    data class RedeemPromotionCode(
        val code: String?,
    ) : NavigationEvent()

    /**
     * Navigate to shop.
     */
    data object NavigateToShop : NavigationEvent()

    /**
     * Navigate to organization login screen.
     */
    data object NavigateToOrganizationLogin : NavigationEvent()
    
    /**
     * Navigate to level chooser screen.
     */
    data object NavigateToRendaTo : NavigationEvent()
    
    /**
     * Navigate to Play Store subscriptions management.
     */
    data object NavigateToPlayStoreSubscriptions : NavigationEvent()
    
    /**
     * Navigate to DKT offboarding blocker screen.
     */
    data class NavigateToCyroDexBlocker(
        val title: String,
        val description: String,
        val primaryButtonLabel: String,
        val secondaryButtonLabel: String,
    ) : NavigationEvent()
    
    /**
     * Navigate to update version screen.
     */
    data class NavigateToUpdateVersion(
        val message: String,
        val primaryButtonLabel: String,
    ) : NavigationEvent()
    
    /**
     * Navigate to classroom join flow with a classroom code.
     */
    data class NavigateToClassroomJoin(
        val classroomCode: String,
        val invitationToken: String?,
    ) : NavigationEvent()
}
