package app.login

import kotlinx.coroutines.flow.collectLatest

internal suspend fun AuthenticatorViewModel.registerDevice() {
    deviceRegister
            .asFlow()
            .catchErrors(retry = DeviceRegistrationRetry(this))
            .collectLatest {
                setLoading(false)
            }
}
