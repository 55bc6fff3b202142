package app.onboarding.organizationlogin

import action.ActionChannel
import action.EventChannelFactory
import app.base.BaseViewModelImpl
import app.crashlytics.ExceptionRecorder
import app.login.AuthenticatorApi
import app.user.repository.UserRepository
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * Holds the organization login form and runs the login request. The two text setters feed state
 * flows that are combined into isLoginEnabled. A click reads the stored user's consent flags,
 * calls the authenticator with the current fields and reports progress through isLoading and
 * credentialErrorMessage. Failures go to LoginErrorHandler and retries to RetryLoginHandler, both
 * of which write back into this instance. Each value the login flow emits becomes HideKeyboard,
 * then RestartApplication.
 */
class OrganizationLoginViewModelImpl(
    crashlytics: ExceptionRecorder,
    userRepository: UserRepository,
    internal val authenticator: AuthenticatorApi
) : BaseViewModelImpl(crashlytics, userRepository), OrganizationLoginViewModel {

    private val _userName = MutableStateFlow("")
    val userName = _userName.asStateFlow()

    private val _password = MutableStateFlow("")
    val password = _password.asStateFlow()

    /**
     * Enabled only when both fields hold non-whitespace text; for example "org" with " " gives
     * false. The value is false until the combination first runs.
     */
    override val isLoginEnabled = combine(userName, password) { userName: String, password: String ->
            userName.isNotBlank() && password.isNotBlank()
        }
        .stateIn(viewModelScope, whileViewSubscribed, false)

    /**
     * Internal so LoginErrorHandler can reset it when a request fails.
     */
    internal val _isLoading = MutableStateFlow(false)
    override val isLoading = _isLoading.asStateFlow()

    /**
     * Null means no error. It is cleared at the start of each attempt and set by LoginErrorHandler
     * on a 400.
     */
    internal val _credentialErrorMessage = MutableStateFlow<String?>(null)
    override val credentialErrorMessage = _credentialErrorMessage.asStateFlow()

    override val actions: ActionChannel<OrganizationLoginAction> = EventChannelFactory.create<OrganizationLoginAction>(this)

    override fun setUserName(userName: String) {
        _userName.value = userName
    }

    override fun setPassword(password: String) {
        _password.value = password
    }

    override fun onLoginButtonClicked() {
        viewModelScope.launch {
            val user = userRepository.observeUser(100L).first()

            // A missing user, or a missing flag, counts as not given, so each consent falls back
            // to false.
            val marketingConsent = user?.isMarketingConsentAccepted ?: false
            val analyticsConsent = user?.isAnalyticalConsentAccepted ?: false
            val tacAccepted = user?.isTacAccepted ?: false

            // user name and password go as organization code and password (the T&C are accepted with the account)
            authenticator.loginWithOrganizationCode(
                userName.value,
                password.value,
                false,
                !analyticsConsent,
                marketingConsent,
            )
                .onStart {
                    // Runs before the request starts, so each new attempt shows loading and drops
                    // the previous attempt's message.
                    _isLoading.value = true
                    _credentialErrorMessage.value = null
                }
                .catchErrors {
                    onEach(LoginErrorHandler(this@OrganizationLoginViewModelImpl))
                    // A retry calls onLoginButtonClicked again, which launches a new attempt using
                    // the field values current at that moment.
                    setRetry(retryId, RetryLoginHandler(this@OrganizationLoginViewModelImpl))
                }
                .collectLatest {
                    // For each emitted value the keyboard action goes out before the restart
                    // action.
                    actions.send(OrganizationLoginAction.HideKeyboard)
                    actions.send(OrganizationLoginAction.RestartApplication)
                }
        }
    }
}
