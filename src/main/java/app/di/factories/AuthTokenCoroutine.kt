/*
 * Suspends until the settings repository emits its first auth token and returns it, or an empty
 * string when that first value is null.
 */
package app.di.factories

import app.settings.AppSettingsRepository
import kotlinx.coroutines.flow.first

class AuthTokenCoroutine(private val tokenStore: AppSettingsRepository) {

    suspend fun load(): String {
        return tokenStore.getAuthToken().first() ?: ""
    }
}
