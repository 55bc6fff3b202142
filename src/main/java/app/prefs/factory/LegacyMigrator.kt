package app.prefs.factory

import android.content.SharedPreferences
import app.user.repository.UserRepository
import com.belriria.student.model.user.User
import com.google.gson.Gson

/**
 * Moves what an older version of the app kept in the legacy SharedPreferences "default" to where the
 * app keeps it now (see [PreferencesStoreFactory]); on a fresh install there is nothing to move.
 */
class LegacyMigrator(
    private val sharedPreferences: SharedPreferences,
    private val userRepository: UserRepository,
    private val gson: Gson,
) {

    // The legacy user (JSON) becomes the session user of the user database, once.
    suspend fun migrate() {
        val json = sharedPreferences.getString(KEY_USER, null) ?: return
        runCatching { gson.fromJson(json, User::class.java) }.getOrNull()
            ?.let { userRepository.saveUserSession(it) }
        sharedPreferences.edit().remove(KEY_USER).apply()
    }

    // The legacy analytics flags are tracked by the analytics store now: drop them from the preferences.
    fun migrateToAnalytics() {
        val keys = sharedPreferences.all.keys.filter { it.startsWith(ANALYTICS_KEY_PREFIX) }
        if (keys.isEmpty()) return
        sharedPreferences.edit().apply { keys.forEach { remove(it) } }.apply()
    }

    private companion object {
        const val KEY_USER = "user"
        const val ANALYTICS_KEY_PREFIX = "analytics_"
    }
}
