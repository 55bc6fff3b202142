/*
 * Runs device registration, and if it fails, stores a retry under retryId that reruns this same
 * registration.
 */
package app.login

import kotlinx.coroutines.flow.collectLatest

internal suspend fun AuthenticatorViewModel.registerDevice() {
    deviceRegister
            .registerDevice()
            .catchErrors { setRetry(retryId, DeviceRegistrationRetry(this@registerDevice)) }
            .collectLatest {
                setLoading(false)
            }
}
