/*
 * Starts a Neptun zero-password login with the username, password and captcha token. It emits the
 * poll token from the response as the flow's only value.
 */
package app.user.repository

import api.request.InitiateNeptunLoginRequest
import kotlinx.coroutines.flow.FlowCollector

internal class NeptunLoginLambda(
  private val repository: UserRepositoryImpl,
  private val username: String,
  private val password: String,
  private val captchaToken: String?,
) : suspend (FlowCollector<String>) -> Unit {
  override suspend fun invoke(collector: FlowCollector<String>) {
    // A null captcha token is sent as an empty string, because the request is built with a
    // non-null value.
    val pollResponse =
      repository.userApi.initiateZeroPasswordAuthenticationNeptun(
        InitiateNeptunLoginRequest(username, password, captchaToken ?: "")
      )
    collector.emit(pollResponse.pollToken)
  }
}
