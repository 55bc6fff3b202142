/*
 * Turns login-button clicks into analytics records and SettingsAction values offered on an action
 * channel, which the settings activity collects. It also closes settings when the event bus
 * reports NavigateToLearnTab. The overridden AuthenticatorViewModel hooks either change the
 * loading flag or offer actions. Three small Flow wrappers map the repository's nullable User
 * stream for user 100 to single consent Booleans. These are held as eagerly started StateFlows and
 * returned from the base class's observe methods.
 */
package settings

import androidx.lifecycle.viewModelScope
import app.model.ButtonStyle
import app.onboarding.thirdpartylogin.AuthButtonItem
import action.ActionChannel
import action.EventChannelFactory
import com.belriria.student.model.user.User
import app.event.bus.ClassroomEvent
import app.event.bus.EventBus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.login.AuthenticatorApi
import app.login.AuthenticatorViewModel
import app.login.FlowProvider
import app.crashlytics.ExceptionRecorder
import app.user.repository.UserRepository
import analytics.AnalyticsEvent
import analytics.DataStore
import analytics.PendingEventParams

class SettingsSharedViewModelImpl(
    crashlytics: ExceptionRecorder,
    userRepository: UserRepository,
    private val analytics: DataStore,
    eventBus: EventBus,
    authenticator: AuthenticatorApi,
    deviceRegister: FlowProvider
) : AuthenticatorViewModel(
    crashlytics,
    userRepository,
    analytics,
    eventBus,
    authenticator,
    deviceRegister
), SettingsSharedViewModel {

    /**
     * Returned by isAuthenticated; it starts as false and this class never assigns it.
     */
    private var skipAuthToken = false

    /**
     * Every action below goes through this channel, created with this view model as owner;
     * SubscribeToActionsCoroutine collects it through activity.viewModel.actions.
     */
    override val actions = EventChannelFactory.create<SettingsAction>(this)

    private val _isLoading = MutableStateFlow(false)
    /**
     * Read-only view for the UI; only the overrides below write _isLoading.
     */
    override val isLoading = _isLoading.asStateFlow()

    init {
        // Registers finishOnboarding as the NavigateToLearnTab handler from a coroutine in
        // viewModelScope, so the coroutine is cancelled with the view model.
        viewModelScope.launch { eventBus.subscribe(ClassroomEvent.NavigateToLearnTab::class, ::finishOnboarding) }
    }

    /**
     * Eagerly starts collecting right away and holds false until a non-null User arrives. If
     * observeUser emits null and then a user who accepted the terms, the value stays false at the
     * null and becomes true after the user.
     */
    private val isTermsAndConditionsAccepted = userRepository.observeUser(100L)
        .termsAndConditionsFlow()
        .stateIn(viewModelScope, SharingStarted.Eagerly, initialValue = false)

    /**
     * Same pattern as above, for the marketing consent field.
     */
    private val isMarketingConsentAccepted = userRepository.observeUser(100L)
        .marketingConsentFlow()
        .stateIn(viewModelScope, SharingStarted.Eagerly, initialValue = false)

    /**
     * Same pattern, for the analytical consent field.
     */
    private val isAnalyticalConsentAccepted = userRepository.observeUser(100L)
        .analyticalConsentFlow()
        .stateIn(viewModelScope, SharingStarted.Eagerly, initialValue = false)

    /**
     * The pending Login analytics parameters are deleted before the base reset runs.
     */
    override fun resetAuthState() {
        analytics.delete(PendingEventParams(AnalyticsEvent.Login::class, null))
        super.resetAuthState()
    }

    fun getActionChannel(): ActionChannel<SettingsAction> = actions

    /**
     * The base class's loading observation is backed here by the terms-and-conditions state, not
     * by _isLoading.
     */
    override fun observeLoading(): Flow<Boolean> = isTermsAndConditionsAccepted

    /**
     * The base class's in-progress observation is backed by the marketing consent state.
     */
    override fun observeInProgress(): Flow<Boolean> = isMarketingConsentAccepted

    /**
     * The base class's account-created observation is backed by the analytical consent state.
     */
    override fun observeAccountCreated(): Flow<Boolean> = isAnalyticalConsentAccepted

    override fun onCloseClicked() {
        actions.offer(SettingsAction.Close)
    }

    /**
     * true does not raise _isLoading; it offers RestartApplication instead, and only false writes
     * the flag.
     */
    override fun setLoading(loading: Boolean) {
        if (loading) {
            actions.offer(SettingsAction.RestartApplication)
        } else {
            _isLoading.value = false
        }
    }

    /** Settings close once the app goes on to the learn tab. */
    private suspend fun finishOnboarding() = actions.offer(SettingsAction.Close)

    /**
     * Sets the loading flag; setLoading(false) and showError are the only places that clear it
     * again.
     */
    override fun clearLoginState() {
        _isLoading.value = true
    }

    override fun isAuthenticated(): Boolean = skipAuthToken


    /**
     * The throwable is ignored; the only effect is clearing the loading flag.
     */
    override fun showError(e: Throwable?) {
        _isLoading.value = false
    }

    /**
     * Each click runs in its own viewModelScope coroutine, and analytics are recorded before the
     * action is offered. An unsupported style throws inside that coroutine, not back to the
     * caller.
     */
    override fun onAuthButtonClicked(model: AuthButtonItem) {
        viewModelScope.launch {
            when (model.style) {
                ButtonStyle.FACEBOOK -> {
                    // Records one Login event with source SETTINGS and provider FACEBOOK;
                    // allOrNothing is false.
                    analytics.insertAll(*arrayOf<AnalyticsEvent>(AnalyticsEvent.Login(AnalyticsEvent.Login.Source.SETTINGS, AnalyticsEvent.Login.Provider.FACEBOOK)), allOrNothing = false)
                    actions.offer(SettingsAction.LoginWithFacebook)
                }
                ButtonStyle.GOOGLE -> {
                    analytics.insertAll(*arrayOf<AnalyticsEvent>(AnalyticsEvent.Login(AnalyticsEvent.Login.Source.SETTINGS, AnalyticsEvent.Login.Provider.GOOGLE)), allOrNothing = false)
                    actions.offer(SettingsAction.LoginWithGoogle)
                }
                ButtonStyle.ORGANIZATION -> {
                    // Organization login goes through the event bus; it records no analytics and
                    // offers no action.
                    eventBus.emit(ClassroomEvent.NavigateToOrganizationLogin)
                }
                ButtonStyle.DKT -> {
                    analytics.insert(AnalyticsEvent.DktLogin)
                    // The suspending user read supplies isPro for the institutional login route.
                    val user = userRepository.getUser()
                    actions.offer(SettingsAction.NavigateToDktLogin(user.isPro))
                }
                else -> throw IllegalArgumentException("This authentication is not supported")
            }
        }
    }

    /**
     * Cold wrapper: each collect subscribes to upstream through a collector that forwards the
     * user's terms flag. When the User, or the flag through the safe call, is null, emit returns
     * Unit and nothing goes downstream.
     */
    private class TermsAndConditionsFlow(private val upstream: Flow<User?>) : Flow<Boolean> {

        override suspend fun collect(collector: FlowCollector<Boolean>) {
            upstream.collect(TermsAndConditionsCollector(collector))
        }

        private class TermsAndConditionsCollector(private val collector: FlowCollector<Boolean>) : FlowCollector<User?> {

            override suspend fun emit(value: User?) = value?.isTermsAndConditionsAccepted?.let { collector.emit(it) } ?: Unit

        }

    }

    /**
     * Builds the wrapper without collecting; stateIn above starts the collection.
     */
    private fun Flow<User?>.termsAndConditionsFlow() = TermsAndConditionsFlow(this)

    /**
     * Same shape as TermsAndConditionsFlow, reading isMarketingConsentAccepted.
     */
    private class MarketingConsentFlow(private val upstream: Flow<User?>) : Flow<Boolean> {

        override suspend fun collect(collector: FlowCollector<Boolean>) {
            upstream.collect(MarketingConsentCollector(collector))
        }

        private class MarketingConsentCollector(private val collector: FlowCollector<Boolean>) : FlowCollector<User?> {

            override suspend fun emit(value: User?) = value?.isMarketingConsentAccepted?.let { collector.emit(it) } ?: Unit

        }

    }

    private fun Flow<User?>.marketingConsentFlow() = MarketingConsentFlow(this)

    /**
     * Same shape again, reading isAnalyticalConsentAccepted.
     */
    private class AnalyticalConsentFlow(private val upstream: Flow<User?>) : Flow<Boolean> {

        override suspend fun collect(collector: FlowCollector<Boolean>) {
            upstream.collect(AnalyticalConsentCollector(collector))
        }

        private class AnalyticalConsentCollector(private val collector: FlowCollector<Boolean>) : FlowCollector<User?> {

            override suspend fun emit(value: User?) = value?.isAnalyticalConsentAccepted?.let { collector.emit(it) } ?: Unit

        }

    }

    private fun Flow<User?>.analyticalConsentFlow() = AnalyticalConsentFlow(this)

}
