package app.login

import app.model.LoginState
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginResult

/** The Facebook login callback of [authenticator]: hands each outcome on as its Facebook login state. */
class AuthenticatorHolder(val authenticator: AuthenticatorImpl) : FacebookCallback<LoginResult> {
    override fun onSuccess(result: LoginResult) {
        // Each callback overwrites the previous value, so only the latest Facebook outcome is
        // held. Earlier ones are replaced, not queued.
        authenticator._facebookResult.value = LoginState.Authenticated(result)
    }

    override fun onCancel() {
        authenticator._facebookResult.value = LoginState.Cancel
    }

    override fun onError(error: FacebookException) {
        authenticator._facebookResult.value = LoginState.Error(error)
    }
}
