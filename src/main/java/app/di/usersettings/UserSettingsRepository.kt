/*
 * Declares the settings store contract. Single settings are returned as a SettingFlow, and several
 * keys can be observed together as a map; fetchSettings, persistSettings and clear are suspending.
 */
package app.di.usersettings

import app.dto.UserSettingsDto
import kotlinx.coroutines.flow.Flow

interface UserSettingsRepository {
    fun getSetting(
        settingsKey: UserSettingKey,
        defaultValue: Boolean,
    ): SettingFlow

    suspend fun fetchSettings()

    suspend fun persistSettings(settings: UserSettingsDto)

    fun observeSettings(keys: Map<UserSettingKey, Boolean>): Flow<Map<UserSettingKey, Boolean>>

    suspend fun clear()
}
