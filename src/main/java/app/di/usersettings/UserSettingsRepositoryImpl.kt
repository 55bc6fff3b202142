/*
 * Keeps user settings in a Preferences DataStore and syncs them with SettingsApi. Server responses
 * from a fetch or an update are written locally through persistSettings, while getSetting reads
 * from the stored data with a fallback value.
 */
package app.di.usersettings

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import api.SettingsApi
import api.request.UserSettingsRequest
import app.dto.UserSettingsDto
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class UserSettingsRepositoryImpl(
    private val dataStore: DataStore<Preferences>,
    private val userSettingsApi: SettingsApi
) : UserSettingsRepository {

    override fun getSetting(key: UserSettingKey, defaultValue: Boolean): SettingFlow {
        return SettingFlow(dataStore.data, key, defaultValue)
    }

    override suspend fun fetchSettings() {
        val settings = userSettingsApi.getSettings()
        persistSettings(settings)
    }

    override suspend fun persistSettings(settings: UserSettingsDto) {
        dataStore.edit(PersistSettingsAction(settings)::persist)
    }

    override fun observeSettings(settings: Map<UserSettingKey, Boolean>): Flow<Map<UserSettingKey, Boolean>> {
        // The flow is cold, so the update request runs again on each collection; after persisting
        // the response, it emits the map that was passed in, not the server's reply.
        return flow {
            val updateSettingsResponse = userSettingsApi.updateSettings(UserSettingsRequest(settings.mapKeys { it.key.sharedKey }))
            persistSettings(updateSettingsResponse)
            emit(settings)
        }
    }

    override suspend fun clear() {
        dataStore.edit(ClearSettingsAction::clear)
    }
}
