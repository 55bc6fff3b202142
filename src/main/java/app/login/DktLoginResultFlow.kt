/*
 * Completes a Dkt sign-in from an activity result. It turns the returned intent into an
 * identity-provider token, registers the device with that token and emits the resulting user. Its
 * signature matches a flow builder block, so it runs once per collection.
 */
package app.login

import kotlinx.coroutines.flow.first
import app.user.repository.dataOrThrow
import android.app.Activity
import android.content.Intent
import kotlinx.coroutines.flow.FlowCollector
import com.belriria.student.model.user.User

class DktLoginResultFlow(
    val resultCode: Int,
    val authenticator: AuthenticatorImpl,
    val activity: Activity,
    val data: Intent,
) : suspend (FlowCollector<User>) -> Unit {
    override suspend operator fun invoke(collector: FlowCollector<User>) {
        // A cancelled or failed result ends the flow without emitting anything.
        if (resultCode != Activity.RESULT_OK) return
        // first() takes only the first value from the repository, so at most one user is emitted;
        // an empty result makes first() throw.
        val user = authenticator.userRepository.registerDevice(
            authenticator.dktIdentityProvider.getIdpToken(
                activity = activity,
                dataIntent = data,
            ),
            authenticator.currentLanguageCode.get(),
            authenticator.deviceName,
        ).dataOrThrow().first()
        collector.emit(user)
    }
}
