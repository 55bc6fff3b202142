/*
 * Writes the value into a preferences edit under its key, or removes the key when the value is
 * null, then passes the edited preferences to settingsCache.b.
 */
package settings2

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

class UpdateConfigValueLambda(
    private val value: Any?,
    private val key: Preferences.Key<Any>,
    private val settingsCache: SettingsCache
) {
    suspend operator fun invoke(mutablePreferences: MutablePreferences) {
        if (value != null) {
            mutablePreferences[key] = value
        } else {
            mutablePreferences.remove(key)
        }
        settingsCache.b(mutablePreferences)
    }
}
