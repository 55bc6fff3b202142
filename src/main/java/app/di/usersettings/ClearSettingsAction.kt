/*
 * Removes every stored preference, including keys not tied to any UserSettingKey.
 */
package app.di.usersettings

import androidx.datastore.preferences.core.MutablePreferences

object ClearSettingsAction {
    fun clear(preferences: MutablePreferences) {
        preferences.clear()
    }
}
