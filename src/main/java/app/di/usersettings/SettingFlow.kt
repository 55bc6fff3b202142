/*
 * Exposes one boolean setting as a Flow by mapping each Preferences snapshot from the wrapped flow
 * to that setting's value.
 */
package app.di.usersettings

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SettingFlow(
    private val flow: Flow<Preferences>,
    private val key: UserSettingKey,
    private val defaultValue: Boolean
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Emits once for every upstream snapshot, even when only other keys changed. If the key is
        // absent, it emits defaultValue, so a missing key with default true yields true.
        flow.collect {
            collector.emit(
                it[booleanPreferencesKey(key.sharedKey)] ?: defaultValue
            )
        }
    }

}
