/*
 * Shop view model that turns sign-in choices into one-off ShopAction messages or event-bus events,
 * and exposes state derived from the user record. Each user-derived flag reads
 * userRepository.observeUser(100L) and becomes a StateFlow tied to viewModelScope that collects
 * only while observed. The mode set through setMode later decides where the event bus navigates
 * once loading is switched off, and that navigation always follows a Close action.
 */
package app.shop

import analytics.DataStore
import androidx.lifecycle.viewModelScope
import action.ActionChannel
import action.EventChannelFactory
import app.crashlytics.ExceptionRecorder
import app.event.bus.ClassroomEvent
import app.event.bus.EventBus
import app.login.AuthenticatorApi
import app.login.AuthenticatorViewModel
import app.login.FlowProvider
import app.user.repository.UserRepository
import com.belriria.student.feature.billing.parent.ShopActivityMode
import com.belriria.student.model.user.AuthenticationProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class ShopSharedViewModelImpl(
    crashlytics: ExceptionRecorder,
    userRepository: UserRepository,
    analytics: DataStore,
    eventBus: EventBus,
    authenticator: AuthenticatorApi,
    deviceRegister: FlowProvider,
) : AuthenticatorViewModel(
    crashlytics = crashlytics,
    userRepository = userRepository,
    analytics = analytics,
    eventBus = eventBus,
    authenticator = authenticator,
    deviceRegister = deviceRegister
), ShopViewModel {
    private var skipAuthToken = false

    /**
     * One-shot actions for the screen, created with this view model passed to the factory.
     */
    override val actions: ActionChannel<ShopAction> = EventChannelFactory.create(this)

    private val _isLoading = MutableStateFlow(false)
    val isLoading = _isLoading.asStateFlow()

    /**
     * mapNotNull skips null users, so the state keeps its last value (false at first) instead of
     * resetting; WhileSubscribed stops collecting when nothing observes it.
     */
    private val isTermsAndConditionsAccepted = userRepository.observeUser(100L)
        .mapNotNull { it?.isTermsAndConditionsAccepted }
        .stateIn(scope = viewModelScope, started = SharingStarted.WhileSubscribed(), initialValue = false)

    private val isMarketingConsentAccepted = userRepository.observeUser(100L)
        .mapNotNull { it?.isMarketingConsentAccepted }
        .stateIn(scope = viewModelScope, started = SharingStarted.WhileSubscribed(), initialValue = false)

    private val isAnalyticalConsentAccepted = userRepository.observeUser(100L)
        .mapNotNull { it?.isAnalyticalConsentAccepted }
        .stateIn(scope = viewModelScope, started = SharingStarted.WhileSubscribed(), initialValue = false)

    private val _mode = MutableStateFlow(ShopActivityMode.DASHBOARD)
    override val modeState = _mode.asStateFlow()

    /**
     * Unlike the consent flags, a null user maps to false here through the == true check rather
     * than being skipped.
     */
    override val isPro = userRepository.observeUser(100L)
        .map { it?.isPro == true }
        .stateIn(scope = viewModelScope, started = SharingStarted.WhileSubscribed(), initialValue = false)

    override fun setMode(mode: ShopActivityMode) {
        _mode.value = mode
    }

    /**
     * Runs in viewModelScope, so the work is cancelled with the view model; an unsupported
     * provider throws inside that coroutine, not to the caller.
     */
    override fun onAuthButtonClicked(model: AuthenticationProvider) {
        viewModelScope.launch {
            when (model) {
                AuthenticationProvider.GOOGLE -> actions.send(ShopAction.LoginWithGoogle)
                AuthenticationProvider.FACEBOOK -> actions.send(ShopAction.LoginWithFacebook)
                // The user's isPro is read once, at click time, and carried in the action.
                AuthenticationProvider.DKT -> actions.send(ShopAction.NavigateToDktLogin(userRepository.getUser().isPro))
                AuthenticationProvider.ORGANIZATION_CODE -> eventBus.emit(event = ClassroomEvent.NavigateToOrganizationLogin)
                else -> throw IllegalArgumentException("This authentication is not supported")
            }
        }
    }

    /**
     * Same handling as a button click for the given provider.
     */
    override fun loginWithProvider(provider: AuthenticationProvider) = onAuthButtonClicked(provider)

    override fun clearLoginState() {
        _isLoading.value = true
    }

    override fun isAuthenticated(): Boolean {
        return skipAuthToken
    }

    override fun showError(error: Throwable?) {
        _isLoading.value = false
    }

    override fun observeInProgress(): Flow<Boolean> {
        return isMarketingConsentAccepted
    }

    override fun observeAccountCreated(): Flow<Boolean> {
        return isAnalyticalConsentAccepted
    }

    override fun observeLoading(): Flow<Boolean> {
        return isTermsAndConditionsAccepted
    }

    /**
     * True sends RestartApplication at once without a coroutine; false clears the loading state
     * and then closes and navigates.
     */
    override fun setLoading(isLoading: Boolean) {
        if (isLoading) {
            actions.send(ShopAction.RestartApplication)
        } else {
            _isLoading.value = false
            viewModelScope.launch {
                // A StateFlow always holds a value, so first() returns the current mode at once.
                // For example, ONBOARDING sends Close and then
                // NavigateToOnboardingItemContainerOrDashboard, while DASHBOARD sends Close and
                // then NavigateToLearnTab.
                val mode = _mode.first()
                actions.send(ShopAction.Close)
                if (mode == ShopActivityMode.ONBOARDING) {
                    eventBus.emit(event = ClassroomEvent.NavigateToOnboardingItemContainerOrDashboard)
                } else {
                    eventBus.emit(event = ClassroomEvent.NavigateToLearnTab)
                }
            }
        }
    }
}
