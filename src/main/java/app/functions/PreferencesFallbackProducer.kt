package app.functions

import androidx.datastore.core.CorruptionException
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences

/** Replaces a corrupt Preferences DataStore file with empty preferences. */
class PreferencesFallbackProducer(
    private val id: Int,
) : (CorruptionException) -> Preferences {

    override fun invoke(exception: CorruptionException): Preferences = emptyPreferences()
}
