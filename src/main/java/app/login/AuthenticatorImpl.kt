/*
 * Implements AuthenticatorApi by turning each supported sign-in route (Google, Facebook, a Dkt
 * identity provider, organization code, trial, Neptun and public-administration polling) into
 * calls on UserRepository. The create methods build cold flows with the flow builder, so their
 * repository call runs only when a collector starts them. Facebook works in steps:
 * startFacebookLogin launches the SDK, the host activity must forward its result to
 * onFacebookActivityResult, and the callback manager hands it to the callback registered in init.
 * createFacebookResultFlow then turns a LoginState of that kind into a backend login, and
 * getFacebookResult exposes the stored state.
 */
package app.login

import javax.inject.Provider
import android.app.Activity
import android.content.Intent
import app.model.LoginState
import app.user.repository.UserRepository
import app.user.repository.dataOrThrow
import com.facebook.CallbackManager
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes
import com.google.android.gms.common.api.ApiException
import com.belriria.student.model.user.AuthenticationProvider
import com.belriria.student.model.user.User
import com.belriria.student.network.error.AuthenticationError
import com.belriria.student.network.error.AuthenticationError.AuthenticationErrorType
import com.belriria.student.network.error.FacebookCancellationError
import java.net.ConnectException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

/**
 * androidId is sent with each authenticate call made here. currentLanguageCode is a Provider read
 * at every login, so a language change applies to later logins.
 */
