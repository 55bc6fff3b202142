/*
 * Holds the login state that the login screens share and turns the chosen provider into navigation
 * events or login coroutines. onProviderSelected records the provider and startLogin branches on
 * it. Results that come back from other activities are stored by onActivityResult as an
 * AuthResult, and handleAuthResult routes them to the matching login handler. Deeplink actions for
 * Neptun, public administration and promotion codes must be stored through their setters before
 * the code that reads them runs. completeLogin saves the user and then emits the next UI event on
 * authActions, the same channel that getNavigationEvents returns.
 */
package app.login

import analytics.AnalyticsEvent
import analytics.DataStore
import android.app.Activity
import android.content.Intent
import androidx.lifecycle.viewModelScope
import app.base.BaseActivity
import app.base.BaseViewModelImpl
import app.crashlytics.ExceptionRecorder
import action.ActionChannel
import action.EventChannelFactory
import app.event.bus.ClassroomEvent
import app.event.bus.EventBus
import app.user.repository.UserRepository
import com.facebook.FacebookSdk
import com.belriria.student.feature.choice_dialog.ChoiceType
import com.belriria.student.feature.deeplink.model.DeeplinkAction
import com.belriria.student.model.user.AuthenticationProvider
import com.belriria.student.model.user.User
import com.belriria.student.network.error.FacebookCancellationError
import com.belriria.student.network.error.BelririaApiError
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

/**
 * The final overrides fix the login entry points, so subclasses supply only the rest of
 * AuthenticatorView.
 */
