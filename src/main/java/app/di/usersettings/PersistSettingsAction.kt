/*
 * Writes the entries of a UserSettingsDto into a caller-supplied MutablePreferences as boolean
 * preferences, keyed by their string keys.
 */
package app.di.usersettings

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import app.dto.UserSettingsDto

class PersistSettingsAction(
    private val settings: UserSettingsDto,
) {
    /**
     * Keys that fail the filter are neither written nor removed. For example, with entries a=true
     * and x=false where only a is a sharedKey, only a is stored.
     */
    fun persist(preferences: MutablePreferences) {
        // Only settings whose key belongs to a known UserSettingKey are stored.
        settings
            .settings
            .filter { it.key in UserSettingKey.entries.map { key -> key.sharedKey }.toSet() }
            .forEach { (key, value) ->
                preferences[booleanPreferencesKey(key)] = value
            }
    }
}
