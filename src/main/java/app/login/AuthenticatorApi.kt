/*
 * Declares the authentication contract behind the login screens: Google, Facebook, trial, Neptun,
 * organization-code and Dkt sign-in, plus token and user lookup and sign-out. Most calls return a
 * cold Flow that emits the signed-in User or a token string, so no work starts until the flow is
 * collected. Facebook login is split across three calls: one starts it, one forwards the activity
 * result, and one observes the outcome as a state flow.
 */
package app.login

import android.app.Activity
import android.content.Intent
import com.belriria.student.model.user.User
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import app.model.LoginState

interface AuthenticatorApi {
    fun createGoogleLoginFlow(
        createPublicAdministration: Boolean,
        activity: Activity,
        authToken: String,
        forceLogin: Boolean,
        skipInitialSurvey: Boolean,
        skipNewsletterSurvey: Boolean,
        isDebugMode: Boolean,
        campaignCode: String?,
    ): Flow<User>

    fun createActivityResultFlow(
        it: Activity,
        data: Intent,
        resultCode: Int
    ): Flow<User>

    fun requestGoogleSignIn(activity: Activity): Flow<String>

    suspend fun loginWithGoogle(
        activity: Activity
    )

    fun loginAsTrial(
        campaignCode: String?,
        createAccount: Boolean,
        forceLogin: Boolean,
        skipConsent: Boolean,
        sendMarketing: Boolean,
    ): Flow<User>

    fun loginWithNeptun(
        neptunAuthToken: String,
        instituteId: String,
        password: String?
    ): Flow<String>

    /**
     * Every implementation inherits the false default for forceLogin, because overriding functions
     * cannot declare their own defaults.
     */
    fun loginWithOrganizationCode(
        email: String,
        organizationCode: String,
        forceLogin: Boolean = false,
        skipInitialSurvey: Boolean,
        isDebugMode: Boolean,
    ): Flow<User>

    fun fetchUser(token: String): Flow<User>

    fun fetchToken(idToken: String): Flow<String>

    fun signOut()

    fun fetchUserByToken(publicAdministrationToken: String): Flow<User>

    fun createLoginWithDktFlow(
        activity: Activity,
        shouldForceLogin: String?,
    ): Flow<Unit>

    fun createFacebookResultFlow(
        signUp: Boolean,
        activity: Activity,
        forceLogin: Boolean,
        skipInitialSurvey: Boolean,
        skipNewsletterSurvey: Boolean,
        fbListener: LoginState<*>,
        isDebugMode: Boolean,
        campaignCode: String?
    ): Flow<User>

    fun startFacebookLogin(activity: Activity)

    fun onFacebookActivityResult(it: Int, resultCode: Int, data: Intent?)

    /**
     * Because this is a StateFlow, a new collector receives the current value at once, and that
     * value may be null.
     */
    fun getFacebookResult(): StateFlow<LoginState<*>?>
}
