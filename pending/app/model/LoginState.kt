package app.model

import com.facebook.FacebookException
import com.facebook.login.q_2

sealed class LoginState<out T>(val data: T? = null) {
    data object Idle : LoginState<Nothing>()
    class Authenticated(token: q_2) : LoginState<q_2>(token)
    class Error(exception: FacebookException) : LoginState<FacebookException>(exception)
    data object Cancel : LoginState<Nothing>()
}
