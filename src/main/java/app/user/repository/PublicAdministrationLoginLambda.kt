/*
 * Starts a public-administration zero-password login for the given email. It emits the poll token
 * from the response as the flow's only value, and it sends no password.
 */
package app.user.repository

import api.request.InitiatePublicAdministrationLoginRequest
import kotlinx.coroutines.flow.FlowCollector

internal class PublicAdministrationLoginLambda(
  private val repository: UserRepositoryImpl,
  private val email: String,
) : suspend (FlowCollector<String>) -> Unit {
  override suspend fun invoke(collector: FlowCollector<String>) {
    val pollResponse =
      repository.userApi.initiateZeroPasswordAuthentication(
        InitiatePublicAdministrationLoginRequest(email)
      )
    collector.emit(pollResponse.pollToken)
  }
}
