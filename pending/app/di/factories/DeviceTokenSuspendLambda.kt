package app.di.factories

import app.settings.AppSettingsRepository

internal suspend fun AppSettingsRepository.deviceToken(): String {
  val token: String? = Jd.i_2.m(getProfile())

  return token ?: ""
}
