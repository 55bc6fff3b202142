package app.settings2

import app.settings.AnalyticsProperties
import com.belriria.student.feature.speech_recognition.SrMode
import com.belriria.student.model.core.LanguageRes
import com.belriria.student.model.core.LessonType
import com.belriria.student.model.ui.settings.UiMode

/**
 * The device-level settings of the app, kept in a DataStore as JSON (see [AppSettingsSerializer]).
 *
 * Every field has a default, so `AppSettings()` is the state of a fresh install (and what
 * `resetSettings` goes back to), and fields missing from stored JSON get their default when read.
 */
data class AppSettings(
    val authToken: String? = null,
    val pushToken: String = "",
    val appInstanceId: String? = null,
    val maskedSalt: String? = null,
    val uiMode: UiMode = UiMode.FOLLOW_SYSTEM_DEFAULT,
    val systemLanguage: LanguageRes = LanguageRes.EN,
    val isSilentModeEnabled: Boolean = false,
    val isHapticFeedbackEnabled: Boolean = true,
    val isAutomaticChatbotHelpEnabled: Boolean = true,
    /** The first lesson of the onboarding: the onboarding lesson or the placement test. */
    val introLessonType: LessonType = LessonType.ONBOARDING_LESSON,
    val srMode: SrMode? = null,
    val conversationSpeedMode: AppSettingsUpdate = AppSettingsUpdate.DEFAULT,
    /** The conversation speed chosen per learned language, keyed by the language's code. */
    val languageSpecificConversationSpeedModes: Map<String, AppSettingsUpdate> = emptyMap(),
    val streakCount: Int? = null,
    val streakUpdateTimestamp: Long = 0L,
    val last8DaysAccuracyLevel: Int? = null,
    val lastLessonOpenedAt: Long = 0L,
    val analyticsProperties: AnalyticsProperties = AnalyticsProperties(),
    val isOnboardingCompleted: Boolean = false,
) {

    val silentModeEnabled: Boolean
        get() = isSilentModeEnabled

    val hapticFeedbackEnabled: Boolean
        get() = isHapticFeedbackEnabled

    val automaticChatbotHelpEnabled: Boolean
        get() = isAutomaticChatbotHelpEnabled

    /** The speech recognition engine to use; [SrMode.NOT_SET] until one is chosen. */
    val preferredSrMode: SrMode
        get() = srMode ?: SrMode.NOT_SET

    /** The speed at which the chatbots speak. [DEFAULT] leaves it to the chatbot's language. */
    enum class AppSettingsUpdate {
        DEFAULT,
        SLOW,
        NORMAL,
        FAST,
        VERY_FAST;

        /** The text-to-speech speaking rate of this mode (1 is the normal rate). */
        fun toSpeed(): Float = when (this) {
            DEFAULT, NORMAL -> SpeechSpeed.NORMAL.toSpeed()
            SLOW -> SpeechSpeed.SLOW.toSpeed()
            FAST -> SpeechSpeed.FAST.toSpeed()
            VERY_FAST -> SpeechSpeed.VERY_FAST.toSpeed()
        }
    }

    /** Text-to-speech speaking rates. */
    enum class SpeechSpeed(private val rate: Float) {
        SLOW(0.75f),
        NORMAL(1.0f),
        FAST(1.25f),
        VERY_FAST(1.5f);

        fun toSpeed(): Float = rate
    }
}
