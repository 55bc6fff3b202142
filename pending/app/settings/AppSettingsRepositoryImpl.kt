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

    override val appSettingsFlow: Flow<AppSettings>
        get() = dataStore.data

    override val userPreferences: Flow<UserPreferences>
        get() = dataStore.data.map { it.userPreferences }

    override val speechSettings: Flow<SpeechSettings>
        get() = dataStore.data.map { it.speechSettings }

    override val lessonSettings: Flow<LessonSettings>
        get() = dataStore.data.map { it.lessonSettings }

    override val profile: Flow<Profile?>
        get() = dataStore.data.map { it.profile }

    override val notificationState: Flow<NotificationState>
        get() = dataStore.data.map { it.notificationState }

    override val authToken: Flow<String?>
        get() = dataStore.data.map { it.authToken }

    // A missing id is generated and stored the first time it is read.
    override val appInstanceId: Flow<String>
        get() = dataStore.data.map { it.appInstanceId ?: generateAndStoreAppInstanceId() }

    override val lessonHistory: Flow<LessonHistory>
        get() = dataStore.data.map { it.lessonHistory }

    override val trialState: Flow<TrialState>
        get() = dataStore.data.map { it.trialState }

    override val sessionState: Flow<SessionState>
        get() = dataStore.data.map { it.sessionState }

    override val deviceSettings: Flow<DeviceSettings>
        get() = dataStore.data.map { it.deviceSettings }

    override val courseSettings: Flow<CourseSettings>
        get() = dataStore.data.map { it.courseSettings }

    override val analyticsProperties: Flow<AnalyticsProperties>
        get() = dataStore.data.map { it.analyticsProperties }

    override fun getLanguageSettingsFlow(targetLanguage: TargetLanguage): Flow<ConversationSpeedMode> = dataStore.data.map {
        val languageKey = targetLanguage.name
        it.languageSpecificConversationSpeedModes[languageKey] ?: ConversationSpeedMode.SITE_DEFAULT
    }

    override suspend fun updateSetting(update: AppSettings.AppSettingsUpdate) {
        dataStore.updateData {
            when(update) {
                is AppSettings.AppSettingsUpdate.ConversationSpeedModeUpdate -> {
                    val updatedHashMap = it.languageSpecificConversationSpeedModes.toMutableMap()
                    updatedHashMap[update.languageCode] = update.conversationSpeedMode
                    it.copy(languageSpecificConversationSpeedModes = updatedHashMap)
                }
                else -> it
            }
        }
    }

    override suspend fun updateLessonProgress(longestStreak: Long, currentStreak: Int?) {
        dataStore.updateData {
            it.copy(lessonHistory = LessonHistory(longestStreak, currentStreak))
        }
    }


    override suspend fun setUiMode(uiMode: UiMode) {
        dataStore.updateData {
            it.copy(deviceSettings = it.deviceSettings.copy(uiMode = uiMode))
        }
    }

    override suspend fun setOnboardingCompleted(isCompleted: Boolean) {
        dataStore.updateData {
            it.copy(sessionState = it.sessionState.copy(isOnboardingCompleted = isCompleted))
        }
    }

    override suspend fun setLanguage(language: LanguageRes) {
        dataStore.updateData {
            it.copy(deviceSettings = it.deviceSettings.copy(language = language))
        }
    }

    override suspend fun setDeviceToken(token: String?) {
        dataStore.updateData {
            it.copy(deviceSettings = it.deviceSettings.copy(deviceToken = token))
        }
    }

    override suspend fun setTrialPeriod(inTrialPeriod: Boolean) {
        dataStore.updateData {
            it.copy(sessionState = it.sessionState.copy(inTrialPeriod = inTrialPeriod))
        }
    }

    override suspend fun setNotificationsEnabled(isEnabled: Boolean) {
        dataStore.updateData {
            it.copy(
                notificationState = it.notificationState.copy(automaticHelpEnabledMessage = isEnabled)
            )
        }
    }

    override suspend fun setUserId(userId: String?) {
        dataStore.updateData {
            it.copy(profile = it.profile?.copy(maskedSalt = userId) ?: Profile(userId, null, null))
        }
    }

    override suspend fun setAuthToken(token: String?) {
        dataStore.updateData {
            it.copy(authToken = token)
        }
    }

    override suspend fun updateSettings(transform: (AppSettings) -> AppSettings) {
        dataStore.updateData { transform(it) }
    }

    override suspend fun setLastLessonType(lessonType: LessonType) {
        dataStore.updateData {
            it.copy(speechSettings = it.speechSettings.copy(lastIntroLessonType = lessonType))
        }
    }

    override suspend fun setSpeechRecognitionMode(mode: SrMode) {
        dataStore.updateData {
            it.copy(lessonSettings = it.lessonSettings.copy(preferredSrMode = mode))
        }
    }

    suspend fun generateAndStoreAppInstanceId(): String {
        val appInstanceId = uniqueIdSource.generate()
        dataStore.updateData {
            it.copy(appInstanceId = appInstanceId)
        }
        return appInstanceId
    }

    override suspend fun resetSettings() {
        dataStore.updateData {
            AppSettings()
        }
    }
}
