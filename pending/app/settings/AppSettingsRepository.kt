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
    val userPreferences: Flow<UserPreferences?>
    val speechSettings: Flow<SpeechSettings?>
    val lessonSettings: Flow<LessonSettings?>
    val profile: Flow<Profile?>
    val deviceSettings: Flow<DeviceSettings?>
    val notificationState: Flow<NotificationState?>
    val sessionState: Flow<SessionState?>
    val authToken: Flow<String?>
    val appInstanceId: Flow<String>
    fun getLanguageSettingsFlow(targetLanguage: TargetLanguage): Flow<ConversationSpeedMode>
    suspend fun setOnboardingCompleted(completed: Boolean)
    suspend fun setLanguage(language: LanguageRes)
    suspend fun setNotificationsEnabled(enabled: Boolean)
    suspend fun setUserId(userId: String?)
    suspend fun setAuthToken(token: String?)
    suspend fun updateSettings(transform: (AppSettings) -> AppSettings)
    suspend fun setDeviceToken(deviceToken: String?)
    suspend fun setLastLessonType(lessonType: LessonType)
    val analyticsProperties: Flow<AnalyticsProperties?>
    val trialState: Flow<TrialState?>
    suspend fun setTrialPeriod(isInTrialPeriod: Boolean)
    suspend fun updateSetting(update: AppSettings.AppSettingsUpdate)
    suspend fun updateLessonProgress(longestStreak: Long, currentStreak: Int?)
    suspend fun setUiMode(uiMode: UiMode)
    suspend fun setSpeechRecognitionMode(mode: SrMode)
    suspend fun resetSettings()
    val lessonHistory: Flow<LessonHistory?>
    val courseSettings: Flow<CourseSettings?>
}
