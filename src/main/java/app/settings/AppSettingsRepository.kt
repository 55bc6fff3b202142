/*
 * Declares the read and write API over the persisted AppSettings: reads are flows and writes are
 * suspend functions.
 */
package app.settings

import app.settings2.AppSettings
import com.belriria.student.feature.speech_recognition.SrMode
import com.belriria.student.model.core.LanguageRes
import com.belriria.student.model.core.LessonType
import com.belriria.student.model.core.TargetLanguage
import com.belriria.student.model.ui.settings.UiMode
import kotlinx.coroutines.flow.Flow

interface AppSettingsRepository {
    val appSettingsFlow: Flow<AppSettings>
    fun getUserPreferences(): Flow<LanguageRes>
    val introLessonType: Flow<LessonType>
    val lessonSettings: Flow<SrMode>
    fun getProfile(): Flow<String>
    fun getDeviceSettings(): Flow<Boolean>
    val notificationState: Flow<String?>
    fun getSessionState(): Flow<UiMode>
    fun getAuthToken(): Flow<String?>
    /**
     * Never emits null; AppSettingsRepositoryImpl generates and stores an id when none is stored.
     */
    fun getInstanceId(): Flow<String>
    /**
     * An entry missing for the language's code yields AppSettings.AppSettingsUpdate.DEFAULT;
     * nothing is written in that case.
     */
    fun getLanguageSettingsFlow(targetLanguage: TargetLanguage): Flow<AppSettings.AppSettingsUpdate>
    suspend fun setOnboardingCompleted(completed: Boolean)
    suspend fun setLanguage(language: LanguageRes)
    suspend fun setNotificationsEnabled(enabled: Boolean)
    /**
     * AppSettingsRepositoryImpl writes this into the same field that notificationState emits.
     */
    suspend fun setUserId(userId: String?)
    suspend fun setAuthToken(token: String?)
    /**
     * AppSettingsRepositoryImpl runs the transform inside DataStore.updateData, so it receives the
     * latest stored snapshot.
     */
    suspend fun updateSettings(transform: (AppSettings) -> AppSettings)
    /**
     * AppSettingsRepositoryImpl stores a null token as an empty string.
     */
    suspend fun setDeviceToken(deviceToken: String?)
    suspend fun setLastLessonType(lessonType: LessonType)
    val analyticsProperties: Flow<AnalyticsProperties>
    fun getTrialState(): Flow<Long>
    suspend fun setTrialPeriod(isInTrialPeriod: Boolean)
    /**
     * In AppSettingsRepositoryImpl this sets the single general conversation speed, apart from the
     * per-language entries.
     */
    suspend fun updateSetting(update: AppSettings.AppSettingsUpdate)
    /** Keeps [update] as the conversation speed of the learned language [languageCode]. */
    suspend fun updateSetting(languageCode: String, update: AppSettings.AppSettingsUpdate)
    /**
     * AppSettingsRepositoryImpl stores longestStreak where getTrialState reads and currentStreak
     * where getCourseSettings reads; a null currentStreak is stored as null.
     */
    suspend fun updateLessonProgress(longestStreak: Long, currentStreak: Int?)
    suspend fun setUiMode(uiMode: UiMode)
    suspend fun setSpeechRecognitionMode(mode: SrMode)
    suspend fun resetSettings()
    fun getLessonHistory(): Flow<Boolean>
    fun getCourseSettings(): Flow<Int?>
}
