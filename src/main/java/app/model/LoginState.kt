/*
 * Models the stages of a Facebook login, from idle through success, error or cancellation.
 */
package app.model

import com.facebook.FacebookException
import com.facebook.login.LoginResult

/**
 * Authenticated and Error store their token or exception in data, while Idle and Cancel leave it
 * null.
 */
sealed class LoginState<out T>(val data: T? = null) {
    data object Idle : LoginState<Nothing>()
    class Authenticated(token: LoginResult) : LoginState<LoginResult>(token)
    class Error(exception: FacebookException) : LoginState<FacebookException>(exception)
    data object Cancel : LoginState<Nothing>()
}
