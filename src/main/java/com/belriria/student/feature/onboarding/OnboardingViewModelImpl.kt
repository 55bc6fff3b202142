/*
 * Drives the onboarding and login screens. It extends AuthenticatorViewModel, turns stored user
 * state and deeplink inputs into StateFlows, and sends one-off OnboardingAction events through a
 * channel that the view collects. Several flows are derived from the same observed user and start
 * eagerly with false, so a synchronous read of .value can see false before the first user arrives.
 * Login paths run through onLoginSuccess, then doOnLoggedIn, then navigateForward, which picks the
 * next screen from the current user plus any pending promotion or DKT redirect. Several of the
 * routes that show a screen also set the splash flag to false.
 */
package com.belriria.student.feature.onboarding

import android.os.Build

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewModelScope

import analytics.AnalyticsEvent
import analytics.DataStore
import analytics.PendingEventParams

import app.crashlytics.ExceptionRecorder
import app.di.usersettings.UserSettingsRepository
import app.event.bus.ClassroomEvent
import app.event.bus.EventBus
import app.locale.AppLocaleController
import app.locale.LocaleStrategy
import app.login.AuthenticatorApi
import app.login.AuthenticatorViewModel
import app.login.FlowProvider
import app.settings.AppSettingsRepository
import app.user.repository.UserRepository

import classroom.ClassroomRepository

import com.belriria.student.feature.choice_dialog.Choice
import com.belriria.student.feature.deeplink.model.DeeplinkAction
import com.belriria.student.feature.onboarding.terms_and_conditions.TermsAndConditionsType
import com.belriria.student.feature.onboarding.third_party_login.ThirdPartyLoginType
import com.belriria.student.model.core.LanguageRes
import com.belriria.student.model.core.SourceLanguage
import com.belriria.student.model.user.AuthenticationProvider
import com.belriria.student.model.user.CouponType
import com.belriria.student.model.user.User

import action.EventChannel
import action.eventChannel

import lesson.LessonRepository

import app.prefs.factory.LegacyMigrator

import notification.NotificationRepository

import onboarding.flow.InitRexUserCoroutine
import onboarding.flow.LoginMethod
import onboarding.flow.OnboardingView

import permission.ChatbotTip

/**
 * osVersion is injected rather than read from the device; startLogin compares it with TIRAMISU to
 * choose between asking for notification permission and logging in directly.
 */
