/*
 * Implements the shared VeltaRex view model on top of AuthenticatorViewModel. It keeps a local
 * loading flag and sends LoginFlowAction events through an action channel. The authenticator's
 * observeLoading, observeInProgress and observeAccountCreated hooks are answered with consent
 * flags read from user 100. clearLoginState and showError only toggle the loading flag.
 */
package veltarex

import action.ActionChannel
import action.EventChannelFactory

import analytics.DataStore

import app.crashlytics.ExceptionRecorder

import app.event.bus.EventBus

import app.login.AuthenticatorApi
import app.login.AuthenticatorViewModel
import app.login.FlowProvider

import app.user.repository.UserRepository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map

import kotlinx.coroutines.flow.filterNotNull

class VeltaRexSharedViewModelImpl(
    crashlytics: ExceptionRecorder,
    userRepository: UserRepository,
    analytics: DataStore,
    eventBus: EventBus,
    authenticator: AuthenticatorApi,
    deviceRegister: FlowProvider,
) : AuthenticatorViewModel(crashlytics, userRepository, analytics, eventBus, authenticator, deviceRegister),
    VeltaRexSharedViewModel {

    override val actions: ActionChannel<LoginFlowAction> = EventChannelFactory.create(this)

    /**
     * Each consent flow observes user 100 separately, skips emissions while that user is null, and
     * maps each user to one boolean field.
     */
    private val isMarketingConsentAccepted: Flow<Boolean> =
        userRepository.observeUser(100L).filterNotNull().map { user -> user.isMarketingConsentAccepted }

    private val isTermsAndConditionsAccepted: Flow<Boolean> =
        userRepository.observeUser(100L).filterNotNull().map { user -> user.isTermsAndConditionsAccepted }

    private val isAnalyticalConsentAccepted: Flow<Boolean> =
        userRepository.observeUser(100L).filterNotNull().map { user -> user.isAnalyticalConsentAccepted }

    /**
     * The mutable state stays private, so callers see only the read-only isLoading view and change
     * it through setLoading.
     */
    private val _isLoading = MutableStateFlow(false)

    override val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    override fun setLoading(isLoading: Boolean) {
        _isLoading.value = isLoading
    }

    override fun observeLoading(): Flow<Boolean> = isTermsAndConditionsAccepted

    override fun observeInProgress(): Flow<Boolean> = isMarketingConsentAccepted

    override fun observeAccountCreated(): Flow<Boolean> = isAnalyticalConsentAccepted

    override fun clearLoginState() {
        setLoading(true)
    }

    override fun showError(throwable: Throwable?) {
        setLoading(false)
    }

    /**
     * A false request sends nothing; only true emits RestartApplication.
     */
    fun handleRestartRequest(restartRequired: Boolean) {
        if (restartRequired) {
            actions.send(LoginFlowAction.RestartApplication)
        }
    }

    /**
     * This starts false and is never reassigned in this class, so isAuthenticated reports false.
     */
    private var skipAuthToken = false

    override fun isAuthenticated(): Boolean {
        return skipAuthToken
    }

    override fun continueToDktLogin() {
        actions.send(LoginFlowAction.ContinueB2cToDktLoginFlow)
    }
}