abstract class AuthenticatorViewModelImpl(
    crashlytics: ExceptionRecorder,
    userRepository: UserRepository,
    private val analytics: DataStore,
    internal val eventBus: EventBus,
    val authenticator: AuthenticatorApi,
    internal val deviceRegister: FlowProvider
) :
    BaseViewModelImpl(crashlytics, userRepository), AuthenticatorView {

    /**
     * Set only by onProviderSelected; while it is null, startLogin falls into its empty else
     * branch and does nothing.
     */
    internal var authProvider: AuthenticationProvider? = null
        private set
    var neptunLoginAction: DeeplinkAction.NeptunLogin? = null
        private set
    var publicAdministrationLoginAction: DeeplinkAction.PublicAdministrationLogin? = null
        private set
    /**
     * Unlike the other deeplink actions it has a public setter; openFacebookLogin reads its
     * idpIdToken, or passes null when none is stored.
     */
    var dktDeeplinkRedirectAction: DeeplinkAction.DktRedirect? = null
    /**
     * Cleared by resetAuthState and replaced by onActivityResult; handleAuthResult does nothing
     * while it is null.
     */
    internal var authResult: AuthResult? = null
    /**
     * Kept in step with activatePromotionCodeAction by handleDeeplinkAction: the action's code, or
     * null.
     */
    var promotionCode: String? = null
        private set
    var activatePromotionCodeAction: DeeplinkAction.ActivatePromotion? = null
        private set
    internal var dktAuthenticationReceiver: DktLoginPath? = null
        private set

    /**
     * One channel carries every navigation and dialog event, and getNavigationEvents hands out
     * this same instance.
     */
    val authActions: ActionChannel<AuthUiEvent> =
        EventChannelFactory.createEventChannel(this)

    final override fun onProviderSelected(provider: AuthenticationProvider) {
        authProvider = provider
    }

    /**
     * Drops any pending result before signing out, so a later handleAuthResult call finds null and
     * launches nothing.
     */
    override fun resetAuthState() {
        authResult = null
        authenticator.signOut()
    }

    final override fun getNavigationEvents(): ActionChannel<AuthUiEvent> {
        return authActions
    }

    /**
     * Passes the stored redirect's idpIdToken to the authenticator's DKT flow, and each emitted
     * item clears the login state. Errors go to the DKT error handler, with the DKT success
     * handler registered as the retry.
     */
    final override fun openFacebookLogin(activity: Activity) {
        viewModelScope.launch {
            authenticator.createLoginWithDktFlow(activity, dktDeeplinkRedirectAction?.idpIdToken).onEach {
                clearLoginState()
            }.catchErrors { onEach(DktLoginErrorHandler(this@AuthenticatorViewModelImpl)); setRetry(retryId, DktLoginSuccessHandler(this@AuthenticatorViewModelImpl, activity)) }.collect()
        }
    }

    final override fun startOrganizationLogin(activity: Activity) {
        authenticator.startFacebookLogin(activity)
    }

    override fun startLogin() {
        viewModelScope.launch {
            when (authProvider) {
                AuthenticationProvider.GOOGLE -> {
                    authActions.emit(AuthUiEvent.NavigateToGoogleLogin)
                }

                AuthenticationProvider.FACEBOOK -> {
                    authActions.emit(AuthUiEvent.NavigateToFacebookLogin)
                }

                AuthenticationProvider.NEPTUN -> {
                    onNeptunLoginStarted()
                }

                // Trial login runs in its own child coroutine, so this branch returns without
                // waiting for it.
                AuthenticationProvider.TRIAL -> {
                    viewModelScope.launch { onTrialLoginStarted() }
                }

                AuthenticationProvider.DKT -> {
                    authActions.emit(AuthUiEvent.NavigateToDktLogin)
                }
                    
                AuthenticationProvider.PUBLIC_ADMINISTRATION -> {
                    // startLogin with PUBLIC_ADMINISTRATION requires setPublicAdministrationLogin
                    // to have run first, because the stored action is read with !!.
                    val action = publicAdministrationLoginAction!!

                    viewModelScope.launch(
                        block = { initiatePublicAdministrationLogin(action.authToken) }
                    )
                }

                AuthenticationProvider.ORGANIZATION_CODE -> {
                    // This provider goes through the shared event bus instead of authActions.
                    eventBus.emit(ClassroomEvent.NavigateToOrganizationLogin)
                }

                else -> {
                }
            }
        }
    }

    // Goes on with the selected provider: once its login has saved the user, the app goes on for them as after
    // any login; until then the login starts
    override fun onLoginSucceeded() {
        viewModelScope.launch {
            val user = userRepository.getUser()
            // && binds tighter than ||. For example, a saved GOOGLE user counts while
            // ORGANIZATION_CODE is selected only if isOrganizationMember is true.
            val isSelectedProvidersUser = user.authProvider == authProvider ||
                user.isOrganizationMember && authProvider == AuthenticationProvider.ORGANIZATION_CODE
            // A user without a token, or one from another provider, sends the flow back to
            // startLogin for the selected provider.
            if (user.token != null && isSelectedProvidersUser) setLoading(true) else startLogin()
        }
    }

    final override fun startGoogleLogin(activity: Activity) {
        // Passes true as idpIdToken, while onActivityResult passes false.
        handleAuthResult(activity, true)
    }

    fun handleAuthResult(activity: Activity, idpIdToken: Boolean) {
        when (authResult) {
            is AuthResult.ActivityBased -> {
                val id = (authResult as AuthResult.ActivityBased)
                // Request code of the DKT authentication activity
                if (id.requestCode == 6451) {
                    val data = id.intent
                    when (val resultCode = id.resultCode) {
                        // A cancelled result only calls showError with null and starts no login.
                        // Every other result code goes to the DKT flow.
                        Activity.RESULT_CANCELED -> {
                            showError(null)
                        }

                        else -> {
                            viewModelScope.launch(
                                block = DktLoginFlow(this@AuthenticatorViewModelImpl, activity, data, resultCode)
                            )
                        }
                    }
                } else if (FacebookSdk.isFacebookRequestCode(id.requestCode)) {
                    viewModelScope.launch(
                        block = FacebookLoginAction(
                            this@AuthenticatorViewModelImpl,
                            id.requestCode,
                            id.resultCode,
                            id.intent,
                            activity,
                            idpIdToken
                        )
                    )
                }
            }

            is AuthResult.TokenBased -> {
                val token = (authResult as AuthResult.TokenBased).token
                // The stored token and the idpIdToken flag both go to the Google login action.
                viewModelScope.launch(
                    block = GoogleLoginAction(this@AuthenticatorViewModelImpl, activity, token, idpIdToken)
                )
            }

            null -> {
            }
        }
    }

    final override fun requestPermissions(activity: Activity) {
        viewModelScope.launch {
            // The start handler runs before the sign-in request emits. Errors go to the Google
            // error handler, with GoogleLoginFailure registered for retry, and each emitted value
            // is passed to GoogleCredentialCollector.
            authenticator.requestGoogleSignIn(activity).onStart(
                    GoogleLoginStartedHandler(this@AuthenticatorViewModelImpl)
                ).catchErrors {
                onEach(GoogleLoginErrorHandler(this@AuthenticatorViewModelImpl))
                setRetry(retryId, GoogleLoginFailure(this@AuthenticatorViewModelImpl, activity)) }
            .collect(
                GoogleCredentialCollector(
                    this@AuthenticatorViewModelImpl,
                    activity
                )
            )
        }
    }

    /**
     * A null argument clears both the action and promotionCode. Only a non-null action logs the
     * opened event, so clearing records nothing.
     */
    final override fun handleDeeplinkAction(activatePromotionCodeAction: DeeplinkAction.ActivatePromotion?) {
        this.activatePromotionCodeAction = activatePromotionCodeAction
        promotionCode = activatePromotionCodeAction?.code
        if (activatePromotionCodeAction != null) {
            analytics.insert(AnalyticsEvent.ActivatePromotionCodeOpened)
        }
    }

    fun onNeptunLoginStarted() {
        // Does nothing unless setNeptunLogin has stored an action.
        neptunLoginAction?.let { action ->
            viewModelScope.launch {
                    authenticator.loginWithNeptun(
                        neptunAuthToken = action.token,
                        instituteId = action.instituteId,
                        password = null
                    ).catchErrors { onEach { error ->
                        showError(error)
                        // Each error branch ends in a boolean: cancellation, 402 and the listed
                        // codes give false, and every other error gives true.
                        if (error is FacebookCancellationError) {
                            false
                        } else if (error is BelririaApiError) {
                            when (error.code) {
                                402 -> {
                                    authActions.emit(
                                        AuthUiEvent.ShowChangeB2CProfileDialog(ChoiceType.ChangeB2CProfile(error.message))
                                    )
                                    false
                                }

                                // Promotion code errors: report and drop the code from the pending action
                                602, 606, 616, 608, 609 -> {
                                    authActions.emit(AuthUiEvent.NavigateToAlreadyPro(error.message))
                                    // Copying with a null code also sets promotionCode to null
                                    // through handleDeeplinkAction. With no stored action the copy
                                    // is null, so both fields become null and no analytics event
                                    // is logged.
                                    handleDeeplinkAction(activatePromotionCodeAction?.copy(code = null))
                                    false
                                }

                                else -> true
                            }
                        } else {
                            true
                        }
                    } }.onStart(
                    NeptunLoginTokenHandler(this@AuthenticatorViewModelImpl)
                ).collectLatest(
                    NeptunLoginStarter(this@AuthenticatorViewModelImpl)
                )
            }
        }
    }

    /**
     * Must run before startLogin with NEPTUN, or onNeptunLoginStarted finds nothing to use.
     */
    fun setNeptunLogin(neptunLogin: DeeplinkAction.NeptunLogin) {
        neptunLoginAction = neptunLogin
    }

    /**
     * Must run before startLogin with PUBLIC_ADMINISTRATION, which reads this value with !!.
     */
    fun setPublicAdministrationLogin(publicAdministrationLogin: DeeplinkAction.PublicAdministrationLogin) {
        publicAdministrationLoginAction = publicAdministrationLogin
    }

    // Stores the authenticated user, also as the saved user of the switch, then forwards the given action
    internal suspend fun completeLogin(user: User, action: AuthUiEvent) {
        // Both repository calls come before the emit, so the event is sent only after the user has
        // been handed to the repository as the session and as the saved user.
        userRepository.saveUserSession(user)
        userRepository.keepSavedUser(user)
        authActions.emit(action)
        showError(null)
    }

    final override fun onActivityResult(
        receiver: DktLoginPath,
        activity: BaseActivity,
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        // The receiver is stored before dispatching, so it is already set when handleAuthResult
        // launches a handler.
        dktAuthenticationReceiver = receiver
        // Replaces any earlier result. Results from this path always pass false as idpIdToken.
        authResult = AuthResult.ActivityBased(requestCode, resultCode, data)
        handleAuthResult(activity, false)
    }

    /**
     * Holds either a raw activity result, with its request code, result code and optional intent,
     * or a single token string. handleAuthResult picks the login path by which of the two it gets.
     */
    sealed class AuthResult {

        data class ActivityBased(val requestCode: Int, val resultCode: Int, val intent: Intent?) :
            AuthResult()

        data class TokenBased(val token: String) : AuthResult()
    }
}
