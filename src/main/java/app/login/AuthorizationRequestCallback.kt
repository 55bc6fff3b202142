/*
 * Receives the result of fetching the OpenID configuration. It builds an authorization-code
 * request with the openid scope, adding an id_token parameter when one was given, and launches the
 * browser intent for that request. The suspended coroutine passed in is resumed exactly once on
 * each path. It resumes with Unit once the activity is started, or with an AuthenticationError
 * when no configuration came back or the intent could not be launched. The authorization response
 * itself arrives later through the activity result.
 */
package app.login

import android.app.Activity
import android.content.ActivityNotFoundException
import android.net.Uri
import com.belriria.student.network.error.AuthenticationError
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import net.openid.appauth.AuthorizationException

class AuthorizationRequestCallback(
    private val continuation: Continuation<Unit>,
    private val provider: DktIdentityProviderImpl,
    private val idToken: String?,
    private val activity: Activity
) : net.openid.appauth.AuthorizationServiceConfiguration.RetrieveConfigurationCallback {
    override fun onFetchConfigurationCompleted(config: net.openid.appauth.AuthorizationServiceConfiguration?, ex: AuthorizationException?) {
        // A null configuration means discovery failed, and returning here keeps the request from
        // being built without endpoints.
        if (config == null) {
            continuation.resumeWithException(AuthenticationError(
                AuthenticationError.AuthenticationErrorType.DKT_LOGIN_FAILED_CANT_REACH,
                ex
            ))
            return
        }

        val builder = net.openid.appauth.AuthorizationRequest.Builder(config, provider.getDktClientId(), net.openid.appauth.ResponseTypeValues.CODE, Uri.parse(provider.getDktRedirectUri()))
        builder.setScope(net.openid.appauth.AuthorizationRequest.Scope.OPENID)
        if (idToken != null)
            builder.setAdditionalParameters(mapOf("id_token" to idToken))

        val request = builder.build()

        try {
            val authIntent = provider.getAuthorizationService(activity)
                .getAuthorizationRequestIntent(request)
            // The caller's activity-result handling must match this request code to pick up the
            // authorization response.
            activity.startActivityForResult(authIntent, 6451)
            // Resuming right after the launch makes authorize return as soon as the browser opens,
            // not when the user finishes.
            continuation.resume(Unit)
        } catch (e: Exception) {
            // No app can handle the intent, which is reported as a missing browser rather than an
            // unreachable server.
            if (e is ActivityNotFoundException) {
                continuation.resumeWithException(AuthenticationError(
                    AuthenticationError.AuthenticationErrorType.DKT_NO_BROWSER_INSTALLED,
                    ex
                ))
            } else {
                continuation.resumeWithException(AuthenticationError(
                    AuthenticationError.AuthenticationErrorType.DKT_LOGIN_FAILED_CANT_REACH,
                    ex
                ))
            }
        }
    }
}