class AuthenticatorImpl(
    val userRepository: UserRepository,
    val dktIdentityProvider: DktIdentityProvider,
    val currentLanguageCode: Provider<String>,
    private val androidId: String,
    val deviceName: String,
    private val googleLoginService: GoogleLoginService,
) : AuthenticatorApi {
    /**
     * One callback manager per instance. onFacebookActivityResult must feed this same manager,
     * since the callback in init is registered with it.
     */
    private var facebookCallbackManager: CallbackManager = CallbackManager.Factory.create()

    /**
     * Holds the latest Facebook login state, starting at Idle. It is internal, so other code in
     * this module can write it.
     */
    internal var _facebookResult = MutableStateFlow<LoginState<*>>(LoginState.Idle)
    private val facebookResult = _facebookResult.asStateFlow()

    /**
     * Registers at construction, so Facebook results can reach this instance before any login flow
     * is built.
     */
    init {
        LoginManager.getInstance().registerCallback(
            facebookCallbackManager,
            AuthenticatorHolder(this)
        )
    }

    /**
     * Shared by the Google and Facebook flows. It fills in androidId and fixes organizationCode
     * and password to null, which only the organization-code login sets.
     */
    private fun createLoginRequest(
        createAccount: Boolean,
        accessToken: String,
        idToken: String?,
        provider: AuthenticationProvider,
        languageCode: String,
        forceLogin: Boolean,
        skipConsent: Boolean,
        sendMarketing: Boolean,
        trialMode: Boolean,
        campaignCode: String?,
    ) = userRepository.authenticate(
        createAccount = createAccount,
        accessToken = accessToken,
        idToken = idToken,
        provider = provider,
        androidId = androidId,
        currentLanguageCode = languageCode,
        forceLogin = forceLogin,
        skipConsent = skipConsent,
        sendMarketing = sendMarketing,
        trialMode = trialMode,
        campaignCode = campaignCode,
        organizationCode = null,
        password = null,
    )

    /**
     * Only the Dkt identity provider is disposed; no Facebook or Google call is made here.
     */
    override fun signOut() {
        dktIdentityProvider.dispose()
    }

    /**
     * Uses the repository poll that runs until done, while fetchUserByToken uses the single result
     * poll. Both pass the result through dataOrThrow.
     */
    override fun fetchUser(pollToken: String): Flow<User> {
        return userRepository.pollPublicAdministrationUntilDone(pollToken).dataOrThrow()
    }

    override fun fetchUserByToken(pollToken: String): Flow<User> {
        return userRepository.pollPublicAdministrationResult(pollToken).dataOrThrow()
    }

    /**
     * Loads the public-administration entry for the token and keeps only its pollToken, the kind
     * of token fetchUser and fetchUserByToken take.
     */
    override fun fetchToken(publicAdministrationAuthToken: String): Flow<String> {
        return userRepository.loadPublicAdministrations(publicAdministrationAuthToken).dataOrThrow().map { it.pollToken }
    }

    override fun loginWithNeptun(
        neptunAuthToken: String, instituteId: String, password: String?
    ): Flow<String> {
        return userRepository.loginWithNeptun(neptunAuthToken, instituteId, password).dataOrThrow()
    }

    /**
     * Must be called from the host activity's result handling. The callback manager then
     * dispatches to the callback registered in init.
     */
    override fun onFacebookActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        facebookCallbackManager.onActivityResult(requestCode, resultCode, data)
    }

    override suspend fun loginWithGoogle(activity: Activity) {
        this.googleLoginService.authenticate(activity)
    }

    /**
     * Cold flow: the language code is read and the repository is called only when it is collected.
     */
    override fun createGoogleLoginFlow(
        createAccount: Boolean,
        activity: Activity,
        authToken: String,
        forceLogin: Boolean,
        skipConsent: Boolean,
        sendMarketing: Boolean,
        trialMode: Boolean,
        campaignCode: String?,
    ) = flow<User> {
        // The Google token is sent as idToken. catch { } drops errors from the repository flow
        // before first() takes its first User.
        try {
            emit(
                createLoginRequest(
                    createAccount = createAccount,
                    accessToken = "",
                    idToken = authToken,
                    provider = AuthenticationProvider.GOOGLE,
                    languageCode = this@AuthenticatorImpl.currentLanguageCode.get(),
                    forceLogin = forceLogin,
                    skipConsent = skipConsent,
                    sendMarketing = sendMarketing,
                    trialMode = trialMode,
                    campaignCode = campaignCode,
                ).catch { }.first()
            )
        } catch (e: ApiException) {
            // A NETWORK_ERROR status becomes ConnectException. A cancelled or in-progress sign-in
            // ends the flow with no User emitted. Any other status is wrapped as
            // GOOGLE_LOGIN_FAILED with the ApiException as cause.
            when (e.statusCode) {
                GoogleSignInStatusCodes.NETWORK_ERROR -> {
                    throw ConnectException()
                }

                GoogleSignInStatusCodes.SIGN_IN_CANCELLED,
                GoogleSignInStatusCodes.SIGN_IN_CURRENTLY_IN_PROGRESS,
                    -> {
                    // cancelled or already in progress
                }

                else -> {
                    throw AuthenticationError(
                        AuthenticationErrorType.GOOGLE_LOGIN_FAILED, e
                    )
                }
            }
        }
    }

    /**
     * The flow body is supplied by DktLoginResultFlow, which gets the request code, this
     * authenticator, the activity and the intent.
     */
    override fun createActivityResultFlow(
        activity: Activity,
        intent: Intent,
        requestCode: Int,
    ): Flow<User> {
        return flow(DktLoginResultFlow(requestCode, this, activity, intent))
    }

    override fun requestGoogleSignIn(activity: Activity): Flow<String> {
        return this.googleLoginService.signIn(activity)
    }

    /**
     * Organization-code login always asks to create an account, never uses trial mode and sends no
     * access or id token. The language code is read when this method is called.
     */
    override fun loginWithOrganizationCode(
        organizationCode: String,
        password: String,
        forceLogin: Boolean,
        skipConsent: Boolean,
        sendMarketing: Boolean,
    ) = userRepository.authenticate(
        createAccount = true,
        campaignCode = null,
        accessToken = null,
        provider = AuthenticationProvider.ORGANIZATION_CODE,
        trialMode = false,
        androidId = androidId,
        currentLanguageCode = this@AuthenticatorImpl.currentLanguageCode.get(),
        forceLogin = forceLogin,
        skipConsent = skipConsent,
        sendMarketing = sendMarketing,
        idToken = null,
        organizationCode = organizationCode,
        password = password,
    )

    /**
     * shouldForceLogin is a nullable String here, unlike the Boolean forceLogin of other routes,
     * and is handed as is to LoginWithDktFlow.
     */
    override fun createLoginWithDktFlow(activity: Activity, shouldForceLogin: String?) =
        flow(LoginWithDktFlow(this, activity, shouldForceLogin))

    /**
     * Turns a Facebook LoginState into a backend login when collected. The language code is read
     * at that time.
     */
    override fun createFacebookResultFlow(
        createAccount: Boolean,
        activity: Activity,
        forceLogin: Boolean,
        skipConsent: Boolean,
        sendMarketing: Boolean,
        facebookLoginResult: LoginState<*>,
        trialMode: Boolean,
        campaignCode: String?,
    ) = flow<User> {
        // Authenticated needs an access token or fails as FACEBOOK_LOGIN_FAILED. Error wraps its
        // data as the cause. Cancel throws FacebookCancellationError. Any other state, such as
        // Idle, completes with no User.
        when (facebookLoginResult) {
            is LoginState.Authenticated -> {
                emit(
                    createLoginRequest(
                        createAccount = createAccount,
                        accessToken = facebookLoginResult.data?.accessToken?.token
                            ?: throw AuthenticationError(
                                AuthenticationErrorType.FACEBOOK_LOGIN_FAILED,
                                IllegalArgumentException("There is no access token!")
                            ),
                        idToken = null,
                        provider = AuthenticationProvider.FACEBOOK,
                        languageCode = this@AuthenticatorImpl.currentLanguageCode.get(),
                        forceLogin = forceLogin,
                        skipConsent = skipConsent,
                        sendMarketing = sendMarketing,
                        trialMode = trialMode,
                        campaignCode = campaignCode,
                    ).catch { }.first()
                )
            }

            is LoginState.Error -> {
                throw AuthenticationError(
                    type = AuthenticationErrorType.FACEBOOK_LOGIN_FAILED,
                    causedError = facebookLoginResult.data
                )
            }

            is LoginState.Cancel -> {
                throw FacebookCancellationError()
            }

            else -> {

            }
        }
    }

    /**
     * Read-only view of the state flow created at construction.
     */
    override fun getFacebookResult(): StateFlow<LoginState<*>> {
        return this.facebookResult
    }

    /**
     * Trial login uses the TRIAL provider with trialMode = false, and sends no token, organization
     * code or password. The language code is read when this method is called.
     */
    override fun loginAsTrial(
        campaignCode: String?,
        createAccount: Boolean,
        forceLogin: Boolean,
        skipConsent: Boolean,
        sendMarketing: Boolean,
    ) = userRepository.authenticate(
        createAccount = createAccount,
        campaignCode = campaignCode,
        accessToken = null,
        provider = AuthenticationProvider.TRIAL,
        trialMode = false,
        androidId = androidId,
        currentLanguageCode = this@AuthenticatorImpl.currentLanguageCode.get(),
        forceLogin = forceLogin,
        skipConsent = skipConsent,
        sendMarketing = sendMarketing,
        idToken = null,
        organizationCode = null,
        password = null,
    )

    /**
     * Launches the Facebook login screen. The outcome comes back as an activity result, which must
     * reach onFacebookActivityResult.
     */
    override fun startFacebookLogin(activity: Activity) {
        LoginManager.getInstance().logInWithReadPermissions(activity, listOf("public_profile, email"))
    }

}
