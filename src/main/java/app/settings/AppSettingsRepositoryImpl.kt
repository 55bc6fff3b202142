/*
 * Implements the settings repository on a DataStore of AppSettings. Each read maps dataStore.data
 * to one field. Because map adds no distinct filter, a write to any field makes every read emit
 * again, even when its own value is unchanged. Each write is an updateData call that copies the
 * current snapshot with one field replaced. DataStore applies updates one at a time, so concurrent
 * setters don't drop each other's changes. The instance id is created through the id generator the
 * first time it is read as missing.
 */
package app.settings

import androidx.datastore.core.DataStore
import app.chatbot.IdGenerator
import app.settings2.AppSettings
import com.belriria.student.feature.speech_recognition.SrMode
import com.belriria.student.model.core.LanguageRes
import com.belriria.student.model.core.LessonType
import com.belriria.student.model.core.TargetLanguage
import com.belriria.student.model.ui.settings.UiMode
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class AppSettingsRepositoryImpl(
    private val dataStore: DataStore<AppSettings>,
    private val uniqueIdSource: IdGenerator
) : AppSettingsRepository {

    /**
     * The whole stored snapshot, emitted again after every write.
     */
    override val appSettingsFlow: Flow<AppSettings>
        get() = dataStore.data

    override fun getUserPreferences(): Flow<LanguageRes> =
        dataStore.data.map { it.systemLanguage }

    override val introLessonType: Flow<LessonType>
        get() = dataStore.data.map { it.introLessonType }

    override val lessonSettings: Flow<SrMode>
        get() = dataStore.data.map { it.preferredSrMode }

    // The push token the device was last registered with.
    override fun getProfile(): Flow<String> = dataStore.data.map { it.pushToken }

    /**
     * Emits maskedSalt, the field that setUserId writes.
     */
    override val notificationState: Flow<String?>
        get() = dataStore.data.map { it.maskedSalt }

    override fun getAuthToken(): Flow<String?> = dataStore.data.map { it.authToken }

    // A missing id is generated and stored the first time it is read.
    override fun getInstanceId(): Flow<String> =
        dataStore.data.map { it.appInstanceId ?: generateAndStoreAppInstanceId() }

    // Whether the silent mode is on.
    override fun getLessonHistory(): Flow<Boolean> = dataStore.data.map { it.silentModeEnabled }

    // When the streak was last updated.
    override fun getTrialState(): Flow<Long> = dataStore.data.map { it.streakUpdateTimestamp }

    override fun getSessionState(): Flow<UiMode> = dataStore.data.map { it.uiMode }

    // Whether the chatbot helps automatically.
    override fun getDeviceSettings(): Flow<Boolean> = dataStore.data.map { it.automaticChatbotHelpEnabled }

    // The current streak.
    override fun getCourseSettings(): Flow<Int?> = dataStore.data.map { it.streakCount }

    override val analyticsProperties: Flow<AnalyticsProperties>
        get() = dataStore.data.map { it.analyticsProperties }

    /**
     * The key is targetLanguage.code, the same key that updateSetting(languageCode, update)
     * writes. For example, a code with no entry yields DEFAULT.
     */
    override fun getLanguageSettingsFlow(targetLanguage: TargetLanguage): Flow<AppSettings.AppSettingsUpdate> = dataStore.data.map {
        val languageKey = targetLanguage.code
        it.languageSpecificConversationSpeedModes[languageKey] ?: AppSettings.AppSettingsUpdate.DEFAULT
    }

    override suspend fun updateSetting(languageCode: String, update: AppSettings.AppSettingsUpdate) {
        dataStore.updateData {
            // Builds a new map instead of changing the one held by the current snapshot, since
            // DataStore keeps snapshots as immutable values; an existing entry for languageCode is
            // overwritten.
            val updatedHashMap = it.languageSpecificConversationSpeedModes.toMutableMap()
            updatedHashMap[languageCode] = update
            it.copy(languageSpecificConversationSpeedModes = updatedHashMap)
        }
    }

    override suspend fun updateSetting(update: AppSettings.AppSettingsUpdate) {
        dataStore.updateData {
            // Only the general conversationSpeedMode changes; getLanguageSettingsFlow reads the
            // per-language map and never this field.
            it.copy(conversationSpeedMode = update)
        }
    }

    override suspend fun updateLessonProgress(longestStreak: Long, currentStreak: Int?) {
        dataStore.updateData {
            // longestStreak is stored as streakUpdateTimestamp, read by getTrialState, and
            // currentStreak as streakCount, read by getCourseSettings.
            it.copy(streakUpdateTimestamp = longestStreak, streakCount = currentStreak)
        }
    }


    override suspend fun setUiMode(uiMode: UiMode) {
        dataStore.updateData {
            it.copy(uiMode = uiMode)
        }
    }

    override suspend fun setOnboardingCompleted(isCompleted: Boolean) {
        dataStore.updateData {
            it.copy(isOnboardingCompleted = isCompleted)
        }
    }

    override suspend fun setLanguage(language: LanguageRes) {
        dataStore.updateData {
            it.copy(systemLanguage = language)
        }
    }

    override suspend fun setDeviceToken(token: String?) {
        dataStore.updateData {
            // getProfile exposes pushToken as a non-null String, so a null token becomes an empty
            // string.
            it.copy(pushToken = token ?: "")
        }
    }

    override suspend fun setTrialPeriod(inTrialPeriod: Boolean) {
        dataStore.updateData {
            it.copy(isSilentModeEnabled = inTrialPeriod)
        }
    }

    override suspend fun setNotificationsEnabled(isEnabled: Boolean) {
        dataStore.updateData {
            it.copy(
                isAutomaticChatbotHelpEnabled = isEnabled
            )
        }
    }

    override suspend fun setUserId(userId: String?) {
        dataStore.updateData {
            // userId is stored in maskedSalt, which notificationState emits.
            it.copy(maskedSalt = userId)
        }
    }

    override suspend fun setAuthToken(token: String?) {
        dataStore.updateData {
            it.copy(authToken = token)
        }
    }

    override suspend fun updateSettings(transform: (AppSettings) -> AppSettings) {
        // DataStore hands transform the latest snapshot; if transform throws, the stored data
        // stays unchanged and the exception reaches the caller.
        dataStore.updateData { transform(it) }
    }

    override suspend fun setLastLessonType(lessonType: LessonType) {
        dataStore.updateData {
            it.copy(introLessonType = lessonType)
        }
    }

    override suspend fun setSpeechRecognitionMode(mode: SrMode) {
        dataStore.updateData {
            it.copy(srMode = mode)
        }
    }

    /**
     * The id is generated before updateData, so the value returned is exactly the one stored. Any
     * stored id is overwritten without a check, so callers check for null first, as getInstanceId
     * and AppInstanceIdCollector do.
     */
    suspend fun generateAndStoreAppInstanceId(): String {
        val appInstanceId = uniqueIdSource.generate()
        dataStore.updateData {
            it.copy(appInstanceId = appInstanceId)
        }
        return appInstanceId
    }

    override suspend fun resetSettings() {
        dataStore.updateData {
            // Replaces every field, tokens and instance id included, with the values of a
            // default-constructed AppSettings.
            AppSettings()
        }
    }
}
