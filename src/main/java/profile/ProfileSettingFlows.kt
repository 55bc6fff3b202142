package profile

import app.di.usersettings.UserSettingKey
import app.di.usersettings.UserSettingsRepository
import kotlinx.coroutines.flow.Flow

/** The stored value of the setting [key] ([defaultValue] until one is stored). */
internal fun UserSettingsRepository.observe(key: UserSettingKey, defaultValue: Boolean): Flow<Boolean> =
    getSetting(key, defaultValue)

/** Refreshes the user from the server; the first loading ends when it is done (or failed). */
internal suspend fun ProfileViewModelImpl.fetchUserWithResults(scope: kotlinx.coroutines.CoroutineScope) {
    try {
        userRepository.refreshUser()
    } catch (e: kotlinx.coroutines.CancellationException) {
        throw e
    } catch (e: Exception) {
        reportError(e)
    } finally {
        _isFirstLoading.value = false
    }
}
