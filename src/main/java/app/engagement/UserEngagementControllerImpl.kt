/*
 * Turns consent state, startup actions, deeplinks and notifications into navigation events, and
 * decides when the home-screen tooltip tours start. onLearnScreenAppeared works through a fixed
 * priority chain: marketing consent, then the stored startup action, then the stored deeplink,
 * then notifications. The first step that handles something ends the chain. Startup and deeplink
 * actions are held in state flows so the chain can suspend until they are reported, and each is
 * reset to Nothing once handled. Tooltips wait on tooltipStartConditions, whose two halves are
 * filled by showLessonTooltip and collectNotifications; the tooltip updater classes call back in
 * through the internal scope, settings repository and error handler.
 */
package app.engagement

import action.DismissalScope
import action.NotificationType
import app.base.BaseViewModelImpl
import app.crashlytics.ExceptionRecorder
import app.di.usersettings.UserSettingKey
import app.di.usersettings.UserSettingsRepository
import app.di.usersettings.getSetting
import app.event.bus.EventBus
import action.createEventChannel
import app.user.repository.UserRepository
import androidx.lifecycle.viewModelScope
import com.belriria.student.feature.choice_dialog.ChoiceType
import com.belriria.student.feature.deeplink.model.DeeplinkAction
import com.belriria.student.feature.onboarding.StartupAction
import com.belriria.student.model.billing.sales.SalesMode
import com.belriria.student.model.notification.Notification
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import notification.NotificationRepository

