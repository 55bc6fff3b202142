/*
 * Signs the user in and, on success, emits one User as a flow-builder block. It reads the push
 * token and a previous-trial flag, then sends them to the login endpoint with the credentials and
 * consent flags from the constructor. It then stores the returned auth token, the device token and
 * the user settings, replaces the cached user, removes the pending Login analytics event for this
 * provider and emits the user.
 */
package app.user.repository

import analytics.AnalyticsEvent
import api.request.LoginRequest
import com.belriria.student.model.user.AuthenticationProvider
import com.belriria.student.model.user.User
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull

internal class LoginLambda(
  private val repository: UserRepositoryImpl,
  private val authenticationProvider: AuthenticationProvider,
  private val email: String,
  private val password: String,
  private val locale: String,
  private val signalRToken: String,
  private val privacyPolicyAccepted: Boolean,
  private val wantsNewsletter: Boolean,
  private val wantsMailExperiments: Boolean,
  private val requestedExtendedTrial: Boolean,
  private val campaignId: String,
  private val declarationOfSource: String,
  private val deviceModel: String,
  private val overwriteExisting: Boolean,
) : suspend FlowCollector<User>.() -> Unit {
  override suspend fun invoke(collector: FlowCollector<User>) {
    val pushToken = repository.pushTokenProvider.getToken()
    // Only the first value of the product flow is taken. If that flow throws, or completes without
    // emitting, the flag falls back to true, so the login request is still sent.
    val wasTrialBefore =
      repository.productRepository
        .productFlowSource()
        .catch {
          // Ignoring errors since we'll give default 'true'
        }
        .firstOrNull() ?: true // Was on trial by default

    val login =
      repository.userApi.login(
        request =
          LoginRequest(
            authenticationProvider = authenticationProvider.id,
            email = email,
            password = password,
            pushNotificationRegistrationToken = pushToken,
            pushKitRegistrationToken = signalRToken,
            locale = locale,
            privacyPolicyAccepted = privacyPolicyAccepted,
            wantsNewsletter = wantsNewsletter,
            wantsMailExperiments = wantsMailExperiments,
            requestedExtendedTrial = requestedExtendedTrial,
            wasPrevTrial = wasTrialBefore,
            campaignId = campaignId,
            declarationOfSource = declarationOfSource,
            deviceModel = deviceModel,
          ),
        overwriteExisting = overwriteExisting,
      )

    // Both tokens are saved before the userSettings assertion. If the response has no settings,
    // the !! throws after the tokens are stored, and no user is cached or emitted.
    repository.appSettingsRepository.setAuthToken(login.token)
    repository.appSettingsRepository.setDeviceToken(pushToken)
    repository.userSettingsRepository.persistSettings(login.userSettings!!)

    // The emitted User is mapped from the same DTO that is written to the DAO, so collectors
    // receive exactly what was cached.
    val userDto = UserMapper.toDtoFromResponse(login)
    repository.userDao.replaceUser(userDto)
    // The pending Login event is keyed by the provider id, so only the event for this provider is
    // removed.
    repository.analytics.remove<AnalyticsEvent.Login>(key = authenticationProvider.id)
    collector.emit(UserMapper.toUser(userDto))
  }
}
