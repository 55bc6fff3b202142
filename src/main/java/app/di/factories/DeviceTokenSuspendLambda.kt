/*
 * Reads the first profile value, or an empty string when there is none or it is null.
 */
package app.di.factories

import app.settings.AppSettingsRepository
import kotlinx.coroutines.flow.firstOrNull

internal suspend fun AppSettingsRepository.deviceToken(): String {
  val token: String? = getProfile().firstOrNull()

  return token ?: ""
}