class UserEngagementControllerImpl(
    crashlytics: ExceptionRecorder,
    userRepository: UserRepository,
    private val notificationRepository: NotificationRepository,
    internal val userSettingsRepository: UserSettingsRepository,
    internal val eventBus: EventBus,
) : BaseViewModelImpl(crashlytics, userRepository),
    NavigationHandler {

    /**
     * Stored by showLessonTooltip and passed unchanged, null included, into both components-tour
     * events that showTooltips builds.
     */
    private var nextLessonToContinueWithIndex: Int? = null

    /**
     * showTooltips starts the progress tour only when this is above zero, so it stays blocked
     * until showLessonTooltip reports at least one star.
     */
    private var starsCount: Int = 0

    /**
     * Navigation decisions are emitted here and read through navigationEvents, apart from the
     * classroom-tab startup action, which goes through eventBus.
     */
    private val userEngagementActions =
        createEventChannel<NavigationEvent>()

    /**
     * Null means no deeplink has been reported yet; onLearnScreenAppeared suspends on it, so
     * notifications are not reached on that path until handleDeeplink has been called.
     */
    private val deeplinkAction = MutableStateFlow<DeeplinkAction?>(null)

    /**
     * Null means no startup action has arrived yet; once one has been handled it becomes Nothing
     * rather than null, so later waits pass straight through.
     */
    private val startupAction = MutableStateFlow<StartupAction?>(null)

    /**
     * Both flags must be true before tooltips are considered, and they are set from two unrelated
     * callers.
     */
    internal val tooltipStartConditions = MutableStateFlow(TooltipStartConditions())

    // The scope and the error handling under the names the tooltip updaters call
    internal val lifecycleScope: CoroutineScope get() = viewModelScope

    /**
     * Exposes catchErrors so the tooltip updaters can apply the base class error handling to their
     * own flows.
     */
    internal fun <T> withErrorHandler(flow: Flow<T>, configuration: ProcessErrorsBuilder<T>.() -> Unit): Flow<T> =
        catchErrors(flow, configuration)

    init {
        viewModelScope.launch {
            // Tooltips start once both the lesson content and the notifications are ready
            tooltipStartConditions
                .filter { it.allChecksPerformed }
                .collect {
                    // Resetting both flags means tooltips fire again only after both are set anew.
                    // For example, a later notification emission sets notificationsFetched, but
                    // lessonContentLoaded is now false, so nothing runs until showLessonTooltip is
                    // called again.
                    tooltipStartConditions.value = TooltipStartConditions()
                    showTooltips()
                }
        }
    }

    override fun handleStartupAction(startupAction: StartupAction) {
        viewModelScope.launch {
            // first() on a state flow returns the current value at once, so only the first
            // reported action is kept; a later call finds a non-null value, Nothing included, and
            // is ignored.
            if (this@UserEngagementControllerImpl.startupAction.first() == null) {
                this@UserEngagementControllerImpl.startupAction.value = startupAction
            }
        }
    }

    override val navigationEvents: Flow<NavigationEvent> get() {
        return userEngagementActions
    }

    /**
     * Dismissing a tooltip re-runs showTooltips, so the next tour whose shown flag is still false
     * can start.
     */
    override fun onTooltipDismissed() = onBackPressed()
    override fun onBackPressed() {
        viewModelScope.launch {
            showTooltips()
        }
    }

    /**
     * This path collects notifications directly, without the consent, startup and deeplink checks.
     */
    override fun onLoadingFinished() {
        viewModelScope.launch {
            collectNotifications()
        }
    }

    override fun handleDeeplink(deeplinkAction: DeeplinkAction) {
        // Unlike the startup action, every call overwrites, so the latest deeplink replaces any
        // earlier one, even one already reset to Nothing.
        this.deeplinkAction.value = deeplinkAction
    }

    /**
     * Returns true only when the consent request has not been marked shown and the user is not
     * isDktMember, after emitting the consent navigation. The shown flag is not written here.
     */
    private suspend fun checkMarketingConsent(): Boolean {
        val consentAskNecessary = !userSettingsRepository.getSetting(
            key = UserSettingKey.CONSENT_MODE_REQUEST_SHOWN,
            default = false
        ).first()

        if (consentAskNecessary) {
            val loadedUser = userRepository.getUser()
            if (!loadedUser.isDktMember) {
                userEngagementActions.emit(
                    NavigationEvent.NavigateToConsentChoice(ChoiceType.MarketingAndAnalyticalConsent)
                )
                return true
            }
        }

        return false
    }

    override fun onLearnScreenAppeared() {
        viewModelScope.launch {

            if (checkMarketingConsent()) {
                return@launch
            }

            // Suspends until handleStartupAction has stored a value.
            val startupAction = startupAction.filterNotNull().first()

            // Calls the companion helper, whose two-argument signature differs from the override.
            if (handleStartupAction(this@UserEngagementControllerImpl, startupAction)) {
                return@launch
            }

            // Suspends until handleDeeplink has stored a value.
            val deeplinkAction = deeplinkAction.filterNotNull().first()

            if (handleDeeplinkAction(deeplinkAction)) {
                return@launch
            }

            // Suspends for as long as the notification flow keeps emitting.
            collectNotifications()
        }
    }

    /**
     * Returns true for the five destination types listed. Any other action, Nothing included,
     * returns false and leaves the stored value as it is.
     */
    private fun handleDeeplinkAction(action: DeeplinkAction): Boolean {
        val destinationPresent = when (action) {
            is DeeplinkAction.ClassroomJoin -> {
                userEngagementActions.emit(
                    NavigationEvent.NavigateToClassroomJoin(
                        classroomCode = action.classroomCode,
                        invitationToken = action.invitationToken,
                    )
                )
                true
            }
            is DeeplinkAction.ShopRedirect -> {
                userEngagementActions.emit(
                    NavigationEvent.NavigateToShop
                )
                true
            }
            is DeeplinkAction.ActivatePromotion -> {
                userEngagementActions.emit(
                    NavigationEvent.RedeemPromotionCode(
                        code = action.code,
                    )
                )
                true
            }
            is DeeplinkAction.PlayStoreSubscriptionsRedirect -> {
                userEngagementActions.emit(
                    NavigationEvent.NavigateToPlayStoreSubscriptions
                )
                true
            }
            is DeeplinkAction.OrganizationLogin -> {
                userEngagementActions.emit(
                    NavigationEvent.NavigateToOrganizationLogin
                )
                true
            }
            else -> false
        }

        if (destinationPresent) {
            // Nothing, not null, lets the next onLearnScreenAppeared pass this step without
            // waiting and go on to notifications.
            this.deeplinkAction.value = DeeplinkAction.Nothing
            return true
        }

        return false
    }

    override fun showLessonTooltip(starsCount: Int, nextLessonToContinueWithIndex: Int?) {
        this.nextLessonToContinueWithIndex = nextLessonToContinueWithIndex
        this.starsCount = starsCount
        this.tooltipStartConditions.value = this.tooltipStartConditions.value.copy(
            lessonContentLoaded = true
        )
    }

    override fun markLevelTourShown() {
        // The updater object is passed as the launch block itself, so it runs inside
        // viewModelScope.
        viewModelScope.launch(block = HomeComponentsTooltipUpdater(this))
    }

    override fun markProgressTourShown() {
        viewModelScope.launch(block = HomeProgressTooltipUpdater(this))
    }

    override fun markContinueTourShown() {
        viewModelScope.launch(block = HomeUpdateComponentsTooltipUpdater(this))
    }

    override fun onShopClosed() {
        // Starts the progress tour unless it is already marked shown; unlike showTooltips there is
        // no version check, no star check and no delay.
        viewModelScope.launch {
            if (userSettingsRepository.getSetting(
                    key = UserSettingKey.HOME_PROGRESS_TOOLTIP_FLOW_SHOWN,
                    default = false
                ).first()
            ) {
                return@launch
            }

            userEngagementActions.emit(
                NavigationEvent.StartHomeProgressTooltipFlow
            )
        }
    }

    /**
     * Users registered with at least version 5 get the components tour first, then the progress
     * tour. Other users only get the update-components tour. At most one tour is emitted per call.
     * Example: registered true, components shown, progress not shown, starsCount 0 returns without
     * emitting anything.
     */
    private suspend fun showTooltips() {
        val registeredWithAppVersion5 = userSettingsRepository.getSetting(
            key = UserSettingKey.REGISTERED_WITH_AT_LEAST_APP_VERSION_5,
            default = false
        ).first()

        if (registeredWithAppVersion5) {
            if (!userSettingsRepository.getSetting(
                    key = UserSettingKey.HOME_COMPONENTS_TOOLTIP_FLOW_SHOWN,
                    default = false
                ).first()
            ) {
                // Each of the three tour starts waits 500 ms before emitting.
                delay(500)
                userEngagementActions.emit(
                    NavigationEvent.StartHomeComponentsTooltipFlow(nextLessonToContinueWithIndex = this.nextLessonToContinueWithIndex)
                )
                return
            }

            if (!userSettingsRepository.getSetting(
                    key = UserSettingKey.HOME_PROGRESS_TOOLTIP_FLOW_SHOWN,
                    default = false
                ).first()
            ) {
                // With zero stars the progress tour is skipped for now; a later back press or a
                // new pair of start conditions re-runs this check.
                if (starsCount > 0) {
                    delay(500)
                    userEngagementActions.emit(
                        NavigationEvent.StartHomeProgressTooltipFlow
                    )
                    return
                } else {
                    return
                }
            }
        } else {
            if (!userSettingsRepository.getSetting(
                    key = UserSettingKey.HOME_UPDATE_COMPONENTS_TOOLTIP_FLOW_SHOWN,
                    default = false
                ).first()
            ) {
                delay(500)
                userEngagementActions.emit(
                    NavigationEvent.StartHomeUpdateComponentsTooltipFlow(nextLessonToContinueWithIndex = this.nextLessonToContinueWithIndex)
                )
            }
        }
    }

    /**
     * An error and every emission both mark notificationsFetched, so a failed fetch does not hold
     * back the tooltips.
     */
    internal suspend fun collectNotifications() {
        notificationRepository.getNotifications(DismissalScope.ALL)
            .catchErrors {
                tooltipStartConditions.value = tooltipStartConditions.value.copy(
                    notificationsFetched = true
                )
            }
            .collectLatest { notifications ->
                tooltipStartConditions.value = tooltipStartConditions.value.copy(
                    notificationsFetched = true
                )
                // Only the first notification of each list is handled; an empty list sets the flag
                // and shows nothing. collectLatest cancels handling of an older list when a newer
                // one arrives.
                notifications.firstOrNull()?.let {
                    handleNotification(it)
                }
            }
    }

    /**
     * Maps the notification type to one navigation event.
     */
    internal fun handleNotification(notification: Notification) {
        when (notification.type) {
            // Expects a non-null title and message and at least two buttons; if any is missing,
            // the !! or the index access throws.
            NotificationType.DKT_OFFBOARDING -> {
                userEngagementActions.emit(
                    NavigationEvent.NavigateToCyroDexBlocker(
                        title = notification.title!!,
                        description = notification.message!!,
                        primaryButtonLabel = notification.buttons[0].label,
                        secondaryButtonLabel = notification.buttons[1].label,
                    )
                )
            }
            NotificationType.WEEKEND_SALE -> {
                // A weekend sale with null salesInfo emits nothing. Otherwise the sales info is
                // copied with the notification's id attached.
                notification.salesInfo?.let {
                    userEngagementActions.emit(
                        NavigationEvent.NavigateToSales(
                            salesMode = SalesMode.Preloaded(
                                salesInfo = it.copy(
                                    notificationId = notification.id
                                )
                            )
                        )
                    )
                }
            }
            // Expects a non-null message and at least one button; the label of the first button is
            // used.
            NotificationType.FORCE_UPDATE -> {
                userEngagementActions.emit(
                    NavigationEvent.NavigateToUpdateVersion(
                        message = notification.message!!,
                        primaryButtonLabel = notification.buttons.first().label,
                    )
                )
            }
            else -> {
                // Every other type is shown as a generic in-app message carrying the whole
                // notification.
                userEngagementActions.emit(
                    NavigationEvent.NavigateToInAppMessage(
                        inAppMessage = notification,
                    )
                )
            }
        }
    }

    companion object {
        /**
         * Returns whether the action counted as handled; onLearnScreenAppeared stops its chain on
         * true.
         */
        private fun handleStartupAction(
            controller: UserEngagementControllerImpl,
            action: StartupAction,
        ): Boolean {

            val handled = when (action) {
                StartupAction.ShowRendaTo -> {
                    controller.userEngagementActions.emit(
                        NavigationEvent.NavigateToRendaTo
                    )
                    true
                }
                StartupAction.ShowClassroomTab -> {
                    // Emitted on eventBus in a separate coroutine, so it does not appear on
                    // navigationEvents, but it still counts as handled.
                    controller.viewModelScope.launch { controller.eventBus.emit(app.event.bus.ClassroomEvent.NavigateToClassroomTab) }
                    true
                }
                StartupAction.OpenShop -> {
                    controller.userEngagementActions.emit(
                        NavigationEvent.NavigateToShop
                    )
                    true
                }
                // Nothing is not handled, so the chain goes on to the deeplink.
                StartupAction.Nothing -> false
            }

            if (handled) {
                // Resetting to Nothing lets later appearances skip this step, and because the
                // value is non-null the handleStartupAction override will not replace it.
                controller.startupAction.value = StartupAction.Nothing
            }

            return handled
        }
    }

    /**
     * Each flag is set by a copy of the current value, so setting one flag keeps the other.
     */
    data class TooltipStartConditions(
        val lessonContentLoaded: Boolean = false,
        val notificationsFetched: Boolean = false,
    ) {
        val allChecksPerformed: Boolean
            get() = lessonContentLoaded && notificationsFetched
    }

}