class OnboardingViewModelImpl(
    crashlytics: ExceptionRecorder,
    userRepository: UserRepository,
    authenticator: AuthenticatorApi,
    deviceRegister: FlowProvider,
    internal val analytics: DataStore,
    internal val appSettingsRepository: AppSettingsRepository,
    internal val userSettingsRepository: UserSettingsRepository,
    internal val notificationRepository: NotificationRepository,
    private val osVersion: Int,
    internal val lessonRepository: LessonRepository,
    internal val classroomRepository: ClassroomRepository,
    eventBus: EventBus,
    internal val legacyMigrator: LegacyMigrator,
    private val appLocaleController: AppLocaleController,
    internal val systemLanguageCode: javax.inject.Provider<String>,

    ) : AuthenticatorViewModel(
    crashlytics,
    userRepository,
    analytics,
    eventBus,
    authenticator,
    deviceRegister,
), OnboardingView {

    /**
     * Starts as Welcome and changes only through startThirdPartyLogin; isAuthenticated checks its
     * current value.
     */
    private val thirdPartyLoginType = MutableStateFlow<ThirdPartyLoginType>(ThirdPartyLoginType.Welcome)
    /**
     * actionChannel returns this same channel, so a send through either name reaches the same
     * collector.
     */
    override val actions = eventChannel<OnboardingAction>()
    val actionChannel: EventChannel<OnboardingAction>
        get() = actions
    /**
     * Null users are filtered out, so after the first user arrives the value keeps the last
     * non-null user's flag. It starts eagerly, which lets isAttached read .value synchronously.
     */
    val isTermsAndConditionsAccepted = userRepository
        .observeUser(100L).filterNotNull().map {
            it.isTermsAndConditionsAccepted
        }.stateIn(viewModelScope, SharingStarted.Eagerly, false)

    private val isMarketingConsentAccepted = userRepository
        .observeUser(100L).filterNotNull().map {
            it.isMarketingConsentAccepted
        }.stateIn(viewModelScope, SharingStarted.Eagerly, false)


    private val isAnalyticalConsentAccepted: Flow<Boolean> = userRepository
        .observeUser(100L).filterNotNull().map {
            it.isAnalyticalConsentAccepted
        }.stateIn(viewModelScope, SharingStarted.Eagerly, false)


    /**
     * Starts true. Nothing in this class sets it back to true, so once it is lowered the splash
     * stays hidden for the life of this view model.
     */
    private val _shouldShowSplash = MutableStateFlow(true)
    override val shouldShowSplash: StateFlow<Boolean> = _shouldShowSplash.asStateFlow()

    /**
     * Raising either in-progress flag makes onboardingType recompute through
     * OnboardingTypeResolver.
     */
    private val isPublicAdministrationLoginFlowInProgress = MutableStateFlow(false)
    private val isNeptunLoginFlowInProgress = MutableStateFlow(false)
    /**
     * Set by showDktParentWelcome so the DKT parent welcome is sent at most once per view model
     * instance.
     */
    private val isWelcomeDktParentMessageShown = MutableStateFlow(false)

    /**
     * combine emits only after all three sources have emitted. Both MutableStateFlows emit at
     * once, so the first emission waits on the first non-null user, and subscribers see
     * LoginMethod.B2C until then.
     */
    private val onboardingType =
        combine(
            isPublicAdministrationLoginFlowInProgress,
            isNeptunLoginFlowInProgress,
            userRepository.observeUser(100L).filterNotNull(),
            OnboardingTypeResolver()
        ).stateIn(viewModelScope, whileViewSubscribed, LoginMethod.B2C)


    /**
     * It is set true by clearLoginState and false by onLoginEnded, and it is exposed read-only
     * through observeRefreshing.
     */
    internal val _isLoading = MutableStateFlow(false)
    private val isLoading = _isLoading.asStateFlow()

    /**
     * With replay 0, a value emitted while nobody collects is not kept for later collectors. The
     * single extra buffer slot lets hideLoading's tryEmit succeed without suspending while the
     * collector in init is busy.
     */
    private val isDeeplinkProcessingFinished = MutableSharedFlow<Boolean>(
        extraBufferCapacity = 1
    )

    internal val isInitRexUserCompleted = MutableStateFlow(false)

    /**
     * This is true only for a DKT parent whose onboarding is unfinished and whose welcome has not
     * yet been sent by this instance.
     */
    private fun isDktParentWelcomePending(user: User): Boolean {
        return user.isDktParent && !user.isOnboardingFinished && !isWelcomeDktParentMessageShown.value
    }

    private fun showDktParentWelcome() {
        actions.send(OnboardingAction.NavigateToDktParentWelcomeMessage)
        // The flag is set right after the send, so any later navigateForward skips the welcome and
        // takes the normal routes.
        isWelcomeDktParentMessageShown.value = true
    }

    /**
     * isAttached reads this twice, once to decide the flow and once for its return value; before
     * the first user loads, it reads false.
     */
    private val isOnboardingFinished = userRepository
        .observeUser(100L).filterNotNull()
        .map {
            it.isOnboardingFinished
        }.stateIn(viewModelScope, SharingStarted.Eagerly, false)


    /**
     * The provider is selected before startLogin runs, so the login started afterwards uses this
     * provider.
     */
    override fun startAuthentication(model: AuthenticationProvider) {
        onProviderSelected(model)
        startLogin()
    }

    override fun onAuthButtonClicked(provider: AuthenticationProvider) {
        // The click is handled by a fresh AuthButtonClickAction that is given this view model and
        // invoked inside a coroutine.
        viewModelScope.launch { AuthButtonClickAction(provider, this@OnboardingViewModelImpl)() }
    }

    override fun onChangeProfileButtonClicked(activity: FragmentActivity) = startGoogleLogin(activity)

    override fun clearLoginState() {
        _isLoading.value = true
    }

    override fun isAuthenticated(): Boolean {
        return thirdPartyLoginType.value is ThirdPartyLoginType.Welcome
    }

    override fun onLoginSuccess(loading: Boolean) {
        viewModelScope.launch {
            val user = userRepository.getUser()
            // Loading stays on only for a DKT member who has already finished onboarding. For
            // example, a DKT member who has not finished gets false here, and so does any non-DKT
            // user.
            _isLoading.value = if (user.isDktMember && user.isOnboardingFinished) true else false
            doOnLoggedIn()
        }
    }

    /**
     * Both calls launch their own coroutines that read the user, so their bodies run concurrently
     * rather than one after the other.
     */
    override fun dismiss() {
        onLoginEnded(null)
        onLoginSuccess(false)
    }

    override fun setLoading(loading: Boolean) = onLoginSuccess(loading)

    override fun showError(throwable: Throwable?) = onLoginEnded(throwable)

    override fun onLoginEnded(error: Throwable?) {
        viewModelScope.launch {
            val user = userRepository.getUser()
            // The condition reduces to "onboarding unfinished, or an error occurred". For example,
            // a finished user with a null error keeps the splash, while the same user with an
            // error loses it.
            if (!user.isOnboardingFinished || (user.isOnboardingFinished && error != null)) {
                _shouldShowSplash.value = false
            }
        }
        // This runs synchronously, before the launched coroutine has read the user.
        _isLoading.value = false
    }

    override fun onDktToDktProfileChangeChoice(choice: Choice) {
        // Only the two DKT-profile choices are valid here; any other choice throws
        // IllegalArgumentException.
        when (choice) {
            Choice.CONTINUE_WITH_OLD_DKT_PROFILE -> doOnLoggedIn()
            Choice.CHANGE_DKT_PROFILE -> {
                viewModelScope.launch {
                    // The profile change completes before the restart action is sent, and that
                    // action carries the currently stored redirect, which may be null.
                    userRepository.changeDktProfile()
                    actionChannel.send(
                        OnboardingAction.RestartAppForNewDktUser(
                            dktDeeplinkRedirectAction
                        )
                    )
                }

            }

            else -> throw IllegalArgumentException("Can't make ${choice.name} choice here!")
        }
    }

    override fun showDktRedirect(dktRedirectAction: DeeplinkAction.DktRedirect) {
        // The redirect is stored before login starts, so doOnLoggedIn can read it once login
        // completes. handleDktRedirect stores it too but skips login and goes straight to
        // doOnLoggedIn.
        dktDeeplinkRedirectAction = dktRedirectAction
        onProviderSelected(AuthenticationProvider.DKT)
        startLogin()
    }

    override fun startThirdPartyLogin(thirdPartyLoginType: ThirdPartyLoginType) {
        this.thirdPartyLoginType.value = thirdPartyLoginType
    }

    override fun finishOnboarding() {
        navigateForward()
    }

    override fun handleDktRedirect(dktRedirectAction: DeeplinkAction.DktRedirect) {
        dktDeeplinkRedirectAction = dktRedirectAction
        doOnLoggedIn()
    }

    override fun startLogin() {
        viewModelScope.launch {
            val user = userRepository.getUser()
            // On TIRAMISU and later the login waits for the permission request. onPermissionResult
            // then calls super.startLogin whatever the permission state, so both branches end in
            // the same login.
            if (osVersion >= Build.VERSION_CODES.TIRAMISU) {
                actions.send(OnboardingAction.RequestPushNotificationPermission)
            } else {
                super.startLogin()
            }
        }
    }

    override fun onDktLoginChoice(choice: Choice) {
        when (choice) {
            // The restart carries the stored DKT redirect; the other valid choice keeps the
            // current B2C user and continues as a successful login.
            Choice.REPLACED_B2C_WITH_DKT_PROFILE -> {
                actions.send(
                    OnboardingAction.RestartAppForNewDktUser(
                        dktDeeplinkRedirectAction
                    )
                )
            }

            Choice.CONTINUE_WITH_OLD_B2C_USER -> {
                onLoginSuccess(false)
            }

            else -> throw IllegalArgumentException("Can't make ${choice.name} choice here!")
        }
    }

    fun doOnLoggedIn() {
        viewModelScope.launch {
            val user = userRepository.getUser()
            // The lesson branch needs a DKT member and a stored redirect that holds both a lesson
            // id and an assignment id. The lesson is then opened in a separate coroutine by
            // OpenDktLessonLambda.
            if (user.isDktMember && dktDeeplinkRedirectAction?.lessonId != null && dktDeeplinkRedirectAction?.dktAssignmentId != null) {
                val userId = user.id
                val lessonId = dktDeeplinkRedirectAction!!.lessonId!!
                val assignmentId = dktDeeplinkRedirectAction!!.dktAssignmentId!!
                viewModelScope.launch(
                    block = OpenDktLessonLambda(
                        lessonId = lessonId,
                        courseId = assignmentId,
                        classroomId = userId,
                        viewModel = this@OnboardingViewModelImpl
                    )
                )
            } else if (user.isDktMember && !user.isOnboardingFinished) {
                // A DKT member who has not finished onboarding loses the splash here. If a
                // redirect is stored but lacks a lesson or assignment id, nothing navigates from
                // this branch.
                _shouldShowSplash.value = false
                if (dktDeeplinkRedirectAction == null) {
                    navigateForward()
                }
            } else {
                navigateForward()
            }
        }
    }

    override fun onPermissionResult(permissionState: ChatbotTip) {
        super.startLogin()
    }

    override fun openDeeplinkTarget(neptunLogin: DeeplinkAction.NeptunLogin) {
        viewModelScope.launch {
            // The provider and Neptun login data are stored before anything else, so they are
            // already in place when the in-progress flag changes onboardingType.
            onProviderSelected(AuthenticationProvider.NEPTUN)
            setNeptunLogin(neptunLogin)

            val language = neptunLogin.languageCode
            // Without a language code the flow starts at once with the current locale.
            if (language == null) {
                isNeptunLoginFlowInProgress.value = true
                _shouldShowSplash.value = false
                return@launch
            }

            // The locale and the user's source language are both set to the deeplink's code before
            // the flow flag is raised.
            appLocaleController.setLocale(language)

            userRepository.updateSourceLanguage(
                SourceLanguage(
                    languageRes = LanguageRes.fromCode(language)
                )
            )
            // The flags below are raised only after the locale and language updates and this 50 ms
            // pause.
            delay(50)

            isNeptunLoginFlowInProgress.value = true
            _shouldShowSplash.value = false
        }
    }

    override fun openDeeplinkLink(publicAdministrationLogin: DeeplinkAction.PublicAdministrationLogin) {
        // Unlike the Neptun path, this runs synchronously and raises the flow flag in the same
        // call.
        appLocaleController.setStrategy(LocaleStrategy.PUBLIC_ADMINISTRATION)
        onProviderSelected(AuthenticationProvider.PUBLIC_ADMINISTRATION)
        setPublicAdministrationLogin(publicAdministrationLogin)
        isPublicAdministrationLoginFlowInProgress.value = true
        _shouldShowSplash.value = false
    }

    override fun openDeeplinkAction(action: DeeplinkAction.ActivatePromotion) {
        // The splash is hidden after the promotion action is queued on the channel.
        actions.send(OnboardingAction.ActivatePromotionCode(action))
        _shouldShowSplash.value = false
    }

    fun navigateForward() {
        viewModelScope.launch {
            // The pending onboarding analytics entry is removed before any route is chosen.
            analytics.remove(PendingEventParams(AnalyticsEvent.PendingOnboarding::class, null))
            val user = userRepository.getUser()

            // The DKT parent welcome takes priority over every other route and ends this
            // navigation.
            if (isDktParentWelcomePending(user)) {
                showDktParentWelcome()
                return@launch
            }

            // Routes are checked in this order: a pending promotion code, then finished
            // onboarding, then the onboarding items.
            if (activatePromotionCodeAction?.code != null) {
                // The pending promotion is handed on with its code cleared
                handleDeeplinkAction(activatePromotionCodeAction?.copy(null))
                _shouldShowSplash.value = false
                actionChannel.send(
                    when (user.promotionCode?.coupon?.type) {
                        CouponType.DISCOUNT -> OnboardingAction.NavigateToNorriRio
                        CouponType.PRO -> OnboardingAction.NavigateToProWelcome
                        else -> OnboardingAction.NavigateToOnboardingItemContainer
                    }
                )
            } else if (user.isOnboardingFinished) {
                // This route leaves the splash flag unchanged.
                actionChannel.send(OnboardingAction.NavigateToDashboard)
            } else {
                _shouldShowSplash.value = false
                actionChannel.send(OnboardingAction.NavigateToOnboardingItemContainer)
            }
        }
    }


    override fun observeNavigation(): StateFlow<LoginMethod> {
        return onboardingType
    }

    override fun observeAccountCreated(): Flow<Boolean> {
        return isAnalyticalConsentAccepted
    }

    override fun observeInProgress(): Flow<Boolean> {
        return isMarketingConsentAccepted
    }

    override fun observeLoading(): Flow<Boolean> {
        return isTermsAndConditionsAccepted
    }

    override fun observeRefreshing(): StateFlow<Boolean> {
        return isLoading
    }

    /**
     * With onboarding unfinished, the organization-code provider is selected, and then either
     * login starts (terms accepted) or the B2C terms screen is requested. Either way hideLoading
     * runs, and the return value is true exactly when onboarding is unfinished.
     */
    override fun isAttached(): Boolean {
        if (!isOnboardingFinished.value) {
            onProviderSelected(AuthenticationProvider.ORGANIZATION_CODE)

            if (isTermsAndConditionsAccepted.value) {
                startLogin()
            } else {
                actions.send(
                    OnboardingAction.NavigateToTermsAndConditions(
                        TermsAndConditionsType.B2C
                    )
                )
            }
        }

        hideLoading()

        return !isOnboardingFinished.value
    }

    override fun showProgress() {
        _shouldShowSplash.value = false
    }

    override fun hideLoading() {
        // After filter and distinctUntilChanged, only the first true passes to the collector in
        // init. Later calls therefore do not re-run OnboardingStartupAction within this view
        // model.
        isDeeplinkProcessingFinished.tryEmit(true)
    }

    override fun resetAuthState() {
        // The pending reset entry is deleted before the base class resets its own state.
        analytics.delete(PendingEventParams(AnalyticsEvent.ResetAuthState::class, null))
        super.resetAuthState()
    }

    override fun showError() {
        actions.send(
            OnboardingAction.NavigateToTermsAndConditions(
                TermsAndConditionsType.PUBLIC_ADMINISTRATION
            )
        )
    }

    init {
        viewModelScope.launch {
            // The Rex user setup runs in its own coroutine, concurrently with the subscriptions
            // below.
            InitRexUserCoroutine(viewModel = this@OnboardingViewModelImpl)()
        }

        viewModelScope.launch {
            // Each bus event hides the splash before forwarding the matching navigation action to
            // the view.
            eventBus.subscribe<ClassroomEvent.NavigateToOnboardingItemContainerOrDashboard>() {
                _shouldShowSplash.value = false
                actions.send(OnboardingAction.NavigateToOnboardingItemContainerOrDashboard)
            }
        }

        viewModelScope.launch {
            eventBus.subscribe<ClassroomEvent.NavigateToOrganizationLogin>() {
                _shouldShowSplash.value = false
                actions.send(OnboardingAction.NavigateToOrganizationLogin)
            }
        }

        viewModelScope.launch {
            isDeeplinkProcessingFinished
                .filter { it }
                .distinctUntilChanged()
                .collectLatest {
                    // The legacy migration completes before OnboardingStartupAction is invoked
                    // with the emitted value.
                    legacyMigrator.migrateToAnalytics()
                    OnboardingStartupAction(this@OnboardingViewModelImpl)(it)
                }
        }

        viewModelScope.launch {
            // Only the first settings value is read. A null analyticsProperties counts as a first
            // run.
            val analyticsProperties = appSettingsRepository.analyticsProperties.first()
            val isFirstRun = analyticsProperties?.isFirstOpen ?: true
            if (isFirstRun) {
                // On a first run the pending onboarding event is recorded, and isFirstOpen is then
                // cleared so later instances skip this block.
                analytics.insertAll(AnalyticsEvent.PendingOnboarding, allOrNothing = true)
                appSettingsRepository.updateSettings {
                    it.copy(analyticsProperties = it.analyticsProperties.copy(isFirstOpen = false))
                }
            }
        }
    }

}
