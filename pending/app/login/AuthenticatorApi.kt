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
    ): Flow<LoginWithGoogleState>

    fun createActivityResultFlow(
        it: Activity,
        data: Intent,
        resultCode: Int
    ): Flow<*>

    fun requestGoogleSignIn(activity: Activity): Flow<FederatedSignInState>

    suspend fun loginWithGoogle(
        activity: Activity
    )

    fun loginAsTrial(
        campaign: String?,
        forceLogin: Boolean = false,
        skipInitialSurvey: Boolean,
        sendNewsletters: Boolean,
        isDebugMode: Boolean,
    ): Flow<LoginAsTrialState>

    fun loginWithNeptun(
        neptunCode: String,
        password: String,
        campaignCode: String?
    ): Flow<String>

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

    fun createFacebookLoginFlow(
        activity: Activity,
        authStateNullable: String?,
    ): Flow<FacebookLoginState>

    fun createFacebookResultFlow(
        signUp: Boolean,
        activity: Activity,
        forceLogin: Boolean,
        skipInitialSurvey: Boolean,
        skipNewsletterSurvey: Boolean,
        fbListener: LoginState<String>,
        isDebugMode: Boolean,
        campaignCode: String?
    ): Flow<UserState>

    fun startFacebookLogin(activity: Activity)

    fun onFacebookActivityResult(it: Int, resultCode: Int, data: Intent?)

    fun getFacebookResult(): StateFlow<LoginState<*>?>
}
