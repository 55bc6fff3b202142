/*
 * Logs in by sending email, password, institution code and the current push token to the
 * identity-provider endpoint. It then saves the returned auth token, the push token and the user
 * settings, replaces the local user, and emits the mapped User. Each step runs in order, so a
 * failing call skips every later write.
 */
package app.user.repository

import api.request.DktLoginRequest
import com.belriria.student.model.user.User
import kotlinx.coroutines.flow.FlowCollector

class LoginWithDktContinuation(
    private val repository: UserRepositoryImpl,
    private val email: String,
    private val password: String,
    private val institution: String,
) {
    suspend operator fun invoke(collector: FlowCollector<User>) {
        val pushToken = repository.pushTokenProvider.getToken()
        val response = repository.userApi.authenticateIdp(
            request = DktLoginRequest(
                eid = email,
                password = password,
                idpCode = institution,
                deviceToken = pushToken,
            ),
        )
        repository.appSettingsRepository.setAuthToken(response.token)
        repository.appSettingsRepository.setDeviceToken(pushToken)
        // Throws NullPointerException when the response has no user settings.
        repository.userSettingsRepository.persistSettings(response.userSettings!!)
        val dto = UserMapper.toDtoFromResponse(response = response)
        repository.userDao.replaceUser(dto = dto)
        collector.emit(value = UserMapper.toUser(dto = dto))
    }
}
