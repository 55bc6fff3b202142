/*
 * Resumes the token-exchange coroutine from AppAuth's callback. It resumes with the access token
 * when the response has one, otherwise with an AuthenticationError that carries the library's
 * exception.
 */
package app.login

import com.belriria.student.network.error.AuthenticationError
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import net.openid.appauth.AuthorizationException

class TokenExchangeCallback(
    private val continuation: Continuation<String>
) : net.openid.appauth.AuthorizationService.TokenResponseCallback {
    override fun onTokenRequestCompleted(response: net.openid.appauth.TokenResponse?, ex: AuthorizationException?) {
        // A response that lacks an access token also counts as a failure, so the wrapped exception
        // may be null.
        if (response?.accessToken != null) {
            continuation.resume(response.accessToken!!)
        } else {
            continuation.resumeWithException(AuthenticationError(
                AuthenticationError.AuthenticationErrorType.DKT_LOGIN_FAILED_CANT_REACH,
                ex
            ))
        }
    }
}
