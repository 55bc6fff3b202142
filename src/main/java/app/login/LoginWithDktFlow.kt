/*
 * Starts Dkt sign-in by asking the identity provider to authorize, with an optional username, and
 * emits Unit once that call returns.
 */
package app.login

import android.app.Activity
import kotlinx.coroutines.flow.FlowCollector

class LoginWithDktFlow(
    val authenticator: AuthenticatorImpl,
    val activity: Activity,
    val username: String?,
) : suspend (FlowCollector<Unit>) -> Unit {
    override suspend operator fun invoke(collector: FlowCollector<Unit>) {
        authenticator.dktIdentityProvider.authorize(activity, username)
        collector.emit(Unit)
    }
}
