package app.login

import kotlinx.coroutines.flow.first
import android.app.Activity
import android.content.Intent
import kotlinx.coroutines.flow.FlowCollector

class DktLoginResultFlow(
    val resultCode: Int,
    val authenticator: AuthenticatorImpl,
    val activity: Activity,
    val data: Intent,
) {
    suspend operator fun invoke(collector: FlowCollector<Any>) {
        if (resultCode != Activity.RESULT_OK) return
        val user = authenticator.userRepository.loginWithIdpToken(
            authenticator.dktIdentityProvider.getIdpToken(
                activity = activity,
                intent = data,
            ),
            authenticator.currentLanguageCode.get(),
            authenticator.deviceName,
        ).first()
        collector.emit(user)
    }
}
